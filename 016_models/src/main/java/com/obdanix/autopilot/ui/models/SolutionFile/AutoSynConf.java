/*
 * Keeps two synthesis-run settings, a boolean ask-again flag and a custom library string, each
 * read and written under its own feature key.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Settings of the synthesis run. */
public interface AutoSynConf extends ModelObject {
	default boolean isStopAskAgain() {
		return eGet("stopAskAgain");
	}

	default void setStopAskAgain(boolean value) {
		eSet("stopAskAgain", value);
	}

	default String getCustomLibs() {
		return eGet("customLibs");
	}

	default void setCustomLibs(String value) {
		eSet("customLibs", value);
	}
}
