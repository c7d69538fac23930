/*
 * Holds the states and transitions of an FSM as an EMF object that owns two lazily created
 * containment lists, states as feature 0 and transitions as feature 1. The typed getters build
 * each list on first use. The reflective eGet, eSet, eUnset and eIsSet dispatch on the same two
 * IDs, and eInverseRemove drops a child from the matching list when it moves to another container.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.FSMState;
import com.obdanix.autopilot.ui.cdfg.FSMTransition;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class FSMImpl extends EObjectImpl implements FSM {
	protected EList states;

	protected EList transitions;

	protected FSMImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CdfgPackage.Literals.FSM;
	}

	public EList getStates() {
		if (states == null) {
			// Feature ID 0 ties this list to case 0 in every switch below, and transitions use 1;
			// adding a state makes this FSM its container.
			states = new EObjectContainmentEList(FSMState.class, this, 0);
		}
		return states;
	}

	public EList getTransitions() {
		if (transitions == null) {
			transitions = new EObjectContainmentEList(FSMTransition.class, this, 1);
		}
		return transitions;
	}

	/**
	 * basicRemove takes the leaving child out of its list without calling back into it; any other
	 * ID goes to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getStates()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList)getTransitions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getStates();
			case 1:
				return getTransitions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Replacing a list clears it first, which releases the old children, then adopts each element
	 * of the collection; newValue must be a Collection.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getStates().clear();
				getStates().addAll((Collection)newValue);
				return;
			case 1:
				getTransitions().clear();
				getTransitions().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getStates().clear();
				return;
			case 1:
				getTransitions().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Fields are read directly, so asking never creates a list; an empty list and an absent list
	 * both count as unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return states != null && !states.isEmpty();
			case 1:
				return transitions != null && !transitions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //FSMImpl
