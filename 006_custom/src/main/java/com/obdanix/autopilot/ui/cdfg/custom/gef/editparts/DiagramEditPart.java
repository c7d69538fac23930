/*
 * Edit part of the design viewer's root: a free-form layer whose layout places each child figure
 * at the bounds its edit part sets as the constraint. The layout policy turns a move or resize of
 * a shape into a ShapeSetConstraintCommand and refuses to create new elements. The children come
 * straight from the ShapesDiagram model.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editparts;

import com.obdanix.autopilot.ui.cdfg.custom.gef.commands.ShapeSetConstraintCommand;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Shape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ShapesDiagram;

import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Edit part of the design viewer's contents: a free-form layer holding the shapes, which may be
 * moved.
 */
public class DiagramEditPart extends AbstractGraphicalEditPart {

	@Override
	protected IFigure createFigure() {
		IFigure f = new FreeformLayer();
		f.setLayoutManager(new FreeformLayout());
		return f;
	}

	@Override
	protected void createEditPolicies() {
		// The root component policy keeps the diagram itself from being deleted.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy() {
			@Override
			protected Command createChangeConstraintCommand(ChangeBoundsRequest request, EditPart child,
					Object constraint) {
				// The new bounds arrive as the Rectangle constraint and are handed, together with
				// the request, to the command for the moved shape.
				return new ShapeSetConstraintCommand((Shape) child.getModel(), request, (Rectangle) constraint);
			}

			@Override
			protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
				return null;
			}

			@Override
			protected Command getCreateCommand(CreateRequest request) {
				// A null command makes GEF treat creation as not allowed, so no tool can add
				// shapes here.
				return null;
			}
		});
	}

	@Override
	protected List getModelChildren() {
		return ((ShapesDiagram) getModel()).getChildren();
	}
}
