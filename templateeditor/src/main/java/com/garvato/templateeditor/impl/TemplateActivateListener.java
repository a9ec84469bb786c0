package com.garvato.templateeditor.impl;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.modelio.IElementActivationListener;
import com.garvato.templateeditor.newNodes.TemplateEditorManager;

/**
 * Activate template.
 */
public class TemplateActivateListener implements IElementActivationListener {

    public TemplateActivateListener() {

    }

    /**
     * Returns true only when the element is an artifact stereotyped "DocumentPublisher.Template"
     * and its editor has been opened; any other element, including null, gives false.
     */
    @Override
    public boolean activateElement(IElement target) {
        if (target instanceof IArtifact) {
            IArtifact artifact = (IArtifact)target;
            if (artifact.isStereotyped("DocumentPublisher.Template")) {
                TemplateEditorManager.getInstance().openTemplateEditor(artifact, null);
                return true;
            }
        }
        
        return false;
    }
}
