/*
 * Holds a port's output-enable options: the HasOE flag, a port name, and active-high polarity.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface OutputEnable extends EObject
{

	boolean isHasOE();

	void setHasOE(boolean value);

	String getPortName();

	void setPortName(String value);

	boolean isActiveHigh();

	void setActiveHigh(boolean value);
}
