/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.uml.infrastructure;

import com.garvato.modelio.api.model.diagrams.IStaticDiagram;

import java.util.List;

public interface IModelElement extends IElement {
    String getName();

    void setName(String name);

    boolean isStereotyped(String stereotype);

    void addStereotype(String stereotype);

    List<INote> getNotes();

    List<ITaggedValue> getTags();

    /** Links whose source is this element. */
    List<IDependency> getDependsOnDependency();

    /** Links whose target is this element. */
    List<IDependency> getImpactedDependency();

    /** The diagrams made for this element. */
    List<IStaticDiagram> getProduct();
}
