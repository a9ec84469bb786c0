package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.NodeManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of a template: its type, its parameters (String, Boolean or Integer values), the
 * metaclasses it reads and gives, and, in a template being edited, its children.
 */
public class NodeInstance {
    private INodeType nodeType;
    private ActivationContext context;
    private Class<? extends IElement> inputMetaclass;
    private Class<? extends IElement> outputMetaclass;
    private final Map<String, Object> parameters = new LinkedHashMap<String, Object>();
    private final List<NodeInstance> children = new ArrayList<NodeInstance>();

    public NodeInstance() {
    }

    public NodeInstance(INodeType nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * Takes the type registered in NodeManager under this class name.
     *
     * @throws IllegalArgumentException when no such type is registered
     */
    public void setNodeTypeClass(String className) {
        this.nodeType = NodeManager.getInstance().getNodeType(className);
    }

    public INodeType getNodeType() {
        return this.nodeType;
    }

    public void setContext(ActivationContext context) {
        this.context = context;
    }

    public ActivationContext getContext() {
        return this.context;
    }

    public void setInputMetaclass(Class<? extends IElement> inputMetaclass) {
        this.inputMetaclass = inputMetaclass;
    }

    public Class<? extends IElement> getInputMetaclass() {
        return this.inputMetaclass;
    }

    public void setOutputMetaclass(Class<? extends IElement> outputMetaclass) {
        this.outputMetaclass = outputMetaclass;
    }

    public Class<? extends IElement> getOutputMetaclass() {
        return this.outputMetaclass;
    }

    public void setParameter(String name, Object value) {
        this.parameters.put(name, value);
    }

    /** The parameter as text; "" when it is not set. */
    public String getString(String name) {
        Object value = this.parameters.get(name);
        return value == null ? "" : value.toString();
    }

    public boolean getBoolean(String name) {
        return Boolean.TRUE.equals(this.parameters.get(name));
    }

    public Map<String, Object> getParameters() {
        return this.parameters;
    }

    public List<NodeInstance> getChildren() {
        return this.children;
    }
}
