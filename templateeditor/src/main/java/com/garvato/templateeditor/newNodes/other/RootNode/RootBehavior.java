/*
 * Production behaviour of the template root. It creates the HTML writer that the other production
 * nodes reach through the node's ActivationContext, and it saves that writer's document at the
 * end. beginProduction makes a writer only for the first iterated element, so later elements add
 * to the same document. endProduction writes the document out and then removes the writer from the
 * context.
 */
package com.garvato.templateeditor.newNodes.other.RootNode;

import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.HtmlDocumentWriter;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.io.File;
import java.io.IOException;

/**
 * The document: the first element's beginProduction starts it, titled with the template parameter
 * "Title"; endProduction writes it to the node's "targetFile".
 */
public class RootBehavior implements IProductionBehavior {
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context) {
        // Later iterations, with index above 0, keep adding to the writer created here.
        if (index == 0) {
            // A missing "Title" template parameter gives the document an empty title.
            TemplateParameter title = node.getContext().getParameter("Title");
            node.getContext().setWriter(new HtmlDocumentWriter(title == null ? "" : title.getValue(),
                    new File(node.getString("targetFile"))));
        }
    }

    /**
     * @return false when no document was begun
     */
    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) throws IOException {
        ActivationContext activation = node.getContext();
        // With no writer in the context, for example when no element was iterated, nothing is
        // written and false is returned.
        if (activation.getWriter() == null) {
            return false;
        }
        try {
            activation.getWriter().write();
        } finally {
            // Clearing in finally means that even a failed write leaves no writer behind, so a
            // second endProduction returns false.
            activation.setWriter(null);
        }
        return true;
    }
}
