// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.EditPolicyService;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/** Shows an edge view as a connection between the figures of its source and target views. */
public class ConnectionEditPart extends AbstractConnectionEditPart implements IGraphicalEditPart {
	private final ViewListener listener = new ViewListener(this::handleNotificationEvent);

	public ConnectionEditPart(View view) {
		setModel(view);
	}

	public View getNotationView() {
		return (View) getModel();
	}

	public EObject resolveSemanticElement() {
		return getNotationView().getElement();
	}

	public TransactionalEditingDomain getEditingDomain() {
		return TransactionUtil.getEditingDomain(getNotationView());
	}

	public void activate() {
		listener.attach(getNotationView());
		super.activate();
	}

	/** The view's visibility is taken once, when the figure is shown; a later re-activation keeps what was set since. */
	public void addNotify() {
		super.addNotify();
		ViewListener.refreshVisibility(getFigure(), getNotationView(), null);
	}

	public void deactivate() {
		super.deactivate();
		listener.detach();
	}

	protected void handleNotificationEvent(Notification event) {
		if (isActive()) {
			ViewListener.refreshVisibility(getFigure(), getNotationView(), event);
			refresh();
		}
	}

	protected void createEditPolicies() {
		createDefaultEditPolicies();
		EditPolicyService.getInstance().createEditPolicies(this);
	}

	protected void createDefaultEditPolicies() {
		// Only the endpoint policy is installed; GMF's connection edit parts also install semantic
		// and bendpoint policies, which here come only from EditPolicyService.
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
	}

	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	protected Connection createConnectionFigure() {
		return new PolylineConnectionEx();
	}

	protected List getModelChildren() {
		return getNotationView().getChildren();
	}

	protected void refreshVisuals() {
		ViewListener.refreshStyles(getFigure(), getNotationView());
	}

	public void performRequest(Request request) {
		ViewListener.performOpen(this, request);
	}

	public Object getAdapter(Class key) {
		EObject element = resolveSemanticElement();
		if (key.isInstance(element))
			return element;
		return key.isInstance(getModel()) ? getModel() : super.getAdapter(key);
	}
}
