package com.obdanix.autopilot.ui.datapath.datapath;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Input Port</b></em>'. <!-- end-user-doc -->
 *
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getInputPort()
 * @model
 * @generated
 */
public interface InputPort extends DataPathPort {
} // InputPort
