/*
 * Production node that opens a span for its resolved text and keeps it open while its children
 * run.
 */
package com.garvato.templateeditor.newNodes.production.CharacterNode;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * A run of "text" inside the open paragraph or item.
 */
public class CharacterBehavior extends AbstractProductionBehavior {
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context) {
        // $Word references in "text" are filled from the source element. A "characterStyle" of
        // None or unset passes null as the class.
        writer(node).open("span", styles(node, "characterStyle"), resolve(node.getString("text"), source));
    }

    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) {
        // A span left with no text and no children is taken out again and reported as writing
        // nothing. For example, "$Comment" on an element without that property resolves to "".
        return closeUnlessEmpty(node);
    }
}
