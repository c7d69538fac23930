/*
 * Returns the solution's libraries as an EList of library read from the "library" feature; there
 * is no setter.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The technology libraries of a solution. */
public interface LibraryList extends ModelObject {
	default EList<library> getLibrary() {
		return eGet("library");
	}
}
