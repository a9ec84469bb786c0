/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.module;

import java.io.File;

public interface IMdacConfiguration {
    /** The folder where the module's resources are deployed. */
    File getModuleResourcesPath();

    /** The project's own folder. */
    File getProjectSpacePath();

    String getParameterValue(String name);

    void setParameterValue(String name, String value);
}
