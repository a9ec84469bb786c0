/*
 * Node type whose getNodeBehavior returns the same CharacterBehavior on every call, created once
 * along with the type.
 */
package com.garvato.templateeditor.newNodes.production.CharacterNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class CharacterType implements INodeType {
    private final CharacterBehavior behavior = new CharacterBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
