/*
 * Gives the first block kind the same three looks as the second block controller: hidden, shown,
 * or outline-free and transparent with the edit part deactivated. Each public method fires the
 * plugin's block and region visibility event once its figure has changed.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;

public class AutoPilotBlockController extends AutoPilotShapeNodeAbstractController{

	private CdfgBlockEditPart blockEditPart;
	
	public AutoPilotBlockController(CdfgBlockEditPart blockEditPart) {
		super(blockEditPart);
		this.blockEditPart = blockEditPart;
	}

	/**
	 * Leaves child nodes as they are; alpha 0 makes the fill fully transparent, and showBlockBorer
	 * reactivates the deactivated edit part.
	 */
	public void hideBlockBorder(){
		CdfgBlockEditPart.BlockFigure fi = blockEditPart.getPrimaryShape();
		controlShapeBorder(fi,false);
		fi.setAlpha(0);
		blockEditPart.deactivate();
		blockEditPart.getPrimaryShape().repaint();
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}

	/**
	 * Restores the outline, resets alpha to opaque, reactivates the edit part and re-shows and
	 * reactivates each child shape node.
	 */
	public void showBlockBorer(){
		CdfgBlockEditPart.BlockFigure fi = blockEditPart.getPrimaryShape();
		controlShapeBorder(fi,true);
		fi.setAlpha(255);
		// Activates only when inactive, which is the state hideBlockBorder leaves behind.
		if(!blockEditPart.isActive()){
			blockEditPart.activate();
		}
		List<ShapeNodeEditPart> nodes = AutoPilotDiagramRepository.computerChildrenNodes(blockEditPart.getChildren());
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
		blockEditPart.getPrimaryShape().setVisible(false);
		// Hides nested block and node figures at any depth; the matching show restores only this
		// figure.
		hideAllChildrenEditPart();
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}

	@Override
	public void show() {
		blockEditPart.getPrimaryShape().setVisible(true);
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}

}
