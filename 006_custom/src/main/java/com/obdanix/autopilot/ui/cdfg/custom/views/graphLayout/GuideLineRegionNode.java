package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import org.eclipse.draw2d.graph.Node;

/**
 * extend Node and add more attributes
 */
public class GuideLineRegionNode extends Node{
	
	//setup the size of region Node
	public static final int GUIDELINE_REGION_FIGURE_SIZE=100;
	
	/**
	 * constructor
	 * @param data
	 */
	public GuideLineRegionNode(Object data){
		// The fixed 100x100 size matches CfgRegionFigure's preferred size.
		super(data);
		this.width=GUIDELINE_REGION_FIGURE_SIZE;
		this.height=GUIDELINE_REGION_FIGURE_SIZE;
	}

}
