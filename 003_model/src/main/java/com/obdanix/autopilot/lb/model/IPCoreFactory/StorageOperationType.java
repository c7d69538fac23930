/*
 * Enumerates two storage operations, LOAD (value 0) and STORE (value 1), whose name and literal
 * are the lower-case words "load" and "store"; get maps a literal back to its constant.
 */
package com.obdanix.autopilot.lb.model.IPCoreFactory;

import org.eclipse.emf.common.util.Enumerator;

public enum StorageOperationType implements Enumerator {
  LOAD(0, "load", "load"),

  STORE(1, "store", "store");

  public static StorageOperationType get(String literal) {
    for (StorageOperationType result : values()) {
      // The comparison is against the lower-case literal, so get("load") returns LOAD but
      // get("LOAD") returns null even though the constant has that name.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  private StorageOperationType(int value, String name, String literal) {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  private final int value;

  private final String name;

  private final String literal;

  public int getValue() {
    return value;
  }

  public String getName() {
    return name;
  }

  public String getLiteral() {
    return literal;
  }

  @Override
  public String toString() {
    return literal;
  }
} //StorageOperationType
