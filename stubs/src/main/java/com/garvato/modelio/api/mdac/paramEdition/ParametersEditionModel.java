/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.mdac.paramEdition;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.IParameterEditionModel;

/** Shows the module's parameters as the host lists them; this stand-in shows none. */
public class ParametersEditionModel implements IParameterEditionModel {
    public ParametersEditionModel(AbstractJavaMdac mdac) {
    }
}
