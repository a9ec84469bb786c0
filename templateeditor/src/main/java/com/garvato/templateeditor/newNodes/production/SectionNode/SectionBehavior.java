package com.garvato.templateeditor.newNodes.production.SectionNode;

import com.garvato.documentpublisher.engine.generation.HtmlDocumentWriter;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.AbstractProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * A section headed by "text". Style "Titre n" puts it at its nesting depth, "Titre n+1" one
 * deeper. A section whose children wrote nothing is removed when "removeEmptySection" is set,
 * and otherwise holds "alternativeText".
 */
public class SectionBehavior extends AbstractProductionBehavior {
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context) {
        HtmlDocumentWriter writer = writer(node);
        String style = node.getString("sectionStyle");
        writer.openSection(styles(node, "sectionStyle"), resolve(node.getString("text"), source),
                writer.getSectionDepth() + (style.endsWith("n+1") ? 2 : 1), node.getBoolean("numbering"),
                node.getBoolean("startOnNewPage"));
    }

    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) {
        HtmlDocumentWriter writer = writer(node);
        if (writer.getOpenBlock().children.isEmpty()) {
            if (node.getBoolean("removeEmptySection")) {
                writer.remove(writer.close());
                return false;
            }
            writer.open("p", null, node.getString("alternativeText"));
            writer.close();
        }
        writer.close();
        return true;
    }
}
