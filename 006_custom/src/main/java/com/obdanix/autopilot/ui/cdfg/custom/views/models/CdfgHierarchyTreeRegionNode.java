/*
 * Tree node for a region. It holds the region's id, tag and timing figures as strings, plus the
 * string ids of its sub-regions and basic blocks. Child and parent handling matches the block
 * node: addChild ignores a node that is already present, and parent links are set separately
 * through setParent. referObj lets a region point at another tree node.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.models;

import java.util.ArrayList;

public class CdfgHierarchyTreeRegionNode implements IRegionTreeObject {

	/**
	 * The numeric figures are kept as text and start as "-1" until a setter replaces them, so code
	 * that parses them reads -1 for any figure that was never set.
	 */
	private String id = "-1";
	private String mtag = "";
	private String mII = "-1";
	private String mDepth = "-1";
	private String mMinTripCount = "-1";
	private String mMaxTripCount = "-1";
	private String mMinLatency = "-1";
	private String mMaxLatency = "-1";
	/**
	 * Both id lists start empty rather than null, and stay that way unless a setter passes null.
	 */
	private ArrayList<String> sub_regions;
	private ArrayList<String> basic_blocks;
	private boolean isSelfContained = false;
	
	// This is used to store ReferenceObject
	private IRegionTreeObject referObj;
	
	private ArrayList<IRegionTreeObject> children;
	private IRegionTreeObject parent;
	
	public CdfgHierarchyTreeRegionNode() {
		this.sub_regions = new ArrayList<String>();
		this.basic_blocks = new ArrayList<String>();
		this.children = new ArrayList<IRegionTreeObject>();
	}

	public ArrayList<String> getSub_regions() {
		return sub_regions;
	}

	/**
	 * Stores the caller's list itself, so a list obtained earlier from getSub_regions no longer
	 * reflects this node.
	 */
	public void setSub_regions(ArrayList<String> sub_regions) {
		this.sub_regions = sub_regions;
	}

	public ArrayList<String> getBasic_blocks() {
		return basic_blocks;
	}

	public void setBasic_blocks(ArrayList<String> basic_blocks) {
		this.basic_blocks = basic_blocks;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMtag() {
		return mtag;
	}

	public void setMtag(String name) {
		this.mtag = name;
	}

	public String getmII() {
		return mII;
	}

	public void setmII(String mII) {
		this.mII = mII;
	}

	public String getmDepth() {
		return mDepth;
	}

	public void setmDepth(String mDepth) {
		this.mDepth = mDepth;
	}

	public String getmMinTripCount() {
		return mMinTripCount;
	}

	public void setmMinTripCount(String mMinTripCount) {
		this.mMinTripCount = mMinTripCount;
	}

	public String getmMaxTripCount() {
		return mMaxTripCount;
	}

	public void setmMaxTripCount(String mMaxTripCount) {
		this.mMaxTripCount = mMaxTripCount;
	}

	public String getmMinLatency() {
		return mMinLatency;
	}

	public void setmMinLatency(String mMinLatency) {
		this.mMinLatency = mMinLatency;
	}

	public String getmMaxLatency() {
		return mMaxLatency;
	}

	public void setmMaxLatency(String mMaxLatency) {
		this.mMaxLatency = mMaxLatency;
	}
	
	@Override
	public boolean hasChildren() {
		if(!children.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public ArrayList<IRegionTreeObject> getChildren() {
		// This is the live list, so changes made through it bypass addChild's duplicate check.
		return children;
	}
	
	@Override
	public IRegionTreeObject getParent() {
		return parent;
	}

	@Override
	public void setParent(IRegionTreeObject node) {
		parent = node;
	}

	@Override
	public void removeChild(IRegionTreeObject node) {
		// contains and remove both match by equals, so only the first equal entry is taken out.
		if(children.contains(node)) {
			children.remove(node);
		}
	}

	@Override
	public void addChild(IRegionTreeObject node) {
		if(!children.contains(node)) {
			children.add(node);
		}
	}

	public boolean isSelfContained() {
		return isSelfContained;
	}

	public void setSelfContained(boolean isSelfContained) {
		this.isSelfContained = isSelfContained;
	}

	public IRegionTreeObject getReferObj() {
		return referObj;
	}

	public void setReferObj(IRegionTreeObject referObj) {
		this.referObj = referObj;
	}
	
	
}
