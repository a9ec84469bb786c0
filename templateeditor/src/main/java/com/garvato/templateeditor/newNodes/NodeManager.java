package com.garvato.templateeditor.newNodes;

import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of node types, by class name.
 */
public class NodeManager {
    private static final NodeManager INSTANCE = new NodeManager();

    private final Map<String, NodeInstance> nodes = new HashMap<String, NodeInstance>();

    public static NodeManager getInstance() {
        return INSTANCE;
    }

    public void registerNode(NodeInstance node) {
        this.nodes.put(node.getNodeType().getClass().getName(), node);
    }

    /**
     * @throws IllegalArgumentException when no type is registered under this class name
     */
    public INodeType getNodeType(String className) {
        NodeInstance node = this.nodes.get(className);
        if (node == null) {
            throw new IllegalArgumentException("Unknown node type: " + className);
        }
        return node.getNodeType();
    }
}
