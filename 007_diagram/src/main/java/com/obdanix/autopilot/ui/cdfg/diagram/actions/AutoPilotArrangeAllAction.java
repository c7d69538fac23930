/*
 * When the workbench part behind this action delegate is a diagram editor, a new
 * AutoPilotDiagramEditorConfigurer wrapping it calls selectAndArrangeAllShapes and then
 * addToolTipsToEditParts.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * Arranges all shapes on the diagram and adds tool tips to the edit parts
 *
 */
public class AutoPilotArrangeAllAction extends AbstractActionDelegate
		implements IObjectActionDelegate {

	protected void doRun(IProgressMonitor progressMonitor) {
		// Any other kind of workbench part makes the run a no-op, and the cast below depends on
		// this check.
		if (getWorkbenchPart() instanceof DiagramEditor) {
			AutoPilotDiagramEditorConfigurer configure = new AutoPilotDiagramEditorConfigurer(
					(DiagramEditor)getWorkbenchPart());
			configure.selectAndArrangeAllShapes();
			configure.addToolTipsToEditParts();
		}
	}

}
