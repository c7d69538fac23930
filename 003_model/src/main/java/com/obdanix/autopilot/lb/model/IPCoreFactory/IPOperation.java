/*
 * Model object for one operation, holding a free-text operation type, a reference to an IPCore,
 * and an isNewModel flag, each with a getter and setter.
 */
package com.obdanix.autopilot.lb.model.IPCoreFactory;

import org.eclipse.emf.ecore.EObject;

public abstract interface IPOperation extends EObject
{

	public abstract String getOperationtype();

	public abstract void setOperationtype(String value);

	public abstract IPCore getIpCore();

	public abstract void setIpCore(IPCore value);
	
	public abstract boolean isIsNewModel();

	public abstract void setIsNewModel(boolean value);
	
}
