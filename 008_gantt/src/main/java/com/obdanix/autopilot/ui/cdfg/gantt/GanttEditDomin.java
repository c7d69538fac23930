/*
 * A GEF edit domain whose default tool is GanttSelectionTool, so that tool is active whenever no
 * other tool has been chosen.
 */
package com.obdanix.autopilot.ui.cdfg.gantt;

import com.obdanix.autopilot.ui.cdfg.gantt.tool.GanttSelectionTool;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

/** Edit domain of a gantt editor: selects with the gantt selection tool (wheel scrolls the diagram). */
public class GanttEditDomin extends DefaultEditDomain {
	public GanttEditDomin(IEditorPart editor) {
		super(editor);
		setDefaultTool(new GanttSelectionTool());
	}
}
