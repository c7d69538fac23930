/*
 * Creates instances of the memory model's classes and converts its PortType enumeration to and
 * from strings, as an EMF factory. Callers get a factory through init, which prefers the one
 * already registered for the model's namespace and otherwise builds a new one. The generic create,
 * createFromString and convertToString methods dispatch on the classifier ID to the typed methods
 * below. Each typed creator returns a new object that is not yet contained in anything.
 */
package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryFactory;
import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.ClockEnable;
import com.obdanix.autopilot.lb.model.albmemory.GlobalSetting;
import com.obdanix.autopilot.lb.model.albmemory.GlobalTiming;
import com.obdanix.autopilot.lb.model.albmemory.MemoryRoot;
import com.obdanix.autopilot.lb.model.albmemory.OutputEnable;
import com.obdanix.autopilot.lb.model.albmemory.Port;
import com.obdanix.autopilot.lb.model.albmemory.PortChipEnable;
import com.obdanix.autopilot.lb.model.albmemory.PortClock;
import com.obdanix.autopilot.lb.model.albmemory.PortList;
import com.obdanix.autopilot.lb.model.albmemory.PortReset;
import com.obdanix.autopilot.lb.model.albmemory.PortType;
import com.obdanix.autopilot.lb.model.albmemory.WriteEnable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class AlbmemoryFactoryImpl extends EFactoryImpl implements AlbmemoryFactory
{
  /**
   * Creates the default factory implementation.
   */
  public static AlbmemoryFactory init()
  {
    // The cast sits inside the try, so a registered factory of another type raises a
    // ClassCastException that is logged rather than thrown, and init still returns a usable
    // factory.
    try
    {
      AlbmemoryFactory theAlbmemoryFactory = (AlbmemoryFactory)EPackage.Registry.INSTANCE.getEFactory("www.obdanix.com/albmemory"); 
      if (theAlbmemoryFactory != null)
      {
        return theAlbmemoryFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    // Reached when nothing is registered and also after a logged exception; the new instance is
    // not registered here, so repeated calls can return distinct factories.
    return new AlbmemoryFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public AlbmemoryFactoryImpl()
  {
    super();
  }

  public EObject create(EClass eClass)
  {
    // Classifier IDs 0 to 10 select the eleven model classes; any other ID, including 11 (the
    // PortType data type), is rejected with an IllegalArgumentException naming the class.
    switch (eClass.getClassifierID())
    {
      case 0: return createMemoryRoot();
      case 1: return createGlobalSetting();
      case 2: return createPortList();
      case 3: return createGlobalTiming();
      case 4: return createPortClock();
      case 5: return createPortChipEnable();
      case 6: return createPortReset();
      case 7: return createPort();
      case 8: return createClockEnable();
      case 9: return createWriteEnable();
      case 10: return createOutputEnable();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public Object createFromString(EDataType eDataType, String initialValue)
  {
    // Only ID 11, PortType, can be parsed; for example a data type with ID 3 is rejected here even
    // though 3 is a valid class ID in create.
    switch (eDataType.getClassifierID())
    {
      case 11:
        return createPortTypeFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    // Mirrors the dispatch in createFromString, so only PortType values convert in either
    // direction.
    switch (eDataType.getClassifierID())
    {
      case 11:
        return convertPortTypeToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public MemoryRoot createMemoryRoot()
  {
    MemoryRootImpl memoryRoot = new MemoryRootImpl();
    return memoryRoot;
  }

  public GlobalSetting createGlobalSetting()
  {
    GlobalSettingImpl globalSetting = new GlobalSettingImpl();
    return globalSetting;
  }

  public PortList createPortList()
  {
    PortListImpl portList = new PortListImpl();
    return portList;
  }

  public GlobalTiming createGlobalTiming()
  {
    GlobalTimingImpl globalTiming = new GlobalTimingImpl();
    return globalTiming;
  }

  public PortClock createPortClock()
  {
    PortClockImpl portClock = new PortClockImpl();
    return portClock;
  }

  public PortChipEnable createPortChipEnable()
  {
    PortChipEnableImpl portChipEnable = new PortChipEnableImpl();
    return portChipEnable;
  }

  public PortReset createPortReset()
  {
    PortResetImpl portReset = new PortResetImpl();
    return portReset;
  }

  public Port createPort()
  {
    PortImpl port = new PortImpl();
    return port;
  }

  public ClockEnable createClockEnable()
  {
    ClockEnableImpl clockEnable = new ClockEnableImpl();
    return clockEnable;
  }

  public WriteEnable createWriteEnable()
  {
    WriteEnableImpl writeEnable = new WriteEnableImpl();
    return writeEnable;
  }

  public OutputEnable createOutputEnable()
  {
    OutputEnableImpl outputEnable = new OutputEnableImpl();
    return outputEnable;
  }

  public PortType createPortTypeFromString(EDataType eDataType, String initialValue)
  {
    // An unknown string makes get return null, which becomes an IllegalArgumentException quoting
    // the value and the data type's name, so bad input fails while parsing instead of leaving a
    // null attribute.
    PortType result = PortType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertPortTypeToString(EDataType eDataType, Object instanceValue)
  {
    // A null value converts to null rather than the text "null", so an unset value stays unset.
    return instanceValue == null ? null : instanceValue.toString();
  }

  public AlbmemoryPackage getAlbmemoryPackage()
  {
    // Narrows the generic package reference held by EFactoryImpl to the model's own package type.
    return (AlbmemoryPackage)getEPackage();
  }

  @Deprecated
	public static AlbmemoryPackage getPackage()
  {
    // Static access to the package singleton that does not depend on any factory instance, unlike
    // getAlbmemoryPackage, which reads this instance's package.
    return AlbmemoryPackage.eINSTANCE;
  }

} //AlbmemoryFactoryImpl
