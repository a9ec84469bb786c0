package com.garvato.templateeditor.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks for the JDK folders of this machine: the running Java's, JAVA_HOME's and those installed
 * in the usual places.
 */
public class JDKFinder {
    private static final String[] INSTALL_FOLDERS = { "/usr/lib/jvm", "/usr/java", "/opt",
            "C:\\Program Files\\Java" };

    /** The folders found, the running Java's first; the caller checks which are valid JDKs. */
    public static List<String> searchForJDKPath() {
        List<String> result = new ArrayList<String>();
        add(result, new File(System.getProperty("java.home")));
        if (System.getenv("JAVA_HOME") != null) {
            add(result, new File(System.getenv("JAVA_HOME")));
        }
        for (String folder : INSTALL_FOLDERS) {
            File[] installed = new File(folder).listFiles(File::isDirectory);
            if (installed != null) {
                for (File jdk : installed) {
                    add(result, jdk);
                }
            }
        }
        return result;
    }

    private static void add(List<String> result, File folder) {
        String path = folder.getAbsolutePath();
        if (folder.isDirectory() && !result.contains(path)) {
            result.add(path);
        }
    }
}
