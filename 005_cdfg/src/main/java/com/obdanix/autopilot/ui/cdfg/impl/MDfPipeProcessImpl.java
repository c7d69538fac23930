/*
 * Holds one pipe process as a contained list of pins plus two strings. The pin list is created on
 * first access and makes this process the container of every pin added. eInverseRemove is the
 * callback used when a pin leaves for another container. The reflective methods use feature 0 for
 * pins, 1 for name and 2 for ssdmobj_id.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.MDfPipePin;
import com.obdanix.autopilot.ui.cdfg.MDfPipeProcess;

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

/**
 * A process of a dataflow pipe with its pins.
 */
public class MDfPipeProcessImpl extends EObjectImpl implements MDfPipeProcess {
	protected EList pins;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String SSDMOBJ_ID_EDEFAULT = null;

	protected String ssdmobj_id = SSDMOBJ_ID_EDEFAULT;

	protected MDfPipeProcessImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.M_DF_PIPE_PROCESS;
	}

	/**
	 * Created lazily with feature id 0. Adding a pin that already sits in another process moves it
	 * here.
	 */
	public EList getPins() {
		if (pins == null) {
			pins = new EObjectContainmentEList(MDfPipePin.class, this, 0);
		}
		return pins;
	}

	public String getName() {
		return name;
	}

	/**
	 * Name is feature 1 because the pin list takes 0; the notification number must match the eGet
	 * switch.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	public String getSsdmobj_id() {
		return ssdmobj_id;
	}

	public void setSsdmobj_id(String newSsdmobj_id) {
		String oldSsdmobj_id = ssdmobj_id;
		ssdmobj_id = newSsdmobj_id;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSsdmobj_id, ssdmobj_id));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getPins()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPins();
			case 1:
				return getName();
			case 2:
				return getSsdmobj_id();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getPins().clear();
				getPins().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setSsdmobj_id((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getPins().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setSsdmobj_id(SSDMOBJ_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return pins != null && !pins.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return SSDMOBJ_ID_EDEFAULT == null ? ssdmobj_id != null : !SSDMOBJ_ID_EDEFAULT.equals(ssdmobj_id);
		}
		return super.eIsSet(featureID);
	}

} //MDfPipeProcessImpl
