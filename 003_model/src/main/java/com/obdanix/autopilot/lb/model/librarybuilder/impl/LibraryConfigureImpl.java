/*
 * Holds one optional string feature, apLibName, as an EMF object and routes the reflective feature
 * calls for it. eGet, eSet, eUnset and eIsSet map feature id 0 to the typed getter and setter and
 * pass every other id to the superclass. Reflective writes and unsets both go through
 * setApLibName, so each emits a SET notification when listeners are attached.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class LibraryConfigureImpl extends EObjectImpl implements LibraryConfigure {
	/**
	 * The default is null, so an unset feature and a feature set to null look the same to eIsSet.
	 */
	protected static final String AP_LIB_NAME_EDEFAULT = null;

	protected String apLibName = AP_LIB_NAME_EDEFAULT;

	/**
	 * Protected; instances come from the factory's createLibraryConfigure.
	 */
	protected LibraryConfigureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.LIBRARY_CONFIGURE;
	}

	public String getApLibName() {
		return apLibName;
	}

	public void setApLibName(String newApLibName) {
		String oldApLibName = apLibName;
		apLibName = newApLibName;
		// The old value is captured first so the notification can carry both old and new values;
		// the check skips building the notification when no adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldApLibName, apLibName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getApLibName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setApLibName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setApLibName(AP_LIB_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default this reduces to apLibName != null; the equals branch runs
				// only when the default is non-null.
				return AP_LIB_NAME_EDEFAULT == null ? apLibName != null : !AP_LIB_NAME_EDEFAULT.equals(apLibName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without reading the field.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (apLibName: ");
		result.append(apLibName);
		result.append(')');
		return result.toString();
	}

} //LibraryConfigureImpl
