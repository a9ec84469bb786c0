package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

/**
 * The node's children run between beginProduction and endProduction.
 */
public interface IProductionBehavior {
    void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context)
            throws Exception;

    /**
     * @return true when the node put something in the document
     */
    boolean endProduction(NodeInstance node, IterationContext context) throws Exception;
}
