/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.modelio;

import com.garvato.modelio.api.module.IPeerMdac;

import java.util.ArrayList;
import java.util.List;

/** The deployed modules, as other modules see them through their peers. */
public class ModuleService {
    private final List<IPeerMdac> peers = new ArrayList<IPeerMdac>();

    public void addPeerMdac(IPeerMdac peer) {
        this.peers.add(peer);
    }

    public List<IPeerMdac> getAllPeerMdacs() {
        return new ArrayList<IPeerMdac>(this.peers);
    }
}
