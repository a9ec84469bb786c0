/* Stand-in for the host's licence client: it always refuses. No key, setting or test passes it. */
package com.garvato.modelio.auth;

import java.io.IOException;

public class LicenseManager {
    private LicenseManager() {
    }

    public static LicenseManager getNewInstance() throws IOException {
        throw new IOException("no licence server");
    }

    public static void release(LicenseManager manager) {
    }
}
