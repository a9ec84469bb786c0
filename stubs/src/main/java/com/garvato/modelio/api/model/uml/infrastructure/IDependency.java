/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.uml.infrastructure;

/** A link between two elements; its kind (IOFlow, implement, ...) is its stereotype. */
public interface IDependency extends IModelElement {
    IModelElement getImpacted();

    IModelElement getDependsOn();
}
