/*
 * Holds the top function of a design's call tree, set once at construction and never replaced.
 */
package com.obdanix.autopilot.ui.common.repositories;

import com.obdanix.autopilot.ui.models.functioncall.TopModuleFunction;

/**
 * The function call tree of a design, from its top function.
 */
public class AutoPilotFunctionCallRepository {
	private final TopModuleFunction top;

	public AutoPilotFunctionCallRepository(TopModuleFunction top) {
		this.top = top;
	}
}
