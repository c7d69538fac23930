/*
 * Model interface of one project file entry; all four features are strings, so the flags are
 * stored as text and an unset one reads as null.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A source or testbench file: its path, tb ("1"/"0") and sc ("1"/"0") flags and its CFLAGS. */
public interface file extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getTb() {
		return eGet("tb");
	}

	default void setTb(String value) {
		eSet("tb", value);
	}

	default String getSc() {
		return eGet("sc");
	}

	default void setSc(String value) {
		eSet("sc", value);
	}

	default String getCflags() {
		return eGet("cflags");
	}

	default void setCflags(String value) {
		eSet("cflags", value);
	}
}
