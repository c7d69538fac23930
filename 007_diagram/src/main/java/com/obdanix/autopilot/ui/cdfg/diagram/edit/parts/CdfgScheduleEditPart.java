/*
 * Shows a control step as a rectangle without an outline whose only child is the step label. A
 * custom layout gives that label the full client width and its preferred height, and the column's
 * preferred size is the label's preferred size. The label child edit part draws into that figure
 * through getLabelFigure.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A control step of the schedule: a column behind the blocks with the step's number at its top.
 */
public class CdfgScheduleEditPart extends CdfgShapeNodeEditPart {

	public static final int VISUAL_ID = 2010;

	public CdfgScheduleEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new ScheduleFigure();
	}

	public ScheduleFigure getPrimaryShape() {
		return (ScheduleFigure) getFigure();
	}

	protected WrapLabel getLabelFigure() {
		return getPrimaryShape().getFigureScheduleTimeFigure();
	}

	/** The column; its step label spans the column and keeps the height it was moved to. */
	public static class ScheduleFigure extends RectangleFigure {

		private final WrapLabel fFigureScheduleTimeFigure = new WrapLabel();

		public ScheduleFigure() {
			setOutline(false);
			add(fFigureScheduleTimeFigure);
			setLayoutManager(new AbstractLayout() {
				protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
					return fFigureScheduleTimeFigure.getPreferredSize();
				}

				public void layout(IFigure container) {
					Rectangle area = container.getClientArea();
					// The label's y is kept if it lies below the client top and raised to the top
					// otherwise: with the client area at y 0, a label moved to y 150 stays there
					// and one at y -20 is put at 0.
					fFigureScheduleTimeFigure.setBounds(new Rectangle(area.x, Math.max(area.y, fFigureScheduleTimeFigure.getBounds().y), area.width,
							fFigureScheduleTimeFigure.getPreferredSize().height));
				}
			});
		}

		public WrapLabel getFigureScheduleTimeFigure() {
			return fFigureScheduleTimeFigure;
		}
	}
}
