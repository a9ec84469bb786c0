/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac;

public class MdacException extends Exception {
    private static final long serialVersionUID = 1L;

    public MdacException(String message) {
        super(message);
    }
}
