/*
 * Represents one technology family under a VendorModel. It holds the family's libraries and the
 * device models loaded into the device combo once one of its libraries is checked.
 * LibraryTableViewerFilter combines its name with its vendor's name to find library files.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *
 * Model of technology
 */
public class TechnologyModel {
	private String name;
	private boolean isCustom;
	private VendorModel parent;
	/**
	 * These lists are returned themselves and filled by callers. parentFamilyName and category
	 * start empty, not null.
	 */
	private List<LibraryModel> libModels=new ArrayList<LibraryModel>();
	private List<XilinxDeviceModel> deviceModels=new ArrayList<XilinxDeviceModel>();
	private String parentFamilyName = "";
	private String category = "";
	
	public TechnologyModel(String name,boolean isCustom,VendorModel parent){
		this.name=name;
		this.isCustom=isCustom;
		this.parent=parent;
	}
	
	public String getParentFamilyName() {
		return parentFamilyName;
	}

	public void setParentFamilyName(String parentFamilyName) {
		this.parentFamilyName = parentFamilyName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public List<LibraryModel> getLibModels() {
		return libModels;
	}
	public List<XilinxDeviceModel> getDeviceModels() {
		return deviceModels;
	}
	public String getName() {
		return name;
	}
	public boolean isCustom() {
		return isCustom;
	}
	public VendorModel getParent() {
		return parent;
	}
}
