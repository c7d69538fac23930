package com.obdanix.autopilot.ui.cdfg.gantt.providers;

/**
 * Gives an element's horizontal start and width; each call also receives a context element.
 */
public interface IDimensionProvider<T> {
	int getX(T context, T elem);

	int getWidth(T context, T elem);
}
