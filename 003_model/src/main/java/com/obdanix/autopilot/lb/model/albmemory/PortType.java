/*
 * Enumerates three memory port kinds with values 0 to 2 and the literals "ReadOnly", "WriteOnly"
 * and "ReadWrite"; get maps a literal back to its constant.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.common.util.Enumerator;

public enum PortType implements Enumerator {
  READ_ONLY(0, "ReadOnly", "ReadOnly"),

  WRITE_ONLY(1, "WriteOnly", "WriteOnly"),

  READ_WRITE(2, "ReadWrite", "ReadWrite");

  public static PortType get(String literal) {
    for (PortType result : values()) {
      // The comparison is case sensitive against the literal, so "ReadWrite" gives READ_WRITE but
      // "READ_WRITE" or null gives null. Note that here value 1 is WRITE_ONLY, not read-write.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  private PortType(int value, String name, String literal) {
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
} //PortType
