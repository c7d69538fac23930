/*
 * A device name, a default flag and the live list of the device's packages. The package listener
 * uses the default flag to choose which package to select first.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.ArrayList;
import java.util.List;

public class XilinxDeviceModel {

	private String name;
	
	private boolean defaultDevice = false;
	
	private List<XilinxPackageModel> packageModels = new ArrayList<XilinxPackageModel>();
	
	public XilinxDeviceModel(String name){
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<XilinxPackageModel> getPackageModels() {
		return packageModels;
	}

	public boolean isDefaultDevice() {
		return defaultDevice;
	}

	public void setDefaultDevice(boolean defaultDevice) {
		this.defaultDevice = defaultDevice;
	}

}
