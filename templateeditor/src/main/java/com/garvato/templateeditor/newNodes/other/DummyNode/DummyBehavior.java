/*
 * Production behaviour that leaves the document untouched; the dummy, procedure and node-call
 * types all use it.
 */
package com.garvato.templateeditor.newNodes.other.DummyNode;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * Writes nothing.
 */
public class DummyBehavior implements IProductionBehavior {
    /**
     * Opens no block, so the node's children write into whatever block is already open.
     */
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context) {
    }

    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) {
        // Reports that this node itself added nothing to the document.
        return false;
    }
}
