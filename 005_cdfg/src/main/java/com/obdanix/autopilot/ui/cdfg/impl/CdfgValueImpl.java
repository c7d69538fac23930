/*
 * Adds an integer bitwidth to CdfgObjImpl and serves it under feature ID 15 in the reflective
 * eGet/eSet/eUnset/eIsSet methods, passing every other ID to the superclass. CdfgPortImpl extends
 * this class and adds IDs 16 to 19 above it.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.CdfgValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CdfgValueImpl extends CdfgObjImpl implements CdfgValue {
	/**
	 * The default value of the '{@link #getBitwidth() <em>Bitwidth</em>}' attribute.
	 * @see #getBitwidth()
	 */
	protected static final int BITWIDTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBitwidth() <em>Bitwidth</em>}' attribute.
	 * @see #getBitwidth()
	 */
	protected int bitwidth = BITWIDTH_EDEFAULT;

	protected CdfgValueImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.CDFG_VALUE;
	}

	public int getBitwidth() {
		return bitwidth;
	}

	public void setBitwidth(int newBitwidth) {
		int oldBitwidth = bitwidth;
		// No range check; because 0 is the default, setBitwidth(0) leaves eIsSet(15) false.
		bitwidth = newBitwidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldBitwidth, bitwidth));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 15:
				// Boxed because the reflective API returns Object.
				return new Integer(getBitwidth());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 15:
				// A null newValue throws NullPointerException when unboxed.
				setBitwidth(((Integer)newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 15:
				// Goes through the setter, so listeners get a SET notification back to 0.
				setBitwidth(BITWIDTH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 15:
				return bitwidth != BITWIDTH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Appends " (bitwidth: N)" after the superclass text; CdfgPortImpl adds its own group
		// after this one.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bitwidth: ");
		result.append(bitwidth);
		result.append(')');
		return result.toString();
	}

} //CdfgValueImpl
