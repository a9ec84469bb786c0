package com.garvato.templateeditor.impl;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.IMdacSession;
import com.garvato.modelio.api.mdac.IParameterEditionModel;
import com.garvato.modelio.api.mdac.commands.ActionLocation;
import com.garvato.modelio.api.mdac.commands.DefaultMdacAction;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.mdac.paramEdition.ParametersEditionModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.impl.commands.CreateTemplate;
import com.garvato.templateeditor.impl.commands.EditTemplate;
import com.garvato.templateeditor.impl.commands.PackageTemplate;

public class TemplateEditorMdac extends AbstractJavaMdac {

    private TemplateEditorPeerMdac peerMdac = null;
    private TemplateEditorSession session = null;

    /**
     * The session and the peer are built before any action is registered. Each action is built in
     * its own try block, so an exception in one is printed and the other two are still registered.
     */
    public TemplateEditorMdac(IModelingSession modelingSession,
            IModule model,
            IMdacConfiguration configuration) {
        super(modelingSession, model, configuration);
        this.session = new TemplateEditorSession(this);
        // Create the peerMdac, using this mdac
        this.peerMdac = new TemplateEditorPeerMdac(this);
        this.peerMdac.init();

        IMdacAction action = null;
        IMdacContextualCommand command = null;
        try {
            command = new EditTemplate();
            action = new DefaultMdacAction(this, "EditTemplate",
                    Messages.getString("Ui.Command.EditTemplate.Label"),
                    Messages.getString("Ui.Command.EditTemplate.Tooltip"),
                    "res/bmp/edit_codetemplate.png",
                    Messages.getString("Ui.Command.EditTemplate.Slot"),
                    Messages.getString("Ui.Command.EditTemplate.SlotImage"),
                    true, true, command);
            // EditTemplate and PackageTemplate appear in the context menu of artifacts only.
            action.addAllowedMetaclass(IArtifact.class);
            registerAction(ActionLocation.contextualpopup, action);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            command = new PackageTemplate();
            action = new DefaultMdacAction(this, "PackageTemplate",
                    Messages.getString("Ui.Command.PackageTemplate.Label"),
                    Messages.getString("Ui.Command.PackageTemplate.Tooltip"),
                    "res/bmp/Java.png",
                    Messages.getString("Ui.Command.PackageTemplate.Slot"),
                    Messages.getString("Ui.Command.PackageTemplate.SlotImage"),
                    false, false, command);
            action.addAllowedMetaclass(IArtifact.class);
            registerAction(ActionLocation.contextualpopup, action);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            command = new CreateTemplate();
            action = new DefaultMdacAction(this, "CreateTemplate",
                    Messages.getString("Ui.Command.CreateTemplate.Label"),
                    Messages.getString("Ui.Command.CreateTemplate.Tooltip"),
                    "res/bmp/codetemplate.png",
                    Messages.getString("Ui.Command.CreateTemplate.Slot"),
                    Messages.getString("Ui.Command.CreateTemplate.SlotImage"),
                    false, false, command);
            // CreateTemplate appears in the context menu of packages, not of artifacts.
            action.addAllowedMetaclass(IPackage.class);
            registerAction(ActionLocation.contextualpopup, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the first call and reused afterwards; the field is inherited from the base class.
     */
    public IParameterEditionModel getParametersEditionModel() {
        if (this.parameterEditionModel == null) {
            this.parameterEditionModel = new ParametersEditionModel(this);
        }

        return this.parameterEditionModel;
    }

    @Override
    public TemplateEditorPeerMdac getPeerMdac() {
        return this.peerMdac;
    }

    public IMdacSession getSession() {
        return this.session;
    }

    @Override
    public void init() {
        super.init();
    }

    public String getMdacImage() {
        // This path starts with a slash, while the action icon paths above are relative.
        return "/res/bmp/template_editor.png";
    }

}
