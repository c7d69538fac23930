package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.GlobalTiming;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Global Timing</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalTimingImpl#getSetup <em>Setup</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.GlobalTimingImpl#getOutputDelay <em>Output Delay</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class GlobalTimingImpl extends EObjectImpl implements GlobalTiming {
	/**
	 * The default value of the '{@link #getSetup() <em>Setup</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSetup()
	 * @generated
	 * @ordered
	 */
	protected static final int SETUP_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSetup() <em>Setup</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSetup()
	 * @generated
	 * @ordered
	 */
	protected int setup = SETUP_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputDelay() <em>Output Delay</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputDelay()
	 * @generated
	 * @ordered
	 */
	protected static final int OUTPUT_DELAY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getOutputDelay() <em>Output Delay</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputDelay()
	 * @generated
	 * @ordered
	 */
	protected int outputDelay = OUTPUT_DELAY_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected GlobalTimingImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return AlbmemoryPackage.Literals.GLOBAL_TIMING;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getSetup() {
		return setup;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSetup(int newSetup) {
		int oldSetup = setup;
		setup = newSetup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSetup, setup));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getOutputDelay() {
		return outputDelay;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOutputDelay(int newOutputDelay) {
		int oldOutputDelay = outputDelay;
		outputDelay = newOutputDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputDelay, outputDelay));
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
				return new Integer(getSetup());
			case 1:
				return new Integer(getOutputDelay());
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
				setSetup((Integer)newValue);
				return;
			case 1:
				setOutputDelay((Integer)newValue);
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
				setSetup(SETUP_EDEFAULT);
				return;
			case 1:
				setOutputDelay(OUTPUT_DELAY_EDEFAULT);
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
				return setup != SETUP_EDEFAULT;
			case 1:
				return outputDelay != OUTPUT_DELAY_EDEFAULT;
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
		result.append(" (setup: ");
		result.append(setup);
		result.append(", outputDelay: ");
		result.append(outputDelay);
		result.append(')');
		return result.toString();
	}

} //GlobalTimingImpl
