/*
 * Stores one port's attributes: a name, an int id, a bit width, a bit-vector string, an array
 * size, an interface type and a direction, each with its own default constant. Every typed setter
 * records the old value, assigns the new one and emits a SET notification when adapters listen.
 * The reflective eGet/eSet/eUnset switches delegate to those getters and setters, so both paths
 * behave alike. eUnset writes each default back, and eIsSet reports whether the current value
 * differs from that default.
 */
package com.obdanix.autopilot.ui.datapath.datapath.impl;

import com.obdanix.autopilot.ui.datapath.datapath.DataPathPort;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.Direction;
import com.obdanix.autopilot.ui.datapath.datapath.IfType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A port of a module: name, id, bit width, bit vectors, array size, interface type and direction.
 */
public class DataPathPortImpl extends EObjectImpl implements DataPathPort {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * With 0 as the default, an id of 0 counts as unset, so eIsSet cannot tell an explicit 0 from
	 * a value never set. Bit width and array size behave the same way.
	 */
	protected static final int ID_EDEFAULT = 0;

	protected int id = ID_EDEFAULT;

	protected static final int BIT_WIDTH_EDEFAULT = 0;

	protected int bitWidth = BIT_WIDTH_EDEFAULT;

	protected static final String BIT_VECS_EDEFAULT = null;

	protected String bitVecs = BIT_VECS_EDEFAULT;

	protected static final int ARRAY_SIZE_EDEFAULT = 0;

	protected int arraySize = ARRAY_SIZE_EDEFAULT;

	/**
	 * The enum attributes default to a concrete constant instead of null, and the shown setters
	 * replace null with that constant, so the fields are never left null by this class.
	 */
	protected static final IfType IF_TYPE_EDEFAULT = IfType.WIRE;

	protected IfType ifType = IF_TYPE_EDEFAULT;

	protected static final Direction DIRECTION_EDEFAULT = Direction.IN;

	protected Direction direction = DIRECTION_EDEFAULT;

	protected DataPathPortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatapathPackage.Literals.DATA_PATH_PORT;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.DATA_PATH_PORT__NAME, oldName, name));
	}

	public int getId() {
		return id;
	}

	public void setId(int newId) {
		int oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.DATA_PATH_PORT__ID, oldId, id));
	}

	public int getBitWidth() {
		return bitWidth;
	}

	public void setBitWidth(int newBitWidth) {
		int oldBitWidth = bitWidth;
		bitWidth = newBitWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.DATA_PATH_PORT__BIT_WIDTH, oldBitWidth, bitWidth));
	}

	public String getBitVecs() {
		return bitVecs;
	}

	public void setBitVecs(String newBitVecs) {
		String oldBitVecs = bitVecs;
		bitVecs = newBitVecs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.DATA_PATH_PORT__BIT_VECS, oldBitVecs, bitVecs));
	}

	public int getArraySize() {
		return arraySize;
	}

	public void setArraySize(int newArraySize) {
		int oldArraySize = arraySize;
		arraySize = newArraySize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.DATA_PATH_PORT__ARRAY_SIZE, oldArraySize, arraySize));
	}

	public IfType getIfType() {
		return ifType;
	}

	public void setIfType(IfType newIfType) {
		IfType oldIfType = ifType;
		// A null argument is replaced by WIRE, so setIfType(null) acts as a reset and the
		// notification carries WIRE as the new value.
		ifType = newIfType == null ? IF_TYPE_EDEFAULT : newIfType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.DATA_PATH_PORT__IF_TYPE, oldIfType, ifType));
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction newDirection) {
		Direction oldDirection = direction;
		// As with the interface type, null becomes IN. For example, setDirection(null) on a port
		// whose direction is OUT notifies a change from OUT to IN.
		direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DatapathPackage.DATA_PATH_PORT__DIRECTION, oldDirection, direction));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_PORT__NAME:
				return getName();
			case DatapathPackage.DATA_PATH_PORT__ID:
				return getId();
			case DatapathPackage.DATA_PATH_PORT__BIT_WIDTH:
				return getBitWidth();
			case DatapathPackage.DATA_PATH_PORT__BIT_VECS:
				return getBitVecs();
			case DatapathPackage.DATA_PATH_PORT__ARRAY_SIZE:
				return getArraySize();
			case DatapathPackage.DATA_PATH_PORT__IF_TYPE:
				return getIfType();
			case DatapathPackage.DATA_PATH_PORT__DIRECTION:
				return getDirection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_PORT__NAME:
				setName((String)newValue);
				return;
			case DatapathPackage.DATA_PATH_PORT__ID:
				// The Integer cast unboxes on the call, so a null newValue throws
				// NullPointerException rather than storing 0. Resetting to 0 goes through eUnset.
				setId((Integer)newValue);
				return;
			case DatapathPackage.DATA_PATH_PORT__BIT_WIDTH:
				setBitWidth((Integer)newValue);
				return;
			case DatapathPackage.DATA_PATH_PORT__BIT_VECS:
				setBitVecs((String)newValue);
				return;
			case DatapathPackage.DATA_PATH_PORT__ARRAY_SIZE:
				setArraySize((Integer)newValue);
				return;
			case DatapathPackage.DATA_PATH_PORT__IF_TYPE:
				// A null value is accepted here and ends up as WIRE through setIfType.
				setIfType((IfType)newValue);
				return;
			case DatapathPackage.DATA_PATH_PORT__DIRECTION:
				setDirection((Direction)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_PORT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DatapathPackage.DATA_PATH_PORT__ID:
				setId(ID_EDEFAULT);
				return;
			case DatapathPackage.DATA_PATH_PORT__BIT_WIDTH:
				setBitWidth(BIT_WIDTH_EDEFAULT);
				return;
			case DatapathPackage.DATA_PATH_PORT__BIT_VECS:
				setBitVecs(BIT_VECS_EDEFAULT);
				return;
			case DatapathPackage.DATA_PATH_PORT__ARRAY_SIZE:
				setArraySize(ARRAY_SIZE_EDEFAULT);
				return;
			case DatapathPackage.DATA_PATH_PORT__IF_TYPE:
				// Unsetting passes the default to the setter, so observers receive a SET
				// notification, not an UNSET one.
				setIfType(IF_TYPE_EDEFAULT);
				return;
			case DatapathPackage.DATA_PATH_PORT__DIRECTION:
				setDirection(DIRECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DatapathPackage.DATA_PATH_PORT__NAME:
				// With a null default, the name is set whenever it is non-null. bitVecs below
				// follows the same rule.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DatapathPackage.DATA_PATH_PORT__ID:
				return id != ID_EDEFAULT;
			case DatapathPackage.DATA_PATH_PORT__BIT_WIDTH:
				return bitWidth != BIT_WIDTH_EDEFAULT;
			case DatapathPackage.DATA_PATH_PORT__BIT_VECS:
				return BIT_VECS_EDEFAULT == null ? bitVecs != null : !BIT_VECS_EDEFAULT.equals(bitVecs);
			case DatapathPackage.DATA_PATH_PORT__ARRAY_SIZE:
				return arraySize != ARRAY_SIZE_EDEFAULT;
			case DatapathPackage.DATA_PATH_PORT__IF_TYPE:
				// Enum constants are singletons, so identity comparison is enough. A port
				// explicitly given WIRE, or IN for direction, therefore reads as unset.
				return ifType != IF_TYPE_EDEFAULT;
			case DatapathPackage.DATA_PATH_PORT__DIRECTION:
				return direction != DIRECTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //DataPathPortImpl
