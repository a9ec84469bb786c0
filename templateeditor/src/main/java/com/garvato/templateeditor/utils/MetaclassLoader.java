/*
 * Builds, on the first call, one shared lookup from a metaclass's simple interface name to its
 * Class object, so that a plain string such as "IPackage" can be resolved to the host type. The
 * map is filled once under the class lock and then handed out as is to every caller.
 */
package com.garvato.templateeditor.utils;

import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's metaclasses by simple name, as templates name them.
 */
public class MetaclassLoader {
    /**
     * LinkedHashMap keeps insertion order, so iteration yields the metaclasses in the order of the
     * list below, starting with IElement.
     */
    private static final Map<String, Class<? extends IElement>> METACLASSES = new LinkedHashMap<String, Class<? extends IElement>>();

    /**
     * Synchronized so that two first callers cannot fill the map at the same time. The returned
     * map is the field itself, so a change made through it is seen by every later caller.
     */
    public static synchronized Map<String, Class<? extends IElement>> getAllMetaclasses() {
        // An empty map is the only "not yet loaded" signal; all thirteen entries are added in one
        // locked pass, so later calls skip straight to the return.
        if (METACLASSES.isEmpty()) {
            for (Class<? extends IElement> metaclass : List.of(IElement.class, IModelElement.class,
                    INameSpace.class, IPackage.class, IArtifact.class, IInterface.class, IBehavior.class,
                    IActivity.class, IStaticDiagram.class, INote.class, ITaggedValue.class, ITagParameter.class,
                    IDependency.class)) {
                // Keyed by simple name, for example IPackage.class gives "IPackage". The thirteen
                // simple names in the list are all distinct, so no put replaces an earlier entry.
                METACLASSES.put(metaclass.getSimpleName(), metaclass);
            }
        }
        return METACLASSES;
    }
}
