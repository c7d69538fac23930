/*
 * A component item that adds a module type, an input count and a bit width string to
 * ALBObjectImpl's id, on feature IDs 1 to 3. ID 0 and any unknown ID go to the superclass. The
 * typed setters and the reflective eSet share the same notification path.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ComponentItemImpl extends ALBObjectImpl implements ComponentItem {
	/**
	 * The default type is ADDER, and setType also falls back to it when given null.
	 */
	protected static final ModuleType TYPE_EDEFAULT = ModuleType.ADDER;

	protected ModuleType type = TYPE_EDEFAULT;

	protected static final int INPUT_NUMBER_EDEFAULT = 0;

	protected int inputNumber = INPUT_NUMBER_EDEFAULT;

	protected static final String BIT_WIDTH_EDEFAULT = "";

	protected String bitWidth = BIT_WIDTH_EDEFAULT;

	protected ComponentItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.COMPONENT_ITEM;
	}

	public ModuleType getType() {
		return type;
	}

	public void setType(ModuleType newType) {
		ModuleType oldType = type;
		// A null argument stores TYPE_EDEFAULT, so setType(null) leaves type as ADDER and
		// eIsSet(1) as false; the field is never null.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldType, type));
	}

	public int getInputNumber() {
		return inputNumber;
	}

	public void setInputNumber(int newInputNumber) {
		int oldInputNumber = inputNumber;
		inputNumber = newInputNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInputNumber, inputNumber));
	}

	public String getBitWidth() {
		return bitWidth;
	}

	public void setBitWidth(String newBitWidth) {
		String oldBitWidth = bitWidth;
		bitWidth = newBitWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBitWidth, bitWidth));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getType();
			case 2:
				return getInputNumber();
			case 3:
				return getBitWidth();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setType((ModuleType)newValue);
				return;
			case 2:
				// newValue must be a non-null Integer, because it is unboxed to pass to
				// setInputNumber.
				setInputNumber((Integer)newValue);
				return;
			case 3:
				setBitWidth((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setType(TYPE_EDEFAULT);
				return;
			case 2:
				setInputNumber(INPUT_NUMBER_EDEFAULT);
				return;
			case 3:
				setBitWidth(BIT_WIDTH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Compares by identity, which is exact for enum constants; choosing ADDER
				// explicitly therefore reads as unset.
				return type != TYPE_EDEFAULT;
			case 2:
				// Zero is the default, so an explicit input count of 0 counts as unset.
				return inputNumber != INPUT_NUMBER_EDEFAULT;
			case 3:
				// A null bitWidth counts as set, because the default is not null; only a value
				// equal to BIT_WIDTH_EDEFAULT reads as unset.
				return BIT_WIDTH_EDEFAULT == null ? bitWidth != null : !BIT_WIDTH_EDEFAULT.equals(bitWidth);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", inputNumber: ");
		result.append(inputNumber);
		result.append(", bitWidth: ");
		result.append(bitWidth);
		result.append(')');
		return result.toString();
	}

} //ComponentItemImpl
