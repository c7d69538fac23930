/*
 * Caps a Stack's depth by discarding from the bottom on each push.
 */
package com.obdanix.autopilot.ui.platform.views.directive.controller.command;

import java.util.Stack;

/** A stack holding at most maxSize elements: a push onto a full stack drops the oldest. */
public class SizedStack<T> extends Stack<T> {

	private static final long serialVersionUID = 1L;

	private final int maxSize;

	public SizedStack(int maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public T push(T item) {
		while (size() >= maxSize) {
			// Index 0 is the bottom: at maxSize 2 holding a, b, pushing c leaves b, c.
			remove(0);
		}
		return super.push(item);
	}
}
