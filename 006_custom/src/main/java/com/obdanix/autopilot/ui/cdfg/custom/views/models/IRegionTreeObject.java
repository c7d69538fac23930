/*
 * Contract for nodes of the region hierarchy tree, where parent and child links are set through
 * separate calls.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.models;

import java.util.ArrayList;

public interface IRegionTreeObject {

	boolean hasChildren();
	
	ArrayList<IRegionTreeObject> getChildren();
	
	IRegionTreeObject getParent();
	
	void setParent(IRegionTreeObject node);
	
	void removeChild(IRegionTreeObject node);
	
	void addChild(IRegionTreeObject node);
}
