package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MDf Pipe Pin Inst</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getType <em>Type</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getName <em>Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getSsdmobj_id <em>Ssdmobj id</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getObject_id <em>Object id</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinInst()
 * @model
 * @generated
 */
public interface MDfPipePinInst extends EObject {
	/**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Type</em>' attribute.
     * @see #setType(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinInst_Type()
     * @model
     * @generated
     */
	String getType();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getType <em>Type</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Type</em>' attribute.
     * @see #getType()
     * @generated
     */
	void setType(String value);

	/**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinInst_Name()
     * @model
     * @generated
     */
	String getName();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getName <em>Name</em>}' attribute.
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
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinInst_Ssdmobj_id()
     * @model
     * @generated
     */
	String getSsdmobj_id();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getSsdmobj_id <em>Ssdmobj id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Ssdmobj id</em>' attribute.
     * @see #getSsdmobj_id()
     * @generated
     */
	void setSsdmobj_id(String value);

	/**
     * Returns the value of the '<em><b>Object id</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Object id</em>' attribute.
     * @see #setObject_id(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinInst_Object_id()
     * @model
     * @generated
     */
	String getObject_id();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinInst#getObject_id <em>Object id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Object id</em>' attribute.
     * @see #getObject_id()
     * @generated
     */
	void setObject_id(String value);

} // MDfPipePinInst
