/*
 * Collapses or expands a CdfgRegionEditPart shape and the blocks nested in it. setCollapse walks
 * the region's compartment, hides or shows each CdfgBlock2 shape with the region, and sets each
 * nested CdfgNode2 shape from two flags, its own block compartment's visibility and the region
 * compartment's, so blocks collapsed on their own stay collapsed when the region expands. It then
 * swaps the region type name icon and, for pipeline regions, hands off to
 * PipelineRegionIconControl. isCollapse reads the state back from that icon.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramImages;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartment2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionBlockOfRegionCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;

public class AutoPilotRegionCollapseController extends
        AbstractObdaNixContainerControl {

    private CdfgRegionEditPart regionEditPart;
    private DiagramEditor diagramEditor;

    public AutoPilotRegionCollapseController(CdfgRegionEditPart editPart,
            DiagramEditor diagramEditor) {
        super();
        this.regionEditPart = editPart;
        this.diagramEditor = diagramEditor;
    }

    @Override
    public void setCollapse(boolean isCollapse) {

        for (Object object : regionEditPart.getChildren()) {

            if (object instanceof CdfgRegionBlockOfRegionCompartmentEditPart) {
                CdfgRegionBlockOfRegionCompartmentEditPart compartmentEditPart = (CdfgRegionBlockOfRegionCompartmentEditPart) object;
                compartmentEditPart
                        .setAutomaticalRefreshConnectionsVisibility(true);

                // Set opposite to the flag, and before the nested loop, because the node rule
                // below reads this figure's visibility.
                compartmentEditPart.getCompartmentFigure().setVisible(
                        !isCollapse);

                List objects = compartmentEditPart.getChildren();

                for (Object obj : objects) {
                    if (obj instanceof CdfgBlock2EditPart) {

                        CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart) obj;

                        // Blocks follow the region directly, but their own compartments are not
                        // changed, so each block keeps its collapsed or expanded state.
                        block2EditPart.getPrimaryShape().setVisible(!isCollapse);

                        List blockChildren = block2EditPart.getChildren();

                        for (Object o : blockChildren) {

                            if (o instanceof CdfgBlockNodeOfBlockCompartment2EditPart) {
                                CdfgBlockNodeOfBlockCompartment2EditPart compart2EditPart = (CdfgBlockNodeOfBlockCompartment2EditPart) o;

                                List children = compart2EditPart.getChildren();
                                // Example: expanding the region while a block's compartment is
                                // hidden gives false && true, so that block's nodes stay hidden;
                                // collapsing the region gives anything && false, so every node is
                                // hidden.
                                for (Object nobject : children) {
                                    if (nobject instanceof CdfgNode2EditPart) {
                                        CdfgNode2EditPart nodeEditPart = (CdfgNode2EditPart) nobject;
                                        // a node is shown only if both its block and the region are expanded
                                        nodeEditPart
                                                .getPrimaryShape()
                                                .setVisible(
                                                        compart2EditPart
                                                                .getCompartmentFigure()
                                                                .isVisible()
                                                                && compartmentEditPart
                                                                        .getCompartmentFigure()
                                                                        .isVisible());

                                    }
                                }

                            }

                        }

                    }

                }

                // As in the block controllers, this icon is what isCollapse reads: expand_image
                // means collapsed, collapse_image means expanded.
                regionEditPart
                        .getPrimaryShape()
                        .getFigureRegionTypeNameFigure()
                        .setIcon(
                                (isCollapse == true ? AutoPilotDiagramImages
                                        .getImage("expand_image")
                                        : AutoPilotDiagramImages
                                                .getImage("collapse_image")));

            }

        }
        // This runs after the loop whether or not a compartment was found, so the semantic element
        // is resolved and cast to CdfgRegion on every call.
        CdfgRegion region = (CdfgRegion) regionEditPart.resolveSemanticElement();
        // region type 8 is a pipeline region
        if (region.getRegion_type() == 8) {
        	// The pipeline control gets the same flag, edit part and editor, and go is called once
        	// per setCollapse on a pipeline region.
        	PipelineRegionIconControl control = new PipelineRegionIconControl(isCollapse, regionEditPart, diagramEditor);
        	control.go();
        }
    }

    /**
     * Compares the icon by reference with the collapse_image instance; anything else, including no
     * icon, counts as collapsed.
     */
    public boolean isCollapse(){
        if(regionEditPart.getPrimaryShape()
                .getFigureRegionTypeNameFigure().getIcon() !=
               AutoPilotDiagramImages.getImage("collapse_image")){
            return true;
        }else{
            return false;
        }
    }

}
