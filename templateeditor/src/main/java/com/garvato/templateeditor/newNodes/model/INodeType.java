package com.garvato.templateeditor.newNodes.model;

/**
 * A kind of template node. Its behaviour is an INavigationBehavior, which walks the model, or an
 * IProductionBehavior, which writes the document.
 */
public interface INodeType {
    Object getNodeBehavior();
}
