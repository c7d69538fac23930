/*
 * Models a write enable with a single activeHigh flag on feature ID 0. Typed accessors and the
 * reflective eGet, eSet, eUnset and eIsSet calls all route to the same setter and its change
 * notification.
 */
package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.WriteEnable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class WriteEnableImpl extends EObjectImpl implements WriteEnable {
	protected static final boolean ACTIVE_HIGH_EDEFAULT = false;

	protected boolean activeHigh = ACTIVE_HIGH_EDEFAULT;

	protected WriteEnableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AlbmemoryPackage.Literals.WRITE_ENABLE;
	}

	public boolean isActiveHigh() {
		return activeHigh;
	}

	/**
	 * The previous value is captured first so the notification carries both values. For example,
	 * changing false to true sends SET on feature 0 with old false and new true.
	 */
	public void setActiveHigh(boolean newActiveHigh) {
		boolean oldActiveHigh = activeHigh;
		activeHigh = newActiveHigh;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldActiveHigh, activeHigh));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isActiveHigh();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setActiveHigh((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setActiveHigh(ACTIVE_HIGH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Only true counts as set, because the default is false; eUnset(0) returns the
				// flag to false through the setter.
				return activeHigh != ACTIVE_HIGH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (activeHigh: ");
		result.append(activeHigh);
		result.append(')');
		return result.toString();
	}

} //WriteEnableImpl
