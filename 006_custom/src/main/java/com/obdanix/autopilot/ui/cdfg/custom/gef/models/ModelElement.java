/*
 * Base of the design viewer models. It keeps a PropertyChangeSupport that edit parts register
 * with, and gives subclasses firePropertyChange to notify them. The property sheet methods default
 * to no descriptors, a null value and ignored writes, for subclasses to override.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Base of the design viewer models: property change events and the property sheet values.
 */
public abstract class ModelElement implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so the listeners are not part of the serialized form.
	 */
	private transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		pcs.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		pcs.removePropertyChangeListener(l);
	}

	protected void firePropertyChange(String property, Object oldValue, Object newValue) {
		// PropertyChangeSupport delivers nothing when the old and new values are equal and not
		// null.
		pcs.firePropertyChange(property, oldValue, newValue);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[0];
	}

	public Object getPropertyValue(Object id) {
		return null;
	}

	public void setPropertyValue(Object id, Object value) {
	}

	/** The CDFG object the element stands for, null when none. */
	public abstract CdfgObj getCdfgObject();
}
