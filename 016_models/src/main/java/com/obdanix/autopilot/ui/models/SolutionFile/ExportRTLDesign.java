/*
 * Groups the RTL export settings: the chosen format and language as enum values, an evaluate flag,
 * and a list of Format entries that identify the IP in each format. The chosen format name and
 * each Format entry's name share the ExportDesignFormatName type, so callers can match them. The
 * format list has no setter and is edited through the returned EList.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** Settings of the RTL export: format, language, evaluation and the identification of each format. */
public interface ExportRTLDesign extends ModelObject {
	default ExportDesignFormatName getFormatName() {
		return eGet("formatName");
	}

	default void setFormatName(ExportDesignFormatName value) {
		eSet("formatName", value);
	}

	default UIRTLLanguages getRtl() {
		return eGet("rtl");
	}

	default void setRtl(UIRTLLanguages value) {
		eSet("rtl", value);
	}

	default boolean isEvaluate() {
		return eGet("evaluate");
	}

	default void setEvaluate(boolean value) {
		eSet("evaluate", value);
	}

	default EList<Format> getFormat() {
		return eGet("format");
	}
}
