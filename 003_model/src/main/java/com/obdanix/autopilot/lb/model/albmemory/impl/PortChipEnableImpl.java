package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.PortChipEnable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Port Chip Enable</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.PortChipEnableImpl#isHasChipEnable <em>Has Chip Enable</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.PortChipEnableImpl#isActiveHigh <em>Active High</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.albmemory.impl.PortChipEnableImpl#getPortName <em>Port Name</em>}</li>
 * </ul>
 */
public class PortChipEnableImpl extends EObjectImpl implements PortChipEnable {
    /**
     * The default value of the '{@link #isHasChipEnable() <em>Has Chip Enable</em>}' attribute.
     * @see #isHasChipEnable()
     */
    protected static final boolean HAS_CHIP_ENABLE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isHasChipEnable() <em>Has Chip Enable</em>}' attribute.
     * @see #isHasChipEnable()
     */
    protected boolean hasChipEnable = HAS_CHIP_ENABLE_EDEFAULT;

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

    protected PortChipEnableImpl() {
        super();
    }

    /**
     * Feature ids here are hasChipEnable 0, activeHigh 1, portName 2. OutputEnableImpl puts
     * activeHigh at 2, so the ids cannot be swapped between the two classes.
     */
    @Override
	protected EClass eStaticClass() {
        return AlbmemoryPackage.Literals.PORT_CHIP_ENABLE;
    }

    @Override
	public boolean isHasChipEnable() {
        return hasChipEnable;
    }

    /**
     * Notifies on every call, even when the flag does not change. The other two setters do the
     * same.
     */
    @Override
	public void setHasChipEnable(boolean newHasChipEnable) {
        boolean oldHasChipEnable = hasChipEnable;
        hasChipEnable = newHasChipEnable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHasChipEnable, hasChipEnable));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldActiveHigh, activeHigh));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPortName, portName));
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                // Flags are boxed through the shared Boolean constants rather than new objects.
                return isHasChipEnable() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return isActiveHigh() ? Boolean.TRUE : Boolean.FALSE;
            case 2:
                return getPortName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * The flags need a non-null Boolean. Null throws NullPointerException on unboxing, and another
     * type throws ClassCastException.
     */
    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setHasChipEnable(((Boolean)newValue).booleanValue());
                return;
            case 1:
                setActiveHigh(((Boolean)newValue).booleanValue());
                return;
            case 2:
                setPortName((String)newValue);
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
                setHasChipEnable(HAS_CHIP_ENABLE_EDEFAULT);
                return;
            case 1:
                setActiveHigh(ACTIVE_HIGH_EDEFAULT);
                return;
            case 2:
                setPortName(PORT_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * A flag counts as set only while true, and the port name only while non-null. An explicit
     * false cannot be told apart from an unset flag.
     */
    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return hasChipEnable != HAS_CHIP_ENABLE_EDEFAULT;
            case 1:
                return activeHigh != ACTIVE_HIGH_EDEFAULT;
            case 2:
                return PORT_NAME_EDEFAULT == null ? portName != null : !PORT_NAME_EDEFAULT.equals(portName);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // A proxy prints only the superclass text. Otherwise the suffix looks like "
        // (hasChipEnable: true, activeHigh: false, portName: ce)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (hasChipEnable: ");
        result.append(hasChipEnable);
        result.append(", activeHigh: ");
        result.append(activeHigh);
        result.append(", portName: ");
        result.append(portName);
        result.append(')');
        return result.toString();
    }

} //PortChipEnableImpl
