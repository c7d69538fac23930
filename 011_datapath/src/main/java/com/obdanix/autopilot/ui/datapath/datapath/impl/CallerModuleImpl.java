/*
 * Holds one CallerModule's name and exposes it through the typed getter and setter and through the
 * reflective eGet/eSet/eUnset/eIsSet switches keyed by feature ID. Every reflective write goes
 * through setName, so observers get one SET notification with old and new value on either path.
 * Other feature IDs fall through to the superclass.
 */
package com.obdanix.autopilot.ui.datapath.datapath.impl;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A caller of a module, by name.
 */
public class CallerModuleImpl extends EObjectImpl implements CallerModule {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected CallerModuleImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatapathPackage.Literals.CALLER_MODULE;
	}

	public String getName() {
		return name;
	}

	/**
	 * The old value is captured before assignment so the notification can carry both values. No
	 * notification object is built when nothing listens.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.CALLER_MODULE__NAME, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DatapathPackage.CALLER_MODULE__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DatapathPackage.CALLER_MODULE__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DatapathPackage.CALLER_MODULE__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DatapathPackage.CALLER_MODULE__NAME:
				// Because the default is null, the name counts as set whenever it is non-null, so
				// an empty string is still set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

} //CallerModuleImpl
