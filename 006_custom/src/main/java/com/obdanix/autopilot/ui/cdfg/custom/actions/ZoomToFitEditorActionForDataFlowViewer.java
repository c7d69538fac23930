/*
 * Zooms the dataflow editor so its whole diagram fits in the visible viewport. run divides the
 * viewport extents by the diagram's final width and height, takes the smaller ratio, rounds it
 * down to a whole percent and applies it through the editor's zoom manager.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.DataflowDesignViewerShapesEditor;

import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

public class ZoomToFitEditorActionForDataFlowViewer implements IEditorActionDelegate {


	private IEditorPart targetEditor;
	
	
	/**
	 * Installed in the zoom manager before each zoom, so its smallest and largest entries bound
	 * the level set in run.
	 */
	private double zoomLevels[] = new double[] {0.125,0.25,0.5,0.75,1.0,1.5,2.0,2.5,3.0,4.0};



	@Override
	public void run(IAction action) {
		DataflowDesignViewerShapesEditor dataflowEditor = (DataflowDesignViewerShapesEditor) targetEditor;
		
		ZoomManager zoomManager = dataflowEditor.getZoomManager();
		
		Viewport viewport = zoomManager.getViewport();
		int x = dataflowEditor.getFinalX();
		int y = dataflowEditor.getFinalY();
		
		// Fraction of the diagram width that fits in the visible width.
		float xratio = (float)(viewport.getHorizontalRangeModel().getExtent())/(float)x;
		float yratio = (float)(viewport.getVerticalRangeModel().getExtent())/(float)y;
			
		// use the smaller ratio so the whole diagram fits in both directions
		double zoom;
		// Example: a 800x600 viewport and a 1600x900 diagram give xratio 0.5 and yratio about
		// 0.667, so floor(50.0)=50 and the zoom is 0.5. Rounding down keeps the result from
		// exceeding the fit.
		if (yratio<xratio){
			zoom = Math.floor(yratio*100.0f);
		}else{
			zoom = Math.floor(xratio*100.0f);
		}
		
		zoomManager.setZoomLevels(zoomLevels);
		zoomManager.setZoom(zoom/100);
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		
	}

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.targetEditor = targetEditor;
	}

}
