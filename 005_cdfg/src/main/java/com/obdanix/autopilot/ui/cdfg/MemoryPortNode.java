package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Memory Port Node</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getDataString <em>Data String</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getPorts <em>Ports</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getPortID <em>Port ID</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getNodeIds <em>Node Ids</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMemoryPortNode()
 * @model extendedMetaData="kind='elementOnly'"
 * @generated
 */
public interface MemoryPortNode extends EObject {
	/**
     * Returns the value of the '<em><b>Data String</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Data String</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Data String</em>' attribute.
     * @see #setDataString(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMemoryPortNode_DataString()
     * @model required="true" extendedMetaData="kind='element' namespace='##targetNamespace'"
     * @generated
     */
	String getDataString();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getDataString <em>Data String</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Data String</em>' attribute.
     * @see #getDataString()
     * @generated
     */
	void setDataString(String value);

	/**
     * Returns the value of the '<em><b>Ports</b></em>' containment reference list.
     * The list contents are of type {@link com.obdanix.autopilot.ui.cdfg.ObdaNixPort}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Ports</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Ports</em>' containment reference list.
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMemoryPortNode_Ports()
     * @model containment="true" required="true" extendedMetaData="kind='element' namespace='##targetNamespace'"
     * @generated
     */
	EList getPorts();

	/**
     * Returns the value of the '<em><b>Port ID</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Port ID</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Port ID</em>' attribute.
     * @see #setPortID(int)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMemoryPortNode_PortID()
     * @model dataType="org.eclipse.emf.ecore.xml.type.Int" transient="true"
     * @generated
     */
	int getPortID();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.MemoryPortNode#getPortID <em>Port ID</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Port ID</em>' attribute.
     * @see #getPortID()
     * @generated
     */
	void setPortID(int value);

	/**
     * Returns the value of the '<em><b>Node Ids</b></em>' attribute list.
     * The list contents are of type {@link java.lang.Integer}.
     * The default value is <code>"0"</code>.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Node Ids</em>' attribute list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Node Ids</em>' attribute list.
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMemoryPortNode_NodeIds()
     * @model unique="false" default="0" dataType="org.eclipse.emf.ecore.xml.type.Int" transient="true"
     * @generated
     */
	EList getNodeIds();

} // MemoryPortNode
