/*
 * Production node that exports the source diagram to an image file from the writer and writes a
 * figure holding that image and a caption. The figure stays open while the children run and is
 * closed by endProduction.
 */
package com.garvato.templateeditor.newNodes.production.DiagramNode;

import com.garvato.documentpublisher.engine.generation.HtmlDocumentWriter;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.AbstractProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.io.File;
import java.io.IOException;

/**
 * The image of the current diagram, as the host exports it, with its "caption".
 */
public class DiagramBehavior extends AbstractProductionBehavior {
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context)
            throws IOException {
        HtmlDocumentWriter writer = writer(node);
        // The writer chooses the file. Only its name is passed as the img's text.
        File image = writer.newImageFile();
        // The cast requires the source to be a static diagram. Any other element throws
        // ClassCastException here.
        Modelio.getInstance().exportDiagramImage((IStaticDiagram) source, image);
        writer.open("figure", styles(node, "paragraphStyle"), null);
        writer.open("img", null, image.getName());
        // img and figcaption are each closed right away, so the figure is the open block when
        // beginProduction returns.
        writer.close();
        writer.open("figcaption", null, resolve(node.getString("caption"), source));
        writer.close();
    }

    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) {
        writer(node).close();
        // Always true, since the figure holds at least the image even when the caption is empty.
        return true;
    }
}
