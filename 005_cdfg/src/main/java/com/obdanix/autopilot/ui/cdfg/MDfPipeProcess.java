package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MDf Pipe Process</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getPins <em>Pins</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getName <em>Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getSsdmobj_id <em>Ssdmobj id</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipeProcess()
 * @model
 * @generated
 */
public interface MDfPipeProcess extends EObject {
	/**
     * Returns the value of the '<em><b>Pins</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Pins</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Pins</em>' containment reference list.
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipeProcess_Pins()
     * @model containment="true" resolveProxies="false" required="true"
     * @generated
     */
	EList getPins();

	/**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipeProcess_Name()
     * @model required="true"
     * @generated
     */
	String getName();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
	void setName(String value);

	/**
     * Returns the value of the '<em><b>Ssdmobj id</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Ssdmobj id</em>' attribute.
     * @see #setSsdmobj_id(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipeProcess_Ssdmobj_id()
     * @model required="true"
     * @generated
     */
	String getSsdmobj_id();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipeProcess#getSsdmobj_id <em>Ssdmobj id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Ssdmobj id</em>' attribute.
     * @see #getSsdmobj_id()
     * @generated
     */
	void setSsdmobj_id(String value);

} // MDfPipeProcess
