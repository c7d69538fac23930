package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.PortClock;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Port Clock</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.PortClockImpl#isActiveHigh <em>Active High</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.PortClockImpl#getPortName <em>Port Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.PortClockImpl#getLatency <em>Latency</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.PortClockImpl#isPiplelined <em>Piplelined</em>}</li>
 * </ul>
 */
public class PortClockImpl extends EObjectImpl implements PortClock {
	/**
	 * The default value of the '{@link #isActiveHigh() <em>Active High</em>}' attribute.
	 * @see #isActiveHigh()
	 */
	protected static final boolean ACTIVE_HIGH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isActiveHigh() <em>Active High</em>}' attribute.
	 * @see #isActiveHigh()
	 */
	protected boolean activeHigh = ACTIVE_HIGH_EDEFAULT;

	/**
	 * The default value of the '{@link #getPortName() <em>Port Name</em>}' attribute.
	 * @see #getPortName()
	 */
	protected static final String PORT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPortName() <em>Port Name</em>}' attribute.
	 * @see #getPortName()
	 */
	protected String portName = PORT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLatency() <em>Latency</em>}' attribute.
	 * @see #getLatency()
	 */
	protected static final int LATENCY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLatency() <em>Latency</em>}' attribute.
	 * @see #getLatency()
	 */
	protected int latency = LATENCY_EDEFAULT;

	/**
	 * The default value of the '{@link #isPiplelined() <em>Piplelined</em>}' attribute.
	 * @see #isPiplelined()
	 */
	protected static final boolean PIPLELINED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPiplelined() <em>Piplelined</em>}' attribute.
	 * @see #isPiplelined()
	 */
	protected boolean piplelined = PIPLELINED_EDEFAULT;

	protected PortClockImpl() {
		super();
	}

	/**
	 * Feature ids here are activeHigh 0, portName 1, latency 2, piplelined 3. They must match the
	 * switches below and the package.
	 */
	@Override
	protected EClass eStaticClass() {
		return AlbmemoryPackage.Literals.PORT_CLOCK;
	}

	@Override
	public boolean isActiveHigh() {
		return activeHigh;
	}

	@Override
	public void setActiveHigh(boolean newActiveHigh) {
		boolean oldActiveHigh = activeHigh;
		activeHigh = newActiveHigh;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldActiveHigh, activeHigh));
	}

	@Override
	public String getPortName() {
		return portName;
	}

	@Override
	public void setPortName(String newPortName) {
		String oldPortName = portName;
		portName = newPortName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPortName, portName));
	}

	@Override
	public int getLatency() {
		return latency;
	}

	/**
	 * Any int is stored, including negative values, with no range check. Like the other setters,
	 * it notifies even when the value is unchanged.
	 */
	@Override
	public void setLatency(int newLatency) {
		int oldLatency = latency;
		latency = newLatency;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLatency, latency));
	}

	@Override
	public boolean isPiplelined() {
		return piplelined;
	}

	@Override
	public void setPiplelined(boolean newPiplelined) {
		boolean oldPiplelined = piplelined;
		piplelined = newPiplelined;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPiplelined, piplelined));
	}

	/**
	 * Latency is boxed into a new Integer on every call, unlike the flags, which reuse the shared
	 * Boolean constants.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0 :
				return isActiveHigh() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getPortName();
			case 2 :
				return new Integer(getLatency());
			case 3 :
				return isPiplelined() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Values must be non-null and of the exact wrapper type. Null throws NullPointerException on
	 * unboxing, and another type throws ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0 :
				setActiveHigh(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				setPortName((String) newValue);
				return;
			case 2 :
				setLatency(((Integer) newValue).intValue());
				return;
			case 3 :
				setPiplelined(((Boolean) newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets to the defaults: flags to false, latency to 0, port name to null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0 :
				setActiveHigh(ACTIVE_HIGH_EDEFAULT);
				return;
			case 1 :
				setPortName(PORT_NAME_EDEFAULT);
				return;
			case 2 :
				setLatency(LATENCY_EDEFAULT);
				return;
			case 3 :
				setPiplelined(PIPLELINED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Latency counts as set only when nonzero, so a latency explicitly set to 0 reads as unset.
	 * The same holds for flags set to false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0 :
				return activeHigh != ACTIVE_HIGH_EDEFAULT;
			case 1 :
				return PORT_NAME_EDEFAULT == null ? portName != null : !PORT_NAME_EDEFAULT.equals(portName);
			case 2 :
				return latency != LATENCY_EDEFAULT;
			case 3 :
				return piplelined != PIPLELINED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text. Otherwise a port with latency 2 ends in, e.g.,
		// " (activeHigh: true, portName: clk, latency: 2, piplelined: false)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (activeHigh: ");
		result.append(activeHigh);
		result.append(", portName: ");
		result.append(portName);
		result.append(", latency: ");
		result.append(latency);
		result.append(", piplelined: ");
		result.append(piplelined);
		result.append(')');
		return result.toString();
	}

} // PortClockImpl
