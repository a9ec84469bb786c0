/*
 * Node type whose getNodeBehavior returns the same ListPropertiesBehavior on every call, created
 * once along with the type.
 */
package com.garvato.templateeditor.newNodes.production.ListeProperties;

import com.garvato.templateeditor.newNodes.model.INodeType;

public class ListPropertiesType implements INodeType {
    private final ListPropertiesBehavior behavior = new ListPropertiesBehavior();

    @Override
    public Object getNodeBehavior() {
        return this.behavior;
    }
}
