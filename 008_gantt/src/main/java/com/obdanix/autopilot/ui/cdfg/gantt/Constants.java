/*
 * Two string keys that store the model trees in the viewer-wide registry.
 */
package com.obdanix.autopilot.ui.cdfg.gantt;

/** Keys of the viewer-wide objects kept in the gantt viewer's edit part registry. */
public interface Constants {
	String MODEL_TREE = "MODEL_TREE";
	String MODULE_TREE = "MODULE_TREE";
}
