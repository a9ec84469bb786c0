/*
 * Node type whose getNodeBehavior returns the same ListItemBehavior on every call, created once
 * along with the type.
 */
package com.garvato.templateeditor.newNodes.production.ListItemNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class ListItemType implements INodeType {
    private final ListItemBehavior behavior = new ListItemBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
