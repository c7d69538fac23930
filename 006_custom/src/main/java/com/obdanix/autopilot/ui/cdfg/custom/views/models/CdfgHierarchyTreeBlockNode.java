/*
 * Tree node that wraps one CdfgBlock and sits beside region nodes under the IRegionTreeObject
 * contract. addChild keeps the child list free of duplicates, but the parent field is separate and
 * neither call updates the other side, so callers must set both links themselves.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.models;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;

import java.util.ArrayList;

public class CdfgHierarchyTreeBlockNode implements IRegionTreeObject {

	private CdfgBlock blockNode;
	private ArrayList<IRegionTreeObject> children;
	private IRegionTreeObject parent;
	/**
	 * Stays false until a caller sets it.
	 */
	private boolean isSelfContained = false;
	
	public CdfgHierarchyTreeBlockNode() {
		this.children = new ArrayList<IRegionTreeObject>();
	}
	
	public CdfgBlock getBlockNode() {
		return blockNode;
	}

	public void setBlockNode(CdfgBlock blockNode) {
		this.blockNode = blockNode;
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
		// Returns the live list, so anything added through it skips addChild's duplicate check.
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
}
