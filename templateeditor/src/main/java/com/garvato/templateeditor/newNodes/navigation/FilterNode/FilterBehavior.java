package com.garvato.templateeditor.newNodes.navigation.FilterNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.Collections;
import java.util.List;

/**
 * The source itself, when it passes the node's metaclass, stereotype and name filters.
 */
public class FilterBehavior extends AbstractNavigationBehavior {
    @Override
    protected List<?> follow(NodeInstance node, IElement source) {
        return Collections.singletonList(source);
    }
}
