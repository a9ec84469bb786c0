/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.uml.statik;

import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

import java.util.List;

public interface INameSpace extends IModelElement {
    List<IBehavior> getOwnedBehavior();
}
