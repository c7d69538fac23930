/*
 * Handles clicks on CFG region figures. A press moves the selection: the previous region's border
 * is reset, the clicked one is thickened and recorded on CfgGraphLayout, and the next-page action
 * is enabled. It then restores all diagram blocks, highlights the block edit parts belonging to
 * the region, expands their enclosing region edit part if it is collapsed, and refreshes
 * connection visibility. A double click opens the next CFG page for the region's children and sets
 * the page actions from that page's selection.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCDFGUtil;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCfgViewerUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotRegionCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;

import java.util.ArrayList;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.swt.widgets.Composite;

public class CfgRegionMouseListener extends MouseListener.Stub{
	
	/**
	 * diagram editor
	 */
	private DiagramEditor diagramEditor;
	
	/**
	 * current selected block's edit part
	 */
	private ShapeNodeEditPart shapeNodeEditPart;
	
	/**
	 * diagram repository
	 */
	private AutoPilotDiagramRepository diagramRepository;
	
	/**
	 * diagram editor configurer used to refresh elements
	 */
	private AutoPilotDiagramEditorConfigurer diagramEditorConfigurer;
	
	/**
	 *  diagram graphical viewer
	 */
	private IDiagramGraphicalViewer diagramGraphicalViewer;
	
	private AutoPilotCfgViewPage cfgPage;

	private CfgGraphLayout graphLayout;
	
	/**
	 * if the blocks in the region should be shown.
	 */
	private boolean showBlocksInRegion=false;
	
	/**
	 * parent region edit part
	 */
	private CdfgRegionEditPart parentRegion=null;
	
	public CfgRegionMouseListener(AutoPilotDiagramEditorConfigurer diagramEditorConfigurer,
			AutoPilotDiagramRepository diagramRepository,
			DiagramEditor diagramEditor,AutoPilotCfgViewPage page,
			CfgGraphLayout layout) {
		
		this.cfgPage=page;
		this.diagramEditor=diagramEditor;
		this.shapeNodeEditPart=shapeNodeEditPart;
		this.diagramRepository=diagramRepository;
		this.diagramEditorConfigurer=diagramEditorConfigurer;
		// The graphical viewer is fetched once here and reused for highlighting blocks on every
		// press.
		this.diagramGraphicalViewer=diagramEditor.getDiagramGraphicalViewer();
		this.graphLayout=layout;
	}

	/**
	 * to handle mouse click events
	 */
	public void mousePressed(MouseEvent me) {
		showBlocksInRegion=false;
		
		//will unselected the previous select region figure
		CfgRegionFigure selectedFigure=graphLayout.getSelectedRegionFigure();
		// The previous selection is reset before the new one is drawn, so at most one region shows
		// the thick border.
		if(selectedFigure!=null){
			selectedFigure.setLineWidth(AutoPilotCdfgDiagramUtil.originalRegionLineWidth);
			selectedFigure.repaint();
		}
		
		//如果选中了CFG中的region则可以进入下一级
		CfgRegionFigure cfgRegionFigure = (CfgRegionFigure) me.getSource();
		cfgRegionFigure.setLineWidth(AutoPilotCdfgDiagramUtil.selectedRegionLineWidth);
		cfgRegionFigure.repaint();
		
		graphLayout.setSelectedRegionFigure(cfgRegionFigure);
		
		//set the next enable to true
		cfgPage.getNextPageAction().setEnabled(true);
		
		//will restore the status of invisible and unselected block
		AutoPilotCdfgDiagramUtil.restoreOriginalStatusForBlocks(diagramRepository);
		
		//检查选中的region下面是否包含block，如果包含的话需要用箭头标注出来
		ArrayList<ShapeNodeEditPart> blockEditPartsInRegion = AutoPilotCfgViewerUtil.getAllBlockEditParts(cfgRegionFigure, diagramRepository);
		
		//匹配包含blocks的region
		for(ShapeNodeEditPart blockEditPart:blockEditPartsInRegion){
			AutoPilotCfgViewerUtil.showSelectedStatusForBlock(blockEditPart, diagramGraphicalViewer);
			//如果BlockEditPart的parent时RegionEditPart时说明是最外层的region
			if(blockEditPart.getParent().getParent() instanceof CdfgRegionEditPart){
				showBlocksInRegion=true;
				parentRegion=(CdfgRegionEditPart)blockEditPart.getParent().getParent();
			}
		}
		
		//展开region
		if(showBlocksInRegion && parentRegion!=null){
			AutoPilotRegionCollapseController regionCollapseController=new AutoPilotRegionCollapseController(parentRegion,diagramEditor);
			if(regionCollapseController.isCollapse()){
				regionCollapseController.setCollapse(false);
				diagramEditorConfigurer.updateBlockRegionLayout();
				diagramEditorConfigurer.refreshConnectionLayer();
			}
		}
		
		//will update all connection visibility
		diagramRepository.updateDiagramConnectionsVisibilityState();
	}
	
	
	/**
	 * Handle double click event to show the next page
	 */
	public void mouseDoubleClicked(MouseEvent me) {
	     Object currentObject = me.getSource();
			// Only region figures that carry a CdfgHierarchyTreeRegionNode lead to a new page;
			// other sources are ignored.
			if (currentObject instanceof CfgRegionFigure) {
				CfgRegionFigure regionFigure = (CfgRegionFigure) currentObject;
				IRegionTreeObject regionObj = regionFigure.getCfgNode();
				
				// show cfg for the children element
				if(regionObj instanceof CdfgHierarchyTreeRegionNode){
					CdfgHierarchyTreeRegionNode regionNode = (CdfgHierarchyTreeRegionNode)regionObj;
					
					//show the next cfg page
					AutoPilotCDFGUtil.getNextPage(regionNode,cfgPage);
					
					// After getNextPage the page book's current page is the new one, so this reads
					// the selection of the newly shown layout.
					Composite compo=cfgPage.getPageBook().getCurrentPage();
					CfgRegionFigure figure=(AutoPilotCDFGUtil.getLayoutOfTheCompo(compo)).getSelectedRegionFigure();
					// A page with no selected region cannot drill further, so the next-page action
					// is turned off; the forward action below is enabled either way.
					if(figure==null){
						//如果没有选中的则无法进入下一级
						cfgPage.getNextPageAction().setEnabled(false);
					}
					
					//set forward page action to true
					cfgPage.getForwardPageAction().setEnabled(true);
				}
				
			}
	}
	
	
}
