/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.diagrams;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

public interface IStaticDiagram extends IModelElement {
}
