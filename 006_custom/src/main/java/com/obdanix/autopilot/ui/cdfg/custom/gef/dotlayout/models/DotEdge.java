/*
 * Plain holder for one laid-out edge: the ids of its two ends and its route points.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models;

/**
 * A laid-out edge: its ends and the x,y pairs of its route from source to sink.
 */
public class DotEdge {
	private int sourceId;
	private int sinkId;
	/**
	 * Alternates x and y, so a route of n points has 2n entries.
	 */
	private double[] points;

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setSinkId(int sinkId) {
		this.sinkId = sinkId;
	}

	public double[] getPoints() {
		return points;
	}

	public void setPoints(double[] points) {
		this.points = points;
	}
}
