/* Stand-in for DocumentPublisher, a module that cannot be had: a small working replacement. */
package com.garvato.documentpublisher.api.exceptions;

public class FormatNotImplementedException extends Exception {
    private static final long serialVersionUID = 1L;

    public FormatNotImplementedException(String message) {
        super(message);
    }
}
