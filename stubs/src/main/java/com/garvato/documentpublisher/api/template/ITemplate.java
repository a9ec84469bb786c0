/* Stand-in for DocumentPublisher, a module that cannot be had: a small working replacement. */
package com.garvato.documentpublisher.api.template;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

import java.util.AbstractList;

/** A template class that DocumentPublisher loads and activates. */
public interface ITemplate {
    enum GenerationMode {
        FULL
    }

    enum Target {
        HTML
    }

    enum DocumentContent {
        BODY
    }

    TemplateParameter getParameter(String parameterName);

    AbstractList<TemplateParameter> getParameters();

    String getTemplateDescription();

    String getTemplateName();

    /** Writes the document about the elements at targetFile. */
    boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> elements,
            GenerationMode generationMode, Target targetFormat, int tocDepth,
            AbstractList<DocumentContent> documentContent, AbstractList<Revision> documentRevisions)
            throws TemplateNodeException, FormatNotImplementedException;
}
