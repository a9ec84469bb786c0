/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac;

import com.garvato.modelio.api.mdac.commands.ActionLocation;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.api.module.IPeerMdac;

import java.util.ArrayList;
import java.util.List;

/** A module. The host constructs it, keeps the actions it registers and runs them on a selection. */
public abstract class AbstractJavaMdac {
    protected IParameterEditionModel parameterEditionModel;
    private final IModule model;
    private final IMdacConfiguration configuration;
    private final List<IMdacAction> actions = new ArrayList<IMdacAction>();

    public AbstractJavaMdac(IModelingSession modelingSession, IModule model, IMdacConfiguration configuration) {
        this.model = model;
        this.configuration = configuration;
    }

    public abstract IPeerMdac getPeerMdac();

    public abstract IMdacSession getSession();

    public void init() {
    }

    protected void registerAction(ActionLocation location, IMdacAction action) {
        this.actions.add(action);
    }

    public List<IMdacAction> getActions() {
        return new ArrayList<IMdacAction>(this.actions);
    }

    public IMdacConfiguration getConfiguration() {
        return this.configuration;
    }

    public String getName() {
        return this.model.getName();
    }

    public String getDescription() {
        return this.model.getDescription();
    }

    public Version getVersion() {
        return this.model.getVersion();
    }
}
