/*
 * Controls a region figure the way the block controllers do. hide and show toggle the figure, and
 * hide also hides nested block and node figures. hideBorder and showBorder strip or restore
 * borders and labels, set alpha, and deactivate or reactivate the edit part. Each public method
 * ends by firing the plugin's block and region visibility event.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

public class AutoPilotRegionController extends
		AutoPilotShapeNodeAbstractController {

	private CdfgRegionEditPart regionEditPart;
	
	public AutoPilotRegionController(CdfgRegionEditPart regionEditPart) {
		super(regionEditPart);
		this.regionEditPart = regionEditPart;
	}

	/**
	 * Unlike the block controllers, neither border method touches the children or calls repaint on
	 * the figure.
	 */
	public void hideBorder(){
		CdfgRegionEditPart.RegionFigure fi = regionEditPart.getPrimaryShape();
		controlShapeBorder(fi,false);
		regionEditPart.deactivate();
		regionEditPart.getPrimaryShape().setAlpha(0);
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}
	
	/**
	 * Restores the outline and compartment borders, reactivates the edit part and makes the
	 * figure opaque again.
	 */
	public void showBorder(){
		CdfgRegionEditPart.RegionFigure fi = regionEditPart.getPrimaryShape();
		controlShapeBorder(fi,true);
		if (!regionEditPart.isActive()) {
			regionEditPart.activate();
		}
		fi.setAlpha(255);
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}
	
	@Override
	public void hide() {
		regionEditPart.getPrimaryShape().setVisible(false);
		hideAllChildrenEditPart();
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}

	@Override
	public void show() {
		regionEditPart.getPrimaryShape().setVisible(true);
		CdfgDiagramEditorPlugin.getInstance().fireBlockRegionVisibleEvent();
	}

}
