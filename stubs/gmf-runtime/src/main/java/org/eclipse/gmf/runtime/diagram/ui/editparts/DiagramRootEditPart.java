// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;

/** The zoomable root of a diagram viewer. */
public class DiagramRootEditPart extends ScalableFreeformRootEditPart {
	protected LayeredPane createPrintableLayers() {
		FreeformLayeredPane layers = new FreeformLayeredPane();
		layers.add(new BorderItemsAwareFreeFormLayer(), PRIMARY_LAYER);
		layers.add(new ConnectionLayer(), CONNECTION_LAYER);
		return layers;
	}

	public void zoomIn() {
		getZoomManager().zoomIn();
	}

	public void zoomOut() {
		getZoomManager().zoomOut();
	}

	/** Sets the zoom and scrolls so that the given diagram point is at the top left. */
	public void zoomTo(double zoom, Point anchor) {
		getZoomManager().setZoom(zoom);
		getZoomManager().setViewLocation(anchor.getCopy().scale(zoom));
	}
}
