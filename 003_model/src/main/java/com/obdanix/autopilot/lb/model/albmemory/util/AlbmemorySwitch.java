/*
 * Dispatches an EObject to a typed case method chosen by its EClass and returns that method's
 * result, so callers subclass it and override only the cases they handle. Dispatch starts at the
 * object's class, climbs first supertypes until it reaches a class of the albmemory package, then
 * switches on the classifier ID. A null from any case means not handled and falls through to
 * defaultCase. All hooks here return null.
 */
package com.obdanix.autopilot.lb.model.albmemory.util;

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
import com.obdanix.autopilot.lb.model.albmemory.WriteEnable;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class AlbmemorySwitch<T> {
	/**
	 * Static and set lazily by the first constructor call; doSwitch compares class containers to
	 * it by identity.
	 */
	protected static AlbmemoryPackage modelPackage;

	public AlbmemorySwitch() {
		if (modelPackage == null) {
			modelPackage = AlbmemoryPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		// A null theEObject throws NullPointerException here.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// A class from another package climbs only through its first supertype, so an outside
		// class whose first supertype is Port ends at case 7 and reaches casePort, while any later
		// supertypes are never tried.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	// Classifier IDs of the albmemory package.
	protected T doSwitch(int classifierID, EObject theEObject) {
		// For example, ID 7 casts to Port and calls casePort; IDs outside 0 to 10 go straight to
		// defaultCase. Each cast relies on the ID matching the object's interface.
		switch (classifierID) {
			case 0: {
				MemoryRoot memoryRoot = (MemoryRoot)theEObject;
				T result = caseMemoryRoot(memoryRoot);
				// Because null signals not handled, a case cannot return null as a real answer
				// distinct from defaultCase.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				GlobalSetting globalSetting = (GlobalSetting)theEObject;
				T result = caseGlobalSetting(globalSetting);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				PortList portList = (PortList)theEObject;
				T result = casePortList(portList);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				GlobalTiming globalTiming = (GlobalTiming)theEObject;
				T result = caseGlobalTiming(globalTiming);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				PortClock portClock = (PortClock)theEObject;
				T result = casePortClock(portClock);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				PortChipEnable portChipEnable = (PortChipEnable)theEObject;
				T result = casePortChipEnable(portChipEnable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				PortReset portReset = (PortReset)theEObject;
				T result = casePortReset(portReset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				Port port = (Port)theEObject;
				T result = casePort(port);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				ClockEnable clockEnable = (ClockEnable)theEObject;
				T result = caseClockEnable(clockEnable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				WriteEnable writeEnable = (WriteEnable)theEObject;
				T result = caseWriteEnable(writeEnable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				OutputEnable outputEnable = (OutputEnable)theEObject;
				T result = caseOutputEnable(outputEnable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Each case hook returns null so that an unoverridden case falls through to defaultCase.
	 */
	public T caseMemoryRoot(MemoryRoot object) {
		return null;
	}

	public T caseGlobalSetting(GlobalSetting object) {
		return null;
	}

	public T casePortList(PortList object) {
		return null;
	}

	public T caseGlobalTiming(GlobalTiming object) {
		return null;
	}

	public T casePortClock(PortClock object) {
		return null;
	}

	public T casePortChipEnable(PortChipEnable object) {
		return null;
	}

	public T casePortReset(PortReset object) {
		return null;
	}

	public T casePort(Port object) {
		return null;
	}

	public T caseClockEnable(ClockEnable object) {
		return null;
	}

	public T caseWriteEnable(WriteEnable object) {
		return null;
	}

	public T caseOutputEnable(OutputEnable object) {
		return null;
	}

	/**
	 * With no overrides at all, the switch therefore yields null for every object.
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
