package com.obdanix.autopilot.lb.model.IPCoreFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Core Operation Type</b></em>', and utility methods for working
 * with them. <!-- end-user-doc -->
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreOperationType()
 * @model
 * @generated
 */
public enum CoreOperationType implements Enumerator {
  /**
   * The '<em><b>ADD CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #ADD_CORE_VALUE
   * @generated
   * @ordered
   */
  ADD_CORE(0, "add_core", "add_core"),

  /**
   * The '<em><b>DERIVE CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #DERIVE_CORE_VALUE
   * @generated
   * @ordered
   */
  DERIVE_CORE(1, "derive_core", "derive_core"),

  /**
   * The '<em><b>CONFIG CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #CONFIG_CORE_VALUE
   * @generated
   * @ordered
   */
  CONFIG_CORE(2, "config_core", "config_core"),

  /**
   * The '<em><b>REMOVE CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #REMOVE_CORE_VALUE
   * @generated
   * @ordered
   */
  REMOVE_CORE(3, "remove_core", "remove_core"),

  /**
   * The '<em><b>HIDE CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #HIDE_CORE_VALUE
   * @generated
   * @ordered
   */
  HIDE_CORE(4, "hide_core", "hide_core"),

  /**
   * The '<em><b>PROMOTE CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #PROMOTE_CORE_VALUE
   * @generated
   * @ordered
   */
  PROMOTE_CORE(5, "promote_core", "promote_core"),

  /**
   * The '<em><b>DEMOTE CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #DEMOTE_CORE_VALUE
   * @generated
   * @ordered
   */
  DEMOTE_CORE(6, "demote_core", "demote_core"),

  /**
   * The '<em><b>LIST CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #LIST_CORE_VALUE
   * @generated
   * @ordered
   */
  LIST_CORE(7, "list_core", "list_core"),

  /**
   * The '<em><b>QUERY CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #QUERY_CORE_VALUE
   * @generated
   * @ordered
   */
  QUERY_CORE(8, "query_core", "query_core"),

  /**
   * The '<em><b>SHOW CORE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #SHOW_CORE_VALUE
   * @generated
   * @ordered
   */
  SHOW_CORE(9, "show_core", "show_core");

  /**
   * The '<em><b>ADD CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>ADD CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #ADD_CORE
   * @model name="add_core"
   * @generated
   * @ordered
   */
  public static final int ADD_CORE_VALUE = 0;

  /**
   * The '<em><b>DERIVE CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>DERIVE CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #DERIVE_CORE
   * @model name="derive_core"
   * @generated
   * @ordered
   */
  public static final int DERIVE_CORE_VALUE = 1;

  /**
   * The '<em><b>CONFIG CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>CONFIG CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #CONFIG_CORE
   * @model name="config_core"
   * @generated
   * @ordered
   */
  public static final int CONFIG_CORE_VALUE = 2;

  /**
   * The '<em><b>REMOVE CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>REMOVE CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #REMOVE_CORE
   * @model name="remove_core"
   * @generated
   * @ordered
   */
  public static final int REMOVE_CORE_VALUE = 3;

  /**
   * The '<em><b>HIDE CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>HIDE CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #HIDE_CORE
   * @model name="hide_core"
   * @generated
   * @ordered
   */
  public static final int HIDE_CORE_VALUE = 4;

  /**
   * The '<em><b>PROMOTE CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>PROMOTE CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #PROMOTE_CORE
   * @model name="promote_core"
   * @generated
   * @ordered
   */
  public static final int PROMOTE_CORE_VALUE = 5;

  /**
   * The '<em><b>DEMOTE CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>DEMOTE CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #DEMOTE_CORE
   * @model name="demote_core"
   * @generated
   * @ordered
   */
  public static final int DEMOTE_CORE_VALUE = 6;

  /**
   * The '<em><b>LIST CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>LIST CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #LIST_CORE
   * @model name="list_core"
   * @generated
   * @ordered
   */
  public static final int LIST_CORE_VALUE = 7;

  /**
   * The '<em><b>QUERY CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>QUERY CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #QUERY_CORE
   * @model name="query_core"
   * @generated
   * @ordered
   */
  public static final int QUERY_CORE_VALUE = 8;

  /**
   * The '<em><b>SHOW CORE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>SHOW CORE</b></em>' literal object isn't clear, there really should be more of a description
   * here... </p>
   * <!-- end-user-doc -->
   * @see #SHOW_CORE
   * @model name="show_core"
   * @generated
   * @ordered
   */
  public static final int SHOW_CORE_VALUE = 9;

  /**
   * An array of all the '<em><b>Core Operation Type</b></em>' enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private static final CoreOperationType[] VALUES_ARRAY = new CoreOperationType[] { ADD_CORE, DERIVE_CORE, CONFIG_CORE, REMOVE_CORE, HIDE_CORE,
      PROMOTE_CORE, DEMOTE_CORE, LIST_CORE, QUERY_CORE, SHOW_CORE, };

  /**
   * A public read-only list of all the '<em><b>Core Operation Type</b></em>' enumerators. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static final List<CoreOperationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Core Operation Type</b></em>' literal with the specified literal value. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static CoreOperationType get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      CoreOperationType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Core Operation Type</b></em>' literal with the specified name. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * @generated
   */
  public static CoreOperationType getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      CoreOperationType result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Core Operation Type</b></em>' literal with the specified integer value. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public static CoreOperationType get(int value) {
    switch (value) {
      case ADD_CORE_VALUE:
        return ADD_CORE;
      case DERIVE_CORE_VALUE:
        return DERIVE_CORE;
      case CONFIG_CORE_VALUE:
        return CONFIG_CORE;
      case REMOVE_CORE_VALUE:
        return REMOVE_CORE;
      case HIDE_CORE_VALUE:
        return HIDE_CORE;
      case PROMOTE_CORE_VALUE:
        return PROMOTE_CORE;
      case DEMOTE_CORE_VALUE:
        return DEMOTE_CORE;
      case LIST_CORE_VALUE:
        return LIST_CORE;
      case QUERY_CORE_VALUE:
        return QUERY_CORE;
      case SHOW_CORE_VALUE:
        return SHOW_CORE;
    }
    return null;
  }

  /**
   * Only this class can construct instances. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  private CoreOperationType(int value, String name, String literal) {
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
} //CoreOperationType
