package com.obdanix.autopilot.ui.datapath.datapath;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Output Port</b></em>'. <!-- end-user-doc -->
 *
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getOutputPort()
 * @model
 * @generated
 */
public interface OutputPort extends DataPathPort {
} // OutputPort
