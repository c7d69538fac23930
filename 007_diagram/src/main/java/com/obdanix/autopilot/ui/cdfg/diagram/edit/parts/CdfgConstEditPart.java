/*
 * Edit part for a CDFG constant with visual ID 2007, drawn as a light gray ellipse that holds one
 * name label. Its name label part, CdfgConstNameEditPart, uses the matching element type
 * CdfgConst_2007. getLabelFigure gives that part the label it fills.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A constant of the CDFG, in the column left of the schedule, showing the constant's name.
 */
public class CdfgConstEditPart extends CdfgShapeNodeEditPart {

	public static final int VISUAL_ID = 2007;

	public CdfgConstEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new ConstFigure();
	}

	public ConstFigure getPrimaryShape() {
		return (ConstFigure) getFigure();
	}

	protected WrapLabel getLabelFigure() {
		return getPrimaryShape().getFigureConstNameFigure();
	}

	public static class ConstFigure extends Ellipse {

		private final WrapLabel fFigureConstNameFigure;

		public ConstFigure() {
			// The grid layout is what positions the single label inside the ellipse.
			setLayoutManager(gridLayout());
			setBackgroundColor(ColorConstants.lightGray);
			fFigureConstNameFigure = addLabel(this, true);
		}

		public WrapLabel getFigureConstNameFigure() {
			return fFigureConstNameFigure;
		}
	}
}
