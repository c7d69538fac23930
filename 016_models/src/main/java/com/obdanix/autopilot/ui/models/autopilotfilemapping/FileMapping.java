/*
 * The root of a file mapping, holding the source and testbench groups as single-valued features
 * that are set and read by name through eSet and eGet.
 */
package com.obdanix.autopilot.ui.models.autopilotfilemapping;

import com.obdanix.autopilot.ui.models.ModelObject;

/** The linked source and testbench files of a project. */
public interface FileMapping extends ModelObject {
	default SourceFiles getSourceFiles() {
		return eGet("sourceFiles");
	}

	default void setSourceFiles(SourceFiles value) {
		eSet("sourceFiles", value);
	}

	default TestBenchFiles getTestbenchFiles() {
		return eGet("testbenchFiles");
	}

	default void setTestbenchFiles(TestBenchFiles value) {
		eSet("testbenchFiles", value);
	}
}
