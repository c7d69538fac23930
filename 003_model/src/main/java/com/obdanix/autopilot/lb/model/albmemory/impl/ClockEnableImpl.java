package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.ClockEnable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Clock Enable</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.ClockEnableImpl#isHasCE <em>Has CE</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.ClockEnableImpl#isActiveHigh <em>Active High</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ClockEnableImpl extends EObjectImpl implements ClockEnable {
	/**
	 * The default value of the '{@link #isHasCE() <em>Has CE</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHasCE()
	 * @generated
	 * @ordered
	 */
	protected static final boolean HAS_CE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasCE() <em>Has CE</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHasCE()
	 * @generated
	 * @ordered
	 */
	protected boolean hasCE = HAS_CE_EDEFAULT;

	/**
	 * The default value of the '{@link #isActiveHigh() <em>Active High</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isActiveHigh()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ACTIVE_HIGH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isActiveHigh() <em>Active High</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isActiveHigh()
	 * @generated
	 * @ordered
	 */
	protected boolean activeHigh = ACTIVE_HIGH_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ClockEnableImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return AlbmemoryPackage.Literals.CLOCK_ENABLE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isHasCE() {
		return hasCE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHasCE(boolean newHasCE) {
		boolean oldHasCE = hasCE;
		hasCE = newHasCE;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHasCE, hasCE));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isActiveHigh() {
		return activeHigh;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setActiveHigh(boolean newActiveHigh) {
		boolean oldActiveHigh = activeHigh;
		activeHigh = newActiveHigh;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldActiveHigh, activeHigh));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isHasCE() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return isActiveHigh() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setHasCE((Boolean)newValue);
				return;
			case 1:
				setActiveHigh((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setHasCE(HAS_CE_EDEFAULT);
				return;
			case 1:
				setActiveHigh(ACTIVE_HIGH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return hasCE != HAS_CE_EDEFAULT;
			case 1:
				return activeHigh != ACTIVE_HIGH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (hasCE: ");
		result.append(hasCE);
		result.append(", activeHigh: ");
		result.append(activeHigh);
		result.append(')');
		return result.toString();
	}

} //ClockEnableImpl
