/*
 * Pairs a search-path String with an EList of custom library names. The path has a setter, while
 * the list has none and is edited through the returned EList.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The search path of the custom libraries and the libraries found there. */
public interface UICustomLibsInSearchPath extends ModelObject {
	default String getSearchPath() {
		return eGet("searchPath");
	}

	default void setSearchPath(String value) {
		eSet("searchPath", value);
	}

	default EList<String> getCustomLib() {
		return eGet("customLib");
	}
}
