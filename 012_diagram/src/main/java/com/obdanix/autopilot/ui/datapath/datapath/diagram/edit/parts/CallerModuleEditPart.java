/*
 * Draws a CallerModule node as a rectangle that lays out its children with a constrained toolbar
 * layout and never reports a preferred size below 80 by 20.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of a CallerModule, at least as large as the datapath layout's column for it (80x20); its name
 * label 4004 sits inside it.
 */
public class CallerModuleEditPart extends ShapeNodeEditPart {

	public static final int VISUAL_ID = 2004;

	public CallerModuleEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		RectangleFigure figure = new RectangleFigure() {
			public Dimension getPreferredSize(int wHint, int hHint) {
				// getUnioned keeps the larger width and the larger height separately, so content
				// measuring 50x30 yields 80x30.
				return super.getPreferredSize(wHint, hHint).getUnioned(new Dimension(80, 20));
			}
		};
		figure.setLayoutManager(new ConstrainedToolbarLayout());
		return figure;
	}
}
