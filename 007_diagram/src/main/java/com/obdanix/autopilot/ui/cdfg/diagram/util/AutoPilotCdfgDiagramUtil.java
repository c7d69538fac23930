/*
 * Resets how block figures look and hides connection lines in a diagram, working from edit parts
 * held by the repository passed to each static method. restoreOriginalStatusForBlocks gives the
 * primary shape of every block edit part of both kinds the registry's block foreground color and
 * originalLineWidth, then repaints it. hideAllConnections hides every connection figure, then
 * refreshes the connection layer. The public static width fields are shared mutable state read at
 * call time.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.util;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;

import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;

public class AutoPilotCdfgDiagramUtil {
    
    /**
     * These are public and non-final, so any caller may change them and later restores use the new
     * values; only originalLineWidth is read in this class.
     */
    public static int originalLineWidth = 2;
    public static int selectedLineWidth = 3;
    public static int selectedRegionLineWidth = 4;
    public static int originalRegionLineWidth = 2;
    
    public AutoPilotCdfgDiagramUtil(){
        
    }
    
    /**
     * Both block edit part kinds get identical treatment; each shape is repainted right away so
     * its new color and width show.
     */
    public static void restoreOriginalStatusForBlocks(AutoPilotDiagramRepository diagramRepository) {
        List<CdfgBlockEditPart> blockEditParts = diagramRepository.getAllBlockEditParts();
        for(CdfgBlockEditPart blockPart: blockEditParts){
            blockPart.getPrimaryShape().setForegroundColor(AutoPilotCustomColors.getColor(AutoPilotCustomColors.BLOCK_FOREGROUND_COLOR));
            blockPart.getPrimaryShape().setLineWidth(originalLineWidth);
            blockPart.getPrimaryShape().repaint();
        }
        List<CdfgBlock2EditPart> block2EditParts = diagramRepository.getAllBlock2EditParts();
        for(CdfgBlock2EditPart block2Part: block2EditParts){
            block2Part.getPrimaryShape().setForegroundColor(AutoPilotCustomColors.getColor(AutoPilotCustomColors.BLOCK_FOREGROUND_COLOR));
            block2Part.getPrimaryShape().setLineWidth(originalLineWidth);
            block2Part.getPrimaryShape().repaint();
        }
    }
    
    public static void hideAllConnections(AutoPilotDiagramRepository diagramRepository) {
        List<ConnectionEditPart> connectionEditParts = diagramRepository.getAllConnectionEditParts();
        for(ConnectionEditPart connection: connectionEditParts){
            connection.getConnectionFigure().setVisible(false);
        }
        // Figures are hidden first, then the layer holding them is repainted and revalidated once
        // rather than per connection.
        ConnectionLayer conLayer = diagramRepository.getConnectionLayer();
        conLayer.repaint();
        conLayer.revalidate();
    }
    
}
