/*
 * Edit part for an operation of a block nested in a region, with visual ID 3003, used as
 * CdfgNode_3003 by its opcode label. It reuses the operation figure of the top-level block.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An operation of a block inside a region, drawn like an operation of a block of the CDFG.
 */
public class CdfgNode2EditPart extends CdfgShapeNodeEditPart {

	public static final int VISUAL_ID = 3003;

	public CdfgNode2EditPart(View view) {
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

	/**
	 * Same box, fill and label as the top-level operation's figure; this subclass adds nothing.
	 */
	public static class CdfgNodeFigure extends CdfgNodeEditPart.CdfgNodeFigure {
	}
}
