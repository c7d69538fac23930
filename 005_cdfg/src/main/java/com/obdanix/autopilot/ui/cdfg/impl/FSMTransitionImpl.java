/*
 * Links two states by their int ids, inState (feature 1) and outState (feature 2), and owns at
 * most one FSMCondition through containment feature 3. setCondition keeps both sides of that
 * containment in step: it detaches the old condition, attaches the new one, updates the field and
 * dispatches all resulting notifications together. eInverseRemove handles the other direction and
 * clears the field when the condition moves to another container.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.FSMCondition;
import com.obdanix.autopilot.ui.cdfg.FSMTransition;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A transition between two states, owning its condition.
 */
public class FSMTransitionImpl extends FSMObjectImpl implements FSMTransition {
	/**
	 * Transitions refer to states only by number; nothing here checks that a state with that
	 * number exists.
	 */
	protected static final int IN_STATE_EDEFAULT = 0;

	protected int inState = IN_STATE_EDEFAULT;

	protected static final int OUT_STATE_EDEFAULT = 0;

	protected int outState = OUT_STATE_EDEFAULT;

	protected FSMCondition condition;

	protected FSMTransitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.FSM_TRANSITION;
	}

	public int getInState() {
		return inState;
	}

	public void setInState(int newInState) {
		int oldInState = inState;
		inState = newInState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInState, inState));
	}

	public int getOutState() {
		return outState;
	}

	public void setOutState(int newOutState) {
		int oldOutState = outState;
		outState = newOutState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOutState, outState));
	}

	public FSMCondition getCondition() {
		return condition;
	}

	/**
	 * Swaps the field and appends a notification to msgs, creating the chain when msgs is null. It
	 * does not touch the condition's container, so callers must handle the inverse side.
	 */
	public NotificationChain basicSetCondition(FSMCondition newCondition, NotificationChain msgs) {
		FSMCondition oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldCondition, newCondition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setCondition(FSMCondition newCondition) {
		// Setting the same condition again skips the container handshake and only sends a touch
		// notification whose old and new values are equal.
		if (newCondition != condition) {
			NotificationChain msgs = null;
			if (condition != null)
				msgs = ((InternalEObject)condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject)newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			// The field is updated after the inverse calls, so every notification gathers in one
			// chain and is dispatched once at the end.
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newCondition, newCondition));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				// Clears the field without calling back into the condition, since the condition
				// started the removal.
				return basicSetCondition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getInState();
			case 2:
				return getOutState();
			case 3:
				return getCondition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setInState((Integer)newValue);
				return;
			case 2:
				setOutState((Integer)newValue);
				return;
			case 3:
				setCondition((FSMCondition)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setInState(IN_STATE_EDEFAULT);
				return;
			case 2:
				setOutState(OUT_STATE_EDEFAULT);
				return;
			case 3:
				setCondition((FSMCondition)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return inState != IN_STATE_EDEFAULT;
			case 2:
				return outState != OUT_STATE_EDEFAULT;
			case 3:
				return condition != null;
		}
		return super.eIsSet(featureID);
	}

} //FSMTransitionImpl
