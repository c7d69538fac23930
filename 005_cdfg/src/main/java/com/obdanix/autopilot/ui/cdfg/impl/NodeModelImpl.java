/*
 * Holds three int attributes of one node as an EMF object: a control step, a latency and an id.
 * Each setter stores the value and sends a SET notification with the old and new value, but only
 * when some adapter is listening. The reflective eGet, eSet, eUnset and eIsSet route feature ids
 * 0, 1 and 2 to those same accessors. Any other id goes to the superclass.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.NodeModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Control step (nodeLabel), latency and id of one node of a block.
 */
public class NodeModelImpl extends EObjectImpl implements NodeModel {
	/**
	 * Zero is the default of all three attributes, so a value of 0 counts as unset in eIsSet, and
	 * EMF saving leaves unset features out.
	 */
	protected static final int NODE_LABEL_EDEFAULT = 0;

	protected int nodeLabel = NODE_LABEL_EDEFAULT;

	protected static final int NODE_LATENCY_EDEFAULT = 0;

	protected int nodeLatency = NODE_LATENCY_EDEFAULT;

	protected static final int ID_EDEFAULT = 0;

	protected int id = ID_EDEFAULT;

	protected NodeModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.NODE_MODEL;
	}

	public int getNodeLabel() {
		return nodeLabel;
	}

	public void setNodeLabel(int newNodeLabel) {
		int oldNodeLabel = nodeLabel;
		nodeLabel = newNodeLabel;
		// The notification is built only when eNotificationRequired reports listeners, so an
		// unobserved object allocates nothing here; the feature id 0 must match case 0 of the
		// switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldNodeLabel, nodeLabel));
	}

	public int getNodeLatency() {
		return nodeLatency;
	}

	public void setNodeLatency(int newNodeLatency) {
		int oldNodeLatency = nodeLatency;
		nodeLatency = newNodeLatency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldNodeLatency, nodeLatency));
	}

	public int getId() {
		return id;
	}

	public void setId(int newId) {
		int oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldId, id));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getNodeLabel();
			case 1:
				return getNodeLatency();
			case 2:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// newValue must be a non-null Integer, because it is unboxed into the int setter.
				setNodeLabel((Integer)newValue);
				return;
			case 1:
				setNodeLatency((Integer)newValue);
				return;
			case 2:
				setId((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting writes the default back through the setter, so listeners see a SET to
				// 0 rather than an UNSET event.
				setNodeLabel(NODE_LABEL_EDEFAULT);
				return;
			case 1:
				setNodeLatency(NODE_LATENCY_EDEFAULT);
				return;
			case 2:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return nodeLabel != NODE_LABEL_EDEFAULT;
			case 1:
				return nodeLatency != NODE_LATENCY_EDEFAULT;
			case 2:
				return id != ID_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //NodeModelImpl
