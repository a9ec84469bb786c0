/*
 * Node type whose getNodeBehavior returns the same TaggedValueNavigationBehavior on every call,
 * created once along with the type, for tagged-value navigation.
 */
package com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class TaggedValueNavigationType implements INodeType {
    private final TaggedValueNavigationBehavior behavior = new TaggedValueNavigationBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
