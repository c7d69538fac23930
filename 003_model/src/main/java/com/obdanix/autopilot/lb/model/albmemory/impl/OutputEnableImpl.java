package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.OutputEnable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Output Enable</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.OutputEnableImpl#isHasOE <em>Has OE</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.OutputEnableImpl#getPortName <em>Port Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.OutputEnableImpl#isActiveHigh <em>Active High</em>}</li>
 * </ul>
 */
public class OutputEnableImpl extends EObjectImpl implements OutputEnable {
    /**
     * The default value of the '{@link #isHasOE() <em>Has OE</em>}' attribute.
     * @see #isHasOE()
     */
    protected static final boolean HAS_OE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isHasOE() <em>Has OE</em>}' attribute.
     * @see #isHasOE()
     */
    protected boolean hasOE = HAS_OE_EDEFAULT;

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
     * The default value of the '{@link #isActiveHigh() <em>Active High</em>}' attribute.
     * @see #isActiveHigh()
     */
    protected static final boolean ACTIVE_HIGH_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isActiveHigh() <em>Active High</em>}' attribute.
     * @see #isActiveHigh()
     */
    protected boolean activeHigh = ACTIVE_HIGH_EDEFAULT;

    protected OutputEnableImpl() {
        super();
    }

    /**
     * Feature ids here are hasOE 0, portName 1, activeHigh 2. They must match the switches below
     * and the package.
     */
    @Override
	protected EClass eStaticClass() {
        return AlbmemoryPackage.Literals.OUTPUT_ENABLE;
    }

    @Override
	public boolean isHasOE() {
        return hasOE;
    }

    /**
     * Notifies on every call, even when the flag does not change. The other two setters do the
     * same.
     */
    @Override
	public void setHasOE(boolean newHasOE) {
        boolean oldHasOE = hasOE;
        hasOE = newHasOE;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHasOE, hasOE));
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
	public boolean isActiveHigh() {
        return activeHigh;
    }

    @Override
	public void setActiveHigh(boolean newActiveHigh) {
        boolean oldActiveHigh = activeHigh;
        activeHigh = newActiveHigh;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldActiveHigh, activeHigh));
    }

    /**
     * Flags are boxed through the shared Boolean constants, so no new object is made per call.
     */
    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return isHasOE() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getPortName();
            case 2:
                return isActiveHigh() ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * The flags need a non-null Boolean. Null throws NullPointerException on unboxing, and any
     * other type throws ClassCastException.
     */
    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setHasOE(((Boolean)newValue).booleanValue());
                return;
            case 1:
                setPortName((String)newValue);
                return;
            case 2:
                setActiveHigh(((Boolean)newValue).booleanValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Resets to the defaults: both flags to false and the port name to null.
     */
    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setHasOE(HAS_OE_EDEFAULT);
                return;
            case 1:
                setPortName(PORT_NAME_EDEFAULT);
                return;
            case 2:
                setActiveHigh(ACTIVE_HIGH_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * A flag counts as set only while true, because false is its default. A flag explicitly set to
     * false reads the same as one never set.
     */
    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return hasOE != HAS_OE_EDEFAULT;
            case 1:
                return PORT_NAME_EDEFAULT == null ? portName != null : !PORT_NAME_EDEFAULT.equals(portName);
            case 2:
                return activeHigh != ACTIVE_HIGH_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // A proxy prints only the superclass text. Otherwise the suffix looks like " (hasOE: true,
        // portName: oe, activeHigh: false)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (hasOE: ");
        result.append(hasOE);
        result.append(", portName: ");
        result.append(portName);
        result.append(", activeHigh: ");
        result.append(activeHigh);
        result.append(')');
        return result.toString();
    }

} //OutputEnableImpl
