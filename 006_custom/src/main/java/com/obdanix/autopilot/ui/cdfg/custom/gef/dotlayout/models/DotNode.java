package com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models;

/**
 * A laid-out node: its dot id, its centre and its size.
 */
public class DotNode extends DotShape {
	private int id;
	private int x;
	private int y;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
