package com.obdanix.autopilot.ui.datapath.datapath;

import com.obdanix.autopilot.ui.datapath.datapath.impl.DatapathFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!--
 * end-user-doc -->
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage
 * @generated
 */
public interface DatapathFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 *
	 * @generated
	 */
	DatapathFactory eINSTANCE = DatapathFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Module</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Module</em>'.
	 * @generated
	 */
	Module createModule();

	/**
	 * Returns a new object of class '<em>Sub Module</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Sub Module</em>'.
	 * @generated
	 */
	SubModule createSubModule();

	/**
	 * Returns a new object of class '<em>Data Path Diagram</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Data Path Diagram</em>'.
	 * @generated
	 */
	DataPathDiagram createDataPathDiagram();

	/**
	 * Returns a new object of class '<em>Data Path Port</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Data Path Port</em>'.
	 * @generated
	 */
	DataPathPort createDataPathPort();

	/**
	 * Returns a new object of class '<em>Input Port</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Input Port</em>'.
	 * @generated
	 */
	InputPort createInputPort();

	/**
	 * Returns a new object of class '<em>Output Port</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Output Port</em>'.
	 * @generated
	 */
	OutputPort createOutputPort();

	/**
	 * Returns a new object of class '<em>Caller Module</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return a new object of class '<em>Caller Module</em>'.
	 * @generated
	 */
	CallerModule createCallerModule();

	/**
	 * Returns the package supported by this factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the package supported by this factory.
	 * @generated
	 */
	DatapathPackage getDatapathPackage();

} // DatapathFactory
