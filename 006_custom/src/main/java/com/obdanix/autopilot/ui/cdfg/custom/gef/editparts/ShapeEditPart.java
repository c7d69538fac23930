/*
 * Base edit part for a design viewer shape. While active, it listens to its Shape model. A change
 * of the connections property refreshes its source and target connection parts. Any other change,
 * such as location or size, sets new bounds as the parent's layout constraint, which moves the
 * figure. Subclasses provide the figure.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editparts;

import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Shape;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Edit part of a design viewer shape: placed at the shape's bounds, with its connections.
 */
public abstract class ShapeEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener {

	private Shape getShape() {
		return (Shape) getModel();
	}

	@Override
	public void activate() {
		// The isActive guard keeps the listener from being added a second time when activate is
		// called again.
		if (!isActive()) {
			super.activate();
			getShape().addPropertyChangeListener(this);
		}
	}

	@Override
	public void deactivate() {
		if (isActive()) {
			super.deactivate();
			getShape().removePropertyChangeListener(this);
		}
	}

	@Override
	protected void createEditPolicies() {
	}

	/** The viewers add a connection to the lists themselves as well, so it is listed once here. */
	@Override
	protected List getModelSourceConnections() {
		// The LinkedHashSet drops repeats while keeping the order in which the connections were
		// first listed.
		return new ArrayList<Object>(new LinkedHashSet<Object>(getShape().getSourceConnections()));
	}

	@Override
	protected List getModelTargetConnections() {
		return new ArrayList<Object>(new LinkedHashSet<Object>(getShape().getTargetConnections()));
	}

	@Override
	protected void refreshVisuals() {
		// The shape hands out copies of its location and size, so the rectangle does not share the
		// model's objects.
		Rectangle bounds = new Rectangle(getShape().getLocation(), getShape().getSize());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), bounds);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (Shape.CONNECTIONS_PROP.equals(evt.getPropertyName())) {
			refreshSourceConnections();
			refreshTargetConnections();
		} else {
			refreshVisuals();
		}
	}
}
