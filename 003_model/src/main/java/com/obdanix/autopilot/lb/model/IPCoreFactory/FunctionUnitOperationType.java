package com.obdanix.autopilot.lb.model.IPCoreFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Function Unit Operation Type</b></em>', and utility
 * methods for working with them. <!-- end-user-doc -->
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getFunctionUnitOperationType()
 * @model
 * @generated
 */
public enum FunctionUnitOperationType implements Enumerator {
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
   * The '<em><b>SHL</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SHL</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SHL
   * @model name="shl"
   * @generated
   * @ordered
   */
  public static final int SHL_VALUE = 7;

  /**
   * The '<em><b>LSHR</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>LSHR</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #LSHR
   * @model name="lshr"
   * @generated
   * @ordered
   */
  public static final int LSHR_VALUE = 8;

  /**
   * The '<em><b>ASHR</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>ASHR</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #ASHR
   * @model name="ashr"
   * @generated
   * @ordered
   */
  public static final int ASHR_VALUE = 9;

  /**
   * The '<em><b>AND</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>AND</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #AND
   * @model name="and"
   * @generated
   * @ordered
   */
  public static final int AND_VALUE = 10;

  /**
   * The '<em><b>OR</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>OR</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #OR
   * @model name="or"
   * @generated
   * @ordered
   */
  public static final int OR_VALUE = 11;

  /**
   * The '<em><b>XOR</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>XOR</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #XOR
   * @model name="xor"
   * @generated
   * @ordered
   */
  public static final int XOR_VALUE = 12;

  /**
   * The '<em><b>SELECT</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SELECT</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SELECT
   * @model name="select"
   * @generated
   * @ordered
   */
  public static final int SELECT_VALUE = 13;

  /**
   * The '<em><b>SETLE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SETLE</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SETLE
   * @model name="setle"
   * @generated
   * @ordered
   */
  public static final int SETLE_VALUE = 14;

  /**
   * The '<em><b>SETLT</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SETLT</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SETLT
   * @model name="setlt"
   * @generated
   * @ordered
   */
  public static final int SETLT_VALUE = 15;

  /**
   * The '<em><b>SETGE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SETGE</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SETGE
   * @model name="setge"
   * @generated
   * @ordered
   */
  public static final int SETGE_VALUE = 16;

  /**
   * The '<em><b>SETGT</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SETGT</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SETGT
   * @model name="setgt"
   * @generated
   * @ordered
   */
  public static final int SETGT_VALUE = 17;

  /**
   * The '<em><b>SETEQ</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SETEQ</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SETEQ
   * @model name="seteq"
   * @generated
   * @ordered
   */
  public static final int SETEQ_VALUE = 18;

  /**
   * The '<em><b>SETNE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SETNE</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SETNE
   * @model name="setne"
   * @generated
   * @ordered
   */
  public static final int SETNE_VALUE = 19;

  /**
   * The '<em><b>ICMP</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>ICMP</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #ICMP
   * @model name="icmp"
   * @generated
   * @ordered
   */
  public static final int ICMP_VALUE = 20;

  /**
   * The '<em><b>UDIV</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>UDIV</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #UDIV
   * @model name="udiv"
   * @generated
   * @ordered
   */
  public static final int UDIV_VALUE = 21;

  /**
   * The '<em><b>UREM</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>UREM</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #UREM
   * @model name="urem"
   * @generated
   * @ordered
   */
  public static final int UREM_VALUE = 22;

  /**
   * The '<em><b>SDIV</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SDIV</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SDIV
   * @model name="sdiv"
   * @generated
   * @ordered
   */
  public static final int SDIV_VALUE = 23;

  /**
   * The '<em><b>SREM</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SREM</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SREM
   * @model name="srem"
   * @generated
   * @ordered
   */
  public static final int SREM_VALUE = 24;

  /**
   * The '<em><b>MUL</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>MUL</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #MUL
   * @model name="mul"
   * @generated
   * @ordered
   */
  public static final int MUL_VALUE = 25;

  /**
   * The '<em><b>ADD</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>ADD</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #ADD
   * @model name="add"
   * @generated
   * @ordered
   */
  public static final int ADD_VALUE = 26;

  /**
   * The '<em><b>SUB</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SUB</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #SUB
   * @model name="sub"
   * @generated
   * @ordered
   */
  public static final int SUB_VALUE = 27;

  /**
   * An array of all the '<em><b>Function Unit Operation Type</b></em>' enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private static final FunctionUnitOperationType[] VALUES_ARRAY = new FunctionUnitOperationType[] { SHL, LSHR, ASHR, AND, OR, XOR, SELECT, SETLE,
      SETLT, SETGE, SETGT, SETEQ, SETNE, ICMP, UDIV, UREM, SDIV, SREM, MUL, ADD, SUB, };

  /**
   * A public read-only list of all the '<em><b>Function Unit Operation Type</b></em>' enumerators. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static final List<FunctionUnitOperationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Function Unit Operation Type</b></em>' literal with the specified literal value. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static FunctionUnitOperationType get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      FunctionUnitOperationType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Function Unit Operation Type</b></em>' literal with the specified name. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static FunctionUnitOperationType getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      FunctionUnitOperationType result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Function Unit Operation Type</b></em>' literal with the specified integer value. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static FunctionUnitOperationType get(int value) {
    switch (value) {
      case SHL_VALUE:
        return SHL;
      case LSHR_VALUE:
        return LSHR;
      case ASHR_VALUE:
        return ASHR;
      case AND_VALUE:
        return AND;
      case OR_VALUE:
        return OR;
      case XOR_VALUE:
        return XOR;
      case SELECT_VALUE:
        return SELECT;
      case SETLE_VALUE:
        return SETLE;
      case SETLT_VALUE:
        return SETLT;
      case SETGE_VALUE:
        return SETGE;
      case SETGT_VALUE:
        return SETGT;
      case SETEQ_VALUE:
        return SETEQ;
      case SETNE_VALUE:
        return SETNE;
      case ICMP_VALUE:
        return ICMP;
      case UDIV_VALUE:
        return UDIV;
      case UREM_VALUE:
        return UREM;
      case SDIV_VALUE:
        return SDIV;
      case SREM_VALUE:
        return SREM;
      case MUL_VALUE:
        return MUL;
      case ADD_VALUE:
        return ADD;
      case SUB_VALUE:
        return SUB;
    }
    return null;
  }

  /**
   * Only this class can construct instances. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private FunctionUnitOperationType(int value, String name, String literal) {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  /**
   * The int value of the enumerator. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private final int value;

  /**
   * The name of the enumerator. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private final String name;

  /**
   * The literal of the enumerator. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private final String literal;

  /**
   * Returns the int value of the enumerator. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated
   */
  public int getValue() {
    return value;
  }

  /**
   * Returns the name of the enumerator. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * @generated
   */
  public String getLiteral() {
    return literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String toString() {
    return literal;
  }
} //FunctionUnitOperationType
