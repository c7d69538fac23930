/*
 * A package name, a default flag and the live list of speed grades for that package. The returned
 * list is filled in place by callers.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.ArrayList;
import java.util.List;

public class XilinxPackageModel {

	private String name;
	
	private boolean defaultPackage = false;
	
	private List<XilinxSpeedModel> speedModels = new ArrayList<XilinxSpeedModel>(); 
	
	public XilinxPackageModel(String name){
		this.name = name;
	}

	public List<XilinxSpeedModel> getSpeedModels() {
		return speedModels;
	}

	public String getName() {
		return name;
	}

	public boolean isDefaultPackage() {
		return defaultPackage;
	}

	public void setDefaultPackage(boolean defaultPackage) {
		this.defaultPackage = defaultPackage;
	}
}
