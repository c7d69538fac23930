/*
 * Stores the x, y, wide and height integers of a bounds object as EMF features 0 to 3, all
 * defaulting to 0. Each setter stores the value and, only when adapters are listening, sends a SET
 * notification with the old and new values. The reflective eGet, eSet, eUnset and eIsSet switch on
 * the same feature numbers and pass any other number to EObjectImpl.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.BlockBounds;
import com.obdanix.autopilot.ui.cdfg.CdfgPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Position and size of a block or region figure.
 */
public class BlockBoundsImpl extends EObjectImpl implements BlockBounds {
	protected static final int X_EDEFAULT = 0;

	protected int x = X_EDEFAULT;

	protected static final int Y_EDEFAULT = 0;

	protected int y = Y_EDEFAULT;

	protected static final int WIDE_EDEFAULT = 0;

	protected int wide = WIDE_EDEFAULT;

	protected static final int HEIGHT_EDEFAULT = 0;

	protected int height = HEIGHT_EDEFAULT;

	protected BlockBoundsImpl() {
		super();
	}

	/**
	 * Ties this class to its metaclass in CdfgPackage; the feature numbers used below must match
	 * the order of that metaclass's features.
	 */
	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.BLOCK_BOUNDS;
	}

	public int getX() {
		return x;
	}

	public void setX(int newX) {
		int oldX = x;
		x = newX;
		// Checking eNotificationRequired first means no notification object is built when no
		// adapter is attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldX, x));
	}

	public int getY() {
		return y;
	}

	public void setY(int newY) {
		int oldY = y;
		y = newY;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldY, y));
	}

	public int getWide() {
		return wide;
	}

	public void setWide(int newWide) {
		int oldWide = wide;
		wide = newWide;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldWide, wide));
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int newHeight) {
		int oldHeight = height;
		height = newHeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldHeight, height));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getX();
			case 1:
				return getY();
			case 2:
				return getWide();
			case 3:
				return getHeight();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The cast unboxes to int, so a null value fails here with a NullPointerException.
				setX((Integer)newValue);
				return;
			case 1:
				setY((Integer)newValue);
				return;
			case 2:
				setWide((Integer)newValue);
				return;
			case 3:
				setHeight((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting goes through the setter, so listeners see the change back to 0.
				setX(X_EDEFAULT);
				return;
			case 1:
				setY(Y_EDEFAULT);
				return;
			case 2:
				setWide(WIDE_EDEFAULT);
				return;
			case 3:
				setHeight(HEIGHT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A value of 0 counts as not set even when it was assigned on purpose, so
				// serializers that skip unset features will not write it.
				return x != X_EDEFAULT;
			case 1:
				return y != Y_EDEFAULT;
			case 2:
				return wide != WIDE_EDEFAULT;
			case 3:
				return height != HEIGHT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //BlockBoundsImpl
