package com.obdanix.autopilot.lb.model.IPCoreFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Operation Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public enum OperationType implements Enumerator {
	/**
	 * The '<em><b>FIFOREAD</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIFOREAD_VALUE
	 * @generated
	 * @ordered
	 */
	FIFOREAD(0, "fiforead", "fiforead"),

	/**
	 * The '<em><b>FIFOWRITE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIFOWRITE_VALUE
	 * @generated
	 * @ordered
	 */
	FIFOWRITE(1, "fifowrite", "fifowrite"),

	/**
	 * The '<em><b>FIFONBREAD</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIFONBREAD_VALUE
	 * @generated
	 * @ordered
	 */
	FIFONBREAD(2, "fifonbread", "fifonbread"),

	/**
	 * The '<em><b>FIFONBWRITE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIFONBWRITE_VALUE
	 * @generated
	 * @ordered
	 */
	FIFONBWRITE(3, "fifonbwrite", "fifonbwrite"),

	/**
	 * The '<em><b>LOAD</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LOAD_VALUE
	 * @generated
	 * @ordered
	 */
	LOAD(4, "load", "load"),

	/**
	 * The '<em><b>STORE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #STORE_VALUE
	 * @generated
	 * @ordered
	 */
	STORE(5, "store", "store"),

	/**
	 * The '<em><b>MUX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MUX_VALUE
	 * @generated
	 * @ordered
	 */
	MUX(6, "mux", "mux"),

	/**
	 * The '<em><b>SHL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SHL_VALUE
	 * @generated
	 * @ordered
	 */
	SHL(7, "shl", "shl"),

	/**
	 * The '<em><b>LSHR</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LSHR_VALUE
	 * @generated
	 * @ordered
	 */
	LSHR(8, "lshr", "lshr"),

	/**
	 * The '<em><b>ASHR</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ASHR_VALUE
	 * @generated
	 * @ordered
	 */
	ASHR(9, "ashr", "ashr"),

	/**
	 * The '<em><b>AND</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AND_VALUE
	 * @generated
	 * @ordered
	 */
	AND(10, "and", "and"),

	/**
	 * The '<em><b>OR</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #OR_VALUE
	 * @generated
	 * @ordered
	 */
	OR(11, "or", "or"),

	/**
	 * The '<em><b>XOR</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #XOR_VALUE
	 * @generated
	 * @ordered
	 */
	XOR(12, "xor", "xor"),

	/**
	 * The '<em><b>SELECT</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SELECT_VALUE
	 * @generated
	 * @ordered
	 */
	SELECT(13, "select", "select"),

	/**
	 * The '<em><b>SETLE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETLE_VALUE
	 * @generated
	 * @ordered
	 */
	SETLE(14, "setle", "setle"),

	/**
	 * The '<em><b>SETLT</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETLT_VALUE
	 * @generated
	 * @ordered
	 */
	SETLT(15, "setlt", "setlt"),

	/**
	 * The '<em><b>SETGE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETGE_VALUE
	 * @generated
	 * @ordered
	 */
	SETGE(16, "setge", "setge"),

	/**
	 * The '<em><b>SETGT</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETGT_VALUE
	 * @generated
	 * @ordered
	 */
	SETGT(17, "setgt", "setgt"),

	/**
	 * The '<em><b>SETEQ</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETEQ_VALUE
	 * @generated
	 * @ordered
	 */
	SETEQ(18, "seteq", "seteq"),

	/**
	 * The '<em><b>SETNE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETNE_VALUE
	 * @generated
	 * @ordered
	 */
	SETNE(19, "setne", "setne"),

	/**
	 * The '<em><b>ICMP</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ICMP_VALUE
	 * @generated
	 * @ordered
	 */
	ICMP(20, "icmp", "icmp"),

	/**
	 * The '<em><b>UDIV</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UDIV_VALUE
	 * @generated
	 * @ordered
	 */
	UDIV(21, "udiv", "udiv"),

	/**
	 * The '<em><b>UREM</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UREM_VALUE
	 * @generated
	 * @ordered
	 */
	UREM(22, "urem", "urem"),

	/**
	 * The '<em><b>SDIV</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SDIV_VALUE
	 * @generated
	 * @ordered
	 */
	SDIV(23, "sdiv", "sdiv"),

	/**
	 * The '<em><b>SREM</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SREM_VALUE
	 * @generated
	 * @ordered
	 */
	SREM(24, "srem", "srem"),

	/**
	 * The '<em><b>MUL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MUL_VALUE
	 * @generated
	 * @ordered
	 */
	MUL(25, "mul", "mul"),

	/**
	 * The '<em><b>ADD</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ADD_VALUE
	 * @generated
	 * @ordered
	 */
	ADD(26, "add", "add"),

	/**
	 * The '<em><b>SUB</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SUB_VALUE
	 * @generated
	 * @ordered
	 */
	SUB(27, "sub", "sub");

	/**
	 * The '<em><b>FIFOREAD</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIFOREAD
	 * @model literal="fiforead"
	 * @generated
	 * @ordered
	 */
	public static final int FIFOREAD_VALUE = 0;

	/**
	 * The '<em><b>FIFOWRITE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIFOWRITE
	 * @model literal="fifowrite"
	 * @generated
	 * @ordered
	 */
	public static final int FIFOWRITE_VALUE = 1;

	/**
	 * The '<em><b>FIFONBREAD</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIFONBREAD
	 * @model literal="fifonbread"
	 * @generated
	 * @ordered
	 */
	public static final int FIFONBREAD_VALUE = 2;

	/**
	 * The '<em><b>FIFONBWRITE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIFONBWRITE
	 * @model literal="fifonbwrite"
	 * @generated
	 * @ordered
	 */
	public static final int FIFONBWRITE_VALUE = 3;

	/**
	 * The '<em><b>LOAD</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LOAD
	 * @model literal="load"
	 * @generated
	 * @ordered
	 */
	public static final int LOAD_VALUE = 4;

	/**
	 * The '<em><b>STORE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #STORE
	 * @model literal="store"
	 * @generated
	 * @ordered
	 */
	public static final int STORE_VALUE = 5;

	/**
	 * The '<em><b>MUX</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MUX
	 * @model literal="mux"
	 * @generated
	 * @ordered
	 */
	public static final int MUX_VALUE = 6;

	/**
	 * The '<em><b>SHL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SHL
	 * @model literal="shl"
	 * @generated
	 * @ordered
	 */
	public static final int SHL_VALUE = 7;

	/**
	 * The '<em><b>LSHR</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LSHR
	 * @model literal="lshr"
	 * @generated
	 * @ordered
	 */
	public static final int LSHR_VALUE = 8;

	/**
	 * The '<em><b>ASHR</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ASHR
	 * @model literal="ashr"
	 * @generated
	 * @ordered
	 */
	public static final int ASHR_VALUE = 9;

	/**
	 * The '<em><b>AND</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AND
	 * @model literal="and"
	 * @generated
	 * @ordered
	 */
	public static final int AND_VALUE = 10;

	/**
	 * The '<em><b>OR</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #OR
	 * @model literal="or"
	 * @generated
	 * @ordered
	 */
	public static final int OR_VALUE = 11;

	/**
	 * The '<em><b>XOR</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #XOR
	 * @model literal="xor"
	 * @generated
	 * @ordered
	 */
	public static final int XOR_VALUE = 12;

	/**
	 * The '<em><b>SELECT</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SELECT
	 * @model literal="select"
	 * @generated
	 * @ordered
	 */
	public static final int SELECT_VALUE = 13;

	/**
	 * The '<em><b>SETLE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETLE
	 * @model literal="setle"
	 * @generated
	 * @ordered
	 */
	public static final int SETLE_VALUE = 14;

	/**
	 * The '<em><b>SETLT</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETLT
	 * @model literal="setlt"
	 * @generated
	 * @ordered
	 */
	public static final int SETLT_VALUE = 15;

	/**
	 * The '<em><b>SETGE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETGE
	 * @model literal="setge"
	 * @generated
	 * @ordered
	 */
	public static final int SETGE_VALUE = 16;

	/**
	 * The '<em><b>SETGT</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETGT
	 * @model literal="setgt"
	 * @generated
	 * @ordered
	 */
	public static final int SETGT_VALUE = 17;

	/**
	 * The '<em><b>SETEQ</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETEQ
	 * @model literal="seteq"
	 * @generated
	 * @ordered
	 */
	public static final int SETEQ_VALUE = 18;

	/**
	 * The '<em><b>SETNE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SETNE
	 * @model literal="setne"
	 * @generated
	 * @ordered
	 */
	public static final int SETNE_VALUE = 19;

	/**
	 * The '<em><b>ICMP</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ICMP
	 * @model literal="icmp"
	 * @generated
	 * @ordered
	 */
	public static final int ICMP_VALUE = 20;

	/**
	 * The '<em><b>UDIV</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UDIV
	 * @model literal="udiv"
	 * @generated
	 * @ordered
	 */
	public static final int UDIV_VALUE = 21;

	/**
	 * The '<em><b>UREM</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UREM
	 * @model literal="urem"
	 * @generated
	 * @ordered
	 */
	public static final int UREM_VALUE = 22;

	/**
	 * The '<em><b>SDIV</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SDIV
	 * @model literal="sdiv"
	 * @generated
	 * @ordered
	 */
	public static final int SDIV_VALUE = 23;

	/**
	 * The '<em><b>SREM</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SREM
	 * @model literal="srem"
	 * @generated
	 * @ordered
	 */
	public static final int SREM_VALUE = 24;

	/**
	 * The '<em><b>MUL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MUL
	 * @model literal="mul"
	 * @generated
	 * @ordered
	 */
	public static final int MUL_VALUE = 25;

	/**
	 * The '<em><b>ADD</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ADD
	 * @model literal="add"
	 * @generated
	 * @ordered
	 */
	public static final int ADD_VALUE = 26;

	/**
	 * The '<em><b>SUB</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SUB
	 * @model literal="sub"
	 * @generated
	 * @ordered
	 */
	public static final int SUB_VALUE = 27;

	/**
	 * An array of all the '<em><b>Operation Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final OperationType[] VALUES_ARRAY =
		new OperationType[] {
			FIFOREAD,
			FIFOWRITE,
			FIFONBREAD,
			FIFONBWRITE,
			LOAD,
			STORE,
			MUX,
			SHL,
			LSHR,
			ASHR,
			AND,
			OR,
			XOR,
			SELECT,
			SETLE,
			SETLT,
			SETGE,
			SETGT,
			SETEQ,
			SETNE,
			ICMP,
			UDIV,
			UREM,
			SDIV,
			SREM,
			MUL,
			ADD,
			SUB,
		};

	/**
	 * A public read-only list of all the '<em><b>Operation Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<OperationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Operation Type</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static OperationType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperationType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Operation Type</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static OperationType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperationType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Operation Type</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static OperationType get(int value) {
		switch (value) {
			case FIFOREAD_VALUE: return FIFOREAD;
			case FIFOWRITE_VALUE: return FIFOWRITE;
			case FIFONBREAD_VALUE: return FIFONBREAD;
			case FIFONBWRITE_VALUE: return FIFONBWRITE;
			case LOAD_VALUE: return LOAD;
			case STORE_VALUE: return STORE;
			case MUX_VALUE: return MUX;
			case SHL_VALUE: return SHL;
			case LSHR_VALUE: return LSHR;
			case ASHR_VALUE: return ASHR;
			case AND_VALUE: return AND;
			case OR_VALUE: return OR;
			case XOR_VALUE: return XOR;
			case SELECT_VALUE: return SELECT;
			case SETLE_VALUE: return SETLE;
			case SETLT_VALUE: return SETLT;
			case SETGE_VALUE: return SETGE;
			case SETGT_VALUE: return SETGT;
			case SETEQ_VALUE: return SETEQ;
			case SETNE_VALUE: return SETNE;
			case ICMP_VALUE: return ICMP;
			case UDIV_VALUE: return UDIV;
			case UREM_VALUE: return UREM;
			case SDIV_VALUE: return SDIV;
			case SREM_VALUE: return SREM;
			case MUL_VALUE: return MUL;
			case ADD_VALUE: return ADD;
			case SUB_VALUE: return SUB;
		}
		return null;
	}

	/**
	 * The literal value of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final int value;

	/**
	 * The name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String name;

	/**
	 * The literal of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private OperationType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its int value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the int value.
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the name.
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the literal.
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the literal value of the enumerator.
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
} //OperationType
