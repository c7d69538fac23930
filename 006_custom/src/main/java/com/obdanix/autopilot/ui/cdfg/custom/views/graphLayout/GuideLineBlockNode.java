package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import org.eclipse.draw2d.graph.Node;

/**
 * extend Node and add more attributes
 */
public class GuideLineBlockNode extends Node{
	
	//setup the size of block Node
	public static final int GUIDELINE_BLOCK_FIGURE_SIZE=80;
	
	/**
	 * if current block node is self-cycle
	 */
	private boolean isContainedSelfCycle=false;
	
	/**
	 * constructor
	 * @param data
	 */
	public GuideLineBlockNode(Object data){
		// The fixed 80x80 size is set before layout, and CfgGraphLayout uses the node's width and
		// height as the block figure bounds.
		super(data);
		this.width=GUIDELINE_BLOCK_FIGURE_SIZE;
		this.height=GUIDELINE_BLOCK_FIGURE_SIZE;
	}

	public boolean isContainedSelfCycle() {
		return isContainedSelfCycle;
	}

	public void setContainedSelfCycle(boolean isContainedSelfCycle) {
		this.isContainedSelfCycle = isContainedSelfCycle;
	}
}
