// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/** A one pixel line along the top of a figure, separating it from what is above. */
public class OneLineBorder extends AbstractBorder {
	public Insets getInsets(IFigure figure) {
		return new Insets(1, 0, 0, 0);
	}

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = getPaintRectangle(figure, insets);
		graphics.setForegroundColor(figure.getForegroundColor());
		graphics.drawLine(r.x, r.y, r.right(), r.y);
	}
}
