/*
 * Describes the IP core library model to EMF's metadata layer. It declares the package's name and
 * namespace and a numeric ID for each of its classifiers. For each class it also declares a
 * numeric ID for each feature and a feature count. It declares accessors that return the matching
 * EClass, EAttribute, EReference and EEnum objects, all read through the single eINSTANCE. The int
 * IDs and the accessor objects must stay in step, because code that switches on a feature ID
 * expects it to match that feature's position in its class. The four Core* classes reuse the
 * IP_CORE feature numbering so that the shared features keep the same index in every one of them.
 */
package com.obdanix.autopilot.lb.model.IPCoreFactory;

import com.obdanix.autopilot.lb.model.IPCoreFactory.impl.IPCoreFactoryPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface IPCoreFactoryPackage extends EPackage
{
  /**
   * eNS_URI is the namespace by which EMF resolves this package, for example when matching element
   * types in a stored model; the prefix is empty.
   */
  String eNAME = "IPCoreFactory";
  String eNS_URI = "www.obdanix.com/libraryEditor";
  String eNS_PREFIX = "";

  /**
   * Built once, when the interface is first loaded, by the implementation's init(); every Literals
   * constant below is read from this instance, so it must exist before Literals is touched.
   */
  IPCoreFactoryPackage eINSTANCE = IPCoreFactoryPackageImpl.init();

  /**
   * Classifier IDs: 0 to 6 are classes and 7 to 14 are enums, numbered in declaration order, so
   * adding a classifier shifts every later ID.
   */
  int IP_CORE = 0;

  /**
   * Feature IDs count from 0 in the order the features are declared on the class, and each ID is
   * the feature's index among that class's features.
   */
  int IP_CORE__CORENAME = 0;

  int IP_CORE__TYPE = 1;

  int IP_CORE__PLATFORMNAME = 2;

  int IP_CORE__BITWIDTH = 3;

  int IP_CORE__LATENCY = 4;

  int IP_CORE__REG_INPUT = 5;

  int IP_CORE__RATE = 6;

  int IP_CORE__DELAY = 7;

  int IP_CORE__DELAYBUDGET = 8;

  int IP_CORE__ASSIGNEDVDD = 9;

  int IP_CORE__ASSIGNEDVTH = 10;

  int IP_CORE__DELAYFUNCTION = 11;

  int IP_CORE__USAGEFUNCTION = 12;

  int IP_CORE__LATENCYFUNCTION = 13;

  int IP_CORE__RATEFUNCTION = 14;

  int IP_CORE__GENERATOR = 15;

  int IP_CORE__IMPLSTYLE = 16;

  int IP_CORE__INPUTS = 17;

  int IP_CORE__OUTPUTS = 18;

  int IP_CORE__OPERATION = 19;

  int IP_CORE__RESOURCE = 20;

  int IP_CORE__BASE = 21;

  /**
   * The feature count is the highest feature ID plus one (21 + 1 = 22), so a class that extends
   * this numbering adds its first own feature at ID 22.
   */
  int IP_CORE_FEATURE_COUNT = 22;

  /**
   * This class has one feature, the list of operations, and it is a reference rather than an
   * attribute.
   */
  int IP_CORE_OPERATIONS = 1;

  int IP_CORE_OPERATIONS__IP_OPERATION = 0;

  int IP_CORE_OPERATIONS_FEATURE_COUNT = 1;

  /**
   * Three features: the operation type text, a reference to an IP core, and a boolean flag.
   */
  int IP_OPERATION = 2;

  int IP_OPERATION__OPERATIONTYPE = 0;

  int IP_OPERATION__IP_CORE = 1;

  int IP_OPERATION__IS_NEW_MODEL = 2;

  int IP_OPERATION_FEATURE_COUNT = 3;

  /**
   * Repeats IDs 0 to 21 exactly as IP_CORE has them and adds nothing, so its count is also 22.
   */
  int CORE_FUNCTION_UNIT = 3;

  int CORE_FUNCTION_UNIT__CORENAME = 0;

  int CORE_FUNCTION_UNIT__TYPE = 1;

  int CORE_FUNCTION_UNIT__PLATFORMNAME = 2;

  int CORE_FUNCTION_UNIT__BITWIDTH = 3;

  int CORE_FUNCTION_UNIT__LATENCY = 4;

  int CORE_FUNCTION_UNIT__REG_INPUT = 5;

  int CORE_FUNCTION_UNIT__RATE = 6;

  int CORE_FUNCTION_UNIT__DELAY = 7;

  int CORE_FUNCTION_UNIT__DELAYBUDGET = 8;

  int CORE_FUNCTION_UNIT__ASSIGNEDVDD = 9;

  int CORE_FUNCTION_UNIT__ASSIGNEDVTH = 10;

  int CORE_FUNCTION_UNIT__DELAYFUNCTION = 11;

  int CORE_FUNCTION_UNIT__USAGEFUNCTION = 12;

  int CORE_FUNCTION_UNIT__LATENCYFUNCTION = 13;

  int CORE_FUNCTION_UNIT__RATEFUNCTION = 14;

  int CORE_FUNCTION_UNIT__GENERATOR = 15;

  int CORE_FUNCTION_UNIT__IMPLSTYLE = 16;

  int CORE_FUNCTION_UNIT__INPUTS = 17;

  int CORE_FUNCTION_UNIT__OUTPUTS = 18;

  int CORE_FUNCTION_UNIT__OPERATION = 19;

  int CORE_FUNCTION_UNIT__RESOURCE = 20;

  int CORE_FUNCTION_UNIT__BASE = 21;

  int CORE_FUNCTION_UNIT_FEATURE_COUNT = 22;

  /**
   * Uses the same 0 to 21 numbering and adds DEPTH as ID 22, so its count is 23.
   */
  int CORE_CONNECTOR = 4;

  int CORE_CONNECTOR__CORENAME = 0;

  int CORE_CONNECTOR__TYPE = 1;

  int CORE_CONNECTOR__PLATFORMNAME = 2;

  int CORE_CONNECTOR__BITWIDTH = 3;

  int CORE_CONNECTOR__LATENCY = 4;

  int CORE_CONNECTOR__REG_INPUT = 5;

  int CORE_CONNECTOR__RATE = 6;

  int CORE_CONNECTOR__DELAY = 7;

  int CORE_CONNECTOR__DELAYBUDGET = 8;

  int CORE_CONNECTOR__ASSIGNEDVDD = 9;

  int CORE_CONNECTOR__ASSIGNEDVTH = 10;

  int CORE_CONNECTOR__DELAYFUNCTION = 11;

  int CORE_CONNECTOR__USAGEFUNCTION = 12;

  int CORE_CONNECTOR__LATENCYFUNCTION = 13;

  int CORE_CONNECTOR__RATEFUNCTION = 14;

  int CORE_CONNECTOR__GENERATOR = 15;

  int CORE_CONNECTOR__IMPLSTYLE = 16;

  int CORE_CONNECTOR__INPUTS = 17;

  int CORE_CONNECTOR__OUTPUTS = 18;

  int CORE_CONNECTOR__OPERATION = 19;

  int CORE_CONNECTOR__RESOURCE = 20;

  int CORE_CONNECTOR__BASE = 21;

  int CORE_CONNECTOR__DEPTH = 22;

  int CORE_CONNECTOR_FEATURE_COUNT = 23;

  /**
   * Uses the same 0 to 21 numbering and adds CELLS at 22 and PORTS at 23, giving a count of 24.
   */
  int CORE_STORAGE = 5;

  int CORE_STORAGE__CORENAME = 0;

  int CORE_STORAGE__TYPE = 1;

  int CORE_STORAGE__PLATFORMNAME = 2;

  int CORE_STORAGE__BITWIDTH = 3;

  int CORE_STORAGE__LATENCY = 4;

  int CORE_STORAGE__REG_INPUT = 5;

  int CORE_STORAGE__RATE = 6;

  int CORE_STORAGE__DELAY = 7;

  int CORE_STORAGE__DELAYBUDGET = 8;

  int CORE_STORAGE__ASSIGNEDVDD = 9;

  int CORE_STORAGE__ASSIGNEDVTH = 10;

  int CORE_STORAGE__DELAYFUNCTION = 11;

  int CORE_STORAGE__USAGEFUNCTION = 12;

  int CORE_STORAGE__LATENCYFUNCTION = 13;

  int CORE_STORAGE__RATEFUNCTION = 14;

  int CORE_STORAGE__GENERATOR = 15;

  int CORE_STORAGE__IMPLSTYLE = 16;

  int CORE_STORAGE__INPUTS = 17;

  int CORE_STORAGE__OUTPUTS = 18;

  int CORE_STORAGE__OPERATION = 19;

  int CORE_STORAGE__RESOURCE = 20;

  int CORE_STORAGE__BASE = 21;

  int CORE_STORAGE__CELLS = 22;

  int CORE_STORAGE__PORTS = 23;

  int CORE_STORAGE_FEATURE_COUNT = 24;

  /**
   * Uses the same 0 to 21 numbering and adds LOGIC_TYPE at 22, giving a count of 23.
   */
  int CORE_IP_BLOCK = 6;

  int CORE_IP_BLOCK__CORENAME = 0;

  int CORE_IP_BLOCK__TYPE = 1;

  int CORE_IP_BLOCK__PLATFORMNAME = 2;

  int CORE_IP_BLOCK__BITWIDTH = 3;

  int CORE_IP_BLOCK__LATENCY = 4;

  int CORE_IP_BLOCK__REG_INPUT = 5;

  int CORE_IP_BLOCK__RATE = 6;

  int CORE_IP_BLOCK__DELAY = 7;

  int CORE_IP_BLOCK__DELAYBUDGET = 8;

  int CORE_IP_BLOCK__ASSIGNEDVDD = 9;

  int CORE_IP_BLOCK__ASSIGNEDVTH = 10;

  int CORE_IP_BLOCK__DELAYFUNCTION = 11;

  int CORE_IP_BLOCK__USAGEFUNCTION = 12;

  int CORE_IP_BLOCK__LATENCYFUNCTION = 13;

  int CORE_IP_BLOCK__RATEFUNCTION = 14;

  int CORE_IP_BLOCK__GENERATOR = 15;

  int CORE_IP_BLOCK__IMPLSTYLE = 16;

  int CORE_IP_BLOCK__INPUTS = 17;

  int CORE_IP_BLOCK__OUTPUTS = 18;

  int CORE_IP_BLOCK__OPERATION = 19;

  int CORE_IP_BLOCK__RESOURCE = 20;

  int CORE_IP_BLOCK__BASE = 21;

  int CORE_IP_BLOCK__LOGIC_TYPE = 22;

  int CORE_IP_BLOCK_FEATURE_COUNT = 23;

  /**
   * Enums have no features, so each of these gets only a classifier ID and no feature constants or
   * count.
   */
  int CORE_OPERATION_TYPE = 7;

  int IP_CORE_TYPE = 8;

  int OPERATION_TYPE = 9;

  int RESOURCE_TYPE = 10;

  int PORT_TYPE = 11;

  int STORAGE_OPERATION_TYPE = 12;

  int CONNECTOR_OPERATION_TYPE = 13;

  int FUNCTION_UNIT_OPERATION_TYPE = 14;

  /**
   * Returns the metadata object for the class whose ID is IP_CORE; the getter for each feature
   * below returns that feature's metadata, not a value from any model object.
   */
  EClass getIPCore();

  EAttribute getIPCore_Corename();

  EAttribute getIPCore_Type();

  EAttribute getIPCore_Platformname();

  EAttribute getIPCore_Bitwidth();

  EAttribute getIPCore_Latency();

  EAttribute getIPCore_RegInput();

  EAttribute getIPCore_Rate();

  EAttribute getIPCore_Delay();

  EAttribute getIPCore_Delaybudget();

  EAttribute getIPCore_Assignedvdd();

  EAttribute getIPCore_Assignedvth();

  EAttribute getIPCore_Delayfunction();

  EAttribute getIPCore_Usagefunction();

  EAttribute getIPCore_Latencyfunction();

  EAttribute getIPCore_Ratefunction();

  EAttribute getIPCore_Generator();

  EAttribute getIPCore_Implstyle();

  /**
   * Inputs, outputs, operation and resource are attributes holding plain data; only ipOperation
   * and ipCore are modelled as references to other model objects.
   */
  EAttribute getIPCore_Inputs();

  EAttribute getIPCore_Outputs();

  EAttribute getIPCore_Operation();

  EAttribute getIPCore_Resource();

  EAttribute getIPCore_Base();

  EClass getIPCoreOperations();

  /**
   * A reference, so its value is made of IPOperation model objects rather than plain data.
   */
  EReference getIPCoreOperations_IpOperation();

  EClass getIPOperation();

  EAttribute getIPOperation_Operationtype();

  /**
   * The link from an operation to its IP core; it is typed as a reference, unlike the string and
   * boolean features beside it.
   */
  EReference getIPOperation_IpCore();

  EAttribute getIPOperation_IsNewModel();

  /**
   * CoreFunctionUnit has no accessors for its own features, since its features are the 22 it
   * shares with IP_CORE.
   */
  EClass getCoreFunctionUnit();

  EClass getCoreConnector();

  /**
   * Only the features that a Core* class adds get their own accessor here; shared features are
   * reached through the getIPCore_ accessors.
   */
  EAttribute getCoreConnector_Depth();

  EClass getCoreStorage();

  EAttribute getCoreStorage_Cells();

  EAttribute getCoreStorage_Ports();

  EClass getCoreIPBlock();

  EAttribute getCoreIPBlock_LogicType();

  /**
   * Each enum accessor returns the EEnum whose classifier ID is 7 to 14 above, in the same order.
   */
  EEnum getCoreOperationType();

  EEnum getIPCoreType();

  EEnum getOperationType();

  EEnum getResourceType();

  EEnum getPortType();

  EEnum getStorageOperationType();

  EEnum getConnectorOperationType();

  EEnum getFunctionUnitOperationType();

  /**
   * Returns the factory that creates instances of this package's classes.
   */
  IPCoreFactoryFactory getIPCoreFactoryFactory();

  /**
   * Holds the same metadata as the accessors, as constants. Each constant is set once, when
   * Literals is first initialized, by calling the matching accessor on eINSTANCE. Names mirror the
   * int IDs above but the values are metadata objects, so IP_CORE here is an EClass while
   * IPCoreFactoryPackage.IP_CORE is the number 0.
   */
  public static abstract interface Literals
  {
    public static final EClass IP_CORE = IPCoreFactoryPackage.eINSTANCE.getIPCore();

    public static final EAttribute IP_CORE__CORENAME = IPCoreFactoryPackage.eINSTANCE.getIPCore_Corename();

    public static final EAttribute IP_CORE__TYPE = IPCoreFactoryPackage.eINSTANCE.getIPCore_Type();

    public static final EAttribute IP_CORE__PLATFORMNAME = IPCoreFactoryPackage.eINSTANCE.getIPCore_Platformname();

    public static final EAttribute IP_CORE__BITWIDTH = IPCoreFactoryPackage.eINSTANCE.getIPCore_Bitwidth();

    public static final EAttribute IP_CORE__LATENCY = IPCoreFactoryPackage.eINSTANCE.getIPCore_Latency();

    public static final EAttribute IP_CORE__REG_INPUT = IPCoreFactoryPackage.eINSTANCE.getIPCore_RegInput();

    public static final EAttribute IP_CORE__RATE = IPCoreFactoryPackage.eINSTANCE.getIPCore_Rate();

    public static final EAttribute IP_CORE__DELAY = IPCoreFactoryPackage.eINSTANCE.getIPCore_Delay();

    public static final EAttribute IP_CORE__DELAYBUDGET = IPCoreFactoryPackage.eINSTANCE.getIPCore_Delaybudget();

    public static final EAttribute IP_CORE__ASSIGNEDVDD = IPCoreFactoryPackage.eINSTANCE.getIPCore_Assignedvdd();

    public static final EAttribute IP_CORE__ASSIGNEDVTH = IPCoreFactoryPackage.eINSTANCE.getIPCore_Assignedvth();

    public static final EAttribute IP_CORE__DELAYFUNCTION = IPCoreFactoryPackage.eINSTANCE.getIPCore_Delayfunction();

    public static final EAttribute IP_CORE__USAGEFUNCTION = IPCoreFactoryPackage.eINSTANCE.getIPCore_Usagefunction();

    public static final EAttribute IP_CORE__LATENCYFUNCTION = IPCoreFactoryPackage.eINSTANCE.getIPCore_Latencyfunction();

    public static final EAttribute IP_CORE__RATEFUNCTION = IPCoreFactoryPackage.eINSTANCE.getIPCore_Ratefunction();

    public static final EAttribute IP_CORE__GENERATOR = IPCoreFactoryPackage.eINSTANCE.getIPCore_Generator();

    public static final EAttribute IP_CORE__IMPLSTYLE = IPCoreFactoryPackage.eINSTANCE.getIPCore_Implstyle();

    public static final EAttribute IP_CORE__INPUTS = IPCoreFactoryPackage.eINSTANCE.getIPCore_Inputs();

    public static final EAttribute IP_CORE__OUTPUTS = IPCoreFactoryPackage.eINSTANCE.getIPCore_Outputs();

    public static final EAttribute IP_CORE__OPERATION = IPCoreFactoryPackage.eINSTANCE.getIPCore_Operation();

    public static final EAttribute IP_CORE__RESOURCE = IPCoreFactoryPackage.eINSTANCE.getIPCore_Resource();

    public static final EAttribute IP_CORE__BASE = IPCoreFactoryPackage.eINSTANCE.getIPCore_Base();

    public static final EClass IP_CORE_OPERATIONS = IPCoreFactoryPackage.eINSTANCE.getIPCoreOperations();

    public static final EReference IP_CORE_OPERATIONS__IP_OPERATION = IPCoreFactoryPackage.eINSTANCE.getIPCoreOperations_IpOperation();

    public static final EClass IP_OPERATION = IPCoreFactoryPackage.eINSTANCE.getIPOperation();

    public static final EAttribute IP_OPERATION__OPERATIONTYPE = IPCoreFactoryPackage.eINSTANCE.getIPOperation_Operationtype();

    public static final EReference IP_OPERATION__IP_CORE = IPCoreFactoryPackage.eINSTANCE.getIPOperation_IpCore();

    public static final EAttribute IP_OPERATION__IS_NEW_MODEL = IPCoreFactoryPackage.eINSTANCE.getIPOperation_IsNewModel();

    /**
     * As with the accessors, there are no per-feature constants for the Core* classes beyond the
     * features each one adds.
     */
    public static final EClass CORE_FUNCTION_UNIT = IPCoreFactoryPackage.eINSTANCE.getCoreFunctionUnit();

    public static final EClass CORE_CONNECTOR = IPCoreFactoryPackage.eINSTANCE.getCoreConnector();

    public static final EAttribute CORE_CONNECTOR__DEPTH = IPCoreFactoryPackage.eINSTANCE.getCoreConnector_Depth();

    public static final EClass CORE_STORAGE = IPCoreFactoryPackage.eINSTANCE.getCoreStorage();

    public static final EAttribute CORE_STORAGE__CELLS = IPCoreFactoryPackage.eINSTANCE.getCoreStorage_Cells();

    public static final EAttribute CORE_STORAGE__PORTS = IPCoreFactoryPackage.eINSTANCE.getCoreStorage_Ports();

    public static final EClass CORE_IP_BLOCK = IPCoreFactoryPackage.eINSTANCE.getCoreIPBlock();

    public static final EAttribute CORE_IP_BLOCK__LOGIC_TYPE = IPCoreFactoryPackage.eINSTANCE.getCoreIPBlock_LogicType();

    /**
     * The enum constants are set the same way, one per enum accessor.
     */
    public static final EEnum CORE_OPERATION_TYPE = IPCoreFactoryPackage.eINSTANCE.getCoreOperationType();

    public static final EEnum IP_CORE_TYPE = IPCoreFactoryPackage.eINSTANCE.getIPCoreType();

    public static final EEnum OPERATION_TYPE = IPCoreFactoryPackage.eINSTANCE.getOperationType();

    public static final EEnum RESOURCE_TYPE = IPCoreFactoryPackage.eINSTANCE.getResourceType();

    public static final EEnum PORT_TYPE = IPCoreFactoryPackage.eINSTANCE.getPortType();

    public static final EEnum STORAGE_OPERATION_TYPE = IPCoreFactoryPackage.eINSTANCE.getStorageOperationType();

    public static final EEnum CONNECTOR_OPERATION_TYPE = IPCoreFactoryPackage.eINSTANCE.getConnectorOperationType();

    public static final EEnum FUNCTION_UNIT_OPERATION_TYPE = IPCoreFactoryPackage.eINSTANCE.getFunctionUnitOperationType();
  }
}
