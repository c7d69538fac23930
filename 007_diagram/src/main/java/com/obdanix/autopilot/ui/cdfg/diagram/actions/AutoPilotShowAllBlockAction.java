/*
 * Check-box action "Show All Blocks" that shows or hides the border of every block on the diagram
 * according to its checked state. It gets both kinds of block edit parts from the diagram
 * repository and wraps each in a new AutoPilotBlockController or AutoPilotBlock2Controller to call
 * show or hide. Connection visibility is then updated once, after both lists are done.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlock2Controller;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlockController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class AutoPilotShowAllBlockAction extends Action {

	private DiagramEditPart diagramEditPart;
	
	public AutoPilotShowAllBlockAction(DiagramEditPart diagramEditPart) {
		super("Show All Blocks",IAction.AS_CHECK_BOX);
		setImageDescriptor(CdfgDiagramEditorPlugin.findImageDescriptor("icons/outline/block.bmp"));
		this.diagramEditPart=diagramEditPart;
	}
	
	
	@Override
	public void run() {
		AutoPilotDiagramRepository diagramRepo=AutoPilotDiagramRepository.getInstance(diagramEditPart);
		List<CdfgBlockEditPart> blockEditParts = diagramRepo.getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts=diagramRepo.getAllBlock2EditParts();
		
		// Unlike the per-selection toggle, this sets every border to the same state, so borders
		// hidden one by one are shown again when the action is checked.
		setBlockVisibility(blockEditParts,isChecked());
		setBlock2Visibility(block2EditParts,isChecked());
		// Runs after both loops, so the update sees the final border states of all blocks.
		diagramRepo.updateDiagramConnectionsVisibilityState();
		
	}


	private void setBlock2Visibility(List<CdfgBlock2EditPart> block2EditParts,
			boolean isChecked) {
		// Each block2 part gets its own short-lived controller; an empty list changes nothing.
		for (int i = 0; i < block2EditParts.size(); i++) {
			CdfgBlock2EditPart block2EditPart = block2EditParts.get(i);
			AutoPilotBlock2Controller block2Controller = new AutoPilotBlock2Controller(
					block2EditPart);
			if (isChecked) {
				block2Controller.showBlockBorder();
			} else {
				block2Controller.hideBlockBorder();
			}
		}	
	}


	private void setBlockVisibility(List<CdfgBlockEditPart> blockEditParts,boolean isShow) {

		for (int i = 0; i < blockEditParts.size(); i++) {
			CdfgBlockEditPart blockEditPart = blockEditParts.get(i);
			AutoPilotBlockController blockController = new AutoPilotBlockController(
					blockEditPart);
			if (isShow) {
				blockController.showBlockBorer();
			} else {
				blockController.hideBlockBorder();
			}
		}	
	}

}
