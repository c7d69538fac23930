/*
 * Base for zoom actions on the CFG view page. run finds the GuidelineZoomContainer drawn on the
 * canvas inside each composite page of the view's PageBook and passes it to the subclass's
 * runZoom. Just before that it records the page control's size, which subclasses read through
 * getCurrentPageSize.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.PageBook;

public abstract class CfgAbstractZoomAction extends Action {
	private AutoPilotCfgViewPage guideLinePage;
	/**
	 * Null until run has been called once.
	 */
	private Point currentPageSize;

	public CfgAbstractZoomAction(AutoPilotCfgViewPage guideLinePage) {
		this.guideLinePage = guideLinePage;
	}

	@Override
	public void run() {
		// Captured before any zoom is applied, so runZoom sees the size at this invocation.
		currentPageSize = guideLinePage.getControl().getSize();
		Control control = guideLinePage.getControl();
		// Assumes the page's control is a PageBook whose composite pages each hold a canvas.
		PageBook pageBook = (PageBook) control;
		Control[] controls = pageBook.getChildren();
		for (Control child : controls) {
			if (child instanceof Composite) {
				Composite composite = (Composite) child;
				Control[] children = composite.getChildren();
				FigureCanvas fc = null;
				// If a composite holds several canvases, the last one found is used.
				for (int i = 0; i < children.length; i++) {
					if (children[i] instanceof FigureCanvas) {
						fc = (FigureCanvas) children[i];
					}
				}
				if (fc == null) {
					// Returning here ends the whole loop, so composites after this one are not
					// zoomed.
					return;
				}
				IFigure figure = fc.getContents();
				if (!(figure instanceof GuidelineZoomContainer)) {
					return;
				}
				GuidelineZoomContainer zoomContainer = (GuidelineZoomContainer) figure;
				this.runZoom(zoomContainer);
			}

		}
	}

	protected abstract void runZoom(GuidelineZoomContainer zoomContainer);

	protected Point getCurrentPageSize() {
		return this.currentPageSize;
	}
}
