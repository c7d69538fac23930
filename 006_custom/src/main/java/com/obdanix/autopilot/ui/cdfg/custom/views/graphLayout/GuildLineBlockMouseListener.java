/*
 * Handles mouse clicks on a block figure in a guideline view. A press first resets block
 * highlighting in the repository, then finds the diagram edit part that matches the clicked
 * figure. It outlines that part with the selected color and line width and scrolls the viewer to
 * it, then to the edit part this listener was created for. A double-click opens the dialog that
 * lists that edit part's nodes.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCfgViewerUtil;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;

/**
 * The listener for user operation of clicking the mouse for the guideline figure.
 */
public class GuildLineBlockMouseListener extends MouseListener.Stub{
    private DiagramEditor diagramEditor;
    private ShapeNodeEditPart shapeNodeEditPart;
    private AutoPilotDiagramRepository diagramRepository;
    private AutoPilotDiagramEditorConfigurer diagramEditorConfigurer;
    private IDiagramGraphicalViewer diagramGraphicalViewer;
    
    /**
     * The graphical viewer is taken from the editor once, here, and reused for every reveal.
     */
    public GuildLineBlockMouseListener(AutoPilotDiagramEditorConfigurer editorConfigurer,AutoPilotDiagramRepository diagramRepository,DiagramEditor diagramEditor,ShapeNodeEditPart shapeNodeEditPart){
        this.diagramEditor=diagramEditor;
        this.shapeNodeEditPart=shapeNodeEditPart;
        this.diagramRepository=diagramRepository;
        this.diagramEditorConfigurer=editorConfigurer;
        this.diagramGraphicalViewer=diagramEditor.getDiagramGraphicalViewer();
    }

    public void mousePressed(MouseEvent me){
        /************************************************************************************
         * get the EditPart of block from diagramRepository according to the figure that is *
         * clicked by the mouse; then highlight the block that the nodes belong to.         *
         ************************************************************************************/
        AutoPilotCdfgDiagramUtil.restoreOriginalStatusForBlocks(this.diagramRepository);
        
        // The event source is cast to CfgBlockFigure, so this listener must only be added to such
        // figures; any other source fails with a ClassCastException.
        CfgBlockFigure cfgBlockFigure=(CfgBlockFigure)me.getSource();
        // If the result is neither block edit part type, for example when nothing matches, the
        // highlight is skipped and only the final reveal runs.
        ShapeNodeEditPart blockEditPart=AutoPilotCfgViewerUtil.getCorrespondingBlockEditpart(cfgBlockFigure,this.diagramRepository);
        
        if(blockEditPart instanceof CdfgBlockEditPart){
            CdfgBlockEditPart blockPart=(CdfgBlockEditPart)blockEditPart;
            // Both branches do the same work and differ only in the edit part class whose primary
            // shape is changed. repaint is called so the new color and width show at once.
            blockPart.getPrimaryShape().setForegroundColor(AutoPilotCustomColors.getColor("selectedblock_foreground_color"));
            blockPart.getPrimaryShape().setLineWidth(AutoPilotCdfgDiagramUtil.selectedLineWidth);
                        
            blockPart.getPrimaryShape().repaint();
            diagramGraphicalViewer.reveal(blockEditPart);
        }
        
        if(blockEditPart instanceof CdfgBlock2EditPart){
            CdfgBlock2EditPart block2Part=(CdfgBlock2EditPart)blockEditPart;
            block2Part.getPrimaryShape().setForegroundColor(AutoPilotCustomColors.getColor("selectedblock_foreground_color"));
            block2Part.getPrimaryShape().setLineWidth(AutoPilotCdfgDiagramUtil.selectedLineWidth);
            
            block2Part.getPrimaryShape().repaint();
            diagramGraphicalViewer.reveal(blockEditPart);
        }

        // This reveal runs last, so when the two parts are far apart the viewer ends up scrolled
        // to this listener's own edit part.
        diagramGraphicalViewer.reveal(this.shapeNodeEditPart);
    }

    /**
     * Each double-click builds a new dialog on the editor's shell for this listener's edit part;
     * open blocks until that dialog is closed.
     */
    public void mouseDoubleClicked(MouseEvent me){
        GuidelineShowBlockNodeDialog dialog=new GuidelineShowBlockNodeDialog(diagramEditor.getSite().getShell(),shapeNodeEditPart);
        dialog.open();
    }
}
