/*
 * Describes one memory port: its PortType, address, data-in and data-out strings, and references
 * to its clock-enable, write-enable and output-enable option objects.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface Port extends EObject
{

	PortType getType();

	void setType(PortType value);

	String getAddress();

	void setAddress(String value);

	String getDataIn();

	void setDataIn(String value);

	String getDataOut();

	void setDataOut(String value);

	ClockEnable getClockEnable();

	void setClockEnable(ClockEnable value);

	WriteEnable getWriteEnable();

	void setWriteEnable(WriteEnable value);

	OutputEnable getOutputEnable();

	void setOutputEnable(OutputEnable value);
}
