/*
 * Returns the project's solutions as an EList read from the "solution" feature; there is no
 * setter, so entries are changed through the returned list.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The solutions of a project. */
public interface solutions extends ModelObject {
	default EList<solution> getSolution() {
		return eGet("solution");
	}
}
