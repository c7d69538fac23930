package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Node Name Mapping Entry</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry#getKey <em>Key</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeNameMappingEntry()
 * @model
 * @generated
 */
public interface NodeNameMappingEntry extends EObject {
	/**
     * Returns the value of the '<em><b>Key</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Key</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Key</em>' attribute.
     * @see #setKey(int)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeNameMappingEntry_Key()
     * @model dataType="org.eclipse.emf.ecore.xml.type.Int" required="true"
     * @generated
     */
	int getKey();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry#getKey <em>Key</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Key</em>' attribute.
     * @see #getKey()
     * @generated
     */
	void setKey(int value);

	/**
     * Returns the value of the '<em><b>Value</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Value</em>' attribute.
     * @see #setValue(String)
     * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getNodeNameMappingEntry_Value()
     * @model
     * @generated
     */
	String getValue();

	/**
     * Sets the value of the '{@link com.obdanix.autopilot.ui.cdfg.NodeNameMappingEntry#getValue <em>Value</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     * @generated
     */
	void setValue(String value);

} // NodeNameMappingEntry
