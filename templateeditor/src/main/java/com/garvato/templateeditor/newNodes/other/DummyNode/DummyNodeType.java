package com.garvato.templateeditor.newNodes.other.DummyNode;

import com.garvato.templateeditor.newNodes.model.INodeType;

/**
 * A node that writes nothing; its children run.
 */
public class DummyNodeType implements INodeType {
    private final DummyBehavior behavior = new DummyBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
