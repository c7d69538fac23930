/*
 * Holds three attributes of a port reset model object: the hasPortRest and activeHigh flags and a
 * port name. They are exposed both through typed getters and setters and through the Eclipse
 * Modeling Framework's reflective eGet, eSet, eUnset and eIsSet calls. The reflective calls
 * dispatch feature IDs 0, 1 and 2 to the typed accessors, so listeners receive the same change
 * notification whichever path a caller uses.
 */
package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.PortReset;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PortResetImpl extends EObjectImpl implements PortReset {
	/**
	 * Both flags default to false, so a freshly constructed object reports both as unset.
	 */
	protected static final boolean HAS_PORT_REST_EDEFAULT = false;

	protected boolean hasPortRest = HAS_PORT_REST_EDEFAULT;

	protected static final boolean ACTIVE_HIGH_EDEFAULT = false;

	protected boolean activeHigh = ACTIVE_HIGH_EDEFAULT;

	/**
	 * The name defaults to null, so eIsSet(2) is true for any non-null name.
	 */
	protected static final String PORT_NAME_EDEFAULT = null;

	protected String portName = PORT_NAME_EDEFAULT;

	protected PortResetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AlbmemoryPackage.Literals.PORT_RESET;
	}

	public boolean isHasPortRest() {
		return hasPortRest;
	}

	public void setHasPortRest(boolean newHasPortRest) {
		boolean oldHasPortRest = hasPortRest;
		hasPortRest = newHasPortRest;
		// A notification is built only when an adapter is listening and delivery is enabled, so
		// unobserved objects skip the allocation. The old and new values are sent even when they
		// are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHasPortRest, hasPortRest));
	}

	public boolean isActiveHigh() {
		return activeHigh;
	}

	public void setActiveHigh(boolean newActiveHigh) {
		boolean oldActiveHigh = activeHigh;
		activeHigh = newActiveHigh;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldActiveHigh, activeHigh));
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String newPortName) {
		String oldPortName = portName;
		portName = newPortName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPortName, portName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isHasPortRest();
			case 1:
				return isActiveHigh();
			case 2:
				return getPortName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// newValue must be a non-null Boolean: a null fails when it is unboxed, and any
				// other type throws ClassCastException.
				setHasPortRest((Boolean)newValue);
				return;
			case 1:
				setActiveHigh((Boolean)newValue);
				return;
			case 2:
				setPortName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setHasPortRest(HAS_PORT_REST_EDEFAULT);
				return;
			case 1:
				setActiveHigh(ACTIVE_HIGH_EDEFAULT);
				return;
			case 2:
				setPortName(PORT_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Because the default is false, setting hasPortRest to false explicitly looks the
				// same as never setting it: eIsSet(0) returns false in both cases.
				return hasPortRest != HAS_PORT_REST_EDEFAULT;
			case 1:
				return activeHigh != ACTIVE_HIGH_EDEFAULT;
			case 2:
				return PORT_NAME_EDEFAULT == null ? portName != null : !PORT_NAME_EDEFAULT.equals(portName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has not been resolved, so its fields hold only defaults; the superclass string,
		// which shows the proxy URI, is returned instead.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (hasPortRest: ");
		result.append(hasPortRest);
		result.append(", activeHigh: ");
		result.append(activeHigh);
		result.append(", portName: ");
		result.append(portName);
		result.append(')');
		return result.toString();
	}

} //PortResetImpl
