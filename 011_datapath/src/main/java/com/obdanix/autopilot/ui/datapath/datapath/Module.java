package com.obdanix.autopilot.ui.datapath.datapath;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Module</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.Module#getSubModules <em>Sub Modules</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.Module#getInputs <em>Inputs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.Module#getOutputs <em>Outputs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.Module#isCurrent <em>Current</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.Module#getCaller <em>Caller</em>}</li>
 * </ul>
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getModule()
 * @model
 * @generated
 */
public interface Module extends IModule {
	/**
	 * Returns the value of the '<em><b>Sub Modules</b></em>' containment reference list.
	 * The list contents are of type {@link com.obdanix.autopilot.ui.datapath.datapath.SubModule}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Sub Modules</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Sub Modules</em>' containment reference list.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getModule_SubModules()
	 * @model containment="true"
	 * @generated
	 */
	EList<SubModule> getSubModules();

	/**
	 * Returns the value of the '<em><b>Inputs</b></em>' containment reference list.
	 * The list contents are of type {@link com.obdanix.autopilot.ui.datapath.datapath.InputPort}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Inputs</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Inputs</em>' containment reference list.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getModule_Inputs()
	 * @model containment="true"
	 * @generated
	 */
	EList<InputPort> getInputs();

	/**
	 * Returns the value of the '<em><b>Outputs</b></em>' containment reference list.
	 * The list contents are of type {@link com.obdanix.autopilot.ui.datapath.datapath.OutputPort}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Outputs</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Outputs</em>' containment reference list.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getModule_Outputs()
	 * @model containment="true"
	 * @generated
	 */
	EList<OutputPort> getOutputs();

	/**
	 * Returns the value of the '<em><b>Current</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Current</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Current</em>' attribute.
	 * @see #setCurrent(boolean)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getModule_Current()
	 * @model
	 * @generated
	 */
	boolean isCurrent();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.Module#isCurrent <em>Current</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Current</em>' attribute.
	 * @see #isCurrent()
	 * @generated
	 */
	void setCurrent(boolean value);

	/**
	 * Returns the value of the '<em><b>Caller</b></em>' containment reference list.
	 * The list contents are of type {@link com.obdanix.autopilot.ui.datapath.datapath.CallerModule}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Caller</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Caller</em>' containment reference list.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getModule_Caller()
	 * @model containment="true"
	 * @generated
	 */
	EList<CallerModule> getCaller();

} // Module
