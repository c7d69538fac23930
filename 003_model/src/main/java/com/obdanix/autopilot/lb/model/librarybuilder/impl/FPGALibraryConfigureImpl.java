/*
 * An FPGA library configuration that adds four string attributes to LibraryConfigureImpl: family,
 * device, package and speed, as feature IDs 1 to 4. IDs outside that range, including 0, go to the
 * superclass. Each typed setter stores its value and notifies listeners, and the reflective eGet,
 * eSet, eUnset and eIsSet calls route to those setters, so both paths behave the same.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FPGALibraryConfigureImpl extends LibraryConfigureImpl implements FPGALibraryConfigure {
	/**
	 * All four defaults are null, so a freshly constructed object reports every one of them as
	 * unset.
	 */
	protected static final String FAMILY_EDEFAULT = null;

	protected String family = FAMILY_EDEFAULT;

	protected static final String DEVICE_EDEFAULT = null;

	protected String device = DEVICE_EDEFAULT;

	protected static final String PACKAGE_EDEFAULT = null;

	/**
	 * Named package_ because package is a reserved Java keyword; its accessors are getPackage and
	 * setPackage.
	 */
	protected String package_ = PACKAGE_EDEFAULT;

	protected static final String SPEED_EDEFAULT = null;

	protected String speed = SPEED_EDEFAULT;

	protected FPGALibraryConfigureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.FPGA_LIBRARY_CONFIGURE;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String newFamily) {
		String oldFamily = family;
		family = newFamily;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFamily, family));
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String newDevice) {
		String oldDevice = device;
		device = newDevice;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDevice, device));
	}

	public String getPackage() {
		return package_;
	}

	public void setPackage(String newPackage) {
		String oldPackage = package_;
		package_ = newPackage;
		// Feature ID 3 in the notification must match the eGet and eSet case for package_, or
		// listeners would attribute the change to a different feature.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPackage, package_));
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String newSpeed) {
		String oldSpeed = speed;
		speed = newSpeed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSpeed, speed));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getFamily();
			case 2:
				return getDevice();
			case 3:
				return getPackage();
			case 4:
				return getSpeed();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// newValue is cast to String; null clears the field, and any other type throws
				// ClassCastException.
				setFamily((String)newValue);
				return;
			case 2:
				setDevice((String)newValue);
				return;
			case 3:
				setPackage((String)newValue);
				return;
			case 4:
				setSpeed((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Each unset stores null through the setter, so listeners are notified and eIsSet
				// then returns false.
				setFamily(FAMILY_EDEFAULT);
				return;
			case 2:
				setDevice(DEVICE_EDEFAULT);
				return;
			case 3:
				setPackage(PACKAGE_EDEFAULT);
				return;
			case 4:
				setSpeed(SPEED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// With a null default this reduces to a non-null check: any non-null family,
				// whatever its text, counts as set.
				return FAMILY_EDEFAULT == null ? family != null : !FAMILY_EDEFAULT.equals(family);
			case 2:
				return DEVICE_EDEFAULT == null ? device != null : !DEVICE_EDEFAULT.equals(device);
			case 3:
				return PACKAGE_EDEFAULT == null ? package_ != null : !PACKAGE_EDEFAULT.equals(package_);
			case 4:
				return SPEED_EDEFAULT == null ? speed != null : !SPEED_EDEFAULT.equals(speed);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's fields hold only defaults until it is resolved, so only the superclass
		// description is returned.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (family: ");
		result.append(family);
		result.append(", device: ");
		result.append(device);
		result.append(", package: ");
		result.append(package_);
		result.append(", speed: ");
		result.append(speed);
		result.append(')');
		return result.toString();
	}

} //FPGALibraryConfigureImpl
