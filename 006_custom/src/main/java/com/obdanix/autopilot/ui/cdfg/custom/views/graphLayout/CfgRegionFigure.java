/*
 * Draws a region tree node as a filled rounded rectangle with its mtag shown as a centred, italic,
 * black label. The tooltip is built on first request from the region's II, depth, trip count and
 * latency values, with missing or -1 values shown as N/A, and is then cached. Both the label and
 * the tooltip cast the tree object to CdfgHierarchyTreeRegionNode, so only region nodes can be
 * passed in.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramFont;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Region Figure 
 */
public class CfgRegionFigure extends RoundedRectangle {
	
	private IRegionTreeObject cdfgRegion;
	
	private IFigure tooltips;
	
	/**
	 * Border and background colours are looked up by key, and the label is added once, at
	 * construction.
	 */
	public CfgRegionFigure(IRegionTreeObject cdfgRegion){
		this.cdfgRegion=cdfgRegion;
		setCornerDimensions(new Dimension(10, 10));
		setForegroundColor(AutoPilotCustomColors.getColor("cfg_region_border_color"));
		setFill(true);
		setOpaque(true);
		setLineWidth(2);
		// Under an XYLayout parent, the explicit bounds given by CfgGraphLayout take precedence
		// over this preferred size.
		setPreferredSize(100, 100);
		
		//Original Color
		setBackgroundColor(AutoPilotCustomColors.getColor("console_inputstream_color"));
		
		//create contents
		createContents();
	}
	
	public IRegionTreeObject getCfgNode(){
		return this.cdfgRegion;
	}
	
	private void createContents(){
		setLayoutManager(new GridLayout());
		GridData gridData=new GridData(GridData.FILL_HORIZONTAL);
		
		//create a label inside
		Label label=new Label();
		
		//set the name of region node
		CdfgHierarchyTreeRegionNode regionNode=(CdfgHierarchyTreeRegionNode)cdfgRegion;
		label.setText(regionNode.getMtag());
		label.setTextAlignment(PositionConstants.CENTER);
		label.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
		label.setFont(AutoPilotDiagramFont.getFont("italic_style_font"));
		
		// FILL_HORIZONTAL lets the label span the figure's width, so the centred alignment centres
		// the text across the region.
		add(label, gridData);
	}

	@Override
	public IFigure getToolTip() {
		// Built once and reused, so values changed on the region node after the first tooltip are
		// not reflected.
		if (tooltips == null) {
			tooltips=ComputeRegionToolTips((CdfgHierarchyTreeRegionNode)cdfgRegion);
		}
		return tooltips;
	}
	
	/**
	 * The list alternates a caption and its value, six pairs in all, in the order the tooltip
	 * factory receives them.
	 */
	private IFigure ComputeRegionToolTips(CdfgHierarchyTreeRegionNode regionNode){
		List<String> contents = new ArrayList<String>();
		contents.add("II ");
		contents.add(replaceWithNAIfNecessary(regionNode.getmII()));
		
		contents.add("Depth ");
		contents.add(replaceWithNAIfNecessary(regionNode.getmDepth()));
		
		contents.add("Min Tripcount ");
		contents.add(replaceWithNAIfNecessary(regionNode.getmMinTripCount()));
		
		contents.add("Max Tripcount ");
		contents.add(replaceWithNAIfNecessary(regionNode.getmMaxTripCount()));
		
		contents.add("Min Latency ");
		contents.add(replaceWithNAIfNecessary(regionNode.getmMinLatency()));
		
		contents.add("Max Latency ");
		contents.add(replaceWithNAIfNecessary(regionNode.getmMaxLatency()));
		
		return AutoPilotTooltipLabelFactory.getShowFigure(contents);
	}

	/**
	 * replace -1 with N/A for II, tripcount, latency
	 * @param text
	 * @return
	 */
	private String replaceWithNAIfNecessary(String text){
		String newString=text;
		if(text!=null){
			if(text.trim().equals("-1")){
				newString="N/A";
			}
		}else{
			newString="N/A";
		}
		return newString;
	}
}
