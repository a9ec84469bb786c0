package com.garvato.templateeditor.api;

import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.module.IPeerMdac;

import java.io.File;

/**
 * What the TemplateEditor module offers to the other modules.
 */
public interface ITemplateEditorPeerMdac extends IPeerMdac {
    /** Generates, compiles and jars the template's class at exportPath; true on success. */
    boolean packageTemplate(IArtifact template, File exportPath);

    /** Writes the template as XML; true when written. */
    boolean exportTemplateToXml(IArtifact template, File xmlFile);

    /** A new template artifact under modelOwner, read from the XML file; null on failure. */
    IArtifact importTemplateFromXml(INameSpace modelOwner, File xmlFile);
}
