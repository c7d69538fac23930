/*
 * Base of the CDFG shape parts whose figure carries both a label and a compartment. Child label
 * parts are bound to the shape's existing label figure, and any other child figure goes into the
 * content pane, filling the remaining grid cell. The static helpers build the one-column grid and
 * the label cell that the subclass figures use.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.GridData;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A CDFG shape whose figure is its primary shape: its label child shows in the shape's own label
 * figure, a compartment child fills the rest of the shape.
 */
public abstract class CdfgShapeNodeEditPart extends ShapeNodeEditPart {

	public CdfgShapeNodeEditPart(View view) {
		super(view);
	}

	protected abstract WrapLabel getLabelFigure();

	protected void addChildVisual(EditPart childEditPart, int index) {
		// A label part gets no figure of its own in the shape; it is handed the label figure that
		// the subclass returns.
		if (childEditPart instanceof CdfgLabelEditPart) {
			((CdfgLabelEditPart) childEditPart).setLabel(getLabelFigure());
			return;
		}
		getContentPane().add(((GraphicalEditPart) childEditPart).getFigure(), new GridData(GridData.FILL_BOTH));
	}

	protected void removeChildVisual(EditPart childEditPart) {
		// Label figures belong to the shape and are never added to the content pane, so only other
		// children are removed through super.
		if (!(childEditPart instanceof CdfgLabelEditPart)) {
			super.removeChildVisual(childEditPart);
		}
	}

	/** A label figure stacked at the top of a shape and, when centred, in its middle. */
	static WrapLabel addLabel(IFigure shape, boolean center) {
		WrapLabel label = new WrapLabel();
		label.setLabelAlignment(center ? org.eclipse.draw2d.PositionConstants.CENTER : org.eclipse.draw2d.PositionConstants.LEFT);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = center ? GridData.CENTER : GridData.BEGINNING;
		data.grabExcessVerticalSpace = center;
		shape.add(label, data);
		return label;
	}

	/** The shapes' one-column grid, without margins around the label and compartment. */
	static org.eclipse.draw2d.GridLayout gridLayout() {
		org.eclipse.draw2d.GridLayout layout = new org.eclipse.draw2d.GridLayout(1, false);
		layout.marginHeight = 1;
		layout.marginWidth = 1;
		layout.verticalSpacing = 0;
		return layout;
	}
}
