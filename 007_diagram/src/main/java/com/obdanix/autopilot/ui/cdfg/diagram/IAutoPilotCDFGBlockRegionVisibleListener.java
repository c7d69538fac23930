/*
 * Declares one no-argument callback, visibleChanged, for listeners to implement.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

public interface IAutoPilotCDFGBlockRegionVisibleListener {
	
	public void visibleChanged ();
}
