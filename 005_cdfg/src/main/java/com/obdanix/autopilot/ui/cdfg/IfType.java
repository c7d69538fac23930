/*
 * Fixed set of seven interface kinds coded 0 through 6, from IfTypeWire to IfTypeEnd, each a
 * singleton whose name and literal are the same string. Three static lookups resolve a literal, a
 * name or a code to the singleton and return null for anything else.
 */
package com.obdanix.autopilot.ui.cdfg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class IfType extends AbstractEnumerator {
	public static final int IF_TYPE_WIRE = 0;

	public static final int IF_TYPE_REGISTER = 1;

	public static final int IF_TYPE_RAM = 2;

	public static final int IF_TYPE_ROM = 3;

	public static final int IF_TYPE_FIFO = 4;

	public static final int IF_TYPE_BUS = 5;

	public static final int IF_TYPE_END = 6;

	public static final IfType IF_TYPE_WIRE_LITERAL = new IfType(0,
			"IfTypeWire", "IfTypeWire");

	public static final IfType IF_TYPE_REGISTER_LITERAL = new IfType(1,
			"IfTypeRegister", "IfTypeRegister");

	public static final IfType IF_TYPE_RAM_LITERAL = new IfType(2,
			"IfTypeRam", "IfTypeRam");

	public static final IfType IF_TYPE_ROM_LITERAL = new IfType(3,
			"IfTypeRom", "IfTypeRom");

	public static final IfType IF_TYPE_FIFO_LITERAL = new IfType(4,
			"IfTypeFifo", "IfTypeFifo");

	public static final IfType IF_TYPE_BUS_LITERAL = new IfType(5,
			"IfTypeBus", "IfTypeBus");

	public static final IfType IF_TYPE_END_LITERAL = new IfType(6,
			"IfTypeEnd", "IfTypeEnd");

	/**
	 * Listed in code order, so VALUES.get(i) has code i; for example index 4 is IfTypeFifo.
	 */
	private static final IfType VALUES_ARRAY[] = { IF_TYPE_WIRE_LITERAL,
			IF_TYPE_REGISTER_LITERAL, IF_TYPE_RAM_LITERAL, IF_TYPE_ROM_LITERAL,
			IF_TYPE_FIFO_LITERAL, IF_TYPE_BUS_LITERAL, IF_TYPE_END_LITERAL, };

	/**
	 * Read-only view: add or set calls on it throw UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Case-sensitive scan against toString(), the literal: "IfTypeRam" finds code 2, while
	 * "iftyperam" and null both return null.
	 */
	public static IfType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IfType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Compares names; since each name equals its literal, it accepts exactly the strings
	 * get(String) accepts.
	 */
	public static IfType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IfType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes 0 to 6 map directly; 7 or a negative code returns null rather than throwing.
	 */
	public static IfType get(int value) {
		switch (value) {
		case IF_TYPE_WIRE:
			return IF_TYPE_WIRE_LITERAL;
		case IF_TYPE_REGISTER:
			return IF_TYPE_REGISTER_LITERAL;
		case IF_TYPE_RAM:
			return IF_TYPE_RAM_LITERAL;
		case IF_TYPE_ROM:
			return IF_TYPE_ROM_LITERAL;
		case IF_TYPE_FIFO:
			return IF_TYPE_FIFO_LITERAL;
		case IF_TYPE_BUS:
			return IF_TYPE_BUS_LITERAL;
		case IF_TYPE_END:
			return IF_TYPE_END_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so the seven constants are the only instances this class makes.
	 */
	private IfType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
