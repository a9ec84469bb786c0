/* Stand-in for DocumentPublisher, a module that cannot be had: a small working replacement. */
package com.garvato.documentpublisher.engine.generation;

import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;

import java.util.AbstractList;
import java.util.ArrayList;

/** What one activation of a template shares between its nodes: parameters, settings, document. */
public class ActivationContext {
    private final ArrayList<TemplateParameter> parameters = new ArrayList<TemplateParameter>();
    private ITemplate.Target targetFormat;
    private ITemplate.GenerationMode mode;
    private AbstractList<ITemplate.DocumentContent> documentContent;
    private AbstractList<Revision> revisions;
    private int productionCount;
    private HtmlDocumentWriter writer;

    public void addParameter(TemplateParameter parameter) {
        this.parameters.add(parameter);
    }

    public TemplateParameter getParameter(String name) {
        for (TemplateParameter parameter : this.parameters) {
            if (parameter.getName().equals(name)) {
                return parameter;
            }
        }
        return null;
    }

    public AbstractList<TemplateParameter> getParameters() {
        return this.parameters;
    }

    public void setTargetFormat(ITemplate.Target targetFormat) {
        this.targetFormat = targetFormat;
    }

    public void setMode(ITemplate.GenerationMode mode) {
        this.mode = mode;
    }

    public void setDocumentContent(AbstractList<ITemplate.DocumentContent> documentContent) {
        this.documentContent = documentContent;
    }

    public void setRevisions(AbstractList<Revision> revisions) {
        this.revisions = revisions;
    }

    public void incrementProductionCount() {
        this.productionCount++;
    }

    /** The document being written, or null when none is begun. */
    public HtmlDocumentWriter getWriter() {
        return this.writer;
    }

    public void setWriter(HtmlDocumentWriter writer) {
        this.writer = writer;
    }
}
