/*
 * Enumerates four port directions, each with an int value, a name and a literal, and resolves them
 * back from any of the three. The static lookups scan or switch over the fixed constants and
 * return null rather than throwing when nothing matches. Callers such as the factory's string
 * conversion must therefore check for null.
 */
package com.obdanix.autopilot.ui.datapath.datapath;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The literals of the enumeration '<em><b>Direction</b></em>' of a port; the values follow the
 * function-call model's Direction, so ports are mapped by value.
 */
public enum Direction implements Enumerator {
	IN(0, "in", "in"),

	OUT(1, "out", "out"),

	INOUT(2, "inout", "inout"),

	END(3, "end", "end");

	public static final int IN_VALUE = 0;

	public static final int OUT_VALUE = 1;

	public static final int INOUT_VALUE = 2;

	public static final int END_VALUE = 3;

	private static final Direction[] VALUES_ARRAY = new Direction[] { IN, OUT, INOUT, END, };

	public static final List<Direction> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString(), which returns the literal, so get("inout") gives INOUT. A null
	 * or differently cased string such as "Inout" matches nothing and yields null.
	 */
	public static Direction get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Direction result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static Direction getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Direction result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * The cases use the *_VALUE constants, which must stay equal to the constructor arguments. For
	 * example, get(2) gives INOUT and get(4) gives null.
	 */
	public static Direction get(int value) {
		switch (value) {
		case IN_VALUE:
			return IN;
		case OUT_VALUE:
			return OUT;
		case INOUT_VALUE:
			return INOUT;
		case END_VALUE:
			return END;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Direction(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}

} // Direction
