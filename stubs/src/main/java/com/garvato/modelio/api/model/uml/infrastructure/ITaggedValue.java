/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.uml.infrastructure;

import java.util.List;

/** A tagged value; its name is the name of its tag type. */
public interface ITaggedValue extends IModelElement {
    List<ITagParameter> getActual();
}
