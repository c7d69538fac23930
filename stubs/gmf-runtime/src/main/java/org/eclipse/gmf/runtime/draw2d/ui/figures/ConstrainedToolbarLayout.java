// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;

/** Stacks children top down at full width; a child with a Double ratio gets that share of the height the others leave. */
public class ConstrainedToolbarLayout extends ToolbarLayout {
	private final Map<IFigure, Object> constraints = new HashMap<IFigure, Object>();

	public ConstrainedToolbarLayout() {
		setStretchMinorAxis(true);
	}

	public Object getConstraint(IFigure child) {
		return constraints.get(child);
	}

	public void setConstraint(IFigure child, Object constraint) {
		constraints.put(child, constraint);
	}

	public void layout(IFigure parent) {
		super.layout(parent);
		Rectangle area = parent.getClientArea();
		List children = parent.getChildren();
		int left = area.height;
		for (Object c : children) {
			if (((IFigure) c).isVisible() && !(constraints.get(c) instanceof Double))
				left -= ((IFigure) c).getBounds().height + getSpacing();
		}
		int y = area.y;
		for (Object c : children) {
			IFigure child = (IFigure) c;
			if (!child.isVisible())
				continue;
			Object ratio = constraints.get(child);
			int h = ratio instanceof Double ? (int) (Math.max(left, 0) * (Double) ratio) : child.getBounds().height;
			child.setBounds(new Rectangle(area.x, y, area.width, h));
			y += h + getSpacing();
		}
	}
}
