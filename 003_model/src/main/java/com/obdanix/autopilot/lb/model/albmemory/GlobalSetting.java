/*
 * Groups memory-wide settings: word size, word number, address width and area as ints, a ROM data
 * file path, and references to timing, clock, chip-enable and reset option objects.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface GlobalSetting extends EObject
{

	int getWordSize();

	void setWordSize(int value);

	int getWordNumber();

	void setWordNumber(int value);

	int getAddressWidth();

	void setAddressWidth(int value);

	GlobalTiming getTiming();

	void setTiming(GlobalTiming value);

	int getArea();

	void setArea(int value);

	String getRomDataFilePath();

	void setRomDataFilePath(String value);

	PortClock getClock();

	void setClock(PortClock value);

	PortChipEnable getChipEnable();

	void setChipEnable(PortChipEnable value);

	PortReset getReset();

	void setReset(PortReset value);
}
