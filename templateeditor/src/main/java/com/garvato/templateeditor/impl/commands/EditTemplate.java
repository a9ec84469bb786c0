package com.garvato.templateeditor.impl.commands;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.templateeditor.newNodes.TemplateEditorManager;

import java.util.List;

/**
 * Opens the editor of each selected template artifact.
 */
public class EditTemplate implements IMdacContextualCommand {
    @Override
    public void actionPerformed(List<IElement> selectedElements, AbstractJavaMdac mdac) {
        for (IElement template : selectedElements) {
            TemplateEditorManager.getInstance().openTemplateEditor((IArtifact) template, null);
        }
    }
}
