/*
 * Edit part for a module port with visual ID 2006, drawn as a light gray rectangle with one name
 * label. Its label part, CdfgPortNameEditPart, uses the matching element type CdfgPort_2006.
 * getLabelFigure gives that part the label it fills with the port's name.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A port of the module, in the column left of the schedule, showing the port's name.
 */
public class CdfgPortEditPart extends CdfgShapeNodeEditPart {

	public static final int VISUAL_ID = 2006;

	public CdfgPortEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new PortFigure();
	}

	public PortFigure getPrimaryShape() {
		return (PortFigure) getFigure();
	}

	protected WrapLabel getLabelFigure() {
		return getPrimaryShape().getFigurePortNameFigure();
	}

	public static class PortFigure extends RectangleFigure {

		private final WrapLabel fFigurePortNameFigure;

		public PortFigure() {
			// The grid layout positions the single label, which is kept final so the same figure
			// is always handed out.
			setLayoutManager(gridLayout());
			setBackgroundColor(ColorConstants.lightGray);
			fFigurePortNameFigure = addLabel(this, true);
		}

		public WrapLabel getFigurePortNameFigure() {
			return fFigurePortNameFigure;
		}
	}
}
