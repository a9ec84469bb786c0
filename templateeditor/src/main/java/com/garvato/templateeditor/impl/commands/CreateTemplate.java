package com.garvato.templateeditor.impl.commands;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.TemplateEditor;
import com.garvato.templateeditor.newNodes.TemplateEditorManager;

import java.util.List;

/**
 * Creates a template artifact, holding a new template, in each selected package, then opens its
 * editor.
 */
public class CreateTemplate implements IMdacContextualCommand {
    @Override
    public void actionPerformed(List<IElement> selectedElements, AbstractJavaMdac mdac) {
        IModelingSession session = Modelio.getInstance().getModelingSession();
        for (IElement owner : selectedElements) {
            ITransaction t = session.createTransaction(Messages.getString("transaction.createTemplate"));
            try {
                IArtifact template = session.getModel().createArtifact(Messages.getString("template.defaultName"),
                        (INameSpace) owner, "DocumentPublisher.Template");
                TemplateEditor te = new TemplateEditor(null);
                te.loadDataFromArtifact(template);
                te.saveDataModel(template);
                session.commit(t);
                t = null;
                TemplateEditorManager.getInstance().openTemplateEditor(template, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (t != null) {
                    session.rollback(t);
                }
            }
        }
    }
}
