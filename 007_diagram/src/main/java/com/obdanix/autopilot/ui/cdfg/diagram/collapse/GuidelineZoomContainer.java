/*
 * Scales painting, preferred size and coordinate translation by one shared zoom factor, so layout
 * managers and children work in unscaled units while the canvas sees scaled ones.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScaledGraphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

/**
 * Figure that draws its children scaled by a zoom factor (1 is 100%); children are laid out and
 * take mouse events in unscaled coordinates.
 */
public class GuidelineZoomContainer extends Figure {

	/**
	 * Used as a divisor in getClientArea and translateFromParent; 1 leaves everything unscaled.
	 */
	private float zoom = 1.0f;

	public GuidelineZoomContainer() {
		setOpaque(true);
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		// revalidate makes the parent ask again for the preferred size; repaint redraws the figure
		// at the new scale.
		revalidate();
		repaint();
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension d = super.getPreferredSize(wHint, hHint);
		// Rounds up, so a layout 181 wide at zoom 1.5 asks for 272 pixels and nothing is cut off.
		return new Dimension((int) Math.ceil(d.width * zoom), (int) Math.ceil(d.height * zoom));
	}

	@Override
	public Rectangle getClientArea(Rectangle rect) {
		super.getClientArea(rect);
		// The inverse, truncated: a 360 by 180 area at zoom 2 reaches the layout as 180 by 90.
		rect.width = (int) (rect.width / zoom);
		rect.height = (int) (rect.height / zoom);
		return rect;
	}

	@Override
	protected boolean useLocalCoordinates() {
		// Child bounds are relative to the client area, so draw2d routes hit tests and repaints
		// through the translate methods below.
		return true;
	}

	@Override
	protected void paintClientArea(Graphics graphics) {
		if (getChildren().isEmpty())
			return;
		ScaledGraphics g = new ScaledGraphics(graphics);
		// Moves the origin to the client area's corner before scaling, so unscaled child bounds
		// land at their zoomed place.
		g.translate(getBounds().x + getInsets().left, getBounds().y + getInsets().top);
		g.scale(zoom);
		g.pushState();
		paintChildren(g);
		g.popState();
		g.dispose();
		graphics.restoreState();
	}

	@Override
	public void translateToParent(Translatable t) {
		// Child to parent: scale first, then the base adds the offset; (150,70) at zoom 2 becomes
		// (300,140) plus the client origin.
		t.performScale(zoom);
		super.translateToParent(t);
	}

	@Override
	public void translateFromParent(Translatable t) {
		super.translateFromParent(t);
		// Undoes translateToParent in reverse order: remove the offset, then divide by the zoom.
		t.performScale(1 / zoom);
	}
}
