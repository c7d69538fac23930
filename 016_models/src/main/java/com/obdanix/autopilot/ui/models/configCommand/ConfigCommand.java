/*
 * One command of the config command list: name and description strings plus an EList of
 * ConfigOption, all reached by feature name through eGet and eSet.
 */
package com.obdanix.autopilot.ui.models.configCommand;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** A config command with its description and options. */
public interface ConfigCommand extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getDescription() {
		return eGet("description");
	}

	default void setDescription(String value) {
		eSet("description", value);
	}

	default EList<ConfigOption> getOptions() {
		return eGet("options");
	}
}
