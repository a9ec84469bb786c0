/* Stand-in for the modeling host's API: the in-memory model elements, one class per metaclass.
 * Each change is recorded in the session's open transaction, so that a rollback undoes it. */
package com.garvato.modelio.api.model;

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
import com.garvato.modelio.api.model.uml.statik.IPackage;

import java.util.ArrayList;
import java.util.List;

public class Model {
    public abstract static class Element implements IElement {
        ModelingSession session;
        private Element owner;
        private final List<IElement> owned = new ArrayList<IElement>();
        protected String name;

        void init(ModelingSession session, String name, Element owner) {
            this.session = session;
            this.name = name;
            this.owner = owner;
            if (owner != null) {
                add(owner.owned, this);
            }
        }

        <T> void add(List<T> list, T item) {
            list.add(item);
            this.session.record(() -> list.remove(item));
        }

        <T> List<T> owned(Class<T> metaclass) {
            List<T> result = new ArrayList<T>();
            for (IElement element : this.owned) {
                if (metaclass.isInstance(element)) {
                    result.add(metaclass.cast(element));
                }
            }
            return result;
        }

        @Override
        public IElement getOwner() {
            return this.owner;
        }

        @Override
        public List<IElement> getOwnedElements() {
            return new ArrayList<IElement>(this.owned);
        }

        public void setName(String name) {
            String old = this.name;
            this.session.record(() -> this.name = old);
            this.name = name;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + " " + this.name;
        }
    }

    public static class ModelElement extends Element implements IModelElement {
        private final List<String> stereotypes = new ArrayList<String>();
        private final List<IDependency> impacted = new ArrayList<IDependency>();

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public boolean isStereotyped(String stereotype) {
            return this.stereotypes.contains(stereotype);
        }

        @Override
        public void addStereotype(String stereotype) {
            add(this.stereotypes, stereotype);
        }

        @Override
        public List<INote> getNotes() {
            return owned(INote.class);
        }

        @Override
        public List<ITaggedValue> getTags() {
            return owned(ITaggedValue.class);
        }

        @Override
        public List<IDependency> getDependsOnDependency() {
            return owned(IDependency.class);
        }

        @Override
        public List<IDependency> getImpactedDependency() {
            return new ArrayList<IDependency>(this.impacted);
        }

        @Override
        public List<IStaticDiagram> getProduct() {
            return owned(IStaticDiagram.class);
        }
    }

    public static class NameSpace extends ModelElement {
        public List<IBehavior> getOwnedBehavior() {
            return owned(IBehavior.class);
        }
    }

    public static class Package extends NameSpace implements IPackage {
    }

    public static class Interface extends NameSpace implements IInterface {
    }

    public static class Artifact extends NameSpace implements IArtifact {
    }

    public static class Activity extends NameSpace implements IActivity {
    }

    public static class StaticDiagram extends ModelElement implements IStaticDiagram {
    }

    public static class TaggedValue extends ModelElement implements ITaggedValue {
        @Override
        public List<ITagParameter> getActual() {
            return owned(ITagParameter.class);
        }
    }

    public static class TagParameter extends Element implements ITagParameter {
        @Override
        public String getValue() {
            return this.name;
        }
    }

    public static class Note extends ModelElement implements INote {
        private String content;

        @Override
        public String getNoteType() {
            return this.name;
        }

        @Override
        public String getContent() {
            return this.content;
        }

        @Override
        public void setContent(String content) {
            String old = this.content;
            this.session.record(() -> this.content = old);
            this.content = content;
        }
    }

    public static class Dependency extends ModelElement implements IDependency {
        private ModelElement target;

        void setTarget(Element target) {
            this.target = (ModelElement) target;
            add(this.target.impacted, this);
        }

        @Override
        public IModelElement getImpacted() {
            return (IModelElement) getOwner();
        }

        @Override
        public IModelElement getDependsOn() {
            return this.target;
        }
    }
}
