/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac;

import com.garvato.modelio.api.modelio.Version;

import java.util.Map;

public class DefaultMdacSession implements IMdacSession {
    protected AbstractJavaMdac mdac;

    public DefaultMdacSession(AbstractJavaMdac mdac) {
        this.mdac = mdac;
    }

    /** Deploys the module's files: nothing to deploy in this stand-in. */
    public static boolean install(String objingPath, String mdaplugsPath) throws MdacException {
        return true;
    }

    @Override
    public boolean start() throws MdacException {
        return true;
    }

    @Override
    public void stop() throws MdacException {
    }

    @Override
    public boolean select() throws MdacException {
        return true;
    }

    @Override
    public void unselect() {
    }

    @Override
    public void upgrade(Version oldVersion, Map<String, String> oldParameters) throws MdacException {
    }
}
