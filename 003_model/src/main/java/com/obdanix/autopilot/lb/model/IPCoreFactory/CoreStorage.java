package com.obdanix.autopilot.lb.model.IPCoreFactory;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Core Storage</b></em>'. <!-- end-user-doc
 * -->
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage#getCells <em>Cells</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage#getPorts <em>Ports</em>}</li>
 * </ul>
 * </p>
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreStorage()
 * @model
 * @generated
 */
public interface CoreStorage extends IPCore {
  /**
   * Returns the value of the '<em><b>Cells</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Cells</em>' attribute isn't clear, there really should be more of a
   * description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Cells</em>' attribute.
   * @see #setCells(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreStorage_Cells()
   * @model
   * @generated
   */
  String getCells();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage#getCells <em>Cells</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Cells</em>' attribute.
   * @see #getCells()
   * @generated
   */
  void setCells(String value);

  /**
   * Returns the value of the '<em><b>Ports</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Ports</em>' attribute isn't clear, there really should be more of a
   * description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Ports</em>' attribute.
   * @see #setPorts(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getCoreStorage_Ports()
   * @model
   * @generated
   */
  String getPorts();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage#getPorts <em>Ports</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Ports</em>' attribute.
   * @see #getPorts()
   * @generated
   */
  void setPorts(String value);

} // CoreStorage
