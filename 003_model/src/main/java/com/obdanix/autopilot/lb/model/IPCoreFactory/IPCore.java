package com.obdanix.autopilot.lb.model.IPCoreFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>IP Core</b></em>'. <!-- end-user-doc
 * -->
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getCorename <em>Corename</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getType <em>Type</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getPlatformname <em>Platformname</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getBitwidth <em>Bitwidth</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getLatency <em>Latency</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getRegInput <em>Reg Input</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getRate <em>Rate</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getDelay <em>Delay</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getDelaybudget <em>Delaybudget</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getAssignedvdd <em>Assignedvdd</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getAssignedvth <em>Assignedvth</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getDelayfunction <em>Delayfunction</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getUsagefunction <em>Usagefunction</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getLatencyfunction <em>Latencyfunction</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getRatefunction <em>Ratefunction</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getGenerator <em>Generator</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getImplstyle <em>Implstyle</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getInputs <em>Inputs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getOutputs <em>Outputs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getResource <em>Resource</em>}</li>
 *   <li>{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getBase <em>Base</em>}</li>
 * </ul>
 * </p>
 * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore()
 * @model
 * @generated
 */
public interface IPCore extends EObject {
  /**
   * Returns the value of the '<em><b>Corename</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Corename</em>' attribute isn't clear, there really should be more of
   * a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Corename</em>' attribute.
   * @see #setCorename(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Corename()
   * @model
   * @generated
   */
  String getCorename();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getCorename <em>Corename</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Corename</em>' attribute.
   * @see #getCorename()
   * @generated
   */
  void setCorename(String value);

  /**
   * Returns the value of the '<em><b>Type</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Type</em>' attribute isn't clear, there really should be more of a
   * description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Type</em>' attribute.
   * @see #setType(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Type()
   * @model
   * @generated
   */
  String getType();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getType <em>Type</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Type</em>' attribute.
   * @see #getType()
   * @generated
   */
  void setType(String value);

  /**
   * Returns the value of the '<em><b>Platformname</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Platformname</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Platformname</em>' attribute.
   * @see #setPlatformname(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Platformname()
   * @model
   * @generated
   */
  String getPlatformname();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getPlatformname <em>Platformname</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Platformname</em>' attribute.
   * @see #getPlatformname()
   * @generated
   */
  void setPlatformname(String value);

  /**
   * Returns the value of the '<em><b>Bitwidth</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Bitwidth</em>' attribute isn't clear, there really should be more of
   * a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Bitwidth</em>' attribute.
   * @see #setBitwidth(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Bitwidth()
   * @model
   * @generated
   */
  String getBitwidth();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getBitwidth <em>Bitwidth</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Bitwidth</em>' attribute.
   * @see #getBitwidth()
   * @generated
   */
  void setBitwidth(String value);

  /**
   * Returns the value of the '<em><b>Latency</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Latency</em>' attribute isn't clear, there really should be more of
   * a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Latency</em>' attribute.
   * @see #setLatency(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Latency()
   * @model
   * @generated
   */
  String getLatency();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getLatency <em>Latency</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Latency</em>' attribute.
   * @see #getLatency()
   * @generated
   */
  void setLatency(String value);

  /**
   * Returns the value of the '<em><b>Reg Input</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Reg Input</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Reg Input</em>' attribute.
   * @see #setRegInput(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_RegInput()
   * @model
   * @generated
   */
  String getRegInput();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getRegInput <em>Reg Input</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Reg Input</em>' attribute.
   * @see #getRegInput()
   * @generated
   */
  void setRegInput(String value);

  /**
   * Returns the value of the '<em><b>Rate</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Rate</em>' attribute isn't clear, there really should be more of a
   * description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Rate</em>' attribute.
   * @see #setRate(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Rate()
   * @model
   * @generated
   */
  String getRate();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getRate <em>Rate</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Rate</em>' attribute.
   * @see #getRate()
   * @generated
   */
  void setRate(String value);

  /**
   * Returns the value of the '<em><b>Delay</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Delay</em>' attribute isn't clear, there really should be more of a
   * description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Delay</em>' attribute.
   * @see #setDelay(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Delay()
   * @model
   * @generated
   */
  String getDelay();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getDelay <em>Delay</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Delay</em>' attribute.
   * @see #getDelay()
   * @generated
   */
  void setDelay(String value);

  /**
   * Returns the value of the '<em><b>Delaybudget</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Delaybudget</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Delaybudget</em>' attribute.
   * @see #setDelaybudget(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Delaybudget()
   * @model
   * @generated
   */
  String getDelaybudget();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getDelaybudget <em>Delaybudget</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Delaybudget</em>' attribute.
   * @see #getDelaybudget()
   * @generated
   */
  void setDelaybudget(String value);

  /**
   * Returns the value of the '<em><b>Assignedvdd</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Assignedvdd</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Assignedvdd</em>' attribute.
   * @see #setAssignedvdd(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Assignedvdd()
   * @model
   * @generated
   */
  String getAssignedvdd();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getAssignedvdd <em>Assignedvdd</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Assignedvdd</em>' attribute.
   * @see #getAssignedvdd()
   * @generated
   */
  void setAssignedvdd(String value);

