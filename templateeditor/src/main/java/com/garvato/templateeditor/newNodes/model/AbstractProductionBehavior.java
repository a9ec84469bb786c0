package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.HtmlDocumentWriter;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the production nodes share: the document being written, and texts where $Word stands for
 * the current element's property Word.
 */
public abstract class AbstractProductionBehavior implements IProductionBehavior {
    private static final Pattern PROPERTY = Pattern.compile("\\$(\\w+)");

    protected static HtmlDocumentWriter writer(NodeInstance node) {
        return node.getContext().getWriter();
    }

    /** The text with each $Word replaced by the element's property Word ("" when it lacks it). */
    protected static String resolve(String text, IElement element) {
        Matcher matcher = PROPERTY.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(result,
                    Matcher.quoteReplacement(AbstractNavigationBehavior.property(element, matcher.group(1))));
        }
        return matcher.appendTail(result).toString();
    }

    /** The node's style parameters as HTML class names, "None" left out; null for none. */
    protected static String styles(NodeInstance node, String... parameters) {
        StringBuilder result = new StringBuilder();
        for (String parameter : parameters) {
            String style = node.getString(parameter);
            if (!style.isEmpty() && !style.equals("None")) {
                result.append(result.length() == 0 ? "" : " ").append(style);
            }
        }
        return result.length() == 0 ? null : result.toString();
    }

    /** Opens a list item at the node's "listLevel". */
    protected static HtmlDocumentWriter.Block openItem(NodeInstance node, String text) {
        String styles = styles(node, "paragraphStyle", "characterStyle");
        return writer(node).open("li", (styles == null ? "" : styles + " ") + "level" + node.getString("listLevel"), text);
    }

    /** Closes the node's block; removes it when it holds nothing, and then returns false. */
    protected static boolean closeUnlessEmpty(NodeInstance node) {
        HtmlDocumentWriter.Block block = writer(node).close();
        if (block.text.isEmpty() && block.children.isEmpty()) {
            writer(node).remove(block);
            return false;
        }
        return true;
    }
}
