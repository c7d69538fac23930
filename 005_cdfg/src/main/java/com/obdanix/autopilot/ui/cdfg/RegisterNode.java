package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Register Node</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.RegisterNode#getNodeIds <em>Node Ids</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getRegisterNode()
 * @model extendedMetaData="kind='elementOnly'"
 * @generated
 */
public interface RegisterNode extends EObject {
	/**
     * Returns the value of the '<em><b>Node Ids</b></em>' attribute list.
     * The list contents are of type {@link java.lang.Integer}.
     * The default value is <code>""</code>.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Node Ids</em>' attribute list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Node Ids</em>' attribute list.
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getRegisterNode_NodeIds()
     * @model unique="false" default="" dataType="org.eclipse.emf.ecore.xml.type.Int" transient="true"
     * @generated
     */
	EList getNodeIds();

} // RegisterNode
