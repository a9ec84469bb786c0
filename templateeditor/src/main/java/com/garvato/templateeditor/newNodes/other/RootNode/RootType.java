/*
 * Node type whose getNodeBehavior returns the same RootBehavior on every call, created once along
 * with the type.
 */
package com.garvato.templateeditor.newNodes.other.RootNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class RootType implements INodeType {
    private final RootBehavior behavior = new RootBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
