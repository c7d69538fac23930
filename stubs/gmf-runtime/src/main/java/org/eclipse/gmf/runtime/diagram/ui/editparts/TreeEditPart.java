// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.gmf.runtime.notation.View;

/** Shows a notation view as a tree item (in an outline) and follows the view's changes. */
public class TreeEditPart extends AbstractTreeEditPart {
	private final ViewListener listener = new ViewListener(this::handleNotificationEvent);

	public TreeEditPart(Object model) {
		super(model);
	}

	public void activate() {
		if (getModel() instanceof View)
			listener.attach((View) getModel());
		super.activate();
	}

	public void deactivate() {
		super.deactivate();
		listener.detach();
	}

	protected void handleNotificationEvent(Notification event) {
		if (isActive())
			refresh();
	}

	protected void createEditPolicies() {
	}

	protected List getModelChildren() {
		return getModel() instanceof View ? ((View) getModel()).getChildren() : Collections.EMPTY_LIST;
	}

	/** The name of the view's model element, else the view's type. */
	protected String getText() {
		View view = (View) getModel();
		EObject element = view.getElement();
		EStructuralFeature name = element == null ? null : element.eClass().getEStructuralFeature("name");
		Object text = name == null ? view.getType() : element.eGet(name);
		return text == null ? "" : text.toString();
	}
}
