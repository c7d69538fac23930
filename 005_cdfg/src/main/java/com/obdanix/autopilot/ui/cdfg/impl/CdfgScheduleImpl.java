/*
 * Holds a schedule entry's time string and visibility flag as an EMF object, readable through
 * typed accessors and through reflective eGet/eSet/eUnset/eIsSet keyed by feature IDs 0 (time) and
 * 1 (visible). Each setter sends a SET notification with old and new values only when
 * eNotificationRequired() is true. The reflective switches pass any other ID to EObjectImpl.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CdfgScheduleImpl extends EObjectImpl implements CdfgSchedule {
	/**
	 * The default value of the '{@link #getTime() <em>Time</em>}' attribute.
	 * @see #getTime()
	 */
	protected static final String TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTime() <em>Time</em>}' attribute.
	 * @see #getTime()
	 */
	protected String time = TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * @see #isVisible()
	 */
	protected static final boolean VISIBLE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isVisible() <em>Visible</em>}' attribute.
	 * @see #isVisible()
	 */
	protected boolean visible = VISIBLE_EDEFAULT;

	protected CdfgScheduleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_SCHEDULE;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String newTime) {
		String oldTime = time;
		// Null is stored as is; since the default is also null, eIsSet(0) then reports false.
		time = newTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTime, time));
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean newVisible) {
		boolean oldVisible = visible;
		// A new object already has visible true, yet setVisible(true) still notifies, with old and
		// new both true.
		visible = newVisible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldVisible, visible));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getTime();
			case 1:
				// Returns the shared Boolean constants instead of allocating a wrapper.
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setTime((String)newValue);
				return;
			case 1:
				// A null newValue throws NullPointerException when unboxed.
				setVisible(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setTime(TIME_EDEFAULT);
				return;
			case 1:
				setVisible(VISIBLE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return TIME_EDEFAULT == null ? time != null : !TIME_EDEFAULT.equals(time);
			case 1:
				// setVisible(false) makes this true; setting it back to true reports it as unset
				// again.
				return visible != VISIBLE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the superclass text, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (time: ");
		result.append(time);
		result.append(", visible: ");
		result.append(visible);
		result.append(')');
		return result.toString();
	}

} //CdfgScheduleImpl
