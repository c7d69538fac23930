/*
 * Base type for controllers that collapse or expand a diagram container shape.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

public abstract class AbstractObdaNixContainerControl {

	public abstract void setCollapse(boolean isCollapse);
}
