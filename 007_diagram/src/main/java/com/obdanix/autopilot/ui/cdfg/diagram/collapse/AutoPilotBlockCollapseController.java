/*
 * Collapses or expands a CdfgBlockEditPart shape by toggling its node compartment figure and every
 * CdfgNodeEditPart shape inside it, then showing expand_image on the block name when collapsed and
 * collapse_image when expanded. The icon doubles as the stored state: isCollapse derives its
 * answer from it, so setCollapse must run for isCollapse to report the new state.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramImages;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;

public class AutoPilotBlockCollapseController extends
        AbstractObdaNixContainerControl {

    private CdfgBlockEditPart blockEditPart;
    private DiagramEditor diagramEditor;

    public AutoPilotBlockCollapseController(CdfgBlockEditPart editPart,
            DiagramEditor diagramEditor) {
        super();
        this.blockEditPart = editPart;
        this.diagramEditor = diagramEditor;
    }

    @Override
    public void setCollapse(boolean isCollapse) {

        // Only children of type CdfgBlockNodeOfBlockCompartmentEditPart are touched; other
        // children of the block keep their visibility.
        for (Object object : blockEditPart.getChildren()) {

            if (object instanceof CdfgBlockNodeOfBlockCompartmentEditPart) {
                CdfgBlockNodeOfBlockCompartmentEditPart compartmentEditPart = (CdfgBlockNodeOfBlockCompartmentEditPart) object;
                compartmentEditPart
                        .setAutomaticalRefreshConnectionsVisibility(true);

                compartmentEditPart.getCompartmentFigure().setVisible(
                        !isCollapse);
                List nodes = compartmentEditPart.getChildren();

                for (Object obj : nodes) {

                    if (obj instanceof CdfgNodeEditPart) {
                        CdfgNodeEditPart nodeEditPart = (CdfgNodeEditPart) obj;

                        nodeEditPart.getPrimaryShape().setVisible(!isCollapse);

                    }
                }

                // The icon is assigned once per compartment found; with several compartments it is
                // simply set again to the same image, and with none it is not set at all.
                blockEditPart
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
     * Returns true for any icon other than the collapse_image instance, so a block whose icon was
     * never set to that image reports collapsed even before any setCollapse call.
     */
    public boolean isCollapse(){
        if(blockEditPart.getPrimaryShape()
                .getFigureBlockNameFigure().getIcon() !=
               AutoPilotDiagramImages.getImage("collapse_image")){
            return true;
        }else{
            return false;
        }
    }
}
