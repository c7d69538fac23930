// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.EditPolicyService;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/** Shows a notation view as a figure and follows the view's changes. */
public abstract class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart, NodeEditPart {
	private final ViewListener listener = new ViewListener(this::handleNotificationEvent);

	public GraphicalEditPart(View view) {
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

	/**
	 * This stub installs no edit policies here, whereas GMF's graphical edit part installs default
	 * roles here, such as the semantic and decoration policies.
	 */
	protected void createDefaultEditPolicies() {
	}

	protected List getModelChildren() {
		return getNotationView().getChildren();
	}

	protected List getModelSourceConnections() {
		return getNotationView().getSourceEdges();
	}

	protected List getModelTargetConnections() {
		return getNotationView().getTargetEdges();
	}

	protected void refreshVisuals() {
		View view = getNotationView();
		ViewListener.refreshStyles(getFigure(), view);
		if (view instanceof Node && ((Node) view).getLayoutConstraint() instanceof Bounds && getFigure().getParent() != null) {
			Bounds b = (Bounds) ((Node) view).getLayoutConstraint();
			setLayoutConstraint(this, getFigure(), new Rectangle(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
		}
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

	/**
	 * Every anchor in this stub is a new chopbox anchor aimed at the figure's center, whereas
	 * GMF's shape edit parts take slidable anchors from their node figures.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}
}
