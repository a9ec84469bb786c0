/* Stand-in for DocumentPublisher, a module that cannot be had: a small working replacement. */
package com.garvato.documentpublisher.utils.modelio.log;

import org.apache.log4j.Logger;

public class DocumentPublisherLogger {
    public static Logger getInstance() {
        return Logger.getLogger("DocumentPublisher");
    }
}
