/*
 * Root of the core list model; getLibrary returns the live containment list of libraries.
 */
package com.obdanix.autopilot.ui.models.CoreList;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The core libraries. */
public interface CoreList extends ModelObject {
	default EList<Library> getLibrary() {
		return eGet("library");
	}
}
