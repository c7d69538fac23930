/*
 * Stores one memory entry: a data string, a contained list of ports, an int port id and a list of
 * unique integer node ids. Both lists are created on first access, so getters never return null.
 * Only the port list is a containment, so it alone needs the eInverseRemove callback. The
 * reflective methods use feature 0 for dataString, 1 for ports, 2 for portID and 3 for nodeIds.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.ObdaNixPort;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A memory with its ports, port id and node ids.
 */
public class MemoryPortNodeImpl extends EObjectImpl implements MemoryPortNode {
	protected static final String DATA_STRING_EDEFAULT = null;

	protected String dataString = DATA_STRING_EDEFAULT;

	protected EList ports;

	/**
	 * 0 doubles as the unset marker, so a portID explicitly set to 0 reads as unset in eIsSet.
	 */
	protected static final int PORT_ID_EDEFAULT = 0;

	protected int portID = PORT_ID_EDEFAULT;

	protected EList nodeIds;

	protected MemoryPortNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.MEMORY_PORT_NODE;
	}

	public String getDataString() {
		return dataString;
	}

	public void setDataString(String newDataString) {
		String oldDataString = dataString;
		dataString = newDataString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDataString, dataString));
	}

	/**
	 * A port added here takes this node as its container and leaves any previous one.
	 */
	public EList getPorts() {
		if (ports == null) {
			ports = new EObjectContainmentEList(ObdaNixPort.class, this, 1);
		}
		return ports;
	}

	public int getPortID() {
		return portID;
	}

	public void setPortID(int newPortID) {
		int oldPortID = portID;
		portID = newPortID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPortID, portID));
	}

	/**
	 * This is a unique list of Integer values: an id already present is not added again. For
	 * example, addAll of 3, 3, 5 to an empty list leaves 3 and 5.
	 */
	public EList getNodeIds() {
		if (nodeIds == null) {
			nodeIds = new EDataTypeUniqueEList(Integer.class, this, 3);
		}
		return nodeIds;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList)getPorts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDataString();
			case 1:
				return getPorts();
			case 2:
				// The int is boxed to Integer, since eGet returns Object.
				return getPortID();
			case 3:
				return getNodeIds();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDataString((String)newValue);
				return;
			case 1:
				getPorts().clear();
				getPorts().addAll((Collection)newValue);
				return;
			case 2:
				// Unboxing the Integer means a null value throws NullPointerException instead of
				// resetting the id.
				setPortID((Integer)newValue);
				return;
			case 3:
				// Clear followed by addAll, so the node id list ends up as the new collection
				// without duplicates.
				getNodeIds().clear();
				getNodeIds().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setDataString(DATA_STRING_EDEFAULT);
				return;
			case 1:
				getPorts().clear();
				return;
			case 2:
				setPortID(PORT_ID_EDEFAULT);
				return;
			case 3:
				getNodeIds().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return DATA_STRING_EDEFAULT == null ? dataString != null : !DATA_STRING_EDEFAULT.equals(dataString);
			case 1:
				return ports != null && !ports.isEmpty();
			case 2:
				// Compares with 0 rather than tracking an explicit set.
				return portID != PORT_ID_EDEFAULT;
			case 3:
				return nodeIds != null && !nodeIds.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //MemoryPortNodeImpl
