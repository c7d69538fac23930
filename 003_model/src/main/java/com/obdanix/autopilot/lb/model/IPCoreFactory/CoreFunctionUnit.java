package com.obdanix.autopilot.lb.model.IPCoreFactory;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Core Function Unit</b></em>'. <!--
 * end-user-doc -->
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreFunctionUnit()
 * @model
 * @generated
 */
public interface CoreFunctionUnit extends IPCore {
} // CoreFunctionUnit
