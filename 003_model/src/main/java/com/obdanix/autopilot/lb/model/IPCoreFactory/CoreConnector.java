package com.obdanix.autopilot.lb.model.IPCoreFactory;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Core Connector</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector#getDepth <em>Depth</em>}</li>
 * </ul>
 * </p>
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreConnector()
 * @model
 * @generated
 */
public interface CoreConnector extends IPCore {
  /**
   * Returns the value of the '<em><b>Depth</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Depth</em>' attribute isn't clear, there really should be more of a
   * description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Depth</em>' attribute.
   * @see #setDepth(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreConnector_Depth()
   * @model
   * @generated
   */
  String getDepth();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector#getDepth
   * <em>Depth</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Depth</em>' attribute.
   * @see #getDepth()
   * @generated
   */
  void setDepth(String value);

} // CoreConnector
