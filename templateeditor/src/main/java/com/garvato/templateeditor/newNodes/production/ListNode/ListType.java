/*
 * Node type whose getNodeBehavior returns the same ListBehavior on every call, created once along
 * with the type.
 */
package com.garvato.templateeditor.newNodes.production.ListNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class ListType implements INodeType {
    private final ListBehavior behavior = new ListBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
