/*
 * Navigation node that collects the whole ownership tree below the source, depth first, without
 * the source itself.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartFinderNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Every element owned by the source, directly or not, the source left out.
 */
public class SmartFinderBehavior extends AbstractNavigationBehavior {
    @Override
    protected List<?> follow(NodeInstance node, IElement source) {
        // Each owned element is added before its own descendants. For A owning B and C, with B
        // owning D, following A gives B, D, C.
        List<IElement> result = new ArrayList<IElement>();
        for (IElement owned : source.getOwnedElements()) {
            result.add(owned);
            // The recursive call returns the ArrayList built here, which is why the unchecked cast
            // holds.
            result.addAll((List<IElement>) follow(node, owned));
        }
        return result;
    }
}
