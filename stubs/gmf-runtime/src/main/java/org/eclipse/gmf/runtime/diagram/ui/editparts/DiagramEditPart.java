// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.layout.FreeFormLayoutEx;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/** The contents of a diagram viewer: the diagram view, its nodes placed freely by their bounds. */
public class DiagramEditPart extends GraphicalEditPart {
	public DiagramEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		FreeformLayer figure = new FreeformLayer();
		figure.setLayoutManager(new FreeFormLayoutEx());
		return figure;
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ContainerEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
	}

	public Diagram getDiagramView() {
		return (Diagram) getModel();
	}

	/** The edit parts of all the diagram's edges. */
	public List getConnections() {
		List result = new ArrayList();
		for (Object edge : getDiagramView().getEdges()) {
			Object part = getViewer().getEditPartRegistry().get(edge);
			if (part != null)
				result.add(part);
		}
		return result;
	}

	public IFigure getLayer(Object key) {
		return LayerManager.Helper.find(this).getLayer(key);
	}

	public Viewport getViewport() {
		return (Viewport) ((org.eclipse.gef.GraphicalEditPart) getRoot()).getFigure();
	}

	public List getChildrenAffectingZoom() {
		return getChildren();
	}

	public DiagramEditDomain getDiagramEditDomain() {
		return (DiagramEditDomain) getViewer().getEditDomain();
	}
}
