/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac.commands;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.List;

/** What an action does on the selected elements. */
public interface IMdacContextualCommand {
    void actionPerformed(List<IElement> selectedElements, AbstractJavaMdac mdac);
}
