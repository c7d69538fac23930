package com.obdanix.autopilot.ui.datapath.datapath;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Sub Module</b></em>'. <!-- end-user-doc -->
 *
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getSubModule()
 * @model
 * @generated
 */
public interface SubModule extends IModule {
} // SubModule
