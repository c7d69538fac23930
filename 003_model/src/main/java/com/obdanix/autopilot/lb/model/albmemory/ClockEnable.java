/*
 * Holds a port's clock-enable options: the HasCE flag and active-high polarity.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface ClockEnable extends EObject
{

	boolean isHasCE();

	void setHasCE(boolean value);

	boolean isActiveHigh();

	void setActiveHigh(boolean value);
}
