/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac.commands;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.List;

public interface IMdacAction {
    String getName();

    String getLabel();

    String getTooltip();

    void addAllowedMetaclass(Class<? extends IElement> metaclass);

    /** Runs the command when every selected element is of an allowed metaclass; false otherwise. */
    boolean run(List<IElement> selectedElements);
}
