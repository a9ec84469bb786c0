package com.garvato.templateeditor.newNodes.other.ProcedureNode;

import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyBehavior;

/**
 * A procedure, named by its "name" parameter. It shapes the generated code: it becomes a method
 * with its own error-code root, run where a NodeCall names it. It writes nothing itself.
 */
public class ProcedureType implements INodeType {
    private final DummyBehavior behavior = new DummyBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
