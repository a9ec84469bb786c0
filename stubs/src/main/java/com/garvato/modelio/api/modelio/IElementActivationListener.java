/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.modelio;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

/** Told when the user activates (double-clicks) an element. */
public interface IElementActivationListener {
    boolean activateElement(IElement target);
}
