package com.obdanix.autopilot.lb.model.IPCoreFactory;

import com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreFactoryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract
 * class of the model. <!-- end-user-doc -->
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage
 * @generated
 */
public interface IPCoreFactoryFactory extends EFactory {
  /**
   * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  IPCoreFactoryFactory eINSTANCE = IPCoreFactoryFactoryImpl.init();

  /**
   * Returns a new object of class '<em>IP Core</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>IP Core</em>'.
   * @generated
   */
  IPCore createIPCore();

  /**
   * Returns a new object of class '<em>IP Core Operations</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>IP Core Operations</em>'.
   * @generated
   */
  IPCoreOperations createIPCoreOperations();

  /**
   * Returns a new object of class '<em>IP Operation</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>IP Operation</em>'.
   * @generated
   */
  IPOperation createIPOperation();

  /**
   * Returns a new object of class '<em>Core Function Unit</em>'. <!-- begin-user-doc --> <!-- end-user-doc
   * -->
   * @return a new object of class '<em>Core Function Unit</em>'.
   * @generated
   */
  CoreFunctionUnit createCoreFunctionUnit();

  /**
   * Returns a new object of class '<em>Core Connector</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>Core Connector</em>'.
   * @generated
   */
  CoreConnector createCoreConnector();

  /**
   * Returns a new object of class '<em>Core Storage</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>Core Storage</em>'.
   * @generated
   */
  CoreStorage createCoreStorage();

  /**
   * Returns a new object of class '<em>Core IP Block</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>Core IP Block</em>'.
   * @generated
   */
  CoreIPBlock createCoreIPBlock();

  /**
   * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
  IPCoreFactoryPackage getIPCoreFactoryPackage();

} //IPCoreFactoryFactory
