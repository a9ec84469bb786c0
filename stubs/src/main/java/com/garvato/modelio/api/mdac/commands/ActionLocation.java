/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac.commands;

public enum ActionLocation {
    contextualpopup
}
