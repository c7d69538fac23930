/*
 * A command's man page as name, synopsis and description strings, an EList of APManPageOption and
 * an int width. APManPageCommandImpl in ManpagesFactory renders these as text in toString.
 */
package com.obdanix.autopilot.ui.models.manpages;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The man page of a command; its text is wrapped to the width of the view showing it. */
public interface APManPageCommand extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getSynopsis() {
		return eGet("synopsis");
	}

	default void setSynopsis(String value) {
		eSet("synopsis", value);
	}

	default String getDescription() {
		return eGet("description");
	}

	default void setDescription(String value) {
		eSet("description", value);
	}

	default EList<APManPageOption> getOptions() {
		return eGet("options");
	}

	/**
	 * A width of zero or less leaves the text unwrapped; otherwise width / 8 gives the line
	 * length, with a floor of 20.
	 */
	default int getWidth() {
		return eGet("width");
	}

	default void setWidth(int value) {
		eSet("width", value);
	}
}
