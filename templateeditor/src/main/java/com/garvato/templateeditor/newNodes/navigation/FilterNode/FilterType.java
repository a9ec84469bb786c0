/*
 * Node type whose getNodeBehavior returns the same FilterBehavior on every call, created once
 * along with the type.
 */
package com.garvato.templateeditor.newNodes.navigation.FilterNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class FilterType implements INodeType {
    private final FilterBehavior behavior = new FilterBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
