package com.obdanix.autopilot.ui.datapath.datapath;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Data Path Diagram</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram#getTopmodule <em>Topmodule</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram#getModules <em>Modules</em>}</li>
 * </ul>
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathDiagram()
 * @model
 * @generated
 */
public interface DataPathDiagram extends EObject {
	/**
	 * Returns the value of the '<em><b>Topmodule</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Topmodule</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Topmodule</em>' attribute.
	 * @see #setTopmodule(String)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathDiagram_Topmodule()
	 * @model
	 * @generated
	 */
	String getTopmodule();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram#getTopmodule <em>Topmodule</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Topmodule</em>' attribute.
	 * @see #getTopmodule()
	 * @generated
	 */
	void setTopmodule(String value);

	/**
	 * Returns the value of the '<em><b>Modules</b></em>' containment reference list.
	 * The list contents are of type {@link com.obdanix.autopilot.ui.datapath.datapath.Module}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Modules</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Modules</em>' containment reference list.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathDiagram_Modules()
	 * @model containment="true"
	 * @generated
	 */
	EList<Module> getModules();

} // DataPathDiagram
