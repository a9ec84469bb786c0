/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac;

/** How the host shows a module's parameters for edition. */
public interface IParameterEditionModel {
}
