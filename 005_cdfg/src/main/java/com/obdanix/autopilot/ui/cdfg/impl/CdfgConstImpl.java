/*
 * Adds the const_type int and content string features to CdfgValueImpl; any number other than 16
 * or 17 falls through to the superclass, which handles the inherited value features. Setters
 * notify attached listeners with the old and new values.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A constant value: const_type (feature 16) and content (17) after the CdfgValue features.
 */
public class CdfgConstImpl extends CdfgValueImpl implements CdfgConst {
	protected static final int CONST_TYPE_EDEFAULT = 0;

	protected int const_type = CONST_TYPE_EDEFAULT;

	/**
	 * With a null default, content counts as set once it holds any non-null string, even an empty
	 * one.
	 */
	protected static final String CONTENT_EDEFAULT = null;

	protected String content = CONTENT_EDEFAULT;

	protected CdfgConstImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_CONST;
	}

	public int getConst_type() {
		return const_type;
	}

	public void setConst_type(int newConst_type) {
		int oldConst_type = const_type;
		const_type = newConst_type;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldConst_type, const_type));
	}

	public String getContent() {
		return content;
	}

	public void setContent(String newContent) {
		String oldContent = content;
		content = newContent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldContent, content));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 16:
				return getConst_type();
			case 17:
				return getContent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 16:
				// The cast unboxes, so a null value fails here with a NullPointerException.
				setConst_type((Integer)newValue);
				return;
			case 17:
				setContent((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 16:
				setConst_type(CONST_TYPE_EDEFAULT);
				return;
			case 17:
				setContent(CONTENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 16:
				// A const_type of 0 cannot be told apart from one never set.
				return const_type != CONST_TYPE_EDEFAULT;
			case 17:
				// Because the default is null, this reduces to content != null; the equals branch
				// matters only for a non-null default.
				return CONTENT_EDEFAULT == null ? content != null : !CONTENT_EDEFAULT.equals(content);
		}
		return super.eIsSet(featureID);
	}

} //CdfgConstImpl
