/*
 * Switches a nested block figure between three looks: hidden, shown, or kept in place with its
 * outline, compartment borders and labels stripped and its fill made transparent. The border
 * methods also deactivate or reactivate the edit part, and showBlockBorder re-shows the child
 * shape nodes that hide may have hidden. Every public method ends by firing the plugin's block and
 * region visibility event once its figure has changed.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;

public class AutoPilotBlock2Controller extends
		AutoPilotShapeNodeAbstractController {

	private CdfgBlock2EditPart block2EditPart;
	
	public AutoPilotBlock2Controller(CdfgBlock2EditPart block2EditPart) {
		super(block2EditPart);
		this.block2EditPart = block2EditPart;
	}

	/**
	 * Leaves child nodes untouched and deactivates the edit part; showBlockBorder is the
	 * counterpart that reactivates it.
	 */
	public void hideBlockBorder(){
		CdfgBlock2EditPart.BlockFigure block2Figure = block2EditPart.getPrimaryShape();
		controlShapeBorder(block2Figure,false);
		block2Figure.setAlpha(0);
		block2EditPart.deactivate();
		block2EditPart.getPrimaryShape().repaint();
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}

	/**
	 * Restores the outline, then makes each child shape node visible and active again, since
	 * hide() may have hidden them. Alpha is made opaque and the edit part is active again.
	 */
	public void showBlockBorder(){
		CdfgBlock2EditPart.BlockFigure block2Figure = block2EditPart.getPrimaryShape();
		controlShapeBorder(block2Figure,true);
		block2Figure.setAlpha(255);
		if(!block2EditPart.isActive()){
			block2EditPart.activate();
		}
		block2Figure.repaint();
		List<ShapeNodeEditPart> nodes = AutoPilotDiagramRepository.computerChildrenNodes(block2EditPart.getChildren());
		for(int j=0;j<nodes.size();j++){
			ShapeNodeEditPart node = nodes.get(j);
			node.getFigure().setVisible(true);
			node.activate();
			node.getFigure().repaint();
		}
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}
	
	@Override
	public void hide() {
		// Hides this figure first, then every nested block and node figure found by the base
		// class's recursive walk.
		block2EditPart.getPrimaryShape().setVisible(false);
		hideAllChildrenEditPart();
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}

	@Override
	public void show() {
		// Restores only this figure, so children hidden by hide stay hidden until showBlockBorder
		// or their own controllers show them.
		block2EditPart.getPrimaryShape().setVisible(true);
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}

}
