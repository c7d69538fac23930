/*
 * Holds chip-enable options for the memory: whether one is present, its polarity and port name.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface PortChipEnable extends EObject
{

	boolean isHasChipEnable();

	void setHasChipEnable(boolean value);

	boolean isActiveHigh();

	void setActiveHigh(boolean value);

	String getPortName();

	void setPortName(String value);
}
