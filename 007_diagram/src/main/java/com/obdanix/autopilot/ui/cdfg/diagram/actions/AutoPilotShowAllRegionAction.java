/*
 * Check-box action "Show All Regions" that fetches every region edit part from the diagram
 * repository for its diagram edit part. Through a new AutoPilotRegionController per part, it shows
 * all region borders when checked or hides them when unchecked, then updates connection visibility
 * once.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotRegionController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class AutoPilotShowAllRegionAction extends Action {

	private DiagramEditPart diagramEditPart;
	
	public AutoPilotShowAllRegionAction(DiagramEditPart diagramEditPart) {
		super("Show All Regions",IAction.AS_CHECK_BOX);
		setImageDescriptor(CdfgDiagramEditorPlugin.findImageDescriptor("icons/outline/region.bmp"));//$NON-NLS-1$
		this.diagramEditPart=diagramEditPart;
	}
	
	@Override
	public void run() {
		AutoPilotDiagramRepository diagramRepo=AutoPilotDiagramRepository.getInstance(diagramEditPart);
		List<CdfgRegionEditPart> allRegionEditParts = diagramRepo.getAllRegionEditParts();
		// JFace flips a check-box action before calling run, so going from unchecked to checked
		// passes true and shows every region border.
		setRegionsVisibility(allRegionEditParts,isChecked());
		diagramRepo.updateDiagramConnectionsVisibilityState();
	}

	private void setRegionsVisibility(
			List<CdfgRegionEditPart> allRegionEditParts, boolean isShow) {
		for (int i=0;i<allRegionEditParts.size();i++){
			CdfgRegionEditPart regionEditPart=allRegionEditParts.get(i);
			AutoPilotRegionController regionController=new AutoPilotRegionController(regionEditPart);
			if(isShow){
				regionController.showBorder();
			}
			else{
				regionController.hideBorder();
			}
		}
		
	}

}
