/*
 * Holds the start-up parameters as an EList of Parameter, read from the "parameters" feature.
 */
package com.obdanix.autopilot.ui.models.StartupConfiguration;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The start-up parameters, e.g. p (project) and f (Tcl init file). */
public interface StartupParameters extends ModelObject {
	default EList<Parameter> getParameters() {
		return eGet("parameters");
	}
}
