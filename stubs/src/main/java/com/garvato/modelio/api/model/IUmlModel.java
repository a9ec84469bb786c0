/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;

/** The model factory. An owner may be null for a top-level element. */
public interface IUmlModel {
    IPackage createPackage(String name, INameSpace owner);

    IActivity createActivity(String name, INameSpace owner);

    IInterface createInterface(String name, INameSpace owner);

    IArtifact createArtifact(String name, INameSpace owner, String stereotype);

    IStaticDiagram createStaticDiagram(String name, IModelElement owner);

    INote createNote(String noteType, IModelElement owner, String content);

    ITaggedValue createTaggedValue(String tagType, IModelElement owner);

    ITagParameter createTagParameter(String value, ITaggedValue owner);

    /** A link of the given kind from source to target, owned by the source. */
    IDependency createDependency(String kind, IModelElement source, IModelElement target);
}
