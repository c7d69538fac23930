/*
 * Adds stage (feature 1) and latency (feature 2) ints to the id inherited from FSMObjectImpl; each
 * reflective method handles these two numbers and passes 0, the id, up to the superclass.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.FSMOperation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An operation of a state with its stage and latency.
 */
public class FSMOperationImpl extends FSMObjectImpl implements FSMOperation {
	protected static final int STAGE_EDEFAULT = 0;

	protected int stage = STAGE_EDEFAULT;

	protected static final int LATENCY_EDEFAULT = 0;

	protected int latency = LATENCY_EDEFAULT;

	protected FSMOperationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.FSM_OPERATION;
	}

	public int getStage() {
		return stage;
	}

	/**
	 * The old stage is recorded before the overwrite so the SET notification can report the
	 * change; without adapters nothing is sent.
	 */
	public void setStage(int newStage) {
		int oldStage = stage;
		stage = newStage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStage, stage));
	}

	public int getLatency() {
		return latency;
	}

	public void setLatency(int newLatency) {
		int oldLatency = latency;
		latency = newLatency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLatency, latency));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getStage();
			case 2:
				return getLatency();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// Both features unbox an Integer, so a null value throws a NullPointerException.
				setStage((Integer)newValue);
				return;
			case 2:
				setLatency((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Resets to 0 through the setter, so listeners are told of the reset.
				setStage(STAGE_EDEFAULT);
				return;
			case 2:
				setLatency(LATENCY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Zero is the default, so a stage or latency of 0 is reported as not set and may
				// be left out when the model is saved.
				return stage != STAGE_EDEFAULT;
			case 2:
				return latency != LATENCY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //FSMOperationImpl
