/*
 * A block node that also keeps an ordered list of target region nodes, which starts empty.
 * addTargetNode appends without checking for duplicates, setTargetNodeList replaces the list, and
 * the getter returns the live list itself.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuideLineBlockNode;

import java.util.ArrayList;

public class CfgRegionNode extends GuideLineBlockNode {
	
	private ArrayList<CfgRegionNode> targetNodeList = new ArrayList<CfgRegionNode>();

	public CfgRegionNode(Object data) {
		super(data);
	}

	public ArrayList<CfgRegionNode> getTargetNodeList() {
		return targetNodeList;
	}

	public void setTargetNodeList(ArrayList<CfgRegionNode> targetNodeList) {
		this.targetNodeList = targetNodeList;
	}
	
	public void addTargetNode(CfgRegionNode targetNode) {
		targetNodeList.add(targetNode);
	}
}
