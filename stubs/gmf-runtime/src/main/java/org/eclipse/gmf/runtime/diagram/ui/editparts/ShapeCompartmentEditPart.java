// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.diagram.ui.figures.ShapeCompartmentFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.Ratio;
import org.eclipse.gmf.runtime.notation.View;

/** A compartment of a node holding freely placed child nodes. */
public class ShapeCompartmentEditPart extends CompartmentEditPart {
	private boolean refreshConnections;

	public ShapeCompartmentEditPart(View view) {
		super(view);
	}

	public String getCompartmentName() {
		return null;
	}

	protected IFigure createFigure() {
		return new ShapeCompartmentFigure(getCompartmentName()) {
			public void setVisible(boolean visible) {
				super.setVisible(visible);
				if (refreshConnections)
					refreshConnectionsVisibility(ShapeCompartmentEditPart.this.getChildren());
			}
		};
	}

	/** While on, showing or hiding the compartment shows the connections of the nodes inside only where both ends show. */
	public void setAutomaticalRefreshConnectionsVisibility(boolean on) {
		refreshConnections = on;
	}

	private static void refreshConnectionsVisibility(List parts) {
		for (Object o : parts) {
			org.eclipse.gef.GraphicalEditPart part = (org.eclipse.gef.GraphicalEditPart) o;
			List connections = new ArrayList(part.getSourceConnections());
			connections.addAll(part.getTargetConnections());
			for (Object c : connections) {
				org.eclipse.gef.ConnectionEditPart connection = (org.eclipse.gef.ConnectionEditPart) c;
				((org.eclipse.gef.GraphicalEditPart) connection).getFigure().setVisible(
						((org.eclipse.gef.GraphicalEditPart) connection.getSource()).getFigure().isShowing()
								&& ((org.eclipse.gef.GraphicalEditPart) connection.getTarget()).getFigure().isShowing());
			}
			refreshConnectionsVisibility(part.getChildren());
		}
	}

	public ResizableCompartmentFigure getCompartmentFigure() {
		return (ResizableCompartmentFigure) getFigure();
	}

	public IFigure getContentPane() {
		return getCompartmentFigure().getContentPane();
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ContainerEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		Object constraint = ((Node) getNotationView()).getLayoutConstraint();
		if (constraint instanceof Ratio && getFigure().getParent() != null)
			setRatio(Double.valueOf(((Ratio) constraint).getValue()));
	}

	/** Gives the compartment this share of its node's height. */
	protected void setRatio(Double ratio) {
		IFigure parent = getFigure().getParent();
		if (parent.getLayoutManager() instanceof ConstrainedToolbarLayout)
			parent.setConstraint(getFigure(), ratio);
	}
}
