/*
 * Plain width and height holder, shared by laid-out nodes and graphs.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models;

/**
 * Size of a laid-out graph or node, in points.
 */
public class DotShape {
	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
