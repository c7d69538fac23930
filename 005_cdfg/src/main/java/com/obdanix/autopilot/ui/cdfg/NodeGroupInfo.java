package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Node Group Info</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.NodeGroupInfo#getNodeIDs <em>Node ID</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeGroupInfo()
 * @model
 * @generated
 */
public interface NodeGroupInfo extends EObject {
	/**
     * Returns the value of the '<em><b>Node ID</b></em>' attribute list.
     * The list contents are of type {@link java.lang.Integer}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Node ID</em>' attribute list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Node ID</em>' attribute list.
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeGroupInfo_NodeIDs()
     * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.Int"
     * @generated
     */
	EList getNodeIDs();

} // NodeGroupInfo
