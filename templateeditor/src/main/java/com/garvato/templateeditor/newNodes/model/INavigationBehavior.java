package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.AbstractList;

public interface INavigationBehavior {
    /**
     * The elements reached from source, in a new list that the caller may change.
     */
    AbstractList<IElement> navigate(NodeInstance node, IElement source, int index, int size,
            IterationContext context) throws Exception;
}
