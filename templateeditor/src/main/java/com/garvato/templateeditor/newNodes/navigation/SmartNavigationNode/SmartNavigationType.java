/*
 * Node type whose getNodeBehavior returns the same SmartNavigationBehavior on every call, created
 * once along with the type, for relation navigation.
 */
package com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class SmartNavigationType implements INodeType {
    private final SmartNavigationBehavior behavior = new SmartNavigationBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
