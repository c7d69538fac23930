/*
 * Edit part for a basic block placed directly in the CDFG, with visual ID 2008, which its name
 * label uses as CdfgBlock_2008. It builds a rounded frame whose first child is a name label.
 * getLabelFigure hands that label out to the label edit part that fills in its text.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A basic block directly in the CDFG: a rounded frame with the block's name above the compartment
 * of its nodes.
 */
public class CdfgBlockEditPart extends CdfgShapeNodeEditPart {

	public static final int VISUAL_ID = 2008;

	public CdfgBlockEditPart(View view) {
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

	/** The frame of a block; its fill is drawn with the figure's alpha (255 opaque, 0 none). */
	public static class BlockFigure extends RoundedRectangle {

		private final WrapLabel fFigureBlockNameFigure;

		/**
		 * Fill opacity in SWT's range, 0 to 255; it starts fully opaque.
		 */
		private int alpha = 255;

		public BlockFigure() {
			// The grid layout stacks the name label and the compartment inside the frame.
			setLayoutManager(gridLayout());
			setCornerDimensions(new Dimension(8, 8));
			setLineWidth(AutoPilotCdfgDiagramUtil.originalLineWidth);
			setBackgroundColor(AutoPilotDiagramColors.getColor(AutoPilotDiagramColors.GUIDELINE_BLOCK_BACKGROUND_COLOR));
			fFigureBlockNameFigure = addLabel(this, false);
		}

		public WrapLabel getFigureBlockNameFigure() {
			return fFigureBlockNameFigure;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
			// Only repaints, since a change of transparency does not change size or layout.
			repaint();
		}

		protected void fillShape(Graphics graphics) {
			// Alpha is applied to the fill alone and reset to 255 right after, so the outline and
			// later painting stay opaque.
			graphics.setAlpha(alpha);
			super.fillShape(graphics);
			graphics.setAlpha(255);
		}
	}
}
