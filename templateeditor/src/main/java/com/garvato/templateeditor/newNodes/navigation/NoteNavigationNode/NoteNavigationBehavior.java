/*
 * Navigation node that yields the source's notes, taken from its "Notes" relation, whose NoteType
 * property matches the node's "noteName" parameter.
 */
package com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.List;

/**
 * The source's notes of the type named by "noteName".
 */
public class NoteNavigationBehavior extends AbstractNavigationBehavior {
    @Override
    protected List<?> follow(NodeInstance node, IElement source) {
        // An unset "noteName" reaches withProperty as "", because getString returns "" for a
        // missing parameter.
        return withProperty(relation(source, "Notes"), "NoteType", node.getString("noteName"));
    }
}
