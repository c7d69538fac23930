package com.obdanix.autopilot.lb.model.IPCoreFactory;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Core IP Block</b></em>'. <!-- end-user-doc
 * -->
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock#getLogicType <em>Logic Type</em>}</li>
 * </ul>
 * </p>
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreIPBlock()
 * @model
 * @generated
 */
public interface CoreIPBlock extends IPCore {
  /**
   * Returns the value of the '<em><b>Logic Type</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Logic Type</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Logic Type</em>' attribute.
   * @see #setLogicType(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreIPBlock_LogicType()
   * @model
   * @generated
   */
  String getLogicType();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock#getLogicType
   * <em>Logic Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Logic Type</em>' attribute.
   * @see #getLogicType()
   * @generated
   */
  void setLogicType(String value);

} // CoreIPBlock
