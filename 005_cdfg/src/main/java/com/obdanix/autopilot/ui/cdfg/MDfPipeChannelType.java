/*
 * Fixed set of four channel kinds, FIFO, PIPO, SMEM and SVAR, coded 0 to 3, each a singleton whose
 * name and literal are the same string. Lookups by literal, name or code return the singleton or
 * null; MDfPipeChannel holds one as its type.
 */
package com.obdanix.autopilot.ui.cdfg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MDfPipeChannelType extends AbstractEnumerator {
	public static final int FIFO = 0;

	public static final int PIPO = 1;

	public static final int SMEM = 2;

	public static final int SVAR = 3;

	public static final MDfPipeChannelType FIFO_LITERAL = new MDfPipeChannelType(
			0, "FIFO", "FIFO");

	public static final MDfPipeChannelType PIPO_LITERAL = new MDfPipeChannelType(
			1, "PIPO", "PIPO");

	public static final MDfPipeChannelType SMEM_LITERAL = new MDfPipeChannelType(
			2, "SMEM", "SMEM");

	public static final MDfPipeChannelType SVAR_LITERAL = new MDfPipeChannelType(
			3, "SVAR", "SVAR");

	/**
	 * Listed in code order, so VALUES.get(i) has code i; for example index 1 is PIPO.
	 */
	private static final MDfPipeChannelType VALUES_ARRAY[] = {
			FIFO_LITERAL, PIPO_LITERAL, SMEM_LITERAL, SVAR_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Case-sensitive scan against the literal: "FIFO" finds code 0, while "fifo" and null return
	 * null.
	 */
	public static MDfPipeChannelType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MDfPipeChannelType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MDfPipeChannelType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MDfPipeChannelType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes outside 0 to 3 fall past the switch and return null.
	 */
	public static MDfPipeChannelType get(int value) {
		switch (value) {
		case FIFO:
			return FIFO_LITERAL;
		case PIPO:
			return PIPO_LITERAL;
		case SMEM:
			return SMEM_LITERAL;
		case SVAR:
			return SVAR_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so the four constants are the only instances this class makes.
	 */
	private MDfPipeChannelType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
