/*
 * Links one pin to a port and an instance, both of which it contains. setPort and setInst keep
 * each child's container link in step with the field by detaching the old child, attaching the new
 * one, storing it, and sending all notifications together. eInverseRemove is the callback a
 * child's move triggers; it clears the field without further calls. The reflective methods use
 * feature 0 for port and 1 for inst.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.MDfPipePin;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinInst;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPort;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A pin of a dataflow pipe, owning its port and instance.
 */
public class MDfPipePinImpl extends EObjectImpl implements MDfPipePin {
	protected MDfPipePinPort port;

	protected MDfPipePinInst inst;

	protected MDfPipePinImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.M_DF_PIPE_PIN;
	}

	public MDfPipePinPort getPort() {
		return port;
	}

	/**
	 * Changes only the field and queues the notification in msgs. Callers must dispatch the chain
	 * themselves or the notification is never sent.
	 */
	public NotificationChain basicSetPort(MDfPipePinPort newPort, NotificationChain msgs) {
		MDfPipePinPort oldPort = port;
		port = newPort;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPort, newPort);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A pin instance or port attached here is first removed from any container it had, so one port
	 * can belong to at most one pin. Passing the current port only sends a notification with equal
	 * old and new values.
	 */
	public void setPort(MDfPipePinPort newPort) {
		if (newPort != port) {
			NotificationChain msgs = null;
			if (port != null)
				msgs = ((InternalEObject)port).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newPort != null)
				msgs = ((InternalEObject)newPort).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetPort(newPort, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPort, newPort));
	}

	public MDfPipePinInst getInst() {
		return inst;
	}

	public NotificationChain basicSetInst(MDfPipePinInst newInst, NotificationChain msgs) {
		MDfPipePinInst oldInst = inst;
		inst = newInst;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldInst, newInst);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Uses the same protocol as setPort with feature 1. A pipe's allPipePinInst can list this
	 * instance without taking ownership from this pin.
	 */
	public void setInst(MDfPipePinInst newInst) {
		if (newInst != inst) {
			NotificationChain msgs = null;
			if (inst != null)
				msgs = ((InternalEObject)inst).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newInst != null)
				msgs = ((InternalEObject)newInst).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetInst(newInst, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newInst, newInst));
	}

	/**
	 * Called back when the port or instance is taken by another container. Clearing through
	 * basicSet avoids a second inverse call.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetPort(null, msgs);
			case 1:
				return basicSetInst(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPort();
			case 1:
				return getInst();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setPort((MDfPipePinPort)newValue);
				return;
			case 1:
				setInst((MDfPipePinInst)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setPort((MDfPipePinPort)null);
				return;
			case 1:
				setInst((MDfPipePinInst)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return port != null;
			case 1:
				return inst != null;
		}
		return super.eIsSet(featureID);
	}

} //MDfPipePinImpl
