/*
 * Holds clock options: active-high polarity, the clock port name, an integer latency and the
 * Piplelined flag.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface PortClock extends EObject
{

	boolean isActiveHigh();

	void setActiveHigh(boolean value);

	String getPortName();

	void setPortName(String value);

	int getLatency();

	void setLatency(int value);

	boolean isPiplelined();

	void setPiplelined(boolean value);
}
