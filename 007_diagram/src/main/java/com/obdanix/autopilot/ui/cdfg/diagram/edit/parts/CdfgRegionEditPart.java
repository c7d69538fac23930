/*
 * Shows a region as a rounded, dark green frame filled with the guideline region colour. Its
 * figure puts the type-name label at the top of a one-column grid, and the region's compartment
 * goes below it. The label child edit part draws into that label instead of a figure of its own,
 * through getLabelFigure and the shared shape base class.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A region (a loop or another group of basic blocks): a rounded frame with the region's type name
 * above the compartment of its blocks.
 */
public class CdfgRegionEditPart extends CdfgShapeNodeEditPart {

	public static final int VISUAL_ID = 2009;

	public CdfgRegionEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new RegionFigure();
	}

	public RegionFigure getPrimaryShape() {
		return (RegionFigure) getFigure();
	}

	protected WrapLabel getLabelFigure() {
		return getPrimaryShape().getFigureRegionTypeNameFigure();
	}

	/** The frame of a region; its fill is drawn with the figure's alpha (255 opaque, 0 none). */
	public static class RegionFigure extends RoundedRectangle {

		private final WrapLabel fFigureRegionTypeNameFigure;

		/**
		 * Opacity used only for the fill, from 0 to 255; the frame line is always drawn at full
		 * opacity.
		 */
		private int alpha = 255;

		public RegionFigure() {
			setLayoutManager(gridLayout());
			setCornerDimensions(new Dimension(12, 12));
			setLineWidth(AutoPilotCdfgDiagramUtil.originalRegionLineWidth);
			setForegroundColor(ColorConstants.darkGreen);
			setBackgroundColor(AutoPilotCustomColors.getColor(AutoPilotCustomColors.GUIDELINE_REGION_BACKGROUND_COLOR));
			fFigureRegionTypeNameFigure = addLabel(this, false);
		}

		public WrapLabel getFigureRegionTypeNameFigure() {
			return fFigureRegionTypeNameFigure;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
			// Repaints at once, because the alpha is only read while painting.
			repaint();
		}

		protected void fillShape(Graphics graphics) {
			graphics.setAlpha(alpha);
			super.fillShape(graphics);
			// Restores full opacity so the outline, painted after the fill, is not faded.
			graphics.setAlpha(255);
		}
	}
}
