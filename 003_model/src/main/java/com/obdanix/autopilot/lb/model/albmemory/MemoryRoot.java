/*
 * Top object of a memory model: it links one GlobalSetting and one PortList and stores the lib,
 * hlp and output folder paths as strings.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import org.eclipse.emf.ecore.EObject;

public interface MemoryRoot extends EObject
{

	GlobalSetting getGlobalSetting();

	void setGlobalSetting(GlobalSetting value);

	PortList getPortList();

	void setPortList(PortList value);

	String getLibFilePath();

	void setLibFilePath(String value);

	String getHlpFilePath();

	void setHlpFilePath(String value);

	String getOutputFolderPath();

	void setOutputFolderPath(String value);
}
