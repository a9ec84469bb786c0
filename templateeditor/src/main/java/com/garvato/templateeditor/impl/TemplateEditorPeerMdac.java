package com.garvato.templateeditor.impl;

import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.templateeditor.api.ITemplateEditorPeerMdac;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.TemplateEditor;

import java.io.File;

/**
 * Exposes template packaging and XML import and export to other modules. Name, version,
 * description and configuration are all delegated to the owning mdac.
 */
public class TemplateEditorPeerMdac implements ITemplateEditorPeerMdac {

    private TemplateEditorMdac mdac;

    public TemplateEditorPeerMdac(TemplateEditorMdac mdac) {
        super();
        this.mdac = mdac;

    }

    @Override
    public IMdacConfiguration getConfiguration() {
        return mdac.getConfiguration();
    }

    public String getDescription() {
        return mdac.getDescription();
    }

    @Override
    public String getName() {
        return mdac.getName();
    }

    public Version getVersion() {
        return mdac.getVersion();
    }

    void init() {
    }

    /**
     * Loads the artifact into a new editor that has no parent, then generates the jar at the
     * absolute export path. Returns the generator's result.
     */
    @Override
    public boolean packageTemplate(IArtifact template, File exportPath) {
        TemplateEditor te = new TemplateEditor(null);
        te.loadDataFromArtifact(template);

        return te.generateAndMakeJar(exportPath.getAbsolutePath());
    }

    @Override
    public boolean exportTemplateToXml(IArtifact template, File xmlFile) {

        TemplateEditor te = new TemplateEditor(null);
        te.loadDataFromArtifact(template);

        return te.saveXmlFile(xmlFile.getAbsolutePath());
    }

    /**
     * Creates an unnamed template artifact under modelOwner and fills it from the XML file.
     * Returns the committed artifact, or null on any failure; the transaction is rolled back
     * unless it has become invalid.
     */
    @Override
    public IArtifact importTemplateFromXml(INameSpace modelOwner, File xmlFile) {
        IModelingSession session = Modelio.getInstance().getModelingSession();
        ITransaction t = session.createTransaction(Messages
                .getString("transaction.createTemplate"));
        try {
            // The artifact is created inside the transaction, so when the XML load fails, the
            // rollback removes it too.
            final IArtifact template = session.getModel().createArtifact("",
                    modelOwner, "DocumentPublisher.Template");

            TemplateEditor te = new TemplateEditor(null);
            te.loadDataFromArtifact(template);
            te.loadXmlFile(xmlFile.getAbsolutePath());
            te.saveDataModel(template);

            session.commit(t);
            // Cleared so that the finally block does not roll back a transaction that is already
            // committed.
            t = null;
            return template;

        } catch (InvalidTransactionException e) {
            // the transaction is no longer valid, so it must not be rolled back
            t = null;
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (t != null) {
                session.rollback(t);
            }
        }

        return null;
    }
}
