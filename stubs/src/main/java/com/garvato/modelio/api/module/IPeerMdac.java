/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.module;

/** What a module shows of itself to the other modules. */
public interface IPeerMdac {
    String getName();

    IMdacConfiguration getConfiguration();
}
