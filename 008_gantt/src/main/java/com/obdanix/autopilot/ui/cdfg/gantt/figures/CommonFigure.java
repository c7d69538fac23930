/*
 * The base draw2d figure of the gantt diagram. It attaches a FigureMoved listener to each child as
 * the child is added, and it has no title label.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;

/** Base figure of the gantt diagram: keeps its size at its preferred size as its children move. */
public class CommonFigure extends Figure implements ITitledFigure, FigureConstants {

	@Override
	public void add(IFigure figure, Object constraint, int index) {
		super.add(figure, constraint, index);
		// Every add through this overload attaches a fresh listener for that child.
		figure.addFigureListener(new FigureMoved(figure));
	}

	@Override
	public ResizableLabel getTitleLabel() {
		// No title label by default.
		return null;
	}
}
