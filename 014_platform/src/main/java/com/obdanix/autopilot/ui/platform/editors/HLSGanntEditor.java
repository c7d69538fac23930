/*
 * Reuses the multi-page Gantt view editor unchanged, adding only a public editor ID constant.
 */
package com.obdanix.autopilot.ui.platform.editors;

import com.obdanix.autopilot.ui.cdfg.gantt.nat.MultiPageGanttViewEditor;

public class HLSGanntEditor extends MultiPageGanttViewEditor {

	public static final String ID = "com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor";

}
