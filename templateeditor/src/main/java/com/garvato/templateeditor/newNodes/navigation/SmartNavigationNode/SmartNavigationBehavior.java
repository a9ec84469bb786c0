package com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.List;

/**
 * The elements of the source's relation named by the "relation" parameter, such as
 * "OwnedBehavior", "product" or "Actual".
 */
public class SmartNavigationBehavior extends AbstractNavigationBehavior {
    @Override
    protected List<?> follow(NodeInstance node, IElement source) {
        return relation(source, node.getString("relation"));
    }
}
