/* Stand-in for DocumentPublisher, a module that cannot be had: a small working replacement. */
package com.garvato.documentpublisher.api.template;

/** One entry of a document's revision history. */
public class Revision {
}
