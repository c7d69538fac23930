package com.obdanix.autopilot.lb.model.IPCoreFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Connector Operation Type</b></em>', and utility methods for working
 * with them. <!-- end-user-doc -->
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getConnectorOperationType()
 * @model
 * @generated
 */
public enum ConnectorOperationType implements Enumerator {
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
   * The '<em><b>MUX</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #MUX_VALUE
   * @generated
   * @ordered
   */
  MUX(4, "mux", "mux");

  /**
   * The '<em><b>FIFOREAD</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>FIFOREAD</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #FIFOREAD
   * @model name="fiforead"
   * @generated
   * @ordered
   */
  public static final int FIFOREAD_VALUE = 0;

  /**
   * The '<em><b>FIFOWRITE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>FIFOWRITE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #FIFOWRITE
   * @model name="fifowrite"
   * @generated
   * @ordered
   */
  public static final int FIFOWRITE_VALUE = 1;

  /**
   * The '<em><b>FIFONBREAD</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>FIFONBREAD</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #FIFONBREAD
   * @model name="fifonbread"
   * @generated
   * @ordered
   */
  public static final int FIFONBREAD_VALUE = 2;

  /**
   * The '<em><b>FIFONBWRITE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>FIFONBWRITE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #FIFONBWRITE
   * @model name="fifonbwrite"
   * @generated
   * @ordered
   */
  public static final int FIFONBWRITE_VALUE = 3;

  /**
   * The '<em><b>MUX</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>MUX</b></em>' literal object isn't clear, there really should be more of a description here... </p>
   * <!-- end-user-doc -->
   * @see #MUX
   * @model name="mux"
   * @generated
   * @ordered
   */
  public static final int MUX_VALUE = 4;

  /**
   * An array of all the '<em><b>Connector Operation Type</b></em>' enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private static final ConnectorOperationType[] VALUES_ARRAY = new ConnectorOperationType[] { FIFOREAD, FIFOWRITE, FIFONBREAD, FIFONBWRITE, MUX, };

  /**
   * A public read-only list of all the '<em><b>Connector Operation Type</b></em>' enumerators. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static final List<ConnectorOperationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Connector Operation Type</b></em>' literal with the specified literal value. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * @generated
   */
  public static ConnectorOperationType get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      ConnectorOperationType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Connector Operation Type</b></em>' literal with the specified name. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * @generated
   */
  public static ConnectorOperationType getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      ConnectorOperationType result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Connector Operation Type</b></em>' literal with the specified integer value. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static ConnectorOperationType get(int value) {
    switch (value) {
      case FIFOREAD_VALUE:
        return FIFOREAD;
      case FIFOWRITE_VALUE:
        return FIFOWRITE;
      case FIFONBREAD_VALUE:
        return FIFONBREAD;
      case FIFONBWRITE_VALUE:
        return FIFONBWRITE;
      case MUX_VALUE:
        return MUX;
    }
    return null;
  }

  /**
   * Only this class can construct instances. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private ConnectorOperationType(int value, String name, String literal) {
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
} //ConnectorOperationType
