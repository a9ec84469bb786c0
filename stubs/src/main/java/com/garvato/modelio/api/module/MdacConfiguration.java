/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.module;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MdacConfiguration implements IMdacConfiguration {
    private final File moduleResources;
    private final File projectSpace;
    private final Map<String, String> parameters = new HashMap<String, String>();

    public MdacConfiguration(File moduleResources, File projectSpace) {
        this.moduleResources = moduleResources;
        this.projectSpace = projectSpace;
    }

    @Override
    public File getModuleResourcesPath() {
        return this.moduleResources;
    }

    @Override
    public File getProjectSpacePath() {
        return this.projectSpace;
    }

    @Override
    public String getParameterValue(String name) {
        return this.parameters.get(name);
    }

    @Override
    public void setParameterValue(String name, String value) {
        this.parameters.put(name, value);
    }
}