  /**
   * Returns the value of the '<em><b>Assignedvth</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Assignedvth</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Assignedvth</em>' attribute.
   * @see #setAssignedvth(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Assignedvth()
   * @model
   * @generated
   */
  String getAssignedvth();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getAssignedvth <em>Assignedvth</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Assignedvth</em>' attribute.
   * @see #getAssignedvth()
   * @generated
   */
  void setAssignedvth(String value);

  /**
   * Returns the value of the '<em><b>Delayfunction</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Delayfunction</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Delayfunction</em>' attribute.
   * @see #setDelayfunction(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Delayfunction()
   * @model
   * @generated
   */
  String getDelayfunction();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getDelayfunction <em>Delayfunction</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Delayfunction</em>' attribute.
   * @see #getDelayfunction()
   * @generated
   */
  void setDelayfunction(String value);

  /**
   * Returns the value of the '<em><b>Usagefunction</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Usagefunction</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Usagefunction</em>' attribute.
   * @see #setUsagefunction(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Usagefunction()
   * @model
   * @generated
   */
  String getUsagefunction();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getUsagefunction <em>Usagefunction</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Usagefunction</em>' attribute.
   * @see #getUsagefunction()
   * @generated
   */
  void setUsagefunction(String value);

  /**
   * Returns the value of the '<em><b>Latencyfunction</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Latencyfunction</em>' attribute isn't clear, there
   * really should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Latencyfunction</em>' attribute.
   * @see #setLatencyfunction(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Latencyfunction()
   * @model
   * @generated
   */
  String getLatencyfunction();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getLatencyfunction <em>Latencyfunction</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Latencyfunction</em>' attribute.
   * @see #getLatencyfunction()
   * @generated
   */
  void setLatencyfunction(String value);

  /**
   * Returns the value of the '<em><b>Ratefunction</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Ratefunction</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Ratefunction</em>' attribute.
   * @see #setRatefunction(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Ratefunction()
   * @model
   * @generated
   */
  String getRatefunction();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getRatefunction <em>Ratefunction</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Ratefunction</em>' attribute.
   * @see #getRatefunction()
   * @generated
   */
  void setRatefunction(String value);

  /**
   * Returns the value of the '<em><b>Generator</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Generator</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Generator</em>' attribute.
   * @see #setGenerator(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Generator()
   * @model
   * @generated
   */
  String getGenerator();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getGenerator <em>Generator</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Generator</em>' attribute.
   * @see #getGenerator()
   * @generated
   */
  void setGenerator(String value);

  /**
   * Returns the value of the '<em><b>Implstyle</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Implstyle</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Implstyle</em>' attribute.
   * @see #setImplstyle(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Implstyle()
   * @model
   * @generated
   */
  String getImplstyle();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getImplstyle <em>Implstyle</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Implstyle</em>' attribute.
   * @see #getImplstyle()
   * @generated
   */
  void setImplstyle(String value);

  /**
   * Returns the value of the '<em><b>Inputs</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Inputs</em>' attribute isn't clear, there really should be more of a
   * description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Inputs</em>' attribute.
   * @see #setInputs(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Inputs()
   * @model
   * @generated
   */
  String getInputs();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getInputs <em>Inputs</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Inputs</em>' attribute.
   * @see #getInputs()
   * @generated
   */
  void setInputs(String value);

  /**
   * Returns the value of the '<em><b>Outputs</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Outputs</em>' attribute isn't clear, there really should be more of
   * a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Outputs</em>' attribute.
   * @see #setOutputs(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Outputs()
   * @model
   * @generated
   */
  String getOutputs();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getOutputs <em>Outputs</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Outputs</em>' attribute.
   * @see #getOutputs()
   * @generated
   */
  void setOutputs(String value);

  /**
   * Returns the value of the '<em><b>Operation</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc --> <p> If the meaning of the '<em>Operation</em>' attribute isn't clear, there really
   * should be more of a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Operation</em>' attribute.
   * @see #setOperation(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Operation()
   * @model
   * @generated
   */
  String getOperation();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getOperation <em>Operation</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Operation</em>' attribute.
   * @see #getOperation()
   * @generated
   */
  void setOperation(String value);

  /**
   * Returns the value of the '<em><b>Resource</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Resource</em>' attribute isn't clear, there really should be more of
   * a description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Resource</em>' attribute.
   * @see #setResource(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Resource()
   * @model
   * @generated
   */
  String getResource();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getResource <em>Resource</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Resource</em>' attribute.
   * @see #getResource()
   * @generated
   */
  void setResource(String value);

  /**
   * Returns the value of the '<em><b>Base</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
   * --> <p> If the meaning of the '<em>Base</em>' attribute isn't clear, there really should be more of a
   * description here... </p> <!-- end-user-doc -->
   * @return the value of the '<em>Base</em>' attribute.
   * @see #setBase(String)
   * @see com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage#getIPCore_Base()
   * @model
   * @generated
   */
  String getBase();

  /**
   * Sets the value of the '{@link com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore#getBase <em>Base</em>}'
   * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @param value the new value of the '<em>Base</em>' attribute.
   * @see #getBase()
   * @generated
   */
  void setBase(String value);

} // IPCore
