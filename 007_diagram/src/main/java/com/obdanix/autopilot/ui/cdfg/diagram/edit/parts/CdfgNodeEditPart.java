/*
 * Edit part for an operation of a top-level block, with visual ID 3001, used as CdfgNode_3001 by
 * its opcode label. It draws a rectangle that holds one label and gives that label to the opcode
 * label part through getLabelFigure.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An operation of a block of the CDFG: a box spanning its control steps, showing its opcode.
 */
public class CdfgNodeEditPart extends CdfgShapeNodeEditPart {

	public static final int VISUAL_ID = 3001;

	public CdfgNodeEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new CdfgNodeFigure();
	}

	public CdfgNodeFigure getPrimaryShape() {
		return (CdfgNodeFigure) getFigure();
	}

	protected WrapLabel getLabelFigure() {
		return getPrimaryShape().getFigureCdfgNodeNameFigure();
	}

	public static class CdfgNodeFigure extends RectangleFigure {

		private final WrapLabel fFigureCdfgNodeNameFigure;

		/**
		 * The grid layout places the single label; the fill color comes from the schedule node
		 * background setting.
		 */
		public CdfgNodeFigure() {
			setLayoutManager(gridLayout());
			setBackgroundColor(AutoPilotDiagramColors.getColor(AutoPilotDiagramColors.SCHEDULE_NODE_BACKGROUND));
			// The label is created once and kept final, so the part handing it out always gets the
			// same figure.
			fFigureCdfgNodeNameFigure = addLabel(this, true);
		}

		public WrapLabel getFigureCdfgNodeNameFigure() {
			return fFigureCdfgNodeNameFigure;
		}
	}
}
