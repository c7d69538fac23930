package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Single User Lib Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.librarybuilder.impl.SingleUserLibConfigurationImpl#getLibFilePath <em>Lib File Path</em>}</li>
 * </ul>
 */
public class SingleUserLibConfigurationImpl extends AbstractUserLibConfigurationImpl implements SingleUserLibConfiguration {
	/**
	 * The default value of the '{@link #getLibFilePath() <em>Lib File Path</em>}' attribute.
	 * @see #getLibFilePath()
	 */
	protected static final String LIB_FILE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLibFilePath() <em>Lib File Path</em>}' attribute.
	 * @see #getLibFilePath()
	 */
	protected String libFilePath = LIB_FILE_PATH_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances.
	 */
	protected SingleUserLibConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.SINGLE_USER_LIB_CONFIGURATION;
	}

	public String getLibFilePath() {
		return libFilePath;
	}

	public void setLibFilePath(String newLibFilePath) {
		// Read before the field is overwritten so the notification carries both the old and the
		// new path.
		String oldLibFilePath = libFilePath;
		libFilePath = newLibFilePath;
		// No SET notification is built when nobody listens. When listeners exist, they are told
		// even if the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLibFilePath, libFilePath));
	}

	// Feature 0 is the libFilePath attribute.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getLibFilePath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setLibFilePath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unset goes through the setter, so listeners receive a SET back to null rather
				// than an UNSET.
				setLibFilePath(LIB_FILE_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so any non-null path counts as set, including an empty
				// string.
				return LIB_FILE_PATH_EDEFAULT == null ? libFilePath != null : !LIB_FILE_PATH_EDEFAULT.equals(libFilePath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without libFilePath.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (libFilePath: ");
		result.append(libFilePath);
		result.append(')');
		return result.toString();
	}

} //SingleUserLibConfigurationImpl
