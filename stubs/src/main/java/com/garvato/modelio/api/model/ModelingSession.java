/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. Every change
 * to the model is recorded in the open transaction, so that a rollback undoes it. */
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.Model.Element;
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

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class ModelingSession implements IModelingSession, IUmlModel {
    private static class Transaction implements ITransaction {
        private final String name;
        private final List<Runnable> undo = new ArrayList<Runnable>();

        Transaction(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }

    private final Deque<Transaction> open = new ArrayDeque<Transaction>();

    /** Records how to undo a change that has just been made, when a transaction is open. */
    void record(Runnable undo) {
        if (!this.open.isEmpty()) {
            this.open.peek().undo.add(undo);
        }
    }

    @Override
    public IUmlModel getModel() {
        return this;
    }

    @Override
    public ITransaction createTransaction(String name) {
        Transaction t = new Transaction(name);
        this.open.push(t);
        return t;
    }

    @Override
    public void commit(ITransaction transaction) throws InvalidTransactionException {
        if (this.open.peek() != transaction) {
            throw new InvalidTransactionException("not the open transaction: " + transaction.getName());
        }
        this.open.pop();
        record(() -> undo((Transaction) transaction));
    }

    @Override
    public void rollback(ITransaction transaction) {
        while (this.open.contains(transaction)) {
            undo(this.open.pop());
        }
    }

    private static void undo(Transaction transaction) {
        for (int i = transaction.undo.size() - 1; i >= 0; i--) {
            transaction.undo.get(i).run();
        }
    }

    private <T extends Element> T create(T element, String name, Object owner) {
        element.init(this, name, (Element) owner);
        return element;
    }

    @Override
    public IPackage createPackage(String name, INameSpace owner) {
        return create(new Model.Package(), name, owner);
    }

    @Override
    public IActivity createActivity(String name, INameSpace owner) {
        return create(new Model.Activity(), name, owner);
    }

    @Override
    public IInterface createInterface(String name, INameSpace owner) {
        return create(new Model.Interface(), name, owner);
    }

    @Override
    public IArtifact createArtifact(String name, INameSpace owner, String stereotype) {
        IArtifact artifact = create(new Model.Artifact(), name, owner);
        artifact.addStereotype(stereotype);
        return artifact;
    }

    @Override
    public IStaticDiagram createStaticDiagram(String name, IModelElement owner) {
        return create(new Model.StaticDiagram(), name, owner);
    }

    @Override
    public INote createNote(String noteType, IModelElement owner, String content) {
        INote note = create(new Model.Note(), noteType, owner);
        note.setContent(content);
        return note;
    }

    @Override
    public ITaggedValue createTaggedValue(String tagType, IModelElement owner) {
        return create(new Model.TaggedValue(), tagType, owner);
    }

    @Override
    public ITagParameter createTagParameter(String value, ITaggedValue owner) {
        return create(new Model.TagParameter(), value, owner);
    }

    @Override
    public IDependency createDependency(String kind, IModelElement source, IModelElement target) {
        Model.Dependency link = create(new Model.Dependency(), kind, source);
        link.addStereotype(kind);
        link.setTarget((Element) target);
        return link;
    }
}
