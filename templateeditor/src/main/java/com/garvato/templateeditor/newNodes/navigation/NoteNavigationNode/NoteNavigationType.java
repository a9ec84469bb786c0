/*
 * Node type whose getNodeBehavior returns the same NoteNavigationBehavior on every call, created
 * once along with the type.
 */
package com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class NoteNavigationType implements INodeType {
    private final NoteNavigationBehavior behavior = new NoteNavigationBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
