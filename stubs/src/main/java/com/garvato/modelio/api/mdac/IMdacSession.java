/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac;

import com.garvato.modelio.api.modelio.Version;

import java.util.Map;

/** The host starts a module's session when the project opens and stops it when it closes. */
public interface IMdacSession {
    boolean start() throws MdacException;

    void stop() throws MdacException;

    boolean select() throws MdacException;

    void unselect();

    void upgrade(Version oldVersion, Map<String, String> oldParameters) throws MdacException;
}
