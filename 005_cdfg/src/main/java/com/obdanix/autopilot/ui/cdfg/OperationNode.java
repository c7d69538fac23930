package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Operation Node</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.OperationNode#getNodeIds <em>Node Ids</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.OperationNode#getRealName <em>Real Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getOperationNode()
 * @model extendedMetaData="kind='elementOnly'"
 * @generated
 */
public interface OperationNode extends EObject {
	/**
     * Returns the value of the '<em><b>Node Ids</b></em>' attribute list.
     * The list contents are of type {@link java.lang.Integer}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Node Ids</em>' attribute list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Node Ids</em>' attribute list.
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getOperationNode_NodeIds()
     * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.Int" transient="true"
     * @generated
     */
	EList getNodeIds();

	/**
     * Returns the value of the '<em><b>Real Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Real Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Real Name</em>' attribute.
     * @see #setRealName(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getOperationNode_RealName()
     * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true" extendedMetaData="kind='element' namespace='##targetNamespace'"
     * @generated
     */
	String getRealName();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.OperationNode#getRealName <em>Real Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Real Name</em>' attribute.
     * @see #getRealName()
     * @generated
     */
	void setRealName(String value);

} // OperationNode
