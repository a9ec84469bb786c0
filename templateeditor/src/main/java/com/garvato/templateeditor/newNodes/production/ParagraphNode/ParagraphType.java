/*
 * Node type whose getNodeBehavior returns the same ParagraphBehavior on every call, created once
 * along with the type.
 */
package com.garvato.templateeditor.newNodes.production.ParagraphNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class ParagraphType implements INodeType {
    private final ParagraphBehavior behavior = new ParagraphBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
