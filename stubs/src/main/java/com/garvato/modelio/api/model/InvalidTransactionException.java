/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model;

public class InvalidTransactionException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidTransactionException(String message) {
        super(message);
    }
}
