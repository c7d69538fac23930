/*
 * Holds the int id that FSM states, operations and transitions inherit; their switches send
 * feature 0 here through their super calls.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.FSMObject;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base of the FSM objects: the int id is feature 0, subclasses go on from 1.
 */
public class FSMObjectImpl extends EObjectImpl implements FSMObject {
	protected static final int ID_EDEFAULT = 0;

	protected int id = ID_EDEFAULT;

	protected FSMObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.FSM_OBJECT;
	}

	public int getId() {
		return id;
	}

	/**
	 * The old value is captured before the overwrite so the notification for feature 0 carries
	 * both; it is sent only when adapters are attached.
	 */
	public void setId(int newId) {
		int oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setId((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// An id of 0 reports as unset, so an object whose id is 0 looks the same as one
				// with no id.
				return id != ID_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //FSMObjectImpl
