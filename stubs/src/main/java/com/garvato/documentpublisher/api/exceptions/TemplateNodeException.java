/* Stand-in for DocumentPublisher, a module that cannot be had: a small working replacement. */
package com.garvato.documentpublisher.api.exceptions;

/** A node of a template failed; the code is the node's path in the template, such as "2_1". */
public class TemplateNodeException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String code;

    public TemplateNodeException(String code, String origin, String message) {
        super(origin + " [" + code + "]: " + message);
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
