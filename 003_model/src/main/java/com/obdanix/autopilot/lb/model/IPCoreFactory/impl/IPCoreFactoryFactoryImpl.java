/*
 * Creates the IPCoreFactory model's objects and converts its enum data types to and from strings.
 * init prefers the factory already registered under the package's namespace URI and falls back to
 * a new instance. create dispatches on the class's classifier ID to one of seven create methods.
 * createFromString parses with each enum's get(literal), and convertToString uses toString, so the
 * two form a pair for serialization.
 */
package com.obdanix.autopilot.lb.model.IPCoreFactory.impl;

import com.obdanix.autopilot.lb.model.IPCoreFactory.ConnectorOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreFunctionUnit;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.FunctionUnitOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryFactory;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;
import com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.PortType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.ResourceType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.StorageOperationType;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class IPCoreFactoryFactoryImpl extends EFactoryImpl implements IPCoreFactoryFactory
{
  public static IPCoreFactoryFactory init()
  {
    try
    {
      // The lookup goes through the global package registry, so a factory registered there,
      // possibly a subclass, is returned instead of a new one.
      IPCoreFactoryFactory theIPCoreFactoryFactory = (IPCoreFactoryFactory)EPackage.Registry.INSTANCE.getEFactory(IPCoreFactoryPackage.eNS_URI);
      if (theIPCoreFactoryFactory != null)
      {
        return theIPCoreFactoryFactory;
      }
    }
    catch (Exception exception)
    {
      // A failed lookup is logged and not rethrown, so init always returns a usable factory.
      EcorePlugin.INSTANCE.log(exception);
    }
    // Reached when nothing is registered or the lookup failed; the new instance is not registered
    // by this method.
    return new IPCoreFactoryFactoryImpl();
  }

  public IPCoreFactoryFactoryImpl()
  {
    super();
  }

  @Override
  public EObject create(EClass eClass)
  {
    // Only the seven class IDs below are creatable; any other classifier, such as an enum data
    // type, ends in IllegalArgumentException.
    switch (eClass.getClassifierID())
    {
      case IPCoreFactoryPackage.IP_CORE: return createIPCore();
      case IPCoreFactoryPackage.IP_CORE_OPERATIONS: return createIPCoreOperations();
      case IPCoreFactoryPackage.IP_OPERATION: return createIPOperation();
      case IPCoreFactoryPackage.CORE_FUNCTION_UNIT: return createCoreFunctionUnit();
      case IPCoreFactoryPackage.CORE_CONNECTOR: return createCoreConnector();
      case IPCoreFactoryPackage.CORE_STORAGE: return createCoreStorage();
      case IPCoreFactoryPackage.CORE_IP_BLOCK: return createCoreIPBlock();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    Enumerator result;
    // The data type's ID picks the enum to parse with; for example PORT_TYPE with "RW" gives
    // PortType.RW.
    switch (eDataType.getClassifierID())
    {
      case IPCoreFactoryPackage.CORE_OPERATION_TYPE: result = CoreOperationType.get(initialValue); break;
      case IPCoreFactoryPackage.IP_CORE_TYPE: result = IPCoreType.get(initialValue); break;
      case IPCoreFactoryPackage.OPERATION_TYPE: result = OperationType.get(initialValue); break;
      case IPCoreFactoryPackage.RESOURCE_TYPE: result = ResourceType.get(initialValue); break;
      case IPCoreFactoryPackage.PORT_TYPE: result = PortType.get(initialValue); break;
      case IPCoreFactoryPackage.STORAGE_OPERATION_TYPE: result = StorageOperationType.get(initialValue); break;
      case IPCoreFactoryPackage.CONNECTOR_OPERATION_TYPE: result = ConnectorOperationType.get(initialValue); break;
      case IPCoreFactoryPackage.FUNCTION_UNIT_OPERATION_TYPE: result = FunctionUnitOperationType.get(initialValue); break;
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
    // get returns null for an unknown literal, and for a null input. That null becomes an
    // exception here, so "rw" for PORT_TYPE fails instead of silently yielding null.
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  @Override
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    // The range check assumes the eight enum data types have consecutive classifier IDs from
    // CORE_OPERATION_TYPE to FUNCTION_UNIT_OPERATION_TYPE; any ID outside that range throws.
    if (eDataType.getClassifierID() < IPCoreFactoryPackage.CORE_OPERATION_TYPE || eDataType.getClassifierID() > IPCoreFactoryPackage.FUNCTION_UNIT_OPERATION_TYPE)
      throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    // A null value converts to null. Otherwise toString is used; for StorageOperationType.STORE
    // that gives "store", which createFromString maps back to STORE.
    return instanceValue == null ? null : instanceValue.toString();
  }

  public IPCore createIPCore()
  {
    // Each create method only constructs the object; it has no container or resource until a
    // caller adds it somewhere.
    IPCoreImpl ipCore = new IPCoreImpl();
    return ipCore;
  }

  public IPCoreOperations createIPCoreOperations()
  {
    IPCoreOperationsImpl ipCoreOperations = new IPCoreOperationsImpl();
    return ipCoreOperations;
  }

  public IPOperation createIPOperation()
  {
    IPOperationImpl ipOperation = new IPOperationImpl();
    return ipOperation;
  }

  public CoreFunctionUnit createCoreFunctionUnit()
  {
    CoreFunctionUnitImpl coreFunctionUnit = new CoreFunctionUnitImpl();
    return coreFunctionUnit;
  }

  public CoreConnector createCoreConnector()
  {
    CoreConnectorImpl coreConnector = new CoreConnectorImpl();
    return coreConnector;
  }

  public CoreStorage createCoreStorage()
  {
    CoreStorageImpl coreStorage = new CoreStorageImpl();
    return coreStorage;
  }

  public CoreIPBlock createCoreIPBlock()
  {
    CoreIPBlockImpl coreIPBlock = new CoreIPBlockImpl();
    return coreIPBlock;
  }

  public IPCoreFactoryPackage getIPCoreFactoryPackage()
  {
    // The package comes from the factory's own EPackage link, cast to the IPCoreFactory package
    // type.
    return (IPCoreFactoryPackage)getEPackage();
  }

  @Deprecated
  public static IPCoreFactoryPackage getPackage()
  {
    // Unlike the instance method above, this static form returns the package singleton directly,
    // without going through any factory.
    return IPCoreFactoryPackage.eINSTANCE;
  }

} //IPCoreFactoryFactoryImpl
