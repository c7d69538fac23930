/*
 * Holds reset options: the HasPortRest flag, active-high polarity and the reset port name.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface PortReset extends EObject
{

	boolean isHasPortRest();

	void setHasPortRest(boolean value);

	boolean isActiveHigh();

	void setActiveHigh(boolean value);

	String getPortName();

	void setPortName(String value);
}
