/*
 * Check-box action "Link Editor" that passes its checked state straight to
 * updateDiagramShapesVisible on the diagram repository for its diagram edit part. The repository
 * is fetched through getInstance on each run rather than held in a field.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class AutoPilotOutlineLinkEditorAction extends Action {

	private DiagramEditPart diagramEditPart;

	public AutoPilotOutlineLinkEditorAction(DiagramEditPart diagramEditPart) {
		super("Link Editor", IAction.AS_CHECK_BOX);
		setImageDescriptor(CdfgDiagramEditorPlugin.findImageDescriptor("icons/outline/synced.gif"));//$NON-NLS-1$
		this.diagramEditPart = diagramEditPart;
	}
	
	@Override
	public void run() {
		AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository.getInstance(diagramEditPart);
		// Because JFace flips a check-box action's state before calling run, isChecked here is
		// already the new state.
		diagramRepo.updateDiagramShapesVisible(isChecked());
	}

}
