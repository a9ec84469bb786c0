/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.extension;

import com.garvato.modelio.api.modelio.Version;

/** The module as the model knows it. */
public interface IModule {
    String getName();

    String getDescription();

    Version getVersion();
}
