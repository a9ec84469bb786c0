/*
 * Production node that opens one li through openItem and leaves it open, so its children's spans
 * follow its text.
 */
package com.garvato.templateeditor.newNodes.production.ListItemNode;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * A list item of "text" at "listLevel"; its children's runs follow the text.
 */
public class ListItemBehavior extends AbstractProductionBehavior {
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context) {
        // With "listLevel" 2 and no usable styles, the item's class is "level2".
        openItem(node, resolve(node.getString("text"), source));
    }

    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) {
        writer(node).close();
        // Unlike a list or a character run, an item is kept and counted as written even when it is
        // empty.
        return true;
    }
}
