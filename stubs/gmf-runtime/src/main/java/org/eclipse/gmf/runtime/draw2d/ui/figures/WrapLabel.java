// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

/** A figure showing a text and an icon, which can be underlined; it holds a draw2d label but is none. */
public class WrapLabel extends Figure {
	private final Label label = new Label();
	private boolean underline;

	public WrapLabel() {
		setLayoutManager(new StackLayout());
		add(label);
	}

	public WrapLabel(String text) {
		this();
		setText(text);
	}

	public String getText() {
		return label.getText();
	}

	public void setText(String text) {
		label.setText(text);
	}

	public Image getIcon() {
		return label.getIcon();
	}

	public void setIcon(Image icon) {
		label.setIcon(icon);
	}

	public void setIconAlignment(int alignment) {
		label.setIconAlignment(alignment);
	}

	public void setLabelAlignment(int alignment) {
		label.setLabelAlignment(alignment);
	}

	public void setTextUnderline(boolean underline) {
		this.underline = underline;
		repaint();
	}

	/**
	 * The preferred size is the plain label's, so the text never wraps; GMF's WrapLabel can wrap
	 * its text to the width hint.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		return label.getPreferredSize(wHint, hHint);
	}

	protected void paintChildren(Graphics graphics) {
		super.paintChildren(graphics);
		if (underline) {
			Rectangle r = label.getTextBounds();
			graphics.setForegroundColor(getForegroundColor());
			graphics.drawLine(r.x, r.bottom() - 1, r.right(), r.bottom() - 1);
		}
	}
}
