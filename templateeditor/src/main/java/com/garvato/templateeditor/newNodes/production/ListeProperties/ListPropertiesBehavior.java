package com.garvato.templateeditor.newNodes.production.ListeProperties;

import com.garvato.documentpublisher.engine.generation.HtmlDocumentWriter;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.model.AbstractProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

/**
 * One list item: "text", then the names of the elements linked to the source by links of the kind
 * named by "value", outgoing when "depends" is set, incoming when "impacted" is set, kept only
 * with the stereotype "targetstereotype" when it is not empty. No element found: no item.
 */
public class ListPropertiesBehavior extends AbstractProductionBehavior {
    @Override
    public void beginProduction(NodeInstance node, IElement source, int index, int size, IterationContext context) {
        HtmlDocumentWriter.Block item = openItem(node, resolve(node.getString("text"), source));
        IModelElement element = (IModelElement) source;
        if (node.getBoolean("depends")) {
            for (IDependency link : element.getDependsOnDependency()) {
                addName(node, item, link, link.getDependsOn());
            }
        }
        if (node.getBoolean("impacted")) {
            for (IDependency link : element.getImpactedDependency()) {
                addName(node, item, link, link.getImpacted());
            }
        }
    }

    private static void addName(NodeInstance node, HtmlDocumentWriter.Block item, IDependency link, IModelElement linked) {
        String stereotype = node.getString("targetstereotype");
        if (link.isStereotyped(node.getString("value")) && (stereotype.isEmpty() || linked.isStereotyped(stereotype))) {
            writer(node).open("span", styles(node, "characterStyle"), (item.children.isEmpty() ? "" : ", ") + linked.getName());
            writer(node).close();
        }
    }

    @Override
    public boolean endProduction(NodeInstance node, IterationContext context) {
        HtmlDocumentWriter.Block item = writer(node).close();
        if (item.children.isEmpty()) {
            writer(node).remove(item);
            return false;
        }
        return true;
    }
}
