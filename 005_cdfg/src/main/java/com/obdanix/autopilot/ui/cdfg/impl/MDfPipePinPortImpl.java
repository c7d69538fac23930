/*
 * Describes the port side of a pin with two strings and two enums. The enum setters replace null
 * with the default, so getDir and getType never return null. The reflective methods map features 0
 * to 3 onto the typed accessors, and eIsSet compares each field with its default.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPort;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPortType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The port side of a pin.
 */
public class MDfPipePinPortImpl extends EObjectImpl implements MDfPipePinPort {
	protected static final String CDFG_PORT_EDEFAULT = null;

	protected String cdfg_port = CDFG_PORT_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Both enum defaults are returned after eUnset, and a field holding its default reads as unset
	 * even if it was set explicitly.
	 */
	protected static final Direction DIR_EDEFAULT = Direction.DIR_IN_LITERAL;

	protected Direction dir = DIR_EDEFAULT;

	protected static final MDfPipePinPortType TYPE_EDEFAULT = MDfPipePinPortType.FIFO_TYPE_LITERAL;

	protected MDfPipePinPortType type = TYPE_EDEFAULT;

	protected MDfPipePinPortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CdfgPackage.Literals.M_DF_PIPE_PIN_PORT;
	}

	public String getCdfg_port() {
		return cdfg_port;
	}

	public void setCdfg_port(String newCdfg_port) {
		String oldCdfg_port = cdfg_port;
		cdfg_port = newCdfg_port;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCdfg_port, cdfg_port));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	public Direction getDir() {
		return dir;
	}

	/**
	 * Null is replaced by DIR_IN_LITERAL before storing. For example, setDir(null) on a port whose
	 * dir is DIR_IN_LITERAL notifies with old and new both DIR_IN_LITERAL.
	 */
	public void setDir(Direction newDir) {
		Direction oldDir = dir;
		dir = newDir == null ? DIR_EDEFAULT : newDir;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDir, dir));
	}

	public MDfPipePinPortType getType() {
		return type;
	}

	/**
	 * Applies the same null rule with FIFO_TYPE_LITERAL; the notification carries the stored
	 * value, not the argument.
	 */
	public void setType(MDfPipePinPortType newType) {
		MDfPipePinPortType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getCdfg_port();
			case 1:
				return getName();
			case 2:
				return getDir();
			case 3:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setCdfg_port((String)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDir((Direction)newValue);
				return;
			case 3:
				setType((MDfPipePinPortType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * The enum cases go through the setters, so listeners see the reset as an ordinary SET.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setCdfg_port(CDFG_PORT_EDEFAULT);
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDir(DIR_EDEFAULT);
				return;
			case 3:
				setType(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return CDFG_PORT_EDEFAULT == null ? cdfg_port != null : !CDFG_PORT_EDEFAULT.equals(cdfg_port);
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return dir != DIR_EDEFAULT;
			case 3:
				return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //MDfPipePinPortImpl
