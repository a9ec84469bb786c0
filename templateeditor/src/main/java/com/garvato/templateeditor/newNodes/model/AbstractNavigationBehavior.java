package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A navigation: the elements that a type follows from the source, kept when they are instances of
 * the node's output metaclass and pass the stereotype and name parameters that the node has.
 * A stereotype value "None" or "" is no constraint. The input metaclass is not checked.
 */
public abstract class AbstractNavigationBehavior implements INavigationBehavior {

    /** The elements reached from source, before any filter. */
    protected abstract List<?> follow(NodeInstance node, IElement source);

    @Override
    public AbstractList<IElement> navigate(NodeInstance node, IElement source, int index, int size,
            IterationContext context) {
        ArrayList<IElement> result = new ArrayList<IElement>();
        if (!hasStereotype(source, node.getString("inputStereotype"))) {
            return result;
        }
        for (Object found : follow(node, source)) {
            IElement element = (IElement) found;
            if ((node.getOutputMetaclass() == null || node.getOutputMetaclass().isInstance(element))
                    && hasStereotype(element, node.getString("outputStereotype"))
                    && hasStereotype(element.getOwner(), node.getString("parentFilterStereotype"))
                    && property(element, "Name").contains(node.getString("nameFilter"))) {
                result.add(element);
            }
        }
        if (node.getBoolean("sort")) {
            result.sort(Comparator.comparing(element -> property(element, "Name")));
        }
        return result;
    }

    static boolean hasStereotype(IElement element, String stereotype) {
        return stereotype.isEmpty() || stereotype.equals("None")
                || (element instanceof IModelElement && ((IModelElement) element).isStereotyped(stereotype));
    }

    /** The element's property read through its getter ("Name": getName()), or null. */
    public static Object value(IElement element, String property) {
        try {
            return element.getClass().getMethod("get" + property).invoke(element);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The property as text; "" when the element lacks it. */
    public static String property(IElement element, String property) {
        Object value = value(element, property);
        return value == null ? "" : value.toString();
    }

    /** The elements whose property has the given value. */
    protected static List<Object> withProperty(List<?> elements, String property, String value) {
        List<Object> result = new ArrayList<Object>();
        for (Object element : elements) {
            if (property((IElement) element, property).equals(value)) {
                result.add(element);
            }
        }
        return result;
    }

    /** The elements of a relation read through its getter, whether one element or several. */
    protected static List<?> relation(IElement element, String relation) {
        Object value = value(element, relation.substring(0, 1).toUpperCase() + relation.substring(1));
        if (value instanceof Collection) {
            return new ArrayList<Object>((Collection<?>) value);
        }
        return value == null ? Collections.emptyList() : Collections.singletonList(value);
    }
}
