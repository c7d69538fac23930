/*
 * A GEF selection tool that passes hover, move and drag-tracker handling straight to the base
 * tool, and adds extra wheel scrolling for Gantt viewers.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.tool;

import com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttGraphicalViewer;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.widgets.Event;

public class GanttSelectionTool extends SelectionTool {

	@Override
	protected boolean handleHover() {
		return super.handleHover();
	}

	@Override
	protected boolean handleMove() {
		return super.handleMove();
	}

	@Override
	protected DragTracker getDragTracker() {
		return super.getDragTracker();
	}

	@Override
	public void mouseWheelScrolled(Event e, EditPartViewer viewer) {
		super.mouseWheelScrolled(e, viewer);
		// Other viewers get only the base wheel handling; for a Gantt viewer the wheel count is
		// negated and scaled, so a count of 3 calls scrollUp(-30).
		if(viewer instanceof GanttGraphicalViewer){
			GanttGraphicalViewer ggv = (GanttGraphicalViewer)viewer;
			// scroll the gantt viewer by 10 units per wheel notch
			ggv.scrollUp(-e.count * 10);
		}
	}
	
}
