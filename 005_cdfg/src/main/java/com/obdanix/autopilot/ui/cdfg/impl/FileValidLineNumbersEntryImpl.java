/*
 * Pairs a file name (feature 0) with a list of Integer line numbers (feature 1). The list is
 * created lazily as a unique data-type list, so each line appears at most once, and the reflective
 * methods treat a null or empty list as unset.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * The source lines of one file that a block covers.
 */
public class FileValidLineNumbersEntryImpl extends EObjectImpl implements FileValidLineNumbersEntry {
	protected static final String FILE_NAME_EDEFAULT = null;

	protected String fileName = FILE_NAME_EDEFAULT;

	protected EList validLinenumbers;

	protected FileValidLineNumbersEntryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.FILE_VALID_LINE_NUMBERS_ENTRY;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String newFileName) {
		String oldFileName = fileName;
		fileName = newFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFileName, fileName));
	}

	public EList getValidLinenumbers() {
		if (validLinenumbers == null) {
			validLinenumbers = new EDataTypeUniqueEList(Integer.class, this, 1);
		}
		return validLinenumbers;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getFileName();
			case 1:
				return getValidLinenumbers();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setFileName((String)newValue);
				return;
			case 1:
				// eSet replaces the whole list, and the unique list drops duplicates in newValue,
				// so [3, 3, 5] is stored as [3, 5].
				getValidLinenumbers().clear();
				getValidLinenumbers().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setFileName(FILE_NAME_EDEFAULT);
				return;
			case 1:
				getValidLinenumbers().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default, any non-null name, the empty string included, counts as
				// set.
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
			case 1:
				return validLinenumbers != null && !validLinenumbers.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //FileValidLineNumbersEntryImpl
