/*
 * Groups the testbench files as the "originFiles" EList of OriginFile, mirroring SourceFiles.
 */
package com.obdanix.autopilot.ui.models.autopilotfilemapping;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The linked testbench files. */
public interface TestBenchFiles extends ModelObject {
	default EList<OriginFile> getOriginFiles() {
		return eGet("originFiles");
	}
}
