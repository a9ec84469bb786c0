/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.uml.infrastructure;

import java.util.List;

public interface IElement {
    IElement getOwner();

    List<IElement> getOwnedElements();
}
