/*
 * A GMF shape node that keeps the figure its base class builds and only gives it a one-pixel
 * margin border, which insets its children by one pixel on each side.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of a Module: its name label 4005 above its compartment 5001, inside its outline.
 */
public class ModuleEditPart extends ShapeNodeEditPart {

	public static final int VISUAL_ID = 1001;

	public ModuleEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		IFigure figure = super.createFigure();
		figure.setBorder(new MarginBorder(1));
		return figure;
	}
}
