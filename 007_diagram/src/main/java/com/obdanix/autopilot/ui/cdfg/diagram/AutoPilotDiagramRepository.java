/*
 * Builds a one-time snapshot of a CDFG diagram's edit parts and connections, answers type-filtered
 * queries over it, and drives the show/hide of shapes and their connections. getInstance walks the
 * edit-part tree once in pre-order and keeps the flat list, the connection list, the connection
 * layer and the diagram part. Every later query filters the stored list by instanceof, so parts
 * added or removed afterwards are not seen until a new instance is built.
 * updateDiagramShapesVisible first resets all shapes and connections to shown. It then applies the
 * filter categories stored in the plugin's dialog settings through per-type controllers. Finally,
 * updateDiagramConnectionsVisibilityState pulls from the connection layer each connection attached
 * to a hidden node, port or block.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlock2Controller;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlockController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotConstController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotNode2Controller;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotNodeController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotPortController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotRegionController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotShapeNodeAbstractController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgConstEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeOpcode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeOpcodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgPortEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgScheduleEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;
import com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline.AutoPilotFilterFiltersDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jface.dialogs.IDialogSettings;

/**
 *
 * CDFG编辑器全局的数据模型
 * 
 */
public class AutoPilotDiagramRepository {

	/**
	 * Connection edit parts as returned by the DBCdfgEditPart's getConnections. Every connection
	 * query and the layer add/remove loops iterate this list, never the layer itself.
	 */
	private List<ConnectionEditPart> connections;

	/**
	 * Flat pre-order list of the diagram part and all its descendant edit parts. GEF keeps
	 * connections outside getChildren(), so none appear here. This is the shared source for every
	 * getAll...EditParts filter.
	 */
	private List<EditPart> allEditPartsExcludeConnections;

	/**
	 * Layer that holds connection figures; a connection counts as shown when its figure is in this
	 * layer's child list and hidden when it is not. Null in an instance built from a part that is
	 * not a DBCdfgEditPart.
	 */
	private ConnectionLayer connectionLayer;

	/**
	 * Diagram part the snapshot was taken from, used only to reach the semantic DBCdfg model; null
	 * in the fallback instance.
	 */
	private DiagramEditPart diagramEditPart;

	/**
	 * Private so that instances come only from getInstance, which fills all four fields from one
	 * diagram part.
	 */
	private AutoPilotDiagramRepository(List<ConnectionEditPart> connections,
			List<EditPart> allEditPartsExcludeConnections, ConnectionLayer conLayer,DiagramEditPart diagramEditPart) {
		this.connections = connections;
		this.allEditPartsExcludeConnections = allEditPartsExcludeConnections;
		this.connectionLayer = conLayer;
		this.diagramEditPart = diagramEditPart;
	}

	/**
	 * Returns a new snapshot on each call; nothing is cached. For any part that is not a
	 * DBCdfgEditPart (including null, since instanceof is then false) it returns an instance with
	 * empty lists and a null layer and diagram part. Queries on that instance return empty lists,
	 * but methods that touch the connection layer or resolve the FSM need an instance built from a
	 * DBCdfgEditPart.
	 */
	public static AutoPilotDiagramRepository getInstance(
			DiagramEditPart diagamEditPart) {
		if (!(diagamEditPart instanceof DBCdfgEditPart)) {
			return new AutoPilotDiagramRepository(
					new ArrayList<ConnectionEditPart>(),
					new ArrayList<EditPart>(), null,null);
		}
		DBCdfgEditPart dbCdfgEditPart = (DBCdfgEditPart) diagamEditPart;

		// The cast requires the figure registered under CONNECTION_LAYER to be a draw2d
		// ConnectionLayer.
		ConnectionLayer conLayer = (ConnectionLayer) dbCdfgEditPart
				.getLayer(LayerConstants.CONNECTION_LAYER);
		List<ConnectionEditPart> connections = dbCdfgEditPart.getConnections();
		List<EditPart> allEditPartsExcludeConnections = new ArrayList<EditPart>();
		// Fills the list in place, starting with the diagram part itself at index 0.
		computeAllEditPartsExcludConnections(dbCdfgEditPart,
				allEditPartsExcludeConnections);

		return new AutoPilotDiagramRepository(connections,
				allEditPartsExcludeConnections, conLayer,diagamEditPart);
	}

