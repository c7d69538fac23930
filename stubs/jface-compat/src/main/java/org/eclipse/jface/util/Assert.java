// Stands in for JFace's Assert, gone from JFace 4.x, which GEF 3.2 calls.
package org.eclipse.jface.util;

/**
 * Throws IllegalArgumentException, where JFace's Assert threw its AssertionFailedException.
 */
public final class Assert {
	public static void isNotNull(Object object) {
		isNotNull(object, "");
	}

	public static void isNotNull(Object object, String message) {
		if (object == null)
			throw new IllegalArgumentException("null argument: " + message);
	}

	public static boolean isTrue(boolean expression) {
		return isTrue(expression, "");
	}

	public static boolean isTrue(boolean expression, String message) {
		if (!expression)
			throw new IllegalArgumentException("assertion failed: " + message);
		return expression;
	}
}
