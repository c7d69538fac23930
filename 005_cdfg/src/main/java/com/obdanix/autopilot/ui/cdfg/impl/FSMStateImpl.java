/*
 * Makes a state the container of its operations: the list is a containment list for feature 1, so
 * an operation belongs to at most one state at a time. The list is created on first access, and
 * the reflective methods treat a missing list and an empty one alike.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.FSMOperation;
import com.obdanix.autopilot.ui.cdfg.FSMState;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A state of the FSM with its operations (feature 1).
 */
public class FSMStateImpl extends FSMObjectImpl implements FSMState {
	protected EList operations;

	protected FSMStateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.FSM_STATE;
	}

	public EList getOperations() {
		if (operations == null) {
			// Feature ID 1 tells the list which feature of this object it fills, so it can set
			// each added operation's container and send notifications for feature 1.
			operations = new EObjectContainmentEList(FSMOperation.class, this, 1);
		}
		return operations;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Called when an operation is taken from this state by being added elsewhere;
				// basicRemove drops it from the list without calling back into the operation.
				return ((InternalEList)getOperations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getOperations();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// Clearing first makes eSet a full replacement rather than an append.
				getOperations().clear();
				getOperations().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				getOperations().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return operations != null && !operations.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //FSMStateImpl
