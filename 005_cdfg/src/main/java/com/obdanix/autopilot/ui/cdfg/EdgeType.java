/*
 * Fixed set of four edge kinds coded 1, 2, 4 and 0, each a singleton whose name and literal are
 * the same string. Lookups by literal, name or code return the matching singleton or null.
 */
package com.obdanix.autopilot.ui.cdfg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class EdgeType extends AbstractEnumerator {
	public static final int DATA_EDGE = 1;

	public static final int CTRL_EDGE = 2;

	public static final int VIRT_EDGE = 4;

	public static final int EDGE_NULL = 0;

	public static final EdgeType DATA_EDGE_LITERAL = new EdgeType(1,
			"DataEdge", "DataEdge");

	public static final EdgeType CTRL_EDGE_LITERAL = new EdgeType(2,
			"CtrlEdge", "CtrlEdge");

	public static final EdgeType VIRT_EDGE_LITERAL = new EdgeType(4,
			"VirtEdge", "VirtEdge");

	public static final EdgeType EDGE_NULL_LITERAL = new EdgeType(0,
			"EdgeNull", "EdgeNull");

	/**
	 * EDGE_NULL_LITERAL comes last, so list position differs from code: VALUES.get(0) is DataEdge
	 * with code 1, and VALUES.get(3) is EdgeNull with code 0.
	 */
	private static final EdgeType VALUES_ARRAY[] = { DATA_EDGE_LITERAL,
			CTRL_EDGE_LITERAL, VIRT_EDGE_LITERAL, EDGE_NULL_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Exact, case-sensitive match via equals; a null argument returns null because equals(null) is
	 * false.
	 */
	public static EdgeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EdgeType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static EdgeType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EdgeType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Only the four listed codes map; a sum such as 3 (1 + 2) or 5 matches no case and returns
	 * null.
	 */
	public static EdgeType get(int value) {
		switch (value) {
		case DATA_EDGE:
			return DATA_EDGE_LITERAL;
		case CTRL_EDGE:
			return CTRL_EDGE_LITERAL;
		case VIRT_EDGE:
			return VIRT_EDGE_LITERAL;
		case EDGE_NULL:
			return EDGE_NULL_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so the four constants are the only instances this class makes.
	 */
	private EdgeType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
