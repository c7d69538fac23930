// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;

/** A label whose text can be underlined. */
public class WrapLabel extends Label {
	private boolean underline;

	public void setTextUnderline(boolean underline) {
		this.underline = underline;
		repaint();
	}

	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		if (underline) {
			Rectangle r = getTextBounds();
			graphics.drawLine(r.x, r.bottom() - 1, r.right(), r.bottom() - 1);
		}
	}
}
