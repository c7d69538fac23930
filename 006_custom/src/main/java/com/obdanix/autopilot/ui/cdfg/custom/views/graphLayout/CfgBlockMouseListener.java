/*
 * Handles mouse presses on a control-flow block figure by moving the thick selection outline from
 * the previously selected figure to this one. It then resets block highlighting in the diagram
 * editor and marks the matching block there as selected. If that block sits in a collapsed region,
 * the region is expanded and the layout and connections are refreshed before the diagram scrolls
 * to show the node. A double click opens a dialog for the node's edit part.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCfgViewerUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotRegionCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;

/**
 * CDFG Block Mouse Listener
 */
public class CfgBlockMouseListener extends MouseListener.Stub {

	private DiagramEditor diagramEditor;
	private ShapeNodeEditPart shapeNodeEditPart;
	private AutoPilotDiagramRepository diagramRepository;
	private AutoPilotDiagramEditorConfigurer diagramEditorConfigurer;
	private IDiagramGraphicalViewer diagramGraphicalViewer;
	private AutoPilotCfgViewPage cfgPage;
	
	// graph layout
	private CfgGraphLayout graphLayout;
	
	public CfgBlockMouseListener(AutoPilotDiagramEditorConfigurer diagramEditorConfigurer, 
			AutoPilotDiagramRepository diagramRepository, DiagramEditor diagramEditor, 
			AutoPilotCfgViewPage page, ShapeNodeEditPart shapeNodeEditPart, CfgGraphLayout layout) {
		
		this.cfgPage = page;
		this.diagramEditor = diagramEditor;
		this.shapeNodeEditPart = shapeNodeEditPart;
		this.diagramRepository = diagramRepository;
		this.diagramEditorConfigurer = diagramEditorConfigurer;
		// The graphical viewer is taken once from the editor here and reused on every press.
		this.diagramGraphicalViewer = diagramEditor.getDiagramGraphicalViewer();
		this.graphLayout = layout;
	}
	
	@Override
	public void mousePressed(MouseEvent me) {
		// 需要重新设置线的粗细
		CfgBlockFigure selectedBlockFigure = graphLayout.getSelectedBlockFigure();
		// No figure is selected yet on the first press, so null is skipped.
		if(selectedBlockFigure != null) {
			selectedBlockFigure.setLineWidth(AutoPilotCdfgDiagramUtil.originalRegionLineWidth);
			selectedBlockFigure.repaint();
		}
		// The listener must be attached to a CfgBlockFigure, or this cast fails.
		CfgBlockFigure cfgBlockFigure = (CfgBlockFigure) me.getSource();
		cfgBlockFigure.setLineWidth(AutoPilotCdfgDiagramUtil.selectedRegionLineWidth);
		cfgBlockFigure.repaint();
		
		
		// The selection is stored in the shared layout so that the next press, on any block, can
		// reset this outline.
		graphLayout.setSelectedBlockFigure(cfgBlockFigure);
		
		// restore the original status of the block in the diagram editor
		AutoPilotCdfgDiagramUtil.restoreOriginalStatusForBlocks(diagramRepository);
		
		// 找到对应的blockEditPart
		ShapeNodeEditPart blockEditPart = AutoPilotCfgViewerUtil.getCorrespondingBlockEditpart(cfgBlockFigure, diagramRepository);
		
		// blockEditPart may be null here. The null check below covers only the region expansion.
		AutoPilotCfgViewerUtil.showSelectedStatusForBlock(blockEditPart, diagramGraphicalViewer);
		
		// Only a block whose edit part's grandparent is a region edit part is checked for a
		// collapsed region.
		if(blockEditPart != null && blockEditPart.getParent().getParent() instanceof CdfgRegionEditPart) {
			CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart) blockEditPart.getParent().getParent();
			// The region is expanded first, then the layout is updated, then the connection layer
			// is refreshed, so connections follow the new layout.
			AutoPilotRegionCollapseController regionCollapseController = new AutoPilotRegionCollapseController(regionEditPart, diagramEditor);
			// 是否为shrink的
			if(regionCollapseController.isCollapse()) {
				// 非Shrink的状态
				regionCollapseController.setCollapse(false);
				
				// 重新设置Layout
				diagramEditorConfigurer.updateBlockRegionLayout();
				
			    // refresh the connection layer
				diagramEditorConfigurer.refreshConnectionLayer();				
			}
		}
		
		// This reveals the node edit part given to the constructor, not the block edit part found
		// above.
		diagramGraphicalViewer.reveal(shapeNodeEditPart);
	}

	@Override
	public void mouseDoubleClicked(MouseEvent me) {
		// create gmf guideline show block node dialog 
		GuidelineShowBlockNodeDialog dialog = new GuidelineShowBlockNodeDialog(diagramEditor.getSite().getShell(), shapeNodeEditPart);
		// The dialog gets the editor's shell and this listener's node edit part.
		dialog.open();	
	}
}
