/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac.commands;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.ArrayList;
import java.util.List;

/** A contextual menu entry. Icon, slot and the two flags only shape the host's menus. */
public class DefaultMdacAction implements IMdacAction {
    private final AbstractJavaMdac mdac;
    private final String name;
    private final String label;
    private final String tooltip;
    private final IMdacContextualCommand command;
    private final List<Class<? extends IElement>> allowed = new ArrayList<Class<? extends IElement>>();

    public DefaultMdacAction(AbstractJavaMdac mdac, String name, String label, String tooltip, String icon,
            String slot, String slotImage, boolean showInToolbar, boolean showInPopup,
            IMdacContextualCommand command) {
        this.mdac = mdac;
        this.name = name;
        this.label = label;
        this.tooltip = tooltip;
        this.command = command;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getTooltip() {
        return this.tooltip;
    }

    @Override
    public void addAllowedMetaclass(Class<? extends IElement> metaclass) {
        this.allowed.add(metaclass);
    }

    @Override
    public boolean run(List<IElement> selectedElements) {
        for (IElement element : selectedElements) {
            if (this.allowed.stream().noneMatch(metaclass -> metaclass.isInstance(element))) {
                return false;
            }
        }
        this.command.actionPerformed(selectedElements, this.mdac);
        return true;
    }
}
