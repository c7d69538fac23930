/*
 * Holds a memory's port list: an int portsNumber and a containment list of Port objects that is
 * created on the first getPorts call. portsNumber is stored on its own and is never derived from
 * or checked against the list's size. The reflective accessors use feature ID 0 for portsNumber
 * and 1 for ports.
 */
package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.Port;
import com.obdanix.autopilot.lb.model.albmemory.PortList;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class PortListImpl extends EObjectImpl implements PortList {
	protected static final int PORTS_NUMBER_EDEFAULT = 0;

	protected int portsNumber = PORTS_NUMBER_EDEFAULT;

	/**
	 * Stays null until getPorts is first called; eIsSet checks for null so that asking does not
	 * create the list.
	 */
	protected EList<Port> ports;

	protected PortListImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AlbmemoryPackage.Literals.PORT_LIST;
	}

	public int getPortsNumber() {
		return portsNumber;
	}

	public void setPortsNumber(int newPortsNumber) {
		int oldPortsNumber = portsNumber;
		portsNumber = newPortsNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPortsNumber, portsNumber));
	}

	public EList<Port> getPorts() {
		if (ports == null) {
			// Adding a port to this containment list makes this object its container under feature
			// 1 and removes the port from any previous container.
			ports = new EObjectContainmentEList<Port>(Port.class, this, 1);
		}
		return ports;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// A port moved out of this list is removed here directly, without another inverse
				// call back to the port.
				return ((InternalEList<?>)getPorts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPortsNumber();
			case 1:
				return getPorts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// newValue must be an Integer; a null value would throw NullPointerException when
				// unboxed.
				setPortsNumber((Integer)newValue);
				return;
			case 1:
				// eSet replaces the whole list: clear detaches every current port before the new
				// collection is added.
				getPorts().clear();
				getPorts().addAll((Collection<? extends Port>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setPortsNumber(PORTS_NUMBER_EDEFAULT);
				return;
			case 1:
				getPorts().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Zero counts as unset, so an explicit setPortsNumber(0) cannot be told apart from
				// the default.
				return portsNumber != PORTS_NUMBER_EDEFAULT;
			case 1:
				// An empty list counts as unset, just like a list that was never created.
				return ports != null && !ports.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (portsNumber: ");
		result.append(portsNumber);
		result.append(')');
		return result.toString();
	}

} //PortListImpl
