/* Stand-in for DocumentPublisher, a module that cannot be had: a small working replacement. */
package com.garvato.documentpublisher.engine.generation;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The elements being walked, innermost last, each with its named parameters; nodes push and pop them. */
public class IterationContext {
    private final IElement element;
    private final Map<String, Object> parameters = new HashMap<String, Object>();
    private final List<IterationContext> stack = new ArrayList<IterationContext>();

    public IterationContext(IElement element) {
        this.element = element;
        this.stack.add(this);
    }

    public void addContext(IterationContext context) {
        this.stack.add(context);
    }

    public void removeContext() {
        this.stack.remove(this.stack.size() - 1);
    }

    public void setParameter(String name, Object value) {
        this.parameters.put(name, value);
    }
}
