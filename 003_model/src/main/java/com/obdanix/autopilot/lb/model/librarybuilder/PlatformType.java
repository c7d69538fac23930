/*
 * Lists the four target platforms, each with an int value, name and literal; DocumentRootImpl uses
 * MAGMA as its default.
 */
package com.obdanix.autopilot.lb.model.librarybuilder;

import org.eclipse.emf.common.util.Enumerator;

public enum PlatformType implements Enumerator {
  MAGMA(0, "MAGMA", "MAGMA"),

  SYNOPSYS(1, "SYNOPSYS", "SYNOPSYS"),

  ALTERA(2, "ALTERA", "ALTERA"),

  XILINX(3, "XILINX", "XILINX");

  /**
   * Matches literals exactly over values(). For example, get("XILINX") returns XILINX with value
   * 3, and a lowercase or null literal returns null.
   */
  public static PlatformType get(String literal) {
    for (PlatformType result : values()) {
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  private PlatformType(int value, String name, String literal) {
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
} //PlatformType
