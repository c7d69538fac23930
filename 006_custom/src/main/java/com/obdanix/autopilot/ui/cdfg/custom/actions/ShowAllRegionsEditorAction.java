/*
 * Toggles region borders across the whole diagram: if any region currently shows its border, every
 * region border is hidden, otherwise every one is shown. setActiveEditor stores the editor, and
 * run gets the regions from the diagram's repository, sets each border through a new controller,
 * and then asks the repository to update connection visibility.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotRegionController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

public class ShowAllRegionsEditorAction implements IEditorActionDelegate {

	/**
	 * Editor last passed to setActiveEditor; run does nothing unless it is a DiagramEditor, which
	 * includes when it is still null.
	 */
	private IEditorPart targetEditor;
	
	public ShowAllRegionsEditorAction() {

	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.targetEditor = targetEditor;
	}

	public void run(IAction action) {
		if(!(targetEditor instanceof DiagramEditor)) {
			return;
		}
		DiagramEditor editor = (DiagramEditor)targetEditor;
		DiagramEditPart diagramEditPart = editor.getDiagramEditPart();
		AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository.getInstance(diagramEditPart);
		List<CdfgRegionEditPart> allRegionEditParts = diagramRepo.getAllRegionEditParts();
		// Stays false when there are no regions, so the call below then has nothing to change.
		boolean isVisibleForAnyRegion = false;
		
		for(CdfgRegionEditPart regionEditPart : allRegionEditParts) {
			if(AutoPilotRegionController.isShowBorder(regionEditPart.getPrimaryShape())) {
				isVisibleForAnyRegion = true;
			}
		}
		
		setRegionsVisibility(allRegionEditParts,!isVisibleForAnyRegion);
		// Runs only after every region border has been set.
		diagramRepo.updateDiagramConnectionsVisibilityState();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
	
	private void setRegionsVisibility(List<CdfgRegionEditPart> allRegionEditParts,boolean isShow){
		for(int i=0;i<allRegionEditParts.size();++i){
			CdfgRegionEditPart regionEditPart = allRegionEditParts.get(i);
			AutoPilotRegionController regionController = new AutoPilotRegionController(regionEditPart);
			if(isShow){
				regionController.showBorder();
			}else{
				regionController.hideBorder();
			}
		}
	}
}
