/*
 * Plain record of four string attributes for the instance side of a pin, each null by default. It
 * holds no references, so unlike the pin and channel it needs no inverse callbacks; it is
 * contained by a pin's inst and may also be listed by a pipe's allPipePinInst.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinInst;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The instance side of a pin.
 */
public class MDfPipePinInstImpl extends EObjectImpl implements MDfPipePinInst {
	/**
	 * With null defaults, eIsSet treats any non-null value as set and eUnset stores null again.
	 */
	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String SSDMOBJ_ID_EDEFAULT = null;

	protected String ssdmobj_id = SSDMOBJ_ID_EDEFAULT;

	protected static final String OBJECT_ID_EDEFAULT = null;

	protected String object_id = OBJECT_ID_EDEFAULT;

	protected MDfPipePinInstImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.M_DF_PIPE_PIN_INST;
	}

	public String getType() {
		return type;
	}

	/**
	 * There is no equality check, so reassigning the same string still notifies listeners when any
	 * are attached.
	 */
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
	}

	public String getName() {
		return name;
	}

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

	public String getObject_id() {
		return object_id;
	}

	public void setObject_id(String newObject_id) {
		String oldObject_id = object_id;
		object_id = newObject_id;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldObject_id, object_id));
	}

	/**
	 * Feature ids 0 to 3 are the same numbers the setters put in their notifications, so
	 * reflective and typed access report the same feature.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getType();
			case 1:
				return getName();
			case 2:
				return getSsdmobj_id();
			case 3:
				return getObject_id();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts are unchecked: a non-String value fails with ClassCastException, while null is
	 * accepted.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setType((String)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setSsdmobj_id((String)newValue);
				return;
			case 3:
				setObject_id((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores the null defaults through the setters, so listeners receive a SET notification
	 * rather than an UNSET one.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setSsdmobj_id(SSDMOBJ_ID_EDEFAULT);
				return;
			case 3:
				setObject_id(OBJECT_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Each string counts as set exactly when it is non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return SSDMOBJ_ID_EDEFAULT == null ? ssdmobj_id != null : !SSDMOBJ_ID_EDEFAULT.equals(ssdmobj_id);
			case 3:
				return OBJECT_ID_EDEFAULT == null ? object_id != null : !OBJECT_ID_EDEFAULT.equals(object_id);
		}
		return super.eIsSet(featureID);
	}

} //MDfPipePinInstImpl
