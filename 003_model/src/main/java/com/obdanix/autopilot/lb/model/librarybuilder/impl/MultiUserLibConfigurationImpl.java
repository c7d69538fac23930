/*
 * Model object for a multi-user library configuration, holding one optional output library name
 * and a list of library file names. Reflective access by feature ID (eGet, eSet, eUnset, eIsSet)
 * routes IDs 0 and 1 to these two fields and hands any other ID to the superclass.
 * setOutputLibName sends a SET notification when listeners need it, and the list is created lazily
 * on first access.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

public class MultiUserLibConfigurationImpl extends AbstractUserLibConfigurationImpl implements MultiUserLibConfiguration {
	protected static final String OUTPUT_LIB_NAME_EDEFAULT = null;

	protected String outputLibName = OUTPUT_LIB_NAME_EDEFAULT;

	/**
	 * Null until getLibFileName first runs; eIsSet and toString read the field directly, so they
	 * never create the list.
	 */
	protected EList<String> libFileName;

	protected MultiUserLibConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.MULTI_USER_LIB_CONFIGURATION;
	}

	public String getOutputLibName() {
		return outputLibName;
	}

	public void setOutputLibName(String newOutputLibName) {
		String oldOutputLibName = outputLibName;
		outputLibName = newOutputLibName;
		// The notification carries feature ID 0 with the old and new values, and it is built only
		// when notification is required.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOutputLibName, outputLibName));
	}

	public EList<String> getLibFileName() {
		if (libFileName == null) {
			// The list is bound to this object under feature ID 1 and, being a unique list, does
			// not take duplicate strings.
			libFileName = new EDataTypeUniqueEList<String>(String.class, this, 1);
		}
		return libFileName;
	}

	// feature ids: 0 = outputLibName, 1 = libFileName
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOutputLibName();
			case 1:
				return getLibFileName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOutputLibName((String)newValue);
				return;
			case 1:
				// Clears and refills the existing list instead of replacing it, so the list object
				// keeps its identity. newValue must be a collection of strings or the cast fails.
				getLibFileName().clear();
				getLibFileName().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOutputLibName(OUTPUT_LIB_NAME_EDEFAULT);
				return;
			case 1:
				getLibFileName().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default this reduces to outputLibName != null; for example, after
				// eUnset on ID 0 it reports false.
				return OUTPUT_LIB_NAME_EDEFAULT == null ? outputLibName != null : !OUTPUT_LIB_NAME_EDEFAULT.equals(outputLibName);
			case 1:
				// An empty list counts as unset, just like a list that was never created.
				return libFileName != null && !libFileName.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the field values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (outputLibName: ");
		result.append(outputLibName);
		result.append(", libFileName: ");
		result.append(libFileName);
		result.append(')');
		return result.toString();
	}
}
