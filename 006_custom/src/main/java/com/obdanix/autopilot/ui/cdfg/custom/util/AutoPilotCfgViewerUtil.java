/*
 * Maps control-flow viewer figures back to the GMF diagram edit parts that show the same
 * CdfgBlock, and marks such an edit part as selected. Both lookups ask the
 * AutoPilotDiagramRepository for its two kinds of block edit parts. Each part's resolved semantic
 * element is compared with the target block by identity, so a figure and an edit part match only
 * when they refer to the very same model object. The edit parts returned here are the kind that
 * showSelectedStatusForBlock handles.
 */
package com.obdanix.autopilot.ui.cdfg.custom.util;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.CfgBlockFigure;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.CfgRegionFigure;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeBlockNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;

public class AutoPilotCfgViewerUtil {
	/**
	 * Collects every block edit part, of either kind, whose semantic element is one of the
	 * CdfgBlocks under the figure's region node; the result is empty when the region has no blocks
	 * or none of them is on the diagram.
	 */
	public static ArrayList<ShapeNodeEditPart> getAllBlockEditParts(CfgRegionFigure cfgRegionFigure, AutoPilotDiagramRepository diagramRepository) {
		ArrayList<ShapeNodeEditPart> blockEditPartsInCfgRegion = new ArrayList<ShapeNodeEditPart>();
		
		IRegionTreeObject cfgRegionNode= cfgRegionFigure.getCfgNode();
		ArrayList<CdfgBlock> blocksInCfgRegionNode = new ArrayList<CdfgBlock>();
		// Fills blocksInCfgRegionNode in place with the blocks found under the region node.
		AutoPilotCDFGUtil.computeAllCdfgBlockListInCfgRegion(cfgRegionNode, blocksInCfgRegionNode);
		
		List<CdfgBlockEditPart> blockEditParts = diagramRepository.getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts = diagramRepository.getAllBlock2EditParts();
		
		// An edit part is added once for each entry in the block list that it matches, and
		// CdfgBlockEditPart matches come before CdfgBlock2EditPart matches in the result.
		for(CdfgBlockEditPart blockEditPart : blockEditParts) {
			for(CdfgBlock cdfgBlock: blocksInCfgRegionNode) {
				if(cdfgBlock == blockEditPart.resolveSemanticElement()) {
					blockEditPartsInCfgRegion.add(blockEditPart);
				}
			}			
		}
		
		for(CdfgBlock2EditPart block2EditPart : block2EditParts) {
			for(CdfgBlock cdfgBlock: blocksInCfgRegionNode) {
				if(cdfgBlock == block2EditPart.resolveSemanticElement()) {
					blockEditPartsInCfgRegion.add(block2EditPart);
				}
			}			
		}
		
		return blockEditPartsInCfgRegion;
	}
	
	/**
	 * Finds the edit part showing the block behind a block figure, or returns null when no edit
	 * part does.
	 */
	public static ShapeNodeEditPart getCorrespondingBlockEditpart(CfgBlockFigure blockFigure, AutoPilotDiagramRepository diagramRepository) {
		ShapeNodeEditPart editPart = null;
		
		// The figure's node must be a CdfgHierarchyTreeBlockNode, or this cast throws
		// ClassCastException.
		CdfgHierarchyTreeBlockNode cfgBlockNode= (CdfgHierarchyTreeBlockNode)blockFigure.getCfgNode();
		CdfgBlock cdfgBlock =  cfgBlockNode.getBlockNode();
		List<CdfgBlockEditPart> blockEditParts = diagramRepository.getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts = diagramRepository.getAllBlock2EditParts();
		
		for(CdfgBlockEditPart blockEditPart : blockEditParts) {
			if(cdfgBlock == blockEditPart.resolveSemanticElement()) {
				editPart =  blockEditPart;
				break;
			}
		}		
		
		// This loop runs even after a match above, so if both lists held a part for the block, the
		// CdfgBlock2EditPart one is returned.
		for(CdfgBlock2EditPart block2EditPart : block2EditParts) {
			if(cdfgBlock == block2EditPart.resolveSemanticElement()) {
				editPart =  block2EditPart;
				break;
			}
		}	
		
		return editPart;
	}
	
	/**
	 * Draws the block's primary shape with the selected-block colour and line width, repaints it
	 * and scrolls the viewer to it; the two branches do this for the two edit part kinds, and any
	 * other ShapeNodeEditPart is left unchanged.
	 */
	public static void showSelectedStatusForBlock(ShapeNodeEditPart blockEditPart, IDiagramGraphicalViewer diagramGraphicalViewer) {
		if(blockEditPart instanceof CdfgBlockEditPart) {
			CdfgBlockEditPart blockPart = (CdfgBlockEditPart) blockEditPart;
			blockPart.getPrimaryShape().setForegroundColor(AutoPilotCustomColors.getColor("selectedblock_foreground_color"));
			blockPart.getPrimaryShape().setLineWidth(AutoPilotCdfgDiagramUtil.selectedLineWidth);
			blockPart.getPrimaryShape().repaint();
			diagramGraphicalViewer.reveal(blockEditPart);
		} 
		
		if(blockEditPart instanceof CdfgBlock2EditPart) {
			CdfgBlock2EditPart block2Part = (CdfgBlock2EditPart) blockEditPart;
			block2Part.getPrimaryShape().setForegroundColor(AutoPilotCustomColors.getColor("selectedblock_foreground_color"));
			block2Part.getPrimaryShape().setLineWidth(AutoPilotCdfgDiagramUtil.selectedLineWidth);
			block2Part.getPrimaryShape().repaint();
			diagramGraphicalViewer.reveal(blockEditPart);
		}
	}
}
