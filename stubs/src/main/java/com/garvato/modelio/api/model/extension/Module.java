/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.extension;

import com.garvato.modelio.api.modelio.Version;

public class Module implements IModule {
    private final String name;
    private final String description;
    private final Version version;

    public Module(String name, String description, Version version) {
        this.name = name;
        this.description = description;
        this.version = version;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public Version getVersion() {
        return this.version;
    }
}
