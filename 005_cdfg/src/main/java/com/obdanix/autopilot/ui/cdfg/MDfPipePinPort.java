package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MDf Pipe Pin Port</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getCdfg_port <em>Cdfg port</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getName <em>Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getDir <em>Dir</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinPort()
 * @model
 * @generated
 */
public interface MDfPipePinPort extends EObject {
	/**
     * Returns the value of the '<em><b>Cdfg port</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Cdfg port</em>' attribute.
     * @see #setCdfg_port(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinPort_Cdfg_port()
     * @model
     * @generated
     */
	String getCdfg_port();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getCdfg_port <em>Cdfg port</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Cdfg port</em>' attribute.
     * @see #getCdfg_port()
     * @generated
     */
	void setCdfg_port(String value);

	/**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinPort_Name()
     * @model
     * @generated
     */
	String getName();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
	void setName(String value);

	/**
     * Returns the value of the '<em><b>Dir</b></em>' attribute.
     * The default value is <code>"in"</code>.
     * The literals are from the enumeration {@link com.obdanix.autopilot.ui.cdfg.Direction}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Dir</em>' attribute.
     * @see com.obdanix.autopilot.ui.cdfg.Direction
     * @see #setDir(Direction)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinPort_Dir()
     * @model default="in"
     * @generated
     */
	Direction getDir();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getDir <em>Dir</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Dir</em>' attribute.
     * @see com.obdanix.autopilot.ui.cdfg.Direction
     * @see #getDir()
     * @generated
     */
	void setDir(Direction value);

	/**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * The default value is <code>"FIFOType"</code>.
     * The literals are from the enumeration {@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPortType}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Type</em>' attribute.
     * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPortType
     * @see #setType(MDfPipePinPortType)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinPort_Type()
     * @model default="FIFOType"
     * @generated
     */
	MDfPipePinPortType getType();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MDfPipePinPort#getType <em>Type</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Type</em>' attribute.
     * @see com.obdanix.autopilot.ui.cdfg.MDfPipePinPortType
     * @see #getType()
     * @generated
     */
	void setType(MDfPipePinPortType value);

} // MDfPipePinPort
