/*
 * Base action that finds the diagram figure shown in the guideline page and hands it to a subclass
 * zoom step. run() records the page control's size, treats that control as a PageBook, and
 * searches each Composite child for a FigureCanvas whose contents are a GuidelineZoomContainer.
 * Subclasses implement runZoom and may read the recorded size through getCurrentPageSize while it
 * runs.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotGuidelineDiagramPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.PageBook;

/**
 * zoom-in and zoom-out base class
 */
public abstract class AbstractZoomAction extends Action {
	private AutoPilotGuidelineDiagramPage guideLinePage;
	public AbstractZoomAction(AutoPilotGuidelineDiagramPage guideLinePage) {
		this.guideLinePage = guideLinePage;
	}
	
	/**
	 * Set at the start of every run before any runZoom call, so it is null until the first run.
	 */
	private Point currentPageSize;
	
	public void run(){
		currentPageSize = guideLinePage.getControl().getSize();
		
		Control control = guideLinePage.getControl();
		// The cast requires the page control to be a PageBook; any other control throws
		// ClassCastException.
		PageBook pageBook = (PageBook)control;
		Control[] controls = pageBook.getChildren();
		
		for (Control c : controls) {
			if(!(c instanceof Composite)){
				continue;
			}
			Composite compo = (Composite)c;
			
			Control[] children = compo.getChildren();
			FigureCanvas fc = null;
			// If a composite holds several FigureCanvas children, the last one found is used.
			for(int i =0;i<children.length;i++){
				if(children[i] instanceof FigureCanvas){
					fc = (FigureCanvas)children[i];
				}
			}
			// Returning here ends the whole run, so composites after one without a canvas or
			// container are not zoomed.
			if(fc==null) return;
			
			IFigure figure = fc.getContents();
			if(!(figure instanceof GuidelineZoomContainer)){
				return;
			}
			GuidelineZoomContainer zoomContainer = (GuidelineZoomContainer) figure;
			this.runZoom(zoomContainer);
		}
	}
	protected abstract void runZoom(GuidelineZoomContainer zoomContainer);
	
	protected Point getCurrentPageSize() {
		return currentPageSize;
	}
}
