/*
 * Draws one control-flow block as a blue-outlined rounded rectangle holding its name as a centred
 * italic label, and builds a tooltip on demand. The tooltip lists the block's ID, name and type,
 * then one entry for each neighbouring block found through the diagram edit part's incoming and
 * outgoing connections. The tooltip reads the block and the edit part, so setBlock and
 * setShapeNodeEditPart must both be called before the first tooltip request. Once built, the
 * tooltip is cached, and later setter calls do not change it.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeBlockNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramFont;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Control flow graph node Figure 
 */
public class CfgBlockFigure extends RoundedRectangle {

	// figure information
	private IRegionTreeObject cdfgBlock;
	/**
	 * The edit part and block are set after construction and are used only to build the tooltip.
	 */
	private ShapeNodeEditPart shapeNodeEditPart;
	private CdfgBlock block;
	private IFigure tooltips;
	
	public CfgBlockFigure(IRegionTreeObject cdfgBlock) {		
		this.cdfgBlock = cdfgBlock;
		
	    this.setCornerDimensions(new Dimension(8, 8));		
		this.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
		this.setFill(true);
		this.setOpaque(true);
		
		this.setLineWidth(AutoPilotCdfgDiagramUtil.originalRegionLineWidth);
		this.setPreferredSize(80, 80);
		this.setBackgroundColor(AutoPilotDiagramColors.getColor("console_inputstream_color"));
		
		// create contents
		this.createContents();
	}
	
	public IRegionTreeObject getCfgNode() {
		return cdfgBlock;
	}
	
	private void createContents() {
		this.setLayoutManager(new GridLayout());	
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		
		Label label = new Label();
		// The tree object passed to the constructor must be a CdfgHierarchyTreeBlockNode, or this
		// cast throws ClassCastException while the figure is being built.
		CdfgHierarchyTreeBlockNode blockNode = (CdfgHierarchyTreeBlockNode) cdfgBlock;
		label.setText(blockNode.getBlockNode().getName());
		label.setTextAlignment(PositionConstants.CENTER);
		label.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
		label.setFont(AutoPilotDiagramFont.getFont("italic_style_font"));
		
		// The single-column GridLayout with FILL_HORIZONTAL data lets the centred label span the
		// full width of the 80 by 80 preferred size.
		this.add(label, gridData);
	}
	
	public void setShapeNodeEditPart(ShapeNodeEditPart shapeNodeEditPart) {
		this.shapeNodeEditPart = shapeNodeEditPart;
	}

	public void setBlock(CdfgBlock block) {
		this.block = block;
	}

	@Override
	public IFigure getToolTip() {
		// The tooltip is built the first time it is asked for, not in the constructor, because the
		// edit part and block are only set afterwards.
		if(tooltips == null) {
			tooltips = ComputeBlockTooltips(block, shapeNodeEditPart);
		}
		
		return tooltips;
	}
	
	/**
	 * Entries go in label/value pairs, for example "ID: " then "7", which the factory turns into
	 * the tooltip figure.
	 */
	private IFigure ComputeBlockTooltips(CdfgBlock cdfgBlock, ShapeNodeEditPart shapeNodeEditPart) {
		CdfgBlock block = cdfgBlock;

		// strings that needed by the tooltip
		List<String> strings = new ArrayList<String>();
		strings.add("ID: ");
		strings.add(block.getId() + "");
		strings.add("Name: ");
		strings.add(block.getName());
		strings.add("Type: ");
		strings.add("Block");
		
		// get the connections of this block
		@SuppressWarnings("unchecked")
		List<ConnectionEditPart> sourceConnEditParts = shapeNodeEditPart.getSourceConnections();
		@SuppressWarnings("unchecked")
		List<ConnectionEditPart> targetConnEditParts = shapeNodeEditPart.getTargetConnections();
		
		
		// Target connections end at this block, so each one's source is a predecessor. The cast
		// assumes that source is a shape node, and semantic elements that are not blocks are
		// skipped.
		for (int i = 0; i < targetConnEditParts.size(); ++i) {
			ConnectionEditPart targetConnEditPart = targetConnEditParts.get(i);
			// resolve the source, its owner
			EditPart source = targetConnEditPart.getSource();
			EObject sourceSemanEle = ((ShapeNodeEditPart) source).resolveSemanticElement();

			if(sourceSemanEle instanceof CdfgBlock) {
				strings.add("Precessor: ");
				strings.add(((CdfgBlock)sourceSemanEle).getName());
			}
		}

		// Source connections start at this block, so each one's target is added as a successor in
		// the same way.
		for (int i = 0; i < sourceConnEditParts.size(); ++i) {
			ConnectionEditPart sourceConnEditPart = sourceConnEditParts.get(i);
			EditPart target = sourceConnEditPart.getTarget();
			EObject targetSemanEle = ((ShapeNodeEditPart) target).resolveSemanticElement();

			if(targetSemanEle instanceof CdfgBlock) {
				strings.add("Successor: ");
				strings.add(((CdfgBlock)targetSemanEle).getName());
			}
		}
		
		return AutoPilotTooltipLabelFactory.getShowFigure(strings);
	}
}
