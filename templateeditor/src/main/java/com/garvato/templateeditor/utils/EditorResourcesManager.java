package com.garvato.templateeditor.utils;

import com.garvato.modelio.api.module.IPeerMdac;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * What the editor shares: the module's peer, whose configuration holds the module parameters, and
 * named resources such as paths, stored when the session starts.
 */
public class EditorResourcesManager {
    private static final EditorResourcesManager INSTANCE = new EditorResourcesManager();

    private IPeerMdac mdac;
    private final Map<String, String> ressources = new HashMap<String, String>();

    public static EditorResourcesManager getInstance() {
        return INSTANCE;
    }

    public void setMdac(IPeerMdac mdac) {
        this.mdac = mdac;
    }

    public IPeerMdac getMdac() {
        return this.mdac;
    }

    public void setRessource(String name, String value) {
        this.ressources.put(name, value);
    }

    /** True when the folder holds bin/javac. */
    public boolean isValidJDK(String jdkPath) {
        return jdkPath != null && (new File(jdkPath, "bin/javac").isFile() || new File(jdkPath, "bin/javac.exe").isFile());
    }
}
