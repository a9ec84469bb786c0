package com.garvato.templateeditor.newNodes.other.NodeCallNode;

import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyBehavior;

/**
 * A call to a procedure of the template, named by its "name" parameter. It shapes the generated
 * code: the call runs the procedure's method. It writes nothing itself.
 */
public class NodeCallType implements INodeType {
    private final DummyBehavior behavior = new DummyBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
