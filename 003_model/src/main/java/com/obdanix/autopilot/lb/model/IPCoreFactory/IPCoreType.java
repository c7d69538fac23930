/*
 * Defines the fixed set of five IP core kinds as an EMF Enumerator. Each kind carries an int
 * value, a name and a literal, and the name and literal are the same text for every constant here.
 * Three static lookups map a literal, a name or an int back to a constant, and each returns null
 * when nothing matches, so callers must check the result.
 */
package com.obdanix.autopilot.lb.model.IPCoreFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum IPCoreType
  implements Enumerator
{
  FUNCTIONAL_UNIT(0, "functional_unit", "functional_unit"), 
  STORAGE(1, "storage", "storage"), 
  CONNECTOR(2, "connector", "connector"), 
  INTERFACE(3, "interface", "interface"), 
  IPBLOCK(4, "ipblock", "ipblock");

  public static final int FUNCTIONAL_UNIT_VALUE = 0;
  public static final int STORAGE_VALUE = 1;
  public static final int CONNECTOR_VALUE = 2;
  public static final int INTERFACE_VALUE = 3;
  public static final int IPBLOCK_VALUE = 4;
  private static final IPCoreType[] VALUES_ARRAY = { FUNCTIONAL_UNIT, STORAGE, CONNECTOR, INTERFACE, IPBLOCK };

  /**
   * A read-only list over VALUES_ARRAY, in the same order as the int values, 0 to 4.
   */
  public static final List<IPCoreType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
  private final int value;
  private final String name;
  private final String literal;

  /**
   * Compares against toString(), which returns the literal. So get("storage") yields STORAGE,
   * while "Storage" or null yields null because the match is exact and equals(null) is false.
   */
  public static IPCoreType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      IPCoreType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Compares against the name instead; because every name equals its literal here, this returns
   * what get(String) would.
   */
  public static IPCoreType getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      IPCoreType result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Maps 0 to 4 to the matching constants; any other value, such as 5 or -1, falls past the switch
   * and returns null.
   */
  public static IPCoreType get(int value)
  {
    switch (value)
    {
    case 0:
      return FUNCTIONAL_UNIT;
    case 1:
      return STORAGE;
    case 2:
      return CONNECTOR;
    case 3:
      return INTERFACE;
    case 4:
      return IPBLOCK;
    }
    return null;
  }

  private IPCoreType(int value, String name, String literal) {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  public int getValue() {
    return this.value;
  }

  public String getName() {
    return this.name;
  }

  public String getLiteral() {
    return this.literal;
  }

  /**
   * Returns the literal rather than the Java constant name, so STORAGE prints as "storage", and
   * get(String) relies on this.
   */
  public String toString()
  {
    return this.literal;
  }
}
