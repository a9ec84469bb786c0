package com.garvato.templateeditor.newNodes.production.ListNode;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * A list, bulleted when "listStyle" is "Bullet" and numbered otherwise; a list that got no item is
 * removed.
 */
public class ListBehavior extends AbstractProductionBehavior {
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context) {
        writer(node).open(node.getString("listStyle").equals("Bullet") ? "ul" : "ol", styles(node, "listStyle"), null);
    }

    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) {
        return closeUnlessEmpty(node);
    }
}
