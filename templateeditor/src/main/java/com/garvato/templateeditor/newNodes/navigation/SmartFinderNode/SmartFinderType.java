/*
 * Node type whose getNodeBehavior returns the same SmartFinderBehavior on every call, created once
 * along with the type.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartFinderNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class SmartFinderType implements INodeType {
    private final SmartFinderBehavior behavior = new SmartFinderBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
