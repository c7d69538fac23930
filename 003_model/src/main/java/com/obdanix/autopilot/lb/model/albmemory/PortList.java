/*
 * Holds the memory's ports as a list, plus a separate integer ports number.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PortList extends EObject
{

	int getPortsNumber();

	void setPortsNumber(int value);

	/**
	 * No setter exists, so ports are added and removed through the returned list.
	 */
	EList<Port> getPorts();
}