	/**
	 * Pre-order depth-first walk: each part is appended before its children, and children in
	 * getChildren() order. For a diagram D with children A (holding a1) and B, the list becomes D,
	 * A, a1, B. Each child is cast to EditPart, and the recursion depth equals the tree depth.
	 */
	private static void computeAllEditPartsExcludConnections(EditPart root,
			List<EditPart> editParts) {
		editParts.add(root);
		// Leaf parts stop here; the loop below would also do nothing for an empty child list.
		if (root.getChildren().isEmpty()) {
			return;
		}
		for (int i = 0; i < root.getChildren().size(); i++) {
			computeAllEditPartsExcludConnections(
					(EditPart) root.getChildren().get(i), editParts);
		}
	}

	/**
	 * Keeps the pre-order sequence of the stored list. The other getAll...EditParts queries use
	 * the same instanceof filter, so each returns a fresh list in tree order, or an empty list
	 * when nothing matches.
	 */
	public List<CdfgRegionEditPart> getAllRegionEditParts() {
		List<CdfgRegionEditPart> result = new ArrayList<CdfgRegionEditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgRegionEditPart) {
				result.add((CdfgRegionEditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes alter what every later
	 * query on this instance sees.
	 */
	public List<EditPart> getAllEditPartsExcludConnections() {
		return this.allEditPartsExcludeConnections;
	}

	/**
	 * Also returns the stored list; the visibility methods loop over it to add and remove figures.
	 */
	public List<ConnectionEditPart> getAllConnectionEditParts() {
		return this.connections;
	}

	/**
	 * Collects CdfgBlockEditPart instances only; Block2 parts are gathered separately by
	 * getAllBlock2EditParts.
	 */
	public List<CdfgBlockEditPart> getAllBlockEditParts() {
		List<CdfgBlockEditPart> result = new ArrayList<CdfgBlockEditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgBlockEditPart) {
				result.add((CdfgBlockEditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	public List<CdfgBlock2EditPart> getAllBlock2EditParts() {
		List<CdfgBlock2EditPart> result = new ArrayList<CdfgBlock2EditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgBlock2EditPart) {
				result.add((CdfgBlock2EditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}
	
	/**
	 * Keeps every part that is neither a DiagramEditPart nor a ShapeNodeEditPart; the
	 * DiagramEditPart check drops the root at index 0.
	 */
	public List<EditPart> getAllNONShapeNodeEditPart(){
		List<EditPart> result = new ArrayList<EditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof DiagramEditPart) {
				continue;
			}
			if (this.allEditPartsExcludeConnections.get(i) instanceof ShapeNodeEditPart) {
				continue;
			}
			result.add(this.allEditPartsExcludeConnections
						.get(i));
			
		}
		return result;
	}
	
	public List<CdfgScheduleEditPart> getAllScheduleEditParts(){
		List<CdfgScheduleEditPart> result = new ArrayList<CdfgScheduleEditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgScheduleEditPart) {
				result.add((CdfgScheduleEditPart)this.allEditPartsExcludeConnections.get(i));
			}
		}
		return result;
	}

	public List<CdfgNodeOpcodeEditPart> getAllNodeOpcodeEditParts() {
		List<CdfgNodeOpcodeEditPart> result = new ArrayList<CdfgNodeOpcodeEditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgNodeOpcodeEditPart) {
				result.add((CdfgNodeOpcodeEditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	public List<CdfgNodeOpcode2EditPart> getAllNodeOpcode2EditParts() {
		List<CdfgNodeOpcode2EditPart> result = new ArrayList<CdfgNodeOpcode2EditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgNodeOpcode2EditPart) {
				result.add((CdfgNodeOpcode2EditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	/**
	 * Source list for both visibility passes, in updateDiagramShapesVisible and in
	 * updateDiagramConnectionsVisibilityState.
	 */
	public List<ShapeNodeEditPart> getAllShapeNodeEditParts() {
		List<ShapeNodeEditPart> result = new ArrayList<ShapeNodeEditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof ShapeNodeEditPart) {
				result.add((ShapeNodeEditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	/**
	 * 深度遍历edit parts 的孩子节点，获取所有的具有视觉输出的node edit part
	 * 
	 * @param children
	 *            the children of a GraphicalEditPart
	 * @return a List of ShapeNodeEditPart
	 */
	public static List<ShapeNodeEditPart> computerChildrenNodes(List children) {
		// Unlike the instance queries, this works on whatever child list is passed in and ignores
		// the stored snapshot, so it reflects the tree at call time.
		List<ShapeNodeEditPart> result = new ArrayList<ShapeNodeEditPart>();
		computerNodes(result, children);
		return result;
	}

	/**
	 * 深度遍历的递归调用，用于计算具有视觉输出的node edit part
	 */
	private static void computerNodes(List<ShapeNodeEditPart> nodes, List list) {
		// Recurses into every element's children, shape node or not, so shape nodes nested under
		// non-shape parts are still found. The cast requires every element to be an
		// AbstractEditPart. Results come in pre-order, parent before descendants.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof ShapeNodeEditPart) {
				nodes.add((ShapeNodeEditPart) list.get(i));
			}
			computerNodes(nodes, ((AbstractEditPart) list.get(i)).getChildren());
		}

	}

	/**
	 * Here "visible" means isShowBorder is true for the block's primary shape, not
	 * figure.isVisible(). A hidden block whose border flag is set is still returned.
	 */
	public List<CdfgBlockEditPart> getAllVisibleBlockEditParts() {
		List<CdfgBlockEditPart> result = new ArrayList<CdfgBlockEditPart>();
		List<CdfgBlockEditPart> blockEditParts = getAllBlockEditParts();
		for (int i = 0; i < blockEditParts.size(); i++) {
			if (AutoPilotShapeNodeAbstractController.isShowBorder(blockEditParts.get(i).getPrimaryShape())) {
				result.add(blockEditParts.get(i));
			}
			
		}
		return result;
	}

	/**
	 * Same border-based test as getAllVisibleBlockEditParts, applied to the Block2 parts.
	 */
	public List<CdfgBlock2EditPart> getAllVisibleBlock2EditParts() {
		List<CdfgBlock2EditPart> result = new ArrayList<CdfgBlock2EditPart>();
		List<CdfgBlock2EditPart> block2EditParts = getAllBlock2EditParts();
		for (int i = 0; i < block2EditParts.size(); i++) {
			if (AutoPilotShapeNodeAbstractController.isShowBorder(block2EditParts.get(i).getPrimaryShape())) {
				result.add(block2EditParts.get(i));
			}
			
		}
		return result;
	}

	public List<CdfgPortEditPart> getAllPortEditParts() {
		List<CdfgPortEditPart> result = new ArrayList<CdfgPortEditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgPortEditPart) {
				result.add((CdfgPortEditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	public List<CdfgConstEditPart> getAllConstEditParts() {
		List<CdfgConstEditPart> result = new ArrayList<CdfgConstEditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgConstEditPart) {
				result.add((CdfgConstEditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	public List<CdfgNodeEditPart> getAllNodeEditParts() {
		List<CdfgNodeEditPart> result = new ArrayList<CdfgNodeEditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgNodeEditPart) {
				result.add((CdfgNodeEditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	public List<CdfgNode2EditPart> getAllNode2EditParts() {
		List<CdfgNode2EditPart> result = new ArrayList<CdfgNode2EditPart>();
		for (int i = 0; i < this.allEditPartsExcludeConnections.size(); i++) {
			if (this.allEditPartsExcludeConnections.get(i) instanceof CdfgNode2EditPart) {
				result.add((CdfgNode2EditPart) this.allEditPartsExcludeConnections
						.get(i));
			}
		}
		return result;
	}

	/**
	 * With isLinked false the method only resets: every primary shape becomes visible and every
	 * connection returns to the layer, so no filter is applied. With isLinked true, the stored
	 * filter names then hide whole categories.
	 */
	public void updateDiagramShapesVisible(boolean isLinked) {

		// Each category starts visible and only a matching stored name turns it off, so an empty
		// or absent setting shows everything.
		boolean isPortVisible = true;
		boolean isConstVisible = true;
		boolean isRegionVisible = true;
		boolean isBlockVisible = true;
		boolean isNodeVisible = true;
		List<ShapeNodeEditPart> shapeNodeEditParts = getAllShapeNodeEditParts();
		for (int i = 0; i < shapeNodeEditParts.size(); i++) {
			ShapeNodeEditPart shapeNodeEditPart = shapeNodeEditParts.get(i);
			IFigure figure = getShapeNodePrimaryShapeFigure(shapeNodeEditPart);
			// Shape nodes of types that getShapeNodePrimaryShapeFigure does not handle yield null
			// and are left as they are.
			if(figure == null){
				continue;
			}
			figure.setVisible(true);
		}
		// Restoring all connections first means that a pass with fewer filters brings back
		// connections removed by an earlier pass.
		addAllConnectionsToConnectionLayer();

		if (isLinked) {

			IDialogSettings dialogSettings = CdfgDiagramEditorPlugin
					.getInstance().getDialogSettings();
			String[] initialSelectionsString = dialogSettings
					.getArray(AutoPilotFilterFiltersDialog.FILTER_DIALOG_SETTING_KEY);
			// getArray returns null when the key was never stored; that case is treated as an
			// empty selection.
			if (initialSelectionsString == null) {
				initialSelectionsString = new String[0];
			}
			// Entries are compared with the enum constant names. For example, the names of
			// TYPE_PORT and TYPE_NODE clear isPortVisible and isNodeVisible, which hides ports,
			// Node and Node2 parts while consts, blocks and regions stay shown. Unrecognised
			// strings and repeated names change nothing further.
			for (int i = 0; i < initialSelectionsString.length; i++) {
				String descriptor = initialSelectionsString[i];
				if (descriptor
						.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_CONST
								.name())) {
					isConstVisible = false;
				}
				if (descriptor
						.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_BLOCK
								.name())) {
					isBlockVisible = false;
				}
				if (descriptor
						.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_NODE
								.name())) {
					isNodeVisible = false;
				}
				if (descriptor
						.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_PORT
								.name())) {
					isPortVisible = false;
				}
				if (descriptor
						.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_REGION
								.name())) {
					isRegionVisible = false;
				}
			}

			List<CdfgPortEditPart> portEditParts = getAllPortEditParts();
			for (int i = 0; i < portEditParts.size(); i++) {
				CdfgPortEditPart portEditPart = portEditParts.get(i);
				// A new controller is built for each part on each pass; show and hide act on the
				// part passed to its constructor.
				AutoPilotPortController portController = new AutoPilotPortController(
						portEditPart);
				if (isPortVisible) {
					portController.show();
				} else {
					portController.hide();
				}

			}

			List<CdfgConstEditPart> constEditParts = getAllConstEditParts();
			for (int i = 0; i < constEditParts.size(); i++) {
				CdfgConstEditPart constEditPart = constEditParts.get(i);
				AutoPilotConstController constController = new AutoPilotConstController(
						constEditPart);
				if (isConstVisible) {
					constController.show();
				} else {
					constController.hide();
				}
			}

			List<CdfgNodeEditPart> nodeEditParts = getAllNodeEditParts();
			for (int i = 0; i < nodeEditParts.size(); i++) {
				CdfgNodeEditPart nodeEditPart = nodeEditParts.get(i);
				AutoPilotNodeController nodeController = new AutoPilotNodeController(
						nodeEditPart);
				if (isNodeVisible) {
					nodeController.show();
				} else {
					nodeController.hide();
				}
			}

			// The single node flag drives both Node and Node2 parts; likewise, isBlockVisible
			// drives both Block and Block2 parts below.
			List<CdfgNode2EditPart> node2EditParts = getAllNode2EditParts();
			for (int i = 0; i < node2EditParts.size(); i++) {
				CdfgNode2EditPart node2EditPart = node2EditParts.get(i);
				AutoPilotNode2Controller node2Controller = new AutoPilotNode2Controller(
						node2EditPart);
				if (isNodeVisible) {
					node2Controller.show();
				} else {
					node2Controller.hide();
				}
			}

			List<CdfgBlockEditPart> blockEditParts = getAllBlockEditParts();
			for (int i = 0; i < blockEditParts.size(); i++) {
				CdfgBlockEditPart blockEditPart = blockEditParts.get(i);
				AutoPilotBlockController blockController = new AutoPilotBlockController(
						blockEditPart);
				if (isBlockVisible) {
					blockController.show();
				} else {
					blockController.hide();
				}
			}

			List<CdfgBlock2EditPart> block2EditParts = getAllBlock2EditParts();
			for (int i = 0; i < block2EditParts.size(); i++) {
				CdfgBlock2EditPart block2EditPart = block2EditParts.get(i);
				AutoPilotBlock2Controller block2Controller = new AutoPilotBlock2Controller(
						block2EditPart);
				if (isBlockVisible) {
					block2Controller.show();
				} else {
					block2Controller.hide();
				}
			}

			List<CdfgRegionEditPart> regionEditParts = getAllRegionEditParts();
			for (int i = 0; i < regionEditParts.size(); i++) {
				CdfgRegionEditPart regionEditPart = regionEditParts.get(i);
				AutoPilotRegionController regionController = new AutoPilotRegionController(
						regionEditPart);
				if (isRegionVisible) {
					regionController.show();
				} else {
					regionController.hide();
				}
			}

			// Runs last so that it sees whatever visibility the controllers just applied. It
			// decides from each primary shape's isVisible() and border state which connections to
			// pull from the layer.
			updateDiagramConnectionsVisibilityState();

		} else {
			return;
		}
	}

	/**
	 * Later checks overwrite earlier ones, so a part matching several of these types gets the
	 * figure from the last matching branch. A ShapeNodeEditPart of none of these types returns
	 * null.
	 */
	private IFigure getShapeNodePrimaryShapeFigure(
			ShapeNodeEditPart part) {
		IFigure figure = null;
		if (part instanceof CdfgNodeEditPart) {
			figure = ((CdfgNodeEditPart) part).getPrimaryShape();
		}
		if (part instanceof CdfgNode2EditPart) {
			figure = ((CdfgNode2EditPart) part).getPrimaryShape();
		}
		if (part instanceof CdfgBlockEditPart) {
			figure = ((CdfgBlockEditPart) part).getPrimaryShape();
		}
		if (part instanceof CdfgBlock2EditPart) {
			figure = ((CdfgBlock2EditPart) part).getPrimaryShape();
		}
		if (part instanceof CdfgPortEditPart) {
			figure = ((CdfgPortEditPart) part).getPrimaryShape();
		}
		if (part instanceof CdfgConstEditPart) {
			figure = ((CdfgConstEditPart) part).getPrimaryShape();
		}
		if (part instanceof CdfgRegionEditPart) {
			figure = ((CdfgRegionEditPart) part).getPrimaryShape();
		}
		return figure;
	}

	/**
	 * Edits the layer's live child list directly, so the figure's parent is not changed and
	 * nothing is repainted; callers repaint the layer afterwards. The contains test means a
	 * connection whose two ends are both hidden can safely be passed twice.
	 */
	private void removeConnections(List<ConnectionEditPart> connections) {
		for (int i = 0; i < connections.size(); i++) {
			ConnectionEditPart connectionEditPart = connections.get(i);
			IFigure figure = connectionEditPart.getFigure();
			if (connectionLayer.getChildren().contains(figure)) {
				connectionLayer.getChildren().remove(figure);
			}
		}
	}

	/**
	 * Keeps connections whose two ends are each a Block or Block2 part, in any combination; order
	 * follows the stored connection list.
	 */
	public List<ConnectionEditPart> getAllConnectionsBetweenBlocks() {
		List<ConnectionEditPart> result = new ArrayList<ConnectionEditPart>();
		for (int i = 0; i < connections.size(); i++) {
			ConnectionEditPart connection = connections.get(i);
			EditPart sourceEditPart = connection.getSource();
			EditPart targetEditPart = connection.getTarget();
			if ((sourceEditPart instanceof CdfgBlockEditPart || sourceEditPart instanceof CdfgBlock2EditPart)
					&& (targetEditPart instanceof CdfgBlockEditPart || targetEditPart instanceof CdfgBlock2EditPart)) {
				result.add(connection);
			}
		}
		return result;
	}

	public ConnectionLayer getConnectionLayer() {
		return this.connectionLayer;
	}

	/**
	 * Restores every connection, then removes those attached to a hidden part. Node, Node2 and
	 * port parts lose their connections when their primary shape is not visible. Block and Block2
	 * parts also lose them when visible but borderless; for example, a visible block with
	 * isShowBorder false has all its source and target connections removed. Const and region parts
	 * are not checked, so their connections stay unless the other end is hidden.
	 */
	public void updateDiagramConnectionsVisibilityState() {
		addAllConnectionsToConnectionLayer();
		List<ShapeNodeEditPart> shapeNodeEditParts = getAllShapeNodeEditParts();
		for (int i = 0; i < shapeNodeEditParts.size(); i++) {
			ShapeNodeEditPart shapeNodeEditPart = shapeNodeEditParts.get(i);
			if (shapeNodeEditPart instanceof CdfgNodeEditPart) {
				CdfgNodeEditPart nodeEditPart = (CdfgNodeEditPart) shapeNodeEditPart;
				// The continue skips the remaining type checks for this part and keeps its
				// connections on the layer.
				if(nodeEditPart.getPrimaryShape().isVisible()){
					continue;
				}
				removeConnections(nodeEditPart.getSourceConnections());
				removeConnections(nodeEditPart.getTargetConnections());
			}
			if (shapeNodeEditPart instanceof CdfgNode2EditPart) {
				CdfgNode2EditPart nodeEditPart = (CdfgNode2EditPart) shapeNodeEditPart;
				if(nodeEditPart.getPrimaryShape().isVisible()){
					continue;
				}
				removeConnections(nodeEditPart.getSourceConnections());
				removeConnections(nodeEditPart.getTargetConnections());
			}
			if (shapeNodeEditPart instanceof CdfgPortEditPart) {
				CdfgPortEditPart portEditPart = (CdfgPortEditPart) shapeNodeEditPart;
				if(portEditPart.getPrimaryShape().isVisible()){
					continue;
				}
				removeConnections(portEditPart.getSourceConnections());
				removeConnections(portEditPart.getTargetConnections());
			}
			if (shapeNodeEditPart instanceof CdfgBlockEditPart) {
				CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart) shapeNodeEditPart;
				if(blockEditPart.getPrimaryShape().isVisible()){
					// Both conditions must hold for the connections to be kept, the same rule as
					// the Block2 branch below.
					if ((AutoPilotShapeNodeAbstractController.isShowBorder(blockEditPart.getPrimaryShape()))) {
						continue;
					}
				}
				removeConnections(blockEditPart.getSourceConnections());
				removeConnections(blockEditPart.getTargetConnections());
			}
			if (shapeNodeEditPart instanceof CdfgBlock2EditPart) {
				CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart) shapeNodeEditPart;
				if((block2EditPart.getPrimaryShape().isVisible()) &&  
						(AutoPilotShapeNodeAbstractController.isShowBorder(block2EditPart.getPrimaryShape()))){
					continue;
				}
				
				removeConnections(block2EditPart.getSourceConnections());
				removeConnections(block2EditPart.getTargetConnections());
			}
		}
		// Needed because the direct list edits in removeConnections do not trigger a repaint.
		connectionLayer.repaint();
	}

	/**
	 * Re-adds each connection figure that is not already a child, so repeated calls never
	 * duplicate a figure. Re-added figures go to the end of the child list and paint above the
	 * others. Like removeConnections, it edits the list directly and repaints afterwards.
	 */
	private void addAllConnectionsToConnectionLayer() {
		for (int i = 0; i < connections.size(); i++) {
			ConnectionEditPart connectionEditPart = connections.get(i);
			if (connectionLayer.getChildren().contains(
					connectionEditPart.getFigure())) {
				continue;
			}
			connectionLayer.getChildren().add(
					connectionEditPart.getFigure());
		}
		connectionLayer.repaint();
	}
	
	/**
	 * Block parts come first, then Block2 parts, each in tree order. Every semantic element is
	 * cast to CdfgBlock, so both part types must resolve to that model type.
	 */
	public List<CdfgBlock> getAllBlockEObjects(){
		List<CdfgBlock> result = new ArrayList<CdfgBlock>();
		List<CdfgBlockEditPart> blockEditParts = getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts = getAllBlock2EditParts();
		for (int i = 0; i < blockEditParts.size(); i++) {
			EObject eobject = blockEditParts.get(i).resolveSemanticElement();
			result.add((CdfgBlock)eobject);
		}
		for (int i = 0; i < block2EditParts.size(); i++) {
			EObject eobject = block2EditParts.get(i).resolveSemanticElement();
			result.add((CdfgBlock)eobject);
		}
		return result;
	}
	
	/**
	 * Same order and cast rule as getAllBlockEObjects, for Node and Node2 parts resolving to
	 * CdfgNode.
	 */
	public List<CdfgNode> getAllNodeEobjects(){
		List<CdfgNode> result = new ArrayList<CdfgNode>();
		List<CdfgNodeEditPart> nodeEditParts = getAllNodeEditParts();
		List<CdfgNode2EditPart> node2EditParts = getAllNode2EditParts();
		for (int i = 0; i < nodeEditParts.size(); i++) {
			CdfgNode node = (CdfgNode)nodeEditParts.get(i).resolveSemanticElement();
			result.add(node);
		}
		for (int i = 0; i < node2EditParts.size(); i++) {
			CdfgNode node = (CdfgNode)node2EditParts.get(i).resolveSemanticElement();
			result.add(node);
		}
		return result;
	}
	
	/**
	 * Semantic CdfgRegion elements of the region parts, in tree order.
	 */
	public List<CdfgRegion> getAllRegionEObject(){
		List<CdfgRegion> result = new ArrayList<CdfgRegion>();
		List<CdfgRegionEditPart> regionEditParts = getAllRegionEditParts();
		for (int i = 0; i < regionEditParts.size(); i++) {
			EObject eobject = regionEditParts.get(i).resolveSemanticElement();
			result.add((CdfgRegion)eobject);
		}
		return result;
	}
	
	/**
	 * Only connections with a region part at both ends qualify.
	 */
	public List<ConnectionEditPart> getAllConnectionsBetweenRegions() {
		List<ConnectionEditPart> result = new ArrayList<ConnectionEditPart>();
		for (int i = 0; i < connections.size(); i++) {
			ConnectionEditPart connection = connections.get(i);
			EditPart sourceEditPart = connection.getSource();
			EditPart targetEditPart = connection.getTarget();
			if (sourceEditPart instanceof CdfgRegionEditPart && targetEditPart instanceof CdfgRegionEditPart) {
				result.add(connection);
			}
		}
		return result;
	}
	
	/**
	 * Collects connections with a Node or Node2 part at one end: node to node, node to port, node
	 * to block, block to node, and port to node. Connections between ports and blocks, and any
	 * with a const or region end, are not included.
	 */
	public List<ConnectionEditPart> getAllConnectionsBetweenNodesOrNodeAndPortOrNodeAndBlock() {
		List<ConnectionEditPart> result = new ArrayList<ConnectionEditPart>();
		for (int i = 0; i < connections.size(); i++) {
			ConnectionEditPart connection = connections.get(i);
			EditPart sourceEditPart = connection.getSource();
			EditPart targetEditPart = connection.getTarget();
			if ((sourceEditPart instanceof CdfgNodeEditPart || sourceEditPart instanceof CdfgNode2EditPart)
					&& (targetEditPart instanceof CdfgNodeEditPart || targetEditPart instanceof CdfgNode2EditPart)) {
				result.add(connection);
			}
			if ((sourceEditPart instanceof CdfgNodeEditPart || sourceEditPart instanceof CdfgNode2EditPart)
					&& (targetEditPart instanceof CdfgPortEditPart)) {
				result.add(connection);
			}
			if ((sourceEditPart instanceof CdfgNodeEditPart || sourceEditPart instanceof CdfgNode2EditPart)
					&& (targetEditPart instanceof CdfgBlockEditPart || targetEditPart instanceof CdfgBlock2EditPart)) {
				result.add(connection);
			}
			if ((sourceEditPart instanceof CdfgBlockEditPart || sourceEditPart instanceof CdfgBlock2EditPart)
					&& (targetEditPart instanceof CdfgNodeEditPart || targetEditPart instanceof CdfgNode2EditPart)) {
				result.add(connection);
			}
			if ((sourceEditPart instanceof CdfgPortEditPart)
					&& (targetEditPart instanceof CdfgNodeEditPart || targetEditPart instanceof CdfgNode2EditPart)) {
				result.add(connection);
			}
		}
		return result;
	}
	/**
	 * Requires the diagram part to resolve to a DBCdfg; the FSM comes from that model object, not
	 * from the edit parts in the snapshot.
	 */
	public FSM getCDFGFSMModel(){
		EObject object = diagramEditPart.resolveSemanticElement();
		DBCdfg dbCdfg = (DBCdfg)object;
		return dbCdfg.getFsm();
	}
}
