/*
 * One option of a man page, a name and a description string, which APManPageCommandImpl prints
 * indented under OPTIONS.
 */
package com.obdanix.autopilot.ui.models.manpages;

import com.obdanix.autopilot.ui.models.ModelObject;

/** An option of a command. */
public interface APManPageOption extends ModelObject {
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
}
