/*
 * Context-menu action that toggles the border of each region or block selected in a tree viewer.
 * For each selected AutoPilotTreeEditPart it takes the notation Node and finds the diagram edit
 * part with the same model by flattening the whole edit-part tree under the diagram root.
 * Depending on what isShowBorder reports for the primary shape, it then calls the matching hide or
 * show method on a new block, block2 or region controller. After the loop the diagram repository
 * updates connection visibility once.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlock2Controller;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlockController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotRegionController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotShapeNodeAbstractController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.action.Action;

public class AutoPilotDisplayHideRegionBlockAction extends Action {

	private DBCdfgEditPart dbCdfgEditPart;
	private EditPartViewer viewer;
	private ConnectionLayer conLayer;

	public AutoPilotDisplayHideRegionBlockAction(DBCdfgEditPart dbCdfgEditPart,
			EditPartViewer viewer) {
		setText("Display/Hide Region or Block");
		setImageDescriptor(CdfgDiagramEditorPlugin.findImageDescriptor("icons/sample.gif"));//$NON-NLS-1$

		this.dbCdfgEditPart = dbCdfgEditPart;
		this.viewer = viewer;
		conLayer = (ConnectionLayer) dbCdfgEditPart
		.getLayer(LayerConstants.CONNECTION_LAYER);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// Selected parts that are not AutoPilotTreeEditParts are skipped.
		List<EditPart> selectedEditPart = viewer.getSelectedEditParts();
		for (int i = 0; i < selectedEditPart.size(); i++) {
			if (selectedEditPart.get(i) instanceof AutoPilotTreeEditPart) {
				AutoPilotTreeEditPart treeEditPart = (AutoPilotTreeEditPart) selectedEditPart
						.get(i);
				Node selectedNode = (Node) treeEditPart.getModel();

				// A block element can be drawn by either CdfgBlockEditPart or CdfgBlock2EditPart,
				// so both types are checked. If findEditPart returns null, neither instanceof
				// matches and nothing changes.
				if (selectedNode.getElement() instanceof CdfgBlock) {
					ShapeNodeEditPart nodeEditPart = findEditPart(selectedNode);
					if (nodeEditPart instanceof CdfgBlockEditPart) {
						CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart) nodeEditPart;
						AutoPilotBlockController blockController = new AutoPilotBlockController(
								blockEditPart);
						// This is a toggle: a shown border is hidden and a hidden one is shown, so
						// running the action twice on the same selection restores the original
						// state.
						if (AutoPilotShapeNodeAbstractController
								.isShowBorder(blockEditPart.getPrimaryShape())) {
							blockController.hideBlockBorder();
						} else {
							blockController.showBlockBorer();
						}
					}
					if (nodeEditPart instanceof CdfgBlock2EditPart) {
						CdfgBlock2EditPart block2EditPart=(CdfgBlock2EditPart) nodeEditPart;
						AutoPilotBlock2Controller block2Controller=new AutoPilotBlock2Controller(block2EditPart);
						if (AutoPilotShapeNodeAbstractController
								.isShowBorder(block2EditPart.getPrimaryShape())) {
							block2Controller.hideBlockBorder();
						} else {
							block2Controller.showBlockBorder();
						}
					}
				}
				if (selectedNode.getElement() instanceof CdfgRegion) {
					ShapeNodeEditPart nodeEditPart = findEditPart(selectedNode);
					CdfgRegionEditPart regionEditPart = null;
					// The edit part is null when no part in the tree has this node as its model,
					// and the region is then left alone.
					if (nodeEditPart != null) {
						regionEditPart = (CdfgRegionEditPart) nodeEditPart;
					}
					
					
					if (regionEditPart != null) {
						AutoPilotRegionController regionController = new AutoPilotRegionController(
								regionEditPart);
						if (AutoPilotShapeNodeAbstractController
								.isShowBorder(regionEditPart.getPrimaryShape())) {
							regionController.hideBorder();
						} else {
							regionController.showBorder();
						}
					}
				}
			}

		}

		// Runs once after every toggle, even when nothing matched, so connection visibility
		// reflects the final border states.
		AutoPilotDiagramRepository diagramRepository = AutoPilotDiagramRepository
		.getInstance(dbCdfgEditPart);
		diagramRepository.updateDiagramConnectionsVisibilityState();
	}

	/**
	 * Each call flattens the whole tree into a new list, so every selected node costs a full walk.
	 * The first edit part whose model equals the node is returned, cast to a shape node; null
	 * means no match.
	 */
	private ShapeNodeEditPart findEditPart(Node selectedNode) {
		List<EditPart> editParts = new ArrayList<EditPart>();
		computeAllEditPart(dbCdfgEditPart, editParts);

		for (int i = 0; i < editParts.size(); i++) {
			if (editParts.get(i).getModel().equals(selectedNode)) {
				return (ShapeNodeEditPart) editParts.get(i);
			}
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	private void computeAllEditPart(EditPart root, List<EditPart> list) {
		list.add(root);
		if (root.getChildren().isEmpty()) {
			return;
		}

		for (int i = 0; i < root.getChildren().size(); i++) {
			computeAllEditPart((EditPart) root.getChildren().get(i), list);
		}
	}
}
