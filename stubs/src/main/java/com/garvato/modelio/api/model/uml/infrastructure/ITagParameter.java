/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.uml.infrastructure;

public interface ITagParameter extends IElement {
    String getValue();
}
