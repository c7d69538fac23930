/*
 * Stores four features: fileName (0), linenumber (1), fileDirectory (2) and functionName (3).
 * Setters store the value and notify attached adapters with the old and new values. The reflective
 * methods switch on the same numbers and pass any other number to EObjectImpl. The strings default
 * to null and the line number to 0.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.InlineStackInfo;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * One frame of the inline stack of an object.
 */
public class InlineStackInfoImpl extends EObjectImpl implements InlineStackInfo {
	protected static final String FILE_NAME_EDEFAULT = null;

	protected String fileName = FILE_NAME_EDEFAULT;

	protected static final int LINENUMBER_EDEFAULT = 0;

	/**
	 * A line number of 0 is the default, so eIsSet reports it as unset even when 0 was assigned.
	 */
	protected int linenumber = LINENUMBER_EDEFAULT;

	protected static final String FILE_DIRECTORY_EDEFAULT = null;

	/**
	 * The directory is kept apart from fileName; nothing here joins the two into a path.
	 */
	protected String fileDirectory = FILE_DIRECTORY_EDEFAULT;

	protected static final String FUNCTION_NAME_EDEFAULT = null;

	protected String functionName = FUNCTION_NAME_EDEFAULT;

	protected InlineStackInfoImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.INLINE_STACK_INFO;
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

	public int getLinenumber() {
		return linenumber;
	}

	public void setLinenumber(int newLinenumber) {
		int oldLinenumber = linenumber;
		linenumber = newLinenumber;
		// The notification is built only when adapters are listening, so setting values without
		// listeners creates no notification objects.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLinenumber, linenumber));
	}

	public String getFileDirectory() {
		return fileDirectory;
	}

	public void setFileDirectory(String newFileDirectory) {
		String oldFileDirectory = fileDirectory;
		fileDirectory = newFileDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFileDirectory, fileDirectory));
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String newFunctionName) {
		String oldFunctionName = functionName;
		functionName = newFunctionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFunctionName, functionName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getFileName();
			case 1:
				return getLinenumber();
			case 2:
				return getFileDirectory();
			case 3:
				return getFunctionName();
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
				// The Integer cast unboxes, so passing null for the line number throws a
				// NullPointerException, while the string features accept null.
				setLinenumber((Integer)newValue);
				return;
			case 2:
				setFileDirectory((String)newValue);
				return;
			case 3:
				setFunctionName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting calls the setters, so listeners get a SET notification back to the
				// default rather than a separate unset event.
				setFileName(FILE_NAME_EDEFAULT);
				return;
			case 1:
				setLinenumber(LINENUMBER_EDEFAULT);
				return;
			case 2:
				setFileDirectory(FILE_DIRECTORY_EDEFAULT);
				return;
			case 3:
				setFunctionName(FUNCTION_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Every string default is null, so these checks reduce to a non-null test, and an
				// empty string counts as set.
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
			case 1:
				return linenumber != LINENUMBER_EDEFAULT;
			case 2:
				return FILE_DIRECTORY_EDEFAULT == null ? fileDirectory != null : !FILE_DIRECTORY_EDEFAULT.equals(fileDirectory);
			case 3:
				return FUNCTION_NAME_EDEFAULT == null ? functionName != null : !FUNCTION_NAME_EDEFAULT.equals(functionName);
		}
		return super.eIsSet(featureID);
	}

} //InlineStackInfoImpl
