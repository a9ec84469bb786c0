/*
 * Production node for a p element whose text is "text" with $Word resolved. Its class joins the
 * paragraph and character styles.
 */
package com.garvato.templateeditor.newNodes.production.ParagraphNode;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * A paragraph of "text"; an empty one is removed when "removeEmptyParagraph" is set.
 */
public class ParagraphBehavior extends AbstractProductionBehavior {
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context) {
        // For example, paragraphStyle "Body" with characterStyle "None" gives class "Body", and
        // both None or unset give null.
        writer(node).open("p", styles(node, "paragraphStyle", "characterStyle"), resolve(node.getString("text"), source));
    }

    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) {
        // Only with this flag set is an empty paragraph, one with no text and no children, removed
        // and reported false.
        if (node.getBoolean("removeEmptyParagraph")) {
            return closeUnlessEmpty(node);
        }
        // Without the flag the paragraph stays, even if empty, and counts as written.
        writer(node).close();
        return true;
    }
}
