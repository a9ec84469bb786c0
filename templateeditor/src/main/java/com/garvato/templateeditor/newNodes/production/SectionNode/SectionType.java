/*
 * Node type whose getNodeBehavior returns the same SectionBehavior on every call, created once
 * along with the type.
 */
package com.garvato.templateeditor.newNodes.production.SectionNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class SectionType implements INodeType {
    private final SectionBehavior behavior = new SectionBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
