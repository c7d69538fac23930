/*
 * Holds the project's file entries as a containment list, accessed by feature name.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The source and testbench files of a project. */
public interface files extends ModelObject {
	default EList<file> getFile() {
		return eGet("file");
	}
}
