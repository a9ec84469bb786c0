/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.modelio;

public class Version {
    private final int major;
    private final int minor;
    private final int build;
    private final int metamodel;

    public Version(int major, int minor, int build, int metamodel) {
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.metamodel = metamodel;
    }

    public int getMajorVersion() {
        return this.major;
    }

    public int getMinorVersion() {
        return this.minor;
    }

    public int getMetamodelVersion() {
        return this.metamodel;
    }

    /** major.minor.build.metamodel */
    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.build + "." + this.metamodel;
    }
}
