/*
 * Represents one library row, linked to the TechnologyModel it belongs to. Its three name lists
 * are applied by LibraryViewerCheckStateListener: names in the require list are checked, names in
 * the exclude list are unchecked, and names in the included list are unchecked when this library
 * is not checked.
 */
package com.obdanix.autopilot.ui.platform.library;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *
 * Model of lib files
 */
public class LibraryModel {
	private String name;
	private String path;
	/**
	 * Custom search path libraries pass LibraryTableViewerFilter without any check that their file
	 * exists.
	 */
	private boolean searchpathCustom=false;
	private TechnologyModel parent;
	private boolean isDefaultFpvLibary=false;
	
	/**
	 * The getters return these lists themselves, so callers fill the rules by adding to them.
	 */
	private List<String> requireList=new ArrayList<String>();
	private List<String> excludeList=new ArrayList<String>();
	private List<String> incluedList=new ArrayList<String>();
	
	public LibraryModel(String name,String path,TechnologyModel parent){
		this.name=name;
		this.path=path;
		this.parent=parent;
	}
	public String getName() {
		return name;
	}
	public String getPath() {
		return path;
	}
	public TechnologyModel getParent() {
		return parent;
	}
	public List<String> getRequireList() {
		return requireList;
	}
	public List<String> getExcludeList() {
		return excludeList;
	}
	public List<String> getIncluedList() {
		return incluedList;
	}
	public boolean isSearchpathCustom() {
		return searchpathCustom;
	}
	public void setSearchpathCustom(boolean searchpathCustom) {
		this.searchpathCustom = searchpathCustom;
	}
	public void setParent(TechnologyModel parent) {
		this.parent = parent;
	}
	public boolean isDefaultFpvLibary() {
		return isDefaultFpvLibary;
	}
	public void setDefaultFpvLibary(boolean isDefaultFpvLibary) {
		this.isDefaultFpvLibary = isDefaultFpvLibary;
	}
	
}
