/* Stand-in for the host's licence client: it always refuses. No key, setting or test passes it. */
package com.garvato.modelio.auth;

public class LicenseChecker {
    public static boolean isModelioLicenseValid() {
        return false;
    }

    /** 0 would mean granted; this stand-in never grants. */
    public static int getFeatureLicense(String feature, int majorVersion, int minorVersion, int flags) {
        return 1;
    }

    public static void freeLicense(String feature) {
    }
}
