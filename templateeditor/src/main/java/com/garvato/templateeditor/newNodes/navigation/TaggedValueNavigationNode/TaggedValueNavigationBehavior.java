/*
 * Navigation node that yields the source's tagged values, taken from its "Tags" relation, whose
 * Name property matches the node's "taggedValueName".
 */
package com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.List;

/**
 * The source's tagged values named by "taggedValueName".
 */
public class TaggedValueNavigationBehavior extends AbstractNavigationBehavior {
    @Override
    protected List<?> follow(NodeInstance node, IElement source) {
        // This filters the same way note navigation does, with "Tags" and "Name" in place of
        // "Notes" and "NoteType".
        return withProperty(relation(source, "Tags"), "Name", node.getString("taggedValueName"));
    }
}
