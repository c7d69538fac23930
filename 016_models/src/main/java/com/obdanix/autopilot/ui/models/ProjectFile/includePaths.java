/*
 * Holds the project's include paths as a containment list of path entries, accessed by feature
 * name.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The include paths of a project. */
public interface includePaths extends ModelObject {
	default EList<path> getPath() {
		return eGet("path");
	}
}
