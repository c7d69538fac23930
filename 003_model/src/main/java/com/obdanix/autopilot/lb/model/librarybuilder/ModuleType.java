/*
 * Enumerates the seven component module kinds; each carries an int value, a name and a literal,
 * and can be looked up by its literal.
 */
package com.obdanix.autopilot.lb.model.librarybuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ModuleType implements Enumerator {
  ADDER(0, "ADDER", "ADDER"),

  MULTIPLIER(1, "MULTIPLIER", "MULTIPLIER"),

  DIVIDER(2, "DIVIDER", "DIVIDER"),

  COMPARATOR(3, "COMPARATOR", "COMPARATOR"),

  SHIFTER(4, "SHIFTER", "SHIFTER"),

  MULTIPLEXER(5, "MULTIPLEXER", "MULTIPLEXER"),

  FLIPFLOP(6, "FLIPFLOP", "FLIPFLOP");

  /**
   * A read-only list in declaration order, so callers cannot change it.
   */
  public static final List<ModuleType> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  /**
   * Scans VALUES and compares each literal exactly, case included. For example, get("SHIFTER")
   * returns SHIFTER, while "shifter", unknown text or null returns null.
   */
  public static ModuleType get(String literal) {
    for (ModuleType result : VALUES) {
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  private ModuleType(int value, String name, String literal) {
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
} //ModuleType
