package com.obdanix.autopilot.ui.datapath.datapath;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration
 * '<em><b>If Type</b></em>', and utility methods for working with them. <!--
 * end-user-doc -->
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getIfType()
 * @model
 * @generated
 */
public enum IfType implements Enumerator {
	/**
	 * The '<em><b>Wire</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @see #WIRE_VALUE
	 * @generated
	 * @ordered
	 */
	WIRE(0, "Wire", "Wire"),

	/**
	 * The '<em><b>Register</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @see #REGISTER_VALUE
	 * @generated
	 * @ordered
	 */
	REGISTER(1, "Register", "Register"),

	/**
	 * The '<em><b>Ram</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @see #RAM_VALUE
	 * @generated
	 * @ordered
	 */
	RAM(2, "Ram", "Ram"),

	/**
	 * The '<em><b>Rom</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @see #ROM_VALUE
	 * @generated
	 * @ordered
	 */
	ROM(3, "Rom", "Rom"),

	/**
	 * The '<em><b>Fifo</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @see #FIFO_VALUE
	 * @generated
	 * @ordered
	 */
	FIFO(4, "Fifo", "Fifo"),

	/**
	 * The '<em><b>Bus</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @see #BUS_VALUE
	 * @generated
	 * @ordered
	 */
	BUS(5, "Bus", "Bus"),

	/**
	 * The '<em><b>End</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @see #END_VALUE
	 * @generated
	 * @ordered
	 */
	END(6, "End", "End")

	;

	/**
	 * The '<em><b>Wire</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #WIRE
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int WIRE_VALUE = 0;

	/**
	 * The '<em><b>Register</b></em>' literal value. <!--
	 * begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @see #REGISTER
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int REGISTER_VALUE = 1;

	/**
	 * The '<em><b>Ram</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #RAM
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int RAM_VALUE = 2;

	/**
	 * The '<em><b>Rom</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #ROM
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int ROM_VALUE = 3;

	/**
	 * The '<em><b>Fifo</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc
	 * -->
	 *
	 * @see #FIFO
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int FIFO_VALUE = 4;

	/**
	 * The '<em><b>Bus</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #BUS
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int BUS_VALUE = 5;

	/**
	 * The '<em><b>End</b></em>' literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #END
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int END_VALUE = 6;

	/**
	 * An array of all the '<em><b>If Type</b></em>' enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	private static final IfType[] VALUES_ARRAY = new IfType[] { WIRE, REGISTER, RAM, ROM, FIFO, BUS, END,
	};

	/**
	 * A public read-only list of all the '<em><b>If Type</b></em>' enumerators. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 */
	public static final List<IfType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>If Type</b></em>' literal with the specified literal value. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public static IfType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IfType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>If Type</b></em>' literal with the specified name. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @generated
	 */
	public static IfType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IfType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>If Type</b></em>' literal with the specified integer value. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public static IfType get(int value) {
		switch (value) {
		case WIRE_VALUE:
			return WIRE;
		case REGISTER_VALUE:
			return REGISTER;
		case RAM_VALUE:
			return RAM;
		case ROM_VALUE:
			return ROM;
		case FIFO_VALUE:
			return FIFO;
		case BUS_VALUE:
			return BUS;
		case END_VALUE:
			return END;
		}
		return null;
	}

	/**
	 * Only this class can construct instances. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 *
	 * @generated
	 */
	private IfType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The '<em><b>If Type</b></em>' literal value stored in plain Java.
	 */
	private final int value;

	/**
	 * The '<em><b>If Type</b></em>' literal string value for use in XML.
	 */
	private final String literal;

	/**
	 * The '<em><b>If Type</b></em>' literal name for display in UIs.
	 */
	private final String name;

	/**
	 * Returns the integer value of the '<em><b>If Type</b></em>' literal. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 *
	 * @generated
	 */
	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name of the '<em><b>If Type</b></em>' literal. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Returns the string literal value of the '<em><b>If Type</b></em>' literal. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 *
	 * @generated
	 */
	@Override
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String toString() {
		return literal;
	}

} // IfType
