/*
 * The root object, holding every ConfigCommand in the "commands" EList.
 */
package com.obdanix.autopilot.ui.models.configCommand;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** All config commands. */
public interface ConfigCommandRoot extends ModelObject {
	default EList<ConfigCommand> getCommands() {
		return eGet("commands");
	}
}
