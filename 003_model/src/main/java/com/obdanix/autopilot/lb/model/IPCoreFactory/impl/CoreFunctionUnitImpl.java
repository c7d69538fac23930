package com.obdanix.autopilot.lb.model.IPCoreFactory.impl;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreFunctionUnit;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Core Function Unit</b></em>'.
 * <!-- end-user-doc -->
 *
 */
public class CoreFunctionUnitImpl extends IPCoreImpl implements CoreFunctionUnit {
	protected CoreFunctionUnitImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Adds no features of its own, so reflective get, set and unset calls all fall through to
		// IPCoreImpl.
		return IPCoreFactoryPackage.Literals.CORE_FUNCTION_UNIT;
	}

} //CoreFunctionUnitImpl
