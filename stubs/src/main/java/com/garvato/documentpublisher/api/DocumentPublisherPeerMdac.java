/* Stand-in for DocumentPublisher, a module that cannot be had: a small working replacement. */
package com.garvato.documentpublisher.api;

import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.api.module.IPeerMdac;

/** The peer that DocumentPublisher shows to the other modules. */
public class DocumentPublisherPeerMdac implements IPeerMdac {
    private final IMdacConfiguration configuration;

    public DocumentPublisherPeerMdac(IMdacConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public String getName() {
        return "DocumentPublisher";
    }

    @Override
    public IMdacConfiguration getConfiguration() {
        return this.configuration;
    }
}
