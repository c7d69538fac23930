/*
 * Toggles block borders across the whole diagram as a single switch: if any block of either kind
 * shows its border, every border of both kinds is hidden, otherwise every border is shown.
 * setActiveEditor stores the editor that run later reads. run gets both block lists from the
 * diagram's repository, sets each border through a new controller per edit part, and then asks the
 * repository to update connection visibility.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlock2Controller;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlockController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

public class ShowAllBlocksEditorAction implements IEditorActionDelegate {

	/**
	 * Editor last passed to setActiveEditor; run returns at once unless it is a DiagramEditor,
	 * which includes when it is still null.
	 */
	private IEditorPart targetEditor;
	public ShowAllBlocksEditorAction() {
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.targetEditor = targetEditor;
	}

	public void run(IAction action) {
		if(!(targetEditor instanceof DiagramEditor))
			return ;
		DiagramEditor editor = (DiagramEditor)targetEditor;
		DiagramEditPart diagramEditPart = editor.getDiagramEditPart();
		AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository.getInstance(diagramEditPart);
		List<CdfgBlockEditPart> blockEditParts = diagramRepo.getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts = diagramRepo.getAllBlock2EditParts();
		
		// Stays false when both lists are empty, so every border is then shown. Example: one
		// block2 with a visible border among blocks with hidden borders sets this to true, so
		// every border of both kinds is hidden.
		boolean isVisibleForAnyBlock = false;
		
		for(CdfgBlockEditPart blockEditPart : blockEditParts) {
			if(AutoPilotBlockController.isShowBorder(blockEditPart.getPrimaryShape())) {
				isVisibleForAnyBlock = true;
			}
		}
		for(CdfgBlock2EditPart block2EditPart : block2EditParts) {
			if(AutoPilotBlock2Controller.isShowBorder(block2EditPart.getPrimaryShape())) {
				isVisibleForAnyBlock = true;
			}
		}
		
		// Both kinds get the same inverted flag, so after run the borders are all on or all off.
		setBlockVisibility(blockEditParts,!isVisibleForAnyBlock);
		setBlock2Visibility(block2EditParts,!isVisibleForAnyBlock);
		// Called only after every border has been set.
		diagramRepo.updateDiagramConnectionsVisibilityState();
	}

	public void selectionChanged(IAction action, ISelection selection) {

	}
	
	/**
	 * A new controller wraps each edit part, and none is kept between calls.
	 */
	private void setBlock2Visibility(List<CdfgBlock2EditPart> block2EditParts,boolean isShow) {
		for(int i=0;i<block2EditParts.size();++i){
			CdfgBlock2EditPart block2EditPart = block2EditParts.get(i);
			AutoPilotBlock2Controller block2Controller = new AutoPilotBlock2Controller(block2EditPart);
			if(isShow){
				block2Controller.showBlockBorder();
			}else {
				block2Controller.hideBlockBorder();
			}
		}
	}
	
	
	private void setBlockVisibility(List<CdfgBlockEditPart> blockEditParts,boolean isShow){
		for(int i=0;i<blockEditParts.size();++i){
			CdfgBlockEditPart blockEditPart = blockEditParts.get(i);
			AutoPilotBlockController blockController = new AutoPilotBlockController(blockEditPart);
			if(isShow){
				blockController.showBlockBorer();
			}else {
				blockController.hideBlockBorder();
			}
		}
	}

}
