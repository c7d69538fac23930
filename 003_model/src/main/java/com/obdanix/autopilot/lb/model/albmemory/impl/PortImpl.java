/*
 * Holds one memory port: a type, three string attributes (address, data-in, data-out) and three
 * single references to clock-enable, write-enable and output-enable objects. Every setter stores
 * the value and notifies listening adapters under a fixed feature ID: 0 type, 1 address, 2 dataIn,
 * 3 dataOut, 4 to 6 the enables. The enable references are contained, so their setters detach the
 * old object and attach the new one before dispatching the collected notifications. eGet, eSet,
 * eUnset and eIsSet switch on the same IDs and route to the typed accessors.
 */
package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.ClockEnable;
import com.obdanix.autopilot.lb.model.albmemory.OutputEnable;
import com.obdanix.autopilot.lb.model.albmemory.Port;
import com.obdanix.autopilot.lb.model.albmemory.PortType;
import com.obdanix.autopilot.lb.model.albmemory.WriteEnable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PortImpl extends EObjectImpl implements Port {
	/**
	 * READ_ONLY is the default for a new port, for setType(null) and for eUnset, and it is the
	 * value eIsSet treats as unset.
	 */
	protected static final PortType TYPE_EDEFAULT = PortType.READ_ONLY;

	protected PortType type = TYPE_EDEFAULT;

	protected static final String ADDRESS_EDEFAULT = null;

	protected String address = ADDRESS_EDEFAULT;

	protected static final String DATA_IN_EDEFAULT = null;

	protected String dataIn = DATA_IN_EDEFAULT;

	protected static final String DATA_OUT_EDEFAULT = null;

	protected String dataOut = DATA_OUT_EDEFAULT;

	protected ClockEnable clockEnable;

	protected WriteEnable writeEnable;

	protected OutputEnable outputEnable;

	protected PortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AlbmemoryPackage.Literals.PORT;
	}

	public PortType getType() {
		return type;
	}

	public void setType(PortType newType) {
		PortType oldType = type;
		// Null is replaced by the default, so type is never null. After setType(null), getType
		// returns READ_ONLY and eIsSet(0) is false.
		type = newType == null ? TYPE_EDEFAULT : newType;
		// A notification is built only when some adapter listens. It carries the old value and the
		// value actually stored, which may be the default rather than the argument.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String newAddress) {
		String oldAddress = address;
		address = newAddress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAddress, address));
	}

	public String getDataIn() {
		return dataIn;
	}

	public void setDataIn(String newDataIn) {
		String oldDataIn = dataIn;
		dataIn = newDataIn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDataIn, dataIn));
	}

	public String getDataOut() {
		return dataOut;
	}

	public void setDataOut(String newDataOut) {
		String oldDataOut = dataOut;
		dataOut = newDataOut;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDataOut, dataOut));
	}

	public ClockEnable getClockEnable() {
		return clockEnable;
	}

	/**
	 * Changes only this side of the reference and adds the SET notification to the given chain, or
	 * starts a chain when msgs is null. The caller must dispatch the chain; eInverseRemove relies
	 * on this to clear the field without calling back into the other object.
	 */
	public NotificationChain basicSetClockEnable(ClockEnable newClockEnable, NotificationChain msgs) {
		ClockEnable oldClockEnable = clockEnable;
		clockEnable = newClockEnable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldClockEnable, newClockEnable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setClockEnable(ClockEnable newClockEnable) {
		// The order is: detach the old enable object, attach the new one, then store it and
		// dispatch all notifications once.
		if (newClockEnable != clockEnable) {
			NotificationChain msgs = null;
			if (clockEnable != null)
				msgs = ((InternalEObject)clockEnable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newClockEnable != null)
				msgs = ((InternalEObject)newClockEnable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetClockEnable(newClockEnable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newClockEnable, newClockEnable));
	}

	public WriteEnable getWriteEnable() {
		return writeEnable;
	}

	public NotificationChain basicSetWriteEnable(WriteEnable newWriteEnable, NotificationChain msgs) {
		WriteEnable oldWriteEnable = writeEnable;
		writeEnable = newWriteEnable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldWriteEnable, newWriteEnable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setWriteEnable(WriteEnable newWriteEnable) {
		if (newWriteEnable != writeEnable) {
			NotificationChain msgs = null;
			if (writeEnable != null)
				msgs = ((InternalEObject)writeEnable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newWriteEnable != null)
				msgs = ((InternalEObject)newWriteEnable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetWriteEnable(newWriteEnable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newWriteEnable, newWriteEnable));
	}

	public OutputEnable getOutputEnable() {
		return outputEnable;
	}

	public NotificationChain basicSetOutputEnable(OutputEnable newOutputEnable, NotificationChain msgs) {
		OutputEnable oldOutputEnable = outputEnable;
		outputEnable = newOutputEnable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldOutputEnable, newOutputEnable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setOutputEnable(OutputEnable newOutputEnable) {
		if (newOutputEnable != outputEnable) {
			NotificationChain msgs = null;
			if (outputEnable != null)
				msgs = ((InternalEObject)outputEnable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newOutputEnable != null)
				msgs = ((InternalEObject)newOutputEnable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetOutputEnable(newOutputEnable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newOutputEnable, newOutputEnable));
	}

	/**
	 * Called when a contained enable object leaves this port, for example when it is moved to
	 * another container. Only this side is cleared, because the other side has already changed.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				return basicSetClockEnable(null, msgs);
			case 5:
				return basicSetWriteEnable(null, msgs);
			case 6:
				return basicSetOutputEnable(null, msgs);
		}
		// IDs 0 to 3 are attributes with no inverse, so they fall through to the superclass
		// together with any unknown ID.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getType();
			case 1:
				return getAddress();
			case 2:
				return getDataIn();
			case 3:
				return getDataOut();
			case 4:
				return getClockEnable();
			case 5:
				return getWriteEnable();
			case 6:
				return getOutputEnable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setType((PortType)newValue);
				return;
			case 1:
				setAddress((String)newValue);
				return;
			case 2:
				setDataIn((String)newValue);
				return;
			case 3:
				setDataOut((String)newValue);
				return;
			case 4:
				setClockEnable((ClockEnable)newValue);
				return;
			case 5:
				setWriteEnable((WriteEnable)newValue);
				return;
			case 6:
				setOutputEnable((OutputEnable)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setAddress(ADDRESS_EDEFAULT);
				return;
			case 2:
				setDataIn(DATA_IN_EDEFAULT);
				return;
			case 3:
				setDataOut(DATA_OUT_EDEFAULT);
				return;
			case 4:
				setClockEnable((ClockEnable)null);
				return;
			case 5:
				setWriteEnable((WriteEnable)null);
				return;
			case 6:
				setOutputEnable((OutputEnable)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Enum constants are singletons, so comparing with != tells exactly whether type
				// differs from READ_ONLY.
				return type != TYPE_EDEFAULT;
			case 1:
				// The string defaults are null, so only the null branch ever runs: any non-null
				// address counts as set.
				return ADDRESS_EDEFAULT == null ? address != null : !ADDRESS_EDEFAULT.equals(address);
			case 2:
				return DATA_IN_EDEFAULT == null ? dataIn != null : !DATA_IN_EDEFAULT.equals(dataIn);
			case 3:
				return DATA_OUT_EDEFAULT == null ? dataOut != null : !DATA_OUT_EDEFAULT.equals(dataOut);
			case 4:
				return clockEnable != null;
			case 5:
				return writeEnable != null;
			case 6:
				return outputEnable != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the superclass form, because its attributes are not
		// loaded.
		if (eIsProxy()) return super.toString();

		// Only the four attributes are appended, not the enable references. A fresh port ends with
		// " (type: ReadOnly, address: null, dataIn: null, dataOut: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", address: ");
		result.append(address);
		result.append(", dataIn: ");
		result.append(dataIn);
		result.append(", dataOut: ");
		result.append(dataOut);
		result.append(')');
		return result.toString();
	}

} //PortImpl
