/*
 * Declares how objects of the albmemory model are created: one create method per model class, each
 * returning a new instance of that interface, plus access to the matching package metadata.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import com.obdanix.autopilot.lb.model.albmemory.impl.AlbmemoryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface AlbmemoryFactory extends EFactory
{
	/**
	 * Shared factory instance, set from the implementation's init when this interface is first
	 * loaded; callers use it rather than building their own factory.
	 */
	AlbmemoryFactory eINSTANCE = AlbmemoryFactoryImpl.init();

	MemoryRoot createMemoryRoot();

	GlobalSetting createGlobalSetting();

	PortList createPortList();

	GlobalTiming createGlobalTiming();

	PortClock createPortClock();

	PortChipEnable createPortChipEnable();

	PortReset createPortReset();

	Port createPort();

	ClockEnable createClockEnable();

	WriteEnable createWriteEnable();

	OutputEnable createOutputEnable();

	AlbmemoryPackage getAlbmemoryPackage();

}
