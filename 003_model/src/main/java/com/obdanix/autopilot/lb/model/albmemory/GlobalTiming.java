/*
 * Holds two integer timing values for the memory: setup and output delay.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface GlobalTiming extends EObject
{

	int getSetup();

	void setSetup(int value);

	int getOutputDelay();

	void setOutputDelay(int value);
}
