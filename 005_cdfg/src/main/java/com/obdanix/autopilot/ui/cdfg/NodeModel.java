package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Node Model</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getNodeLabel <em>Node Label</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getNodeLatency <em>Node Latency</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeModel()
 * @model
 * @generated
 */
public interface NodeModel extends EObject {
	/**
     * Returns the value of the '<em><b>Node Label</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Node Label</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Node Label</em>' attribute.
     * @see #setNodeLabel(int)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeModel_NodeLabel()
     * @model default="0"
     * @generated
     */
	int getNodeLabel();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getNodeLabel <em>Node Label</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Node Label</em>' attribute.
     * @see #getNodeLabel()
     * @generated
     */
	void setNodeLabel(int value);

	/**
     * Returns the value of the '<em><b>Node Latency</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Node Latency</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Node Latency</em>' attribute.
     * @see #setNodeLatency(int)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeModel_NodeLatency()
     * @model default="0"
     * @generated
     */
	int getNodeLatency();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getNodeLatency <em>Node Latency</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Node Latency</em>' attribute.
     * @see #getNodeLatency()
     * @generated
     */
	void setNodeLatency(int value);

	/**
     * Returns the value of the '<em><b>Id</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Id</em>' attribute.
     * @see #setId(int)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeModel_Id()
     * @model default="0" id="true"
     * @generated
     */
	int getId();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.NodeModel#getId <em>Id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Id</em>' attribute.
     * @see #getId()
     * @generated
     */
	void setId(int value);

} // NodeModel
