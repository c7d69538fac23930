/*
 * Fixed set of four directions, each a singleton pairing an int code with a name and literal that
 * are the same string. Three static lookups map a literal, a name or a code back to the singleton,
 * and each returns null when nothing matches, so callers must check the result.
 */
package com.obdanix.autopilot.ui.cdfg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Direction extends AbstractEnumerator {
	public static final int DIR_IN = 0;

	public static final int DIR_OUT = 1;

	public static final int DIR_IN_OUT = 2;

	public static final int DIR_END = 3;

	public static final Direction DIR_IN_LITERAL = new Direction(0, "DirIn",
			"DirIn");

	public static final Direction DIR_OUT_LITERAL = new Direction(1, "DirOut",
			"DirOut");

	public static final Direction DIR_IN_OUT_LITERAL = new Direction(2,
			"DirInOut", "DirInOut");

	public static final Direction DIR_END_LITERAL = new Direction(3, "DirEnd",
			"DirEnd");

	/**
	 * Listed in code order, so VALUES.get(i) has code i; for example index 2 is DirInOut.
	 */
	private static final Direction VALUES_ARRAY[] = { DIR_IN_LITERAL,
			DIR_OUT_LITERAL, DIR_IN_OUT_LITERAL, DIR_END_LITERAL, };

	/**
	 * Read-only view: add or set calls on it throw UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Linear scan comparing toString(), the literal, with the argument; "dirin" or null finds
	 * nothing and returns null.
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
	 * Codes outside 0 to 3, such as 4 or -1, fall past the switch and return null rather than
	 * throwing.
	 */
	public static Direction get(int value) {
		switch (value) {
		case DIR_IN:
			return DIR_IN_LITERAL;
		case DIR_OUT:
			return DIR_OUT_LITERAL;
		case DIR_IN_OUT:
			return DIR_IN_OUT_LITERAL;
		case DIR_END:
			return DIR_END_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so the four constants are the only instances this class makes.
	 */
	private Direction(int value, String name, String literal) {
		super(value, name, literal);
	}
}
