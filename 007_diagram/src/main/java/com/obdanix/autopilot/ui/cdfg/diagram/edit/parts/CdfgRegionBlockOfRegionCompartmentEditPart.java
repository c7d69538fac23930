/*
 * Compartment edit part, with visual ID 7002, for the region part that holds its basic blocks. It
 * takes GMF's usual resizable compartment figure, hides the title and gives the content pane
 * CDFGFreeFormLayoutEx, so the blocks are placed by that layout.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.layout.CDFGFreeFormLayoutEx;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The compartment of a region holding its basic blocks.
 */
public class CdfgRegionBlockOfRegionCompartmentEditPart extends ShapeCompartmentEditPart {

	public static final int VISUAL_ID = 7002;

	public CdfgRegionBlockOfRegionCompartmentEditPart(View view) {
		super(view);
	}

	public IFigure createFigure() {
		// The cast relies on ShapeCompartmentEditPart building a ResizableCompartmentFigure.
		ResizableCompartmentFigure result = (ResizableCompartmentFigure) super.createFigure();
		result.setTitleVisibility(false);
		// Set on the content pane, where the block figures are added, not on the outer figure.
		result.getContentPane().setLayoutManager(new CDFGFreeFormLayoutEx());
		return result;
	}
}
