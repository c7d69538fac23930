/*
 * Edit part for a basic block nested in a region. It draws the same figure and label as a
 * top-level block but has its own visual ID, 3002, which its name label uses as CdfgBlock_3002.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A basic block inside a region, drawn like a block of the CDFG.
 */
public class CdfgBlock2EditPart extends CdfgShapeNodeEditPart {

	public static final int VISUAL_ID = 3002;

	public CdfgBlock2EditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new BlockFigure();
	}

	public BlockFigure getPrimaryShape() {
		return (BlockFigure) getFigure();
	}

	protected WrapLabel getLabelFigure() {
		return getPrimaryShape().getFigureBlockNameFigure();
	}

	/**
	 * Adds nothing to the CDFG block's figure: same frame, label and fill alpha.
	 */
	public static class BlockFigure extends CdfgBlockEditPart.BlockFigure {
	}
}
