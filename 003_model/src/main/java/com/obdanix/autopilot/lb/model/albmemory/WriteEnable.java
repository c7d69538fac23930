/*
 * Holds one flag: whether a port's write enable is active high.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface WriteEnable extends EObject
{
	boolean isActiveHigh();

	void setActiveHigh(boolean value);
}
