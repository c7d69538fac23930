/*
 * Builds EMF adapters for objects of the albmemory model by passing each target through an
 * anonymous AlbmemorySwitch that calls one create method per model class. isFactoryForType decides
 * which objects this factory serves, and createAdapter hands the target to the switch. Every
 * create method here returns null, so subclasses override only the ones they need. When a
 * class-specific method returns null, the switch falls back to createEObjectAdapter.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class AlbmemoryAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static, so it is shared by all instances; the first constructor call sets it, and
	 * isFactoryForType compares against it by identity.
	 */
	protected static AlbmemoryPackage modelPackage;

	public AlbmemoryAdapterFactory() {
		if(modelPackage == null) {
			modelPackage = AlbmemoryPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type.
		if(object == modelPackage) {
			return true;
		}

		// For model objects, the EPackage of the object's EClass decides; any other object, null
		// included, gives false.
		if(object instanceof EObject) {
			return (((EObject)object).eClass().getEPackage() == modelPackage);
		}
		return false;
	}

	/**
	 * Because an unoverridden create method returns null, the switch then calls defaultCase, which
	 * routes to createEObjectAdapter.
	 */
	protected AlbmemorySwitch<Adapter> modelSwitch =
		new AlbmemorySwitch<Adapter>() {
			@Override
			public Adapter caseMemoryRoot(MemoryRoot object) {
				return createMemoryRootAdapter();
			}
			@Override
			public Adapter caseGlobalSetting(GlobalSetting object) {
				return createGlobalSettingAdapter();
			}
			@Override
			public Adapter casePortList(PortList object) {
				return createPortListAdapter();
			}
			@Override
			public Adapter caseGlobalTiming(GlobalTiming object) {
				return createGlobalTimingAdapter();
			}
			@Override
			public Adapter casePortClock(PortClock object) {
				return createPortClockAdapter();
			}
			@Override
			public Adapter casePortChipEnable(PortChipEnable object) {
				return createPortChipEnableAdapter();
			}
			@Override
			public Adapter casePortReset(PortReset object) {
				return createPortResetAdapter();
			}
			@Override
			public Adapter casePort(Port object) {
				return createPortAdapter();
			}
			@Override
			public Adapter caseClockEnable(ClockEnable object) {
				return createClockEnableAdapter();
			}
			@Override
			public Adapter caseWriteEnable(WriteEnable object) {
				return createWriteEnableAdapter();
			}
			@Override
			public Adapter caseOutputEnable(OutputEnable object) {
				return createOutputEnableAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast throws ClassCastException when target is not an EObject, and the result is null
		// unless a matching create method or createEObjectAdapter is overridden.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Each create method is a hook that returns null; override it to supply an adapter for that
	 * model class.
	 */
	public Adapter createMemoryRootAdapter() {
		return null;
	}

	public Adapter createGlobalSettingAdapter() {
		return null;
	}

	public Adapter createPortListAdapter() {
		return null;
	}

	public Adapter createGlobalTimingAdapter() {
		return null;
	}

	public Adapter createPortClockAdapter() {
		return null;
	}

	public Adapter createPortChipEnableAdapter() {
		return null;
	}

	public Adapter createPortResetAdapter() {
		return null;
	}

	public Adapter createPortAdapter() {
		return null;
	}

	public Adapter createClockEnableAdapter() {
		return null;
	}

	public Adapter createWriteEnableAdapter() {
		return null;
	}

	public Adapter createOutputEnableAdapter() {
		return null;
	}

	/**
	 * This is the fallback for any class whose own create method yields null, reached through
	 * defaultCase.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
