/*
 * Model object with one feature, a list of IPOperation objects, read and changed through
 * getIpOperation.
 */
package com.obdanix.autopilot.lb.model.IPCoreFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public abstract interface IPCoreOperations extends EObject
{
	public abstract EList<IPOperation> getIpOperation();
	
}
