/*
 * Node type whose getNodeBehavior returns the same DiagramBehavior on every call, created once
 * along with the type.
 */
package com.garvato.templateeditor.newNodes.production.DiagramNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class DiagramType implements INodeType {
    private final DiagramBehavior behavior = new DiagramBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
