package com.obdanix.autopilot.ui.datapath.datapath;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Caller Module</b></em>'. <!-- end-user-doc -->
 *
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getCallerModule()
 * @model
 * @generated
 */
public interface CallerModule extends IModule {
} // CallerModule
