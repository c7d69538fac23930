/*
 * Holds a vendor name and the technologies listed under it.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.ArrayList;
import java.util.List;

public class VendorModel{

	private String name;
	
	/**
	 * The live list is returned, so callers fill it in place.
	 */
	private List<TechnologyModel> techModels = new ArrayList<TechnologyModel>();
	
	public VendorModel(String name){
		this.name = name;
	}	
	
	public List<TechnologyModel> getTechModels() {
		return techModels;
	}
	
	public String getName() {
		return name;
	}
	
	
}
