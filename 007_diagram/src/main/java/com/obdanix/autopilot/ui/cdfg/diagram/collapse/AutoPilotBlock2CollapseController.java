/*
 * Collapses or expands a CdfgBlock2EditPart shape. setCollapse hides or shows the block's node
 * compartment and each CdfgNode2 shape in it, then sets the block name's icon to expand_image when
 * collapsed or collapse_image when expanded; isCollapse reads the state back from that icon, so
 * within this class the icon is the only record of it.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramImages;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartment2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;

public class AutoPilotBlock2CollapseController extends
        AbstractObdaNixContainerControl {

    private CdfgBlock2EditPart block2EditPart;
    private DiagramEditor diagramEditor;

    public AutoPilotBlock2CollapseController(CdfgBlock2EditPart block2EditPart,
            DiagramEditor diagramEditor) {
        this.block2EditPart = block2EditPart;
        this.diagramEditor = diagramEditor;
    }

    public void setCollapse(boolean isCollapse) {

        for (Object object : block2EditPart.getChildren()) {

            if (object instanceof CdfgBlockNodeOfBlockCompartment2EditPart) {
                CdfgBlockNodeOfBlockCompartment2EditPart compartmentEditPart = (CdfgBlockNodeOfBlockCompartment2EditPart) object;
                compartmentEditPart.setAutomaticalRefreshConnectionsVisibility(true);

                // Visibility is the inverse of the flag: setCollapse(true) hides the compartment,
                // setCollapse(false) shows it.
                compartmentEditPart.getCompartmentFigure().setVisible(
                        !isCollapse);
                List nodes = compartmentEditPart.getChildren();

                for (Object obj : nodes) {

                    if (obj instanceof CdfgNode2EditPart) {
                        CdfgNode2EditPart nodeEditPart = (CdfgNode2EditPart) obj;

                        nodeEditPart.getPrimaryShape().setVisible(!isCollapse);

                    }
                }

                // The icon is set inside the compartment branch, so a block with no such
                // compartment child keeps its old icon and isCollapse will not reflect the call.
                block2EditPart
                        .getPrimaryShape()
                        .getFigureBlockNameFigure()
                        .setIcon(
                                (isCollapse == true ? AutoPilotDiagramImages
                                        .getImage("expand_image")
                                        : AutoPilotDiagramImages
                                                .getImage("collapse_image")));

            }

        }

    }

    /**
     * The icon is compared by reference with getImage's result, relying on the same Image instance
     * per key; any other icon, including none, counts as collapsed.
     */
    public boolean isCollapse(){
    	if(block2EditPart.getPrimaryShape()
              .getFigureBlockNameFigure().getIcon() !=
        		 AutoPilotDiagramImages.getImage("collapse_image")){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    
}
