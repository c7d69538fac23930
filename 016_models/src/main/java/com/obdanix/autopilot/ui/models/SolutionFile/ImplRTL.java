/*
 * Records, for one RTL language, whether implementation is selected and which UIAutoImplTools
 * value runs it; solution holds one ImplRTL for VHDL and another for Verilog.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Implementation of one RTL language: whether it runs and with which tool. */
public interface ImplRTL extends ModelObject {
	default boolean isSelection() {
		return eGet("selection");
	}

	default void setSelection(boolean value) {
		eSet("selection", value);
	}

	default UIAutoImplTools getTool() {
		return eGet("tool");
	}

	default void setTool(UIAutoImplTools value) {
		eSet("tool", value);
	}
}
