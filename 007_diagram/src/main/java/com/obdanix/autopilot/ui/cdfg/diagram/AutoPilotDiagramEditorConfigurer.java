/*
 * Restyles and lays out a GMF diagram of a CDFG once the diagram is open. It arranges and pins
 * regions, blocks and schedule columns, sets tooltips, labels, colours and icons, and installs
 * selection and mouse listeners that expand or collapse containers. Most methods take their edit
 * parts from one AutoPilotDiagramRepository, obtained in the constructor for the editor's diagram
 * edit part, and change figures or activation state directly. updateBlockRegionLayout is the
 * central relayout: it reactivates parts, arranges twice, pins bounds from the model, deactivates
 * helper parts, refreshes connection visibility and saves the editor. The installed listeners call
 * back into that relayout whenever selection or collapse state changes.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

import com.obdanix.autopilot.ui.cdfg.BlockBounds;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.EdgeType;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotBlock2CollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotBlockCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotRegionCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlock2Controller;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotBlockController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotNode2Controller;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotNodeController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutoPilotRegionController;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutopilotConnectionController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartment2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgConstEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgEdge2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgEdgeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeOpcode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeOpcodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgPortEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionBlockOfRegionCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgScheduleEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgScheduleTimeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgEdgeImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;
import org.eclipse.gmf.runtime.diagram.ui.figures.ShapeCompartmentFigure;
import org.eclipse.gmf.runtime.diagram.ui.layout.FreeFormLayoutEx;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Holds the editor, its viewer, the diagram and root edit parts, and the shared repository, all
 * captured once at construction, so one instance serves one open diagram for its lifetime.
 */
public class AutoPilotDiagramEditorConfigurer {

	private DiagramEditor diagramEditor;
	private IDiagramGraphicalViewer viewer;
	/**
	 * Shared lookup of edit parts by kind. Nearly every method here gets its lists from this
	 * object rather than walking the edit part tree itself.
	 */
	private AutoPilotDiagramRepository diagramRepository;
	private DiagramEditPart diagramEditPart;
	private DiagramRootEditPart rootEditPart;

	/**
	 * Calls getDiagramEditPart() and getRoot() on it, so the editor must already have created its
	 * diagram edit part, or construction fails with a NullPointerException.
	 */
	public AutoPilotDiagramEditorConfigurer(DiagramEditor diagramEditor) {
		this.diagramEditor = diagramEditor;
		this.viewer = diagramEditor.getDiagramGraphicalViewer();
		this.diagramEditPart = this.diagramEditor.getDiagramEditPart();
		this.diagramRepository = AutoPilotDiagramRepository
				.getInstance(diagramEditPart);
		this.rootEditPart = (DiagramRootEditPart) diagramEditPart.getRoot();
	}

	/**
	 * Select and arrange all shapes and schedules
	 */
	public void selectAndArrangeAllShapes() {
		// Focus is given to the editor before the arrange commands are built and run.
		diagramEditor.setFocus();
		List<EditPart> arrangeEditParts = diagramRepository
				.getAllEditPartsExcludConnections();
		ArrangeRequest arrangeRequest = new ArrangeRequest("arrangeAllAction");
		arrangeRequest.setPartsToArrange(arrangeEditParts);
		CompoundCommand arrangeCC = new CompoundCommand("arrange all Command");
		// Each part is asked for a command for the same request. Parts that return null are
		// skipped, so an empty compound command is possible and executes as a no-op.
		for (Iterator iter = arrangeEditParts.iterator(); iter.hasNext();) {
			EditPart element = (EditPart) iter.next();
			Command cmd = element.getCommand(arrangeRequest);
			if (cmd != null) {
				arrangeCC.add(cmd);
			}
		}

		// Validating first makes figure bounds current, so the arrange commands see the present
		// layout. The compound is executed directly and not pushed onto the editor's command
		// stack, so it is not recorded there as an undoable step.
		this.diagramEditPart.getFigure().validate();
		arrangeCC.execute();
		arrangeCC.dispose();
		// Second pass: the request's parts to arrange are the schedule parts, but commands are
		// still requested from every part in arrangeEditParts, and collected in the same way.
		ArrangeRequest arrangeRequest2 = new ArrangeRequest("arrangeAllAction");
		arrangeRequest2.setPartsToArrange(diagramRepository
				.getAllScheduleEditParts());
		CompoundCommand arrangeCC2 = new CompoundCommand("arrange all Command1");
		for (Iterator iter = arrangeEditParts.iterator(); iter.hasNext();) {
			EditPart element = (EditPart) iter.next();
			Command cmd = element.getCommand(arrangeRequest2);
			if (cmd != null) {
				arrangeCC2.add(cmd);
			}
		}
		this.diagramEditPart.getFigure().validate();
		arrangeCC2.execute();
		arrangeCC2.dispose();

	}

	/**
	 * Add tooltips to edit parts
	 */
	public void addToolTipsToEditParts() {
		// Tooltips go on both shape-like parts and connections. Each label comes from
		// AutoPilotTooltipLabelFactory for that specific part.
		List<EditPart> editParts = new ArrayList<EditPart>();
		editParts.addAll(diagramRepository.getAllEditPartsExcludConnections());
		editParts.addAll(diagramRepository.getAllConnectionEditParts());

		for (int i = 0; i < editParts.size(); i++) {
			EditPart editPart = editParts.get(i);
			// The diagram root part and schedule columns get no tooltip from this method.
			if (editPart instanceof DBCdfgEditPart
					|| editPart instanceof CdfgScheduleEditPart)
				continue;

			// Connections and graphical parts are tested separately, so the tooltip is set on
			// whichever figure the part's type exposes.
			if (editPart instanceof ConnectionEditPart) {
				ConnectionEditPart ce = (ConnectionEditPart) editPart;
				ce.getFigure().setToolTip(
						AutoPilotTooltipLabelFactory.getTooltipLabel(editPart));
			}

			if (editPart instanceof GraphicalEditPart) {
				GraphicalEditPart ge = (GraphicalEditPart) editPart;
				ge.getFigure().setToolTip(
						AutoPilotTooltipLabelFactory.getTooltipLabel(editPart));
			}
		}
	}

	/**
	 * Relabels every opcode label, in both label variants, whose text is "alloca", using the
	 * node's original name. Labels with any other text keep their text.
	 */
	public void changeTagNameForAllocaNodes() {
		List<CdfgNodeOpcode2EditPart> opcode2EditParts = diagramRepository
				.getAllNodeOpcode2EditParts();
		for (int i = 0; i < opcode2EditParts.size(); i++) {
			String text = opcode2EditParts.get(i).getEditText();
			changeTagNameForAllocaNode(text, opcode2EditParts.get(i));
		}

		List<CdfgNodeOpcodeEditPart> opcodeEditParts = diagramRepository
				.getAllNodeOpcodeEditParts();
		for (int i = 0; i < opcodeEditParts.size(); i++) {
			String text = opcodeEditParts.get(i).getEditText();
			changeTagNameForAllocaNode(text, opcodeEditParts.get(i));
		}

	}

	/**
	 * Takes the label's current text and its edit part. Works only when the label's parent is a
	 * ShapeNodeEditPart whose semantic element is a CdfgNode; in any other case nothing changes.
	 */
	private void changeTagNameForAllocaNode(String text,
			ITextAwareEditPart editPart) {
		if (text.equals("alloca")) {
			if (!(editPart.getParent() instanceof ShapeNodeEditPart))
				return;
			ShapeNodeEditPart graphicalEditPart = (ShapeNodeEditPart) editPart
					.getParent();
			EObject eobject = graphicalEditPart.resolveSemanticElement();
			if (eobject instanceof CdfgNode) {
				CdfgNode node = (CdfgNode) eobject;
				String originalName = node.getOriginalName();
				// A null or empty original name keeps "alloca" as the label rather than blanking
				// it.
				if (originalName == null || originalName.equals(""))
					return;
				editPart.setLabelText(originalName);
			}
		}
	}

	/**
	 * Relabels every opcode label whose text is "call", in both label variants, to show the called
	 * name taken from the node.
	 */
	public void changeCallNodeOpcodeName() {
		List<CdfgNodeOpcode2EditPart> opcode2EditParts = diagramRepository
				.getAllNodeOpcode2EditParts();
		for (int i = 0; i < opcode2EditParts.size(); i++) {
			String text = opcode2EditParts.get(i).getEditText();
			changeNodeCallOpcodeName(text, opcode2EditParts.get(i));
		}

		List<CdfgNodeOpcodeEditPart> opcodeEditParts = diagramRepository
				.getAllNodeOpcodeEditParts();
		for (int i = 0; i < opcodeEditParts.size(); i++) {
			String text = opcodeEditParts.get(i).getEditText();
			changeNodeCallOpcodeName(text, opcodeEditParts.get(i));
		}
	}

	/**
	 * Builds the new label from the first entry of the node's const name list. For example,
	 * constNames ["foo","bar"] gives the label "call: foo".
	 */
	private void changeNodeCallOpcodeName(String text,
			ITextAwareEditPart editPart) {
		if (text.equals("call")) {
			if (!(editPart.getParent() instanceof ShapeNodeEditPart))
				return;
			ShapeNodeEditPart graphicalEditPart = (ShapeNodeEditPart) editPart
					.getParent();
			EObject eobject = graphicalEditPart.resolveSemanticElement();
			if (eobject instanceof CdfgNode) {
				CdfgNode node = (CdfgNode) eobject;
				List<String> constNames = node.getConstName();
				// With no const names the label stays "call".
				if (constNames.isEmpty()) {
					return;
				} else {
					String callName = constNames.get(0);
					editPart.setLabelText("call: " + callName);
				}
			}
		}
	}

	/**
	 * Hide region border and block border
	 */
	public void hideRegionAndBlockDefault() {
		// Walks every non-connection part once. Each block, second-level block and region gets a
		// new controller that hides its border; other parts are skipped.
		List<EditPart> editParts = diagramRepository
				.getAllEditPartsExcludConnections();

		for (int i = 0; i < editParts.size(); i++) {
			EditPart editPart = editParts.get(i);
			if (editPart instanceof CdfgBlockEditPart) {
				CdfgBlockEditPart part = (CdfgBlockEditPart) editPart;
				AutoPilotBlockController blockController = new AutoPilotBlockController(
						part);
				blockController.hideBlockBorder();
			}
			if (editPart instanceof CdfgBlock2EditPart) {
				CdfgBlock2EditPart part = (CdfgBlock2EditPart) editPart;
				AutoPilotBlock2Controller block2Controller = new AutoPilotBlock2Controller(
						part);
				block2Controller.hideBlockBorder();
			}

			if (editPart instanceof CdfgRegionEditPart) {
				CdfgRegionEditPart part = (CdfgRegionEditPart) editPart;
				AutoPilotRegionController controller = new AutoPilotRegionController(
						part);
				controller.hideBorder();
			}
		}
	}

	/**
	 * Deactivates every part that the repository lists as not being a shape node.
	 * updateBlockRegionLayout calls this after arranging, so those parts are inactive between
	 * relayouts.
	 */
	public void deactivateAllUnuseEditParts() {
		List<EditPart> nonShapeNodeEditParts = diagramRepository
				.getAllNONShapeNodeEditPart();
		for (int i = 0; i < nonShapeNodeEditParts.size(); i++) {
			nonShapeNodeEditParts.get(i).deactivate();
		}
	}

	/**
	 * Deactivates schedule columns. updateBlockRegionLayout calls this after it has placed them.
	 */
	public void deactivateAllSchedules() {
		List<CdfgScheduleEditPart> scheduleEditParts = diagramRepository
				.getAllScheduleEditParts();
		for (int i = 0; i < scheduleEditParts.size(); i++) {
			CdfgScheduleEditPart scheduleEditPart = scheduleEditParts.get(i);
			scheduleEditPart.deactivate();
		}
	}

	/**
	 * Places the schedule columns side by side, starting at x=200, each one preference width wide.
	 * Every column is made tall enough to span all regions and blocks stacked with 10-pixel gaps,
	 * plus a margin.
	 */
	public void adjustAllScheduleLayout() {

		List<CdfgScheduleEditPart> scheduleEditParts = diagramRepository
				.getAllScheduleEditParts();
		IPreferenceStore pStore = CdfgDiagramEditorPlugin.getInstance()
				.getPreferenceStore();
		// Column width in pixels is read from the plugin preference store under the key
		// node_width_unit_key.
		int width = pStore.getInt("node_width_unit_key");
		DBCdfgEditPart dbEditPart = (DBCdfgEditPart) this.diagramEditPart;
		// Height accumulates as 30, plus each region's figure height plus 10, plus each top-level
		// block's figure height plus 10. Example: regions 100 and 200 high and one block 50 high
		// give 30+110+210+60 = 410, and column bounds 460 high.
		int initHeight = 30;
		for (CdfgRegionEditPart regionEditPart : diagramRepository
				.getAllRegionEditParts()) {

			initHeight += regionEditPart.getPrimaryShape().getBounds().height
					+ 10;
		}

		for (CdfgBlockEditPart blockEditPart : diagramRepository
				.getAllBlockEditParts()) {

			initHeight += blockEditPart.getPrimaryShape().getBounds().height
					+ 10;
		}

		// The cast assumes the diagram figure uses a FreeFormLayoutEx; the constraints set below
		// are read by that layout when the diagram figure is validated.
		FreeFormLayoutEx layout = (FreeFormLayoutEx) dbEditPart.getFigure()
				.getLayoutManager();

		int initX = 200;
		for (int i = 0; i < scheduleEditParts.size(); i++) {
			CdfgScheduleEditPart scheduleEditPart = scheduleEditParts.get(i);
			// The preferred height of 1000 is separate from the constraint height set two lines
			// down; the constraint is what the free-form layout applies.
			scheduleEditPart.getPrimaryShape().setPreferredSize(width, 1000);
			scheduleEditPart.getPrimaryShape().setLocation(new Point(initX, 0));
			Rectangle bounds = new Rectangle(initX, 0, width, initHeight + 50);
			layout.setConstraint(scheduleEditPart.getFigure(), bounds);

			// Columns touch without gaps. Example: width 80 places columns at x=200, 280 and 360.
			initX += width;
		}
		dbEditPart.getFigure().validate();
	}

	/**
	 * Pins each top-level block and each second-level block to the bounds stored on its CdfgBlock
	 * model object, zeroes the grid margins of their figures, and finally validates and refreshes
	 * the diagram.
	 */
	@SuppressWarnings("restriction")
	public void addjustAllBlocksLayout() {
		DBCdfgEditPart dbEditPart = (DBCdfgEditPart) this.diagramEditPart;
		FreeFormLayoutEx layout = (FreeFormLayoutEx) dbEditPart.getFigure()
				.getLayoutManager();

		List<CdfgBlockEditPart> bEditParts = diagramRepository
				.getAllBlockEditParts();
		for (CdfgBlockEditPart bEditPart : bEditParts) {

			CdfgBlock block = (CdfgBlock) bEditPart.resolveSemanticElement();
			BlockBounds blockBound = block.getBounds();

			// Blocks whose model has no bounds keep whatever position the arrange step gave them.
			if (blockBound == null)
				continue;

			Rectangle bounds = new Rectangle(block.getBounds().getX(), block
					.getBounds().getY(), block.getBounds().getWide(), block
					.getBounds().getHeight());
			// Top-level blocks are constrained in the diagram figure's free-form layout, using the
			// model's x, y, wide and height.
			layout.setConstraint(bEditPart.getFigure(), bounds);

			List children = bEditPart.getChildren();
			for (Object object : children) {
				if (object instanceof CdfgBlockNodeOfBlockCompartmentEditPart) {

					CdfgBlockNodeOfBlockCompartmentEditPart comPart = (CdfgBlockNodeOfBlockCompartmentEditPart) object;
					// Margins are zeroed on the block's own grid layout whenever a node
					// compartment is among its children, so the compartment fills the block figure
					// edge to edge.
					GridLayout sl = (GridLayout) bEditPart.getPrimaryShape()
							.getLayoutManager();
					sl.marginWidth = 0;
					sl.marginHeight = 0;
					comPart.getFigure().validate();

				}
			}

			bEditPart.getFigure().validate();
			bEditPart.getPrimaryShape().repaint();
			bEditPart.getFigure().repaint();
		}

		// Second-level blocks are treated the same way, except that their constraint is set in the
		// layer that directly contains their figure, not in the diagram layout.
		List<CdfgBlock2EditPart> b2EditParts = diagramRepository
				.getAllBlock2EditParts();
		for (CdfgBlock2EditPart b2EditPart : b2EditParts) {
			CdfgBlock block = (CdfgBlock) b2EditPart.resolveSemanticElement();
			BlockBounds blockBound = block.getBounds();

			if (blockBound == null)
				continue;

			Rectangle bounds = new Rectangle(block.getBounds().getX(), block
					.getBounds().getY(), block.getBounds().getWide(), block
					.getBounds().getHeight());

			List children = b2EditPart.getChildren();
			for (Object object : children) {
				if (object instanceof CdfgBlockNodeOfBlockCompartment2EditPart) {
					CdfgBlockNodeOfBlockCompartment2EditPart comPart = (CdfgBlockNodeOfBlockCompartment2EditPart) object;

					GridLayout sl = (GridLayout) b2EditPart.getPrimaryShape()
							.getLayoutManager();
					sl.marginWidth = 0;
					sl.marginHeight = 0;
					comPart.getFigure().validate();
				}
			}

			CdfgRegionEditPart parent = (CdfgRegionEditPart) b2EditPart
					.getParent().getParent();
			CdfgRegionBlockOfRegionCompartmentEditPart parent1 = (CdfgRegionBlockOfRegionCompartmentEditPart) b2EditPart
					.getParent();
			// The parent figure must be a BorderItemsAwareFreeFormLayer, otherwise this cast
			// throws ClassCastException.
			BorderItemsAwareFreeFormLayer la = (BorderItemsAwareFreeFormLayer) b2EditPart
					.getFigure().getParent();

			la.setConstraint(b2EditPart.getFigure(), bounds);
		}
		// One validate and refresh after both loops applies all the constraints set above.
		dbEditPart.getFigure().validate();
		dbEditPart.refresh();

	}

	/**
	 * Pins every region to the bounds stored on its CdfgRegion model object and zeroes the grid
	 * margins around its block compartment. Unlike the block version there is no null check, so
	 * every region model must carry bounds.
	 */
	@SuppressWarnings("restriction")
	public void adjustAllRegionsLayout() {
		List<CdfgRegionEditPart> regionEditparts = diagramRepository
				.getAllRegionEditParts();

		DBCdfgEditPart dbEditPart = (DBCdfgEditPart) this.diagramEditPart;
		FreeFormLayoutEx layout = (FreeFormLayoutEx) dbEditPart.getFigure()
				.getLayoutManager();

		for (CdfgRegionEditPart rEditPart : regionEditparts) {
			CdfgRegion region = (CdfgRegion) rEditPart.resolveSemanticElement();
			Rectangle bounds = new Rectangle(region.getBounds().getX(), region
					.getBounds().getY(), region.getBounds().getWide(), region
					.getBounds().getHeight());
			layout.setConstraint(rEditPart.getFigure(), bounds);

			List children = rEditPart.getChildren();
			for (Object object : children) {
				if (object instanceof CdfgRegionBlockOfRegionCompartmentEditPart) {

					CdfgRegionBlockOfRegionCompartmentEditPart comPart = (CdfgRegionBlockOfRegionCompartmentEditPart) object;

					// As with blocks, margins are removed from the region's grid layout so the
					// block compartment fills the region figure.
					GridLayout sl = (GridLayout) rEditPart.getPrimaryShape()
							.getLayoutManager();
					sl.marginWidth = 0;
					sl.marginHeight = 0;
					comPart.getFigure().validate();
				}
			}
			rEditPart.getFigure().validate();
			rEditPart.getPrimaryShape().repaint();
			rEditPart.getFigure().repaint();
			// The diagram is validated inside the loop, so after each region is constrained the
			// layout is applied again.
			dbEditPart.getFigure().validate();
		}
	}

	/**
	 * Erases any tooltip figure shown on each region's figure, then clears the tooltip of the
	 * region's primary shape, so hovering a region shows nothing.
	 */
	public void deleteAllRegionTooltip() {
		List<CdfgRegionEditPart> regionEditParts = diagramRepository
				.getAllRegionEditParts();
		for (int i = 0; i < regionEditParts.size(); i++) {
			CdfgRegionEditPart regionEditPart = regionEditParts.get(i);
			// The cast to Figure assumes the tooltip, when present, is a Figure; a null tooltip is
			// skipped.
			if (((Figure) regionEditPart.getFigure().getToolTip()) != null)
				((Figure) regionEditPart.getFigure().getToolTip()).erase();

			regionEditPart.getPrimaryShape().setToolTip(null);
		}
	}

	/**
	 * Colours schedule columns alternately by their time label: an even number gets the even
	 * background colour and an odd number the odd colour. Columns with no children are skipped.
	 */
	public void changeSchduleBackgroundColor() {
		List<CdfgScheduleEditPart> scheduleEditParts = diagramRepository
				.getAllScheduleEditParts();
		for (int i = 0; i < scheduleEditParts.size(); i++) {
			CdfgScheduleEditPart scheduleEditPart = scheduleEditParts.get(i);
			if (scheduleEditPart.getChildren().isEmpty())
				continue;

			EditPart editPart = (EditPart) scheduleEditPart.getChildren()
					.get(0);
			if (editPart instanceof CdfgScheduleTimeEditPart) {
				CdfgScheduleTimeEditPart timeEditPart = (CdfgScheduleTimeEditPart) editPart;
				String text = timeEditPart.getEditText();
				// The first child's text must be a decimal integer; anything else throws
				// NumberFormatException and ends the loop. Example: "4" gives even and "7" gives
				// odd; "-3" also gives odd, since -3 % 2 is -1.
				int number = Integer.parseInt(text);
				if (number % 2 == 0) {
					scheduleEditPart.getPrimaryShape()
							.setBackgroundColor(AutoPilotDiagramColors
									.getColor("schedule_shape_background_even"));
				} else {
					scheduleEditPart.getPrimaryShape()
							.setBackgroundColor(AutoPilotDiagramColors
									.getColor("schedule_shape_background_odd"));
				}
			}
		}
	}

	/**
	 * Reactivates every schedule column, undoing deactivateAllSchedules.
	 */
	public void activateAllSchduleEditPart() {
		List<CdfgScheduleEditPart> scheduleEditParts = diagramRepository
				.getAllScheduleEditParts();
		for (int i = 0; i < scheduleEditParts.size(); i++) {
			CdfgScheduleEditPart scheduleEditPart = scheduleEditParts.get(i);
			scheduleEditPart.activate();
		}
	}

	/**
	 * Shows or hides the whole connection layer at once, without changing any single connection.
	 */
	public void setConnectionLayerVisibility(boolean isVisible) {
		diagramRepository.getConnectionLayer().setVisible(isVisible);
	}

	/**
	 * Same border hiding as hideRegionAndBlockDefault, but only for top-level and second-level
	 * blocks, taken straight from the repository lists.
	 */
	public void hideAllBlocksBorder() {
		List<CdfgBlockEditPart> blockEditParts = diagramRepository
				.getAllBlockEditParts();
		for (int i = 0; i < blockEditParts.size(); i++) {
			AutoPilotBlockController blockController = new AutoPilotBlockController(
					blockEditParts.get(i));
			blockController.hideBlockBorder();
		}

		List<CdfgBlock2EditPart> block2EditParts = diagramRepository
				.getAllBlock2EditParts();
		for (int i = 0; i < block2EditParts.size(); i++) {
			AutoPilotBlock2Controller block2Controller = new AutoPilotBlock2Controller(
					block2EditParts.get(i));
			block2Controller.hideBlockBorder();
		}
	}

	/**
	 * Gives every node, second-level node, port, block and second-level block one listener that
	 * reacts to selection changes. Each call adds another listener per part, and repeated calls
	 * multiply the work done on each selection.
	 */
	public void addSelectionListenerToNodeAndBlockEditParts() {
		List<ShapeNodeEditPart> shapeNodeEditParts = new ArrayList<ShapeNodeEditPart>();

		List<CdfgNodeEditPart> nodeEditParts = diagramRepository
				.getAllNodeEditParts();
		List<CdfgNode2EditPart> node2EditParts = diagramRepository
				.getAllNode2EditParts();
		List<CdfgPortEditPart> portEditParts = diagramRepository
				.getAllPortEditParts();
		List<CdfgBlockEditPart> blockEditParts = diagramRepository
				.getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts = diagramRepository
				.getAllBlock2EditParts();
		shapeNodeEditParts.addAll(nodeEditParts);
		shapeNodeEditParts.addAll(node2EditParts);
		shapeNodeEditParts.addAll(portEditParts);
		shapeNodeEditParts.addAll(blockEditParts);
		shapeNodeEditParts.addAll(block2EditParts);

		for (int i = 0; i < shapeNodeEditParts.size(); i++) {
			final ShapeNodeEditPart shapeNodeEditPart = shapeNodeEditParts
					.get(i);
			shapeNodeEditPart.addEditPartListener(new EditPartListener() {

				public void partActivated(EditPart editpart) {

				}

				public void partDeactivated(EditPart editpart) {

				}

				// On any selection change: blocks get back their normal look and all connections
				// are hidden first. Then, unless this part was deselected, the current viewer
				// selection is restyled, its containers are expanded, the diagram is laid out
				// again and the related connections are shown.
				public void selectedStateChanged(EditPart editpart) {
					
					AutoPilotCdfgDiagramUtil
							.restoreOriginalStatusForBlocks(diagramRepository);
					AutoPilotCdfgDiagramUtil
							.hideAllConnections(diagramRepository);

					// A deselection stops here, which leaves the diagram with no connections shown
					// and blocks in their normal style.
					if (editpart.getSelected() == EditPart.SELECTED_NONE)
						return;

					List<ShapeNodeEditPart> selectedNodes = new ArrayList<ShapeNodeEditPart>();
					@SuppressWarnings("restriction")
					ISelection selection = shapeNodeEditPart.getViewer()
							.getSelection();
					if (!(selection instanceof IStructuredSelection))
						return;
					// Only ShapeNodeEditParts that are still selected in the viewer selection are
					// gathered. Other selected objects, such as connections, are ignored.
					@SuppressWarnings("rawtypes")
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					@SuppressWarnings("rawtypes")
					Iterator each = structuredSelection.iterator();
					while (each.hasNext()) {
						Object o = each.next();
						if (o instanceof ShapeNodeEditPart) {
							ShapeNodeEditPart nodeEditPart = (ShapeNodeEditPart) o;

							if (nodeEditPart.getSelected() == EditPart.SELECTED_NONE) {

							} else {
								selectedNodes.add(nodeEditPart);
								// Selected blocks of both kinds get the selected foreground colour
								// and the selected line width, which
								// restoreOriginalStatusForBlocks undoes on the next change.
								if (nodeEditPart instanceof CdfgBlockEditPart) {
									CdfgBlockEditPart blockPart = (CdfgBlockEditPart) nodeEditPart;
									blockPart
											.getPrimaryShape()
											.setForegroundColor(
													AutoPilotCustomColors
															.getColor("selectedblock_foreground_color"));
									blockPart
											.getPrimaryShape()
											.setLineWidth(
													AutoPilotCdfgDiagramUtil.selectedLineWidth);
									blockPart.getPrimaryShape().repaint();
								} else if (nodeEditPart instanceof CdfgBlock2EditPart) {
									CdfgBlock2EditPart blockPart = (CdfgBlock2EditPart) nodeEditPart;
									blockPart
											.getPrimaryShape()
											.setForegroundColor(
													AutoPilotCustomColors
															.getColor("selectedblock_foreground_color"));
									blockPart
											.getPrimaryShape()
											.setLineWidth(
													AutoPilotCdfgDiagramUtil.selectedLineWidth);
									blockPart.getPrimaryShape().repaint();
								}

							}
						}
					}

					// Collapsed containers are opened before the relayout, so nodes at the far end
					// of a connection are laid out and visible when their connections are shown.
					expandBlockOrRegionIfNecessary(selectedNodes);
					updateBlockRegionLayout();

					// Passes the selected parts with mode 0, the same mode that
					// hideAllNodesConnection uses.
					AutopilotConnectionController connectionsController = new AutopilotConnectionController(
							selectedNodes, 0);
					connectionsController.showShapeNodesRelateConnections();
				}

				@Override
				public void childAdded(EditPart child, int index) {

				}

				@Override
				public void removingChild(EditPart child, int index) {

				}
			});
		}
	}

	/**
	 * Expands the collapsed containers of every node that shares a connection with a selected
	 * part, in both directions. A top-level node expands its block; a second-level node expands
	 * its block and that block's enclosing region.
	 */
	@SuppressWarnings("unchecked")
	private void expandBlockOrRegionIfNecessary(
			List<ShapeNodeEditPart> selectedNodes) {
		for (ShapeNodeEditPart shapeNodeEditPart : selectedNodes) {
			List<ConnectionEditPart> sourceConnections = shapeNodeEditPart
					.getSourceConnections();
			for (ConnectionEditPart connectionEditPart : sourceConnections) {
				EditPart targetEditPart = connectionEditPart.getTarget();
				if (targetEditPart instanceof CdfgNodeEditPart) {
					// Relies on a fixed hierarchy: node, then compartment, then block. A different
					// parent chain makes this cast throw ClassCastException.
					CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart) ((CdfgNodeEditPart) targetEditPart)
							.getParent().getParent();
					AutoPilotBlockCollapseController blockCollapseController = new AutoPilotBlockCollapseController(
							blockEditPart, this.diagramEditor);
					if (blockCollapseController.isCollapse())
						blockCollapseController.setCollapse(false);
				}

				// For a second-level node the parent chain is node, compartment, second-level
				// block, then compartment and region, two levels up again.
				if (targetEditPart instanceof CdfgNode2EditPart) {
					CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart) ((CdfgNode2EditPart) targetEditPart)
							.getParent().getParent();
					AutoPilotBlock2CollapseController block2CollapseController = new AutoPilotBlock2CollapseController(
							block2EditPart, this.diagramEditor);
					if (block2CollapseController.isCollapse())
						block2CollapseController.setCollapse(false);

					CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart) block2EditPart
							.getParent().getParent();
					AutoPilotRegionCollapseController regionCollapseController = new AutoPilotRegionCollapseController(
							regionEditPart, this.diagramEditor);
					if (regionCollapseController.isCollapse()) {
						regionCollapseController.setCollapse(false);
					}
				}
			}

			// Mirror of the loop above, this time for connections that end at the selected part,
			// expanding around their source.
			List<ConnectionEditPart> targetConnections = shapeNodeEditPart
					.getTargetConnections();
			for (ConnectionEditPart connectionEditPart : targetConnections) {
				EditPart sourceEditPart = connectionEditPart.getSource();
				if (sourceEditPart instanceof CdfgNodeEditPart) {
					CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart) ((CdfgNodeEditPart) sourceEditPart)
							.getParent().getParent();
					AutoPilotBlockCollapseController blockCollapseController = new AutoPilotBlockCollapseController(
							blockEditPart, this.diagramEditor);
					if (blockCollapseController.isCollapse())
						blockCollapseController.setCollapse(false);
				}

				if (sourceEditPart instanceof CdfgNode2EditPart) {
					CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart) ((CdfgNode2EditPart) sourceEditPart)
							.getParent().getParent();
					AutoPilotBlock2CollapseController block2CollapseController = new AutoPilotBlock2CollapseController(
							block2EditPart, this.diagramEditor);
					if (block2CollapseController.isCollapse())
						block2CollapseController.setCollapse(false);

					CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart) block2EditPart
							.getParent().getParent();
					AutoPilotRegionCollapseController regionCollapseController = new AutoPilotRegionCollapseController(
							regionEditPart, this.diagramEditor);
					if (regionCollapseController.isCollapse()) {
						regionCollapseController.setCollapse(false);
					}
				}
			}
		}
	}

	/**
	 * Adds to the viewer's current selection every node and second-level node whose model id is in
	 * sharedIds. The repository is looked up again from the viewer contents rather than taken from
	 * the field.
	 */
	@SuppressWarnings("unchecked")
	private void selecteAllSharedNodes(List<Integer> sharedIds,
			ShapeNodeEditPart shapeNodeEditPart) {
		// The viewer's contents must be a DiagramEditPart for this cast to succeed.
		Object contents = shapeNodeEditPart.getViewer().getContents();
		DiagramEditPart diagramEditPart = (DiagramEditPart) contents;
		AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository
				.getInstance(diagramEditPart);
		List<ShapeNodeEditPart> allSelectedNodeEditParts = getAllSelectedNodeEditParts(
				sharedIds, diagramRepo);

		for (ShapeNodeEditPart selectedShapeNodeEditPart : allSelectedNodeEditParts) {
			diagramEditPart.getViewer().getSelectionManager()
					.appendSelection(selectedShapeNodeEditPart);
		}

	}

	/**
	 * Collects top-level nodes before second-level nodes, each in repository order. Membership
	 * uses List.contains, so ids are compared with equals.
	 */
	private List<ShapeNodeEditPart> getAllSelectedNodeEditParts(
			List<Integer> sharedIds, AutoPilotDiagramRepository diagramRepo) {
		List<ShapeNodeEditPart> result = new ArrayList<ShapeNodeEditPart>();
		List<CdfgNodeEditPart> nodeEditParts = diagramRepo
				.getAllNodeEditParts();
		for (CdfgNodeEditPart nodeEditPart : nodeEditParts) {
			CdfgNode node = (CdfgNode) nodeEditPart.resolveSemanticElement();
			if (sharedIds.contains(node.getId()))
				result.add(nodeEditPart);
		}

		List<CdfgNode2EditPart> node2EditParts = diagramRepo
				.getAllNode2EditParts();
		for (CdfgNode2EditPart node2EditPart : node2EditParts) {
			CdfgNode node = (CdfgNode) node2EditPart.resolveSemanticElement();
			if (sharedIds.contains(node.getId()))
				result.add(node2EditPart);
		}

		return result;
	}

	/**
	 * Colours each node group that has two or more members with its own background colour. The key
	 * suffix is the group's 1-based position among the groups that qualify, so groups 1 to 10 use
	 * keys that this method reads but never stores.
	 */
	public void colorizeNodesGroupInformations() {
		EObject eobject = diagramEditPart.resolveSemanticElement();
		if (eobject instanceof DBCdfg) {
			DBCdfg dbCdfg = (DBCdfg) eobject;

			List<NodeGroupInfo> groupInfos = dbCdfg
					.getNodeGroupInformations();

			List<NodeGroupInfo> processGroupInfos = new ArrayList<NodeGroupInfo>();

			for (int i = 0; i < groupInfos.size(); i++) {
				NodeGroupInfo groupInfo = groupInfos.get(i);
				List<Integer> nodeIds = groupInfo.getNodeIDs();
				// Groups of one node are dropped before numbering, so they neither use up a colour
				// nor shift the numbering of later groups.
				if (nodeIds.size() > 1) {
					processGroupInfos.add(groupInfo);
				}
			}
			if (processGroupInfos.isEmpty())
				return;
			
			// From the eleventh qualifying group on, a random colour is put into the registry
			// under that group's key, replacing any colour already stored under that key.
			if(processGroupInfos.size()>10) {
				Random random=new Random();
				for(int i=10;i<processGroupInfos.size();i++) {
					ColorRegistry colorRegistry = AutoPilotDiagramColors.getColorRegistry();
					int r=-1;
					int g=-1;
					int b=-1;
					// Draws again until r+g+b exceeds 384, so the channel average is above 128.
					// Example: (200,100,90) sums to 390 and is kept, while (100,100,100) sums to
					// 300 and is drawn again.
					while(r+g+b<=384){
						 r=random.nextInt(256);
						 g=random.nextInt(256);
						 b=random.nextInt(256);
					}
					colorRegistry.put("node_group_information_color_"+(i+1), new RGB(r, g, b));
				}
			}

			// Every member id of group i is coloured with key i+1. A node listed in several groups
			// keeps the colour of the last of those groups.
			for (int i = 0; i < processGroupInfos.size(); i++) {
				NodeGroupInfo groupInfo = processGroupInfos.get(i);
				List<Integer> nodeIds = groupInfo.getNodeIDs();
				for (int j = 0; j < nodeIds.size(); j++) {
					Integer integer = nodeIds.get(j);

					// Both lists are fetched again for every id, so the cost grows with the number
					// of ids times the number of nodes.
					List<CdfgNodeEditPart> nodeEditParts = diagramRepository
							.getAllNodeEditParts();
					List<CdfgNode2EditPart> node2EditParts = diagramRepository
							.getAllNode2EditParts();
					for (int k = 0; k < nodeEditParts.size(); k++) {
						if (((CdfgNode) nodeEditParts.get(k)
								.resolveSemanticElement()).getId() == integer) {
							CdfgNodeEditPart.CdfgNodeFigure shapeNode = nodeEditParts
									.get(k).getPrimaryShape();
							shapeNode
									.setBackgroundColor(AutoPilotDiagramColors
											.getColor("node_group_information_color_"
													+ (i + 1)));
							// Only the first top-level node with the id is coloured; the
							// second-level list is still searched for the same id afterwards.
							break;
						}

					}

					for (int k = 0; k < node2EditParts.size(); k++) {
						if (((CdfgNode) node2EditParts.get(k)
								.resolveSemanticElement()).getId() == integer) {
							CdfgNode2EditPart.CdfgNodeFigure shapeNode = node2EditParts
									.get(k).getPrimaryShape();
							shapeNode
									.setBackgroundColor(AutoPilotDiagramColors
											.getColor("node_group_information_color_"
													+ (i + 1)));
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Hides the border of every region through a new controller for each one.
	 */
	public void hideAllRegionsBorder() {
		List<CdfgRegionEditPart> regionEditParts = diagramRepository
				.getAllRegionEditParts();
		for (int i = 0; i < regionEditParts.size(); i++) {
			AutoPilotRegionController regionController = new AutoPilotRegionController(
					regionEditParts.get(i));
			regionController.hideBorder();
		}
	}

	/**
	 * Steps zoom in through the root edit part's zoom manager.
	 */
	public void zoomIn() {
		rootEditPart.zoomIn();
	}

	/**
	 * Zoom so that all children affecting zoom fit into the viewport.
	 */
	public void zoomToFit() {
		// Bounds of all parts that affect zoom are joined into one rectangle, and the zoom is
		// chosen so that this rectangle fits the visible extent on both axes.
		Viewport viewport = diagramEditor.getDiagramEditPart().getViewport();
		ZoomManager zoomManager = rootEditPart.getZoomManager();
		List allEditParts = diagramEditPart.getChildrenAffectingZoom();
		Rectangle targetRegion = null;
		// The first figure's bounds are copied so that getUnion on later figures does not change a
		// figure's own rectangle.
		for (Iterator editParts = allEditParts.iterator(); editParts.hasNext();) {
			IFigure f = ((GraphicalEditPart) editParts.next()).getFigure();
			targetRegion = targetRegion == null ? f.getBounds().getCopy()
					: targetRegion.getUnion(f.getBounds());
		}
		// With no parts that affect zoom the zoom stays unchanged.
		if (targetRegion != null) {
			float xratio = (float) viewport.getHorizontalRangeModel()
					.getExtent()
					/ (float) targetRegion.width;
			float yratio = (float) viewport.getVerticalRangeModel().getExtent()
					/ (float) targetRegion.height;
			// The smaller ratio wins and is floored to a whole percent. Example: extent 800x600
			// and target 1600x900 give xratio 0.5 and yratio 0.667, so the zoom is 0.5.
			double zoom = yratio < xratio ? Math.floor(yratio * 100)
					: Math.floor(xratio * 100);
			zoomManager.setZoom(zoom / 100);
		}
	}

	/**
	 * Keeps each schedule column's time label pinned to the top edge of the visible area by moving
	 * the label on every paint of the canvas.
	 */
	public void addVerticalScrollBarListener() {
		final FigureCanvas fc = (FigureCanvas) viewer.getControl();

		fc.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(PaintEvent event) {
				// Zoom is read on each paint, so the correction follows zoom changes without
				// another listener.
				double zoom = rootEditPart.getZoomManager().getZoom();
				List<CdfgScheduleEditPart> allSchedultEditParts = diagramRepository
						.getAllScheduleEditParts();
				for (CdfgScheduleEditPart editPart : allSchedultEditParts) {
					if (!editPart.getChildren().isEmpty()
							&& editPart.getChildren().get(0) instanceof CdfgScheduleTimeEditPart) {
						CdfgScheduleTimeEditPart timeEditPart = (CdfgScheduleTimeEditPart) editPart
								.getChildren().get(0);
						WrapLabel wl = (WrapLabel) timeEditPart.getFigure();

						int x = wl.getLocation().x;

						// The viewport's scroll offset is in zoomed pixels and is divided by zoom
						// to get diagram coordinates. Example: offset 300 at zoom 1.5 gives y=200;
						// intValue drops any fraction.
						int y = fc.getViewport().getViewLocation().y;
						y = new Double(y / zoom).intValue();
						wl.setLocation(new Point(x, y));

					}

				}
			}
		});
	}

	/**
	 * Steps zoom out through the root edit part's zoom manager.
	 */
	public void zoomOut() {
		rootEditPart.zoomOut();
	}

	/**
	 * Resets the zoom to 100 percent, anchored at the origin of the diagram.
	 */
	public void zoom100() {
		rootEditPart.zoomTo(1.0, new Point(0, 0));
	}

	/**
	 * Restyles only pipelined regions: their compartments' text panes become opaque with a dark
	 * blue background, and the region type label turns dark magenta with a loop icon.
	 */
	@SuppressWarnings("restriction")
	public void highlightPipelinedRegion() {
		List<CdfgRegionEditPart> regionEditParts = diagramRepository
				.getAllRegionEditParts();

		for (CdfgRegionEditPart regionEditPart : regionEditParts) {
			CdfgRegion cdfgRegion = (CdfgRegion) regionEditPart
					.resolveSemanticElement();

			// region type 8 marks a pipelined region
			if (8 != cdfgRegion.getRegion_type())
				continue;

			CdfgRegionEditPart.RegionFigure regionFigure = regionEditPart
					.getPrimaryShape();

			// Only direct children of the region figure are checked; nested compartment figures
			// deeper down are not changed.
			List children = regionFigure.getChildren();
			for (Object object : children) {
				if (object instanceof ShapeCompartmentFigure) {
					ShapeCompartmentFigure compartmentFigure = (ShapeCompartmentFigure) object;
					// setOpaque is needed, otherwise the background colour is not painted.
					compartmentFigure.getTextPane().setOpaque(true);
					compartmentFigure.getTextPane().setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_DARK_BLUE));
				}
			}
			regionFigure.getFigureRegionTypeNameFigure().setForegroundColor(
					Display.getDefault().getSystemColor(SWT.COLOR_DARK_MAGENTA));
			regionFigure.getFigureRegionTypeNameFigure().setIcon(
					AutoPilotDiagramImages.getImage("loop_object_image"));
		}
	}

	/**
	 * Replaces the text of every WrapLabel directly inside a region figure with the type name,
	 * adding the region name in brackets when it has one.
	 */
	public void showRegionNameInsteadofType() {
		List<CdfgRegionEditPart> regionEditParts = diagramRepository
				.getAllRegionEditParts();

		for (CdfgRegionEditPart regionEditPart : regionEditParts) {
			CdfgRegion cdfgRegion = (CdfgRegion) regionEditPart
					.resolveSemanticElement();
			CdfgRegionEditPart.RegionFigure regionFigure = regionEditPart
					.getPrimaryShape();

			List children = regionFigure.getChildren();

			for (Object object : children) {
				if (object instanceof WrapLabel) {
					WrapLabel label = (WrapLabel) object;

					String regionName = cdfgRegion.getRegionName();
					String typeName = cdfgRegion.getTypeName();

					// Example: type "loop" with name "L1" gives "loop (L1)"; a null, empty or
					// all-blank name gives just "loop".
					String regionLabel = "";

					if (regionName == null || regionName.trim().equals(""))
						regionLabel = typeName;
					else
						regionLabel = typeName + " (" + regionName + ")";

					label.setText(regionLabel);
				}

				if (object instanceof ShapeCompartmentFigure) {

				}
			}

		}

	}

	/**
	 * Hides the figure of every const part and deactivates the part, so its figure stays invisible
	 * even though the part itself remains in the diagram.
	 */
	public void hideAllConsts() {
		List<CdfgConstEditPart> constEditParts = diagramRepository
				.getAllConstEditParts();
		for (CdfgConstEditPart constEditPart : constEditParts) {
			constEditPart.getPrimaryShape().setVisible(false);
			constEditPart.deactivate();
		}
	}

	/**
	 * Sets a collapse icon on the name label of every block, second-level block and region, and
	 * adds a mouse listener there that toggles collapse on press. Calling it again adds a second
	 * listener, and two toggles per press cancel each other out.
	 */
	@SuppressWarnings("restriction")
	public void collapseBlockCompartment() {

		List<CdfgBlockEditPart> allBlockEditParts = diagramRepository
				.getAllBlockEditParts();
		for (final CdfgBlockEditPart blockEditPart : allBlockEditParts) {
			CdfgBlockEditPart.BlockFigure bf = blockEditPart
					.getPrimaryShape();
			bf.getFigureBlockNameFigure()
					.setIcon(
							AutoPilotDiagramImages
									.getImage("collapse_image"));
			// Left icon alignment is set only for top-level block labels.
			bf.getFigureBlockNameFigure().setIconAlignment(PositionConstants.LEFT);
			bf.getFigureBlockNameFigure()
					.addMouseListener(new MouseListener() {

						public void mouseDoubleClicked(MouseEvent event) {

						}

						// Reads the current state and inverts it, then relays out the whole
						// diagram, so every press also saves the editor via
						// updateBlockRegionLayout.
						public void mousePressed(MouseEvent event) {
							AutoPilotBlockCollapseController blockCollapseController = new AutoPilotBlockCollapseController(
									blockEditPart, diagramEditor);
							boolean isCollapse = blockCollapseController
									.isCollapse();
							blockCollapseController.setCollapse(!isCollapse);
							updateBlockRegionLayout();
						}

						public void mouseReleased(MouseEvent event) {

						}
					});
		}

		List<CdfgBlock2EditPart> allBlock2EditParts = diagramRepository
				.getAllBlock2EditParts();

		for (final CdfgBlock2EditPart block2EditPart : allBlock2EditParts) {
			block2EditPart
					.getPrimaryShape()
					.getFigureBlockNameFigure()
					.setIcon(
							AutoPilotDiagramImages
									.getImage("collapse_image"));
			CdfgBlock2EditPart.BlockFigure bf = block2EditPart
					.getPrimaryShape();
			bf.getFigureBlockNameFigure().addMouseListener(
					new MouseListener() {

						@Override
						public void mouseDoubleClicked(MouseEvent event) {

						}

						@Override
						public void mousePressed(MouseEvent event) {
							AutoPilotBlock2CollapseController block2CollapseController = new AutoPilotBlock2CollapseController(
									block2EditPart, diagramEditor);
							boolean isCollapse = block2CollapseController
									.isCollapse();
							block2CollapseController.setCollapse(!isCollapse);
							updateBlockRegionLayout();

						}

						@Override
						public void mouseReleased(MouseEvent event) {

						}
					});

		}

		List<CdfgRegionEditPart> allRegionEditParts = diagramRepository
				.getAllRegionEditParts();

		// Regions use their type name label as the toggle target, not a block name label.
		for (final CdfgRegionEditPart regionEditPart : allRegionEditParts) {			
			regionEditPart
					.getPrimaryShape()
					.getFigureRegionTypeNameFigure()
					.setIcon(
							AutoPilotDiagramImages
									.getImage("collapse_image"));
			CdfgRegionEditPart.RegionFigure rf = regionEditPart
					.getPrimaryShape();
			rf.getFigureRegionTypeNameFigure().addMouseListener(
					new MouseListener() {

						@Override
						public void mouseDoubleClicked(MouseEvent event) {

						}

						@Override
						public void mousePressed(MouseEvent event) {
							// A new controller is made on each press, so the collapse state is
							// read fresh from the controller rather than kept in this listener.
							AutoPilotRegionCollapseController regionCollapseControll = new AutoPilotRegionCollapseController(
									regionEditPart, diagramEditor);

							regionCollapseControll
									.setCollapse(!regionCollapseControll
											.isCollapse());

							updateBlockRegionLayout();
						}

						@Override
						public void mouseReleased(MouseEvent event) {

						}
					});
		}
	}

	/**
	 * Full relayout run after any change in the collapse or selection state. The order matters:
	 * everything is activated so arrange can produce commands, then bounds are pinned, then helper
	 * parts are deactivated again.
	 */
	public void updateBlockRegionLayout() {
		List<EditPart> arrangeEditParts = diagramRepository
				.getAllEditPartsExcludConnections();
		for (EditPart editPart : arrangeEditParts) {
			editPart.activate();
		}
		// Arrange runs twice in a row, so the second pass starts from the layout the first pass
		// produced.
		selectAndArrangeAllShapes();
		selectAndArrangeAllShapes();

		// Top-level blocks and regions are deactivated before their bounds are pinned from the
		// model.
		deactiveTopblockAndRegion();
		// The schedule layout runs before and again after the block and region layout, because its
		// column height is summed from region and block figure heights that those two steps set.
		adjustAllScheduleLayout();
		addjustAllBlocksLayout();
		adjustAllRegionsLayout();
		adjustAllScheduleLayout();
		// Deactivation here leaves schedules and non-shape parts inactive until the next relayout.
		deactivateAllSchedules();
		deactivateAllUnuseEditParts();
		// Nodes are reactivated last, with their opcode labels deactivated.
		activeAllCdfgNodes();
		this.diagramEditPart.getFigure().validate();
		// After validating, the repository recomputes which connections are visible; the later
		// revalidate marks the figure tree for another layout pass.
		diagramRepository.updateDiagramConnectionsVisibilityState();
		this.diagramEditPart.getFigure().revalidate();
		// Every relayout saves the editor, so collapse, expand and selection-driven changes are
		// written out at once.
		diagramEditor.doSave(new NullProgressMonitor());
	}

	/**
	 * Draws every second-level edge that the repository lists as running between blocks in blue,
	 * three pixels wide. Other connection types are skipped.
	 */
	public void changeBlockConnectionColor() {
		List<ConnectionEditPart> connectionEditParts = diagramRepository
				.getAllConnectionsBetweenBlocks();
		for (ConnectionEditPart connectEditPart : connectionEditParts) {
			if (connectEditPart instanceof CdfgEdge2EditPart) {
				CdfgEdge2EditPart edge2EditPart = (CdfgEdge2EditPart) connectEditPart;
				edge2EditPart.getPrimaryShape().setForegroundColor(
						Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
				edge2EditPart.getPrimaryShape().setLineWidth(3);
			}
		}
	}

	/**
	 * Colours every edge by its type: type value 1 gets selected_data_edge_color and type value 2
	 * gets selected_control_edge_color. Other types keep their colour.
	 */
	public void changeNodeConnectionColor() {
		List<ConnectionEditPart> connectionEditParts = diagramRepository
				.getAllConnectionEditParts();
		for (ConnectionEditPart connectEditPart : connectionEditParts) {
			if (connectEditPart instanceof CdfgEdgeEditPart) {
				CdfgEdgeEditPart edgeEditPart = (CdfgEdgeEditPart) connectEditPart;
				CdfgEdgeImpl edgeImpl = (CdfgEdgeImpl) edgeEditPart
						.resolveSemanticElement();
				// The semantic element must be a CdfgEdgeImpl, otherwise the cast throws
				// ClassCastException.
				if (edgeImpl.getEdge_type().equals(EdgeType.get(1))) {
					edgeEditPart
							.getPrimaryShape()
							.setForegroundColor(
									AutoPilotDiagramColors
											.getColor("selected_data_edge_color"));
				}
				if (edgeImpl.getEdge_type().equals(EdgeType.get(2))) {
					edgeEditPart
							.getPrimaryShape()
							.setForegroundColor(
									AutoPilotDiagramColors
											.getColor("selected_control_edge_color"));
				}
			}

			// Second-level edges follow the same rule as top-level edges.
			if (connectEditPart instanceof CdfgEdge2EditPart) {

				CdfgEdge2EditPart edgeEditPart = (CdfgEdge2EditPart) connectEditPart;
				CdfgEdgeImpl edgeImpl = (CdfgEdgeImpl) edgeEditPart
						.resolveSemanticElement();
				if (edgeImpl.getEdge_type().equals(EdgeType.get(1))) {
					edgeEditPart
							.getPrimaryShape()
							.setForegroundColor(
									AutoPilotDiagramColors
											.getColor("selected_data_edge_color"));
				}
				if (edgeImpl.getEdge_type().equals(EdgeType.get(2))) {
					edgeEditPart
							.getPrimaryShape()
							.setForegroundColor(
									AutoPilotDiagramColors
											.getColor("selected_control_edge_color"));
				}
			}

		}
	}

	/**
	 * Deactivates all top-level blocks and all regions, in that order.
	 */
	public void deactiveTopblockAndRegion() {
		List<CdfgBlockEditPart> topBlockEditParts = diagramRepository
				.getAllBlockEditParts();
		for (CdfgBlockEditPart blockEditPart : topBlockEditParts) {
			blockEditPart.deactivate();
		}

		List<CdfgRegionEditPart> regionEditParts = diagramRepository
				.getAllRegionEditParts();
		for (CdfgRegionEditPart regionEditPart : regionEditParts) {
			regionEditPart.deactivate();
		}
	}

	/**
	 * Activates every node and second-level node, then deactivates their opcode label children, so
	 * the node shapes are active while their labels are not.
	 */
	public void activeAllCdfgNodes() {
		List<CdfgNodeEditPart> nodeEditParts = diagramRepository
				.getAllNodeEditParts();
		for (CdfgNodeEditPart nodeEditPart : nodeEditParts) {
			nodeEditPart.activate();

			List objects = nodeEditPart.getChildren();
			for (Object o : objects) {
				if (o instanceof CdfgNodeOpcodeEditPart) {
					((CdfgNodeOpcodeEditPart) o).deactivate();
				}
			}

		}

		List<CdfgNode2EditPart> node2EditParts = diagramRepository
				.getAllNode2EditParts();
		for (CdfgNode2EditPart node2EditPart : node2EditParts) {
			node2EditPart.activate();
			List objects = node2EditPart.getChildren();
			for (Object o : objects) {
				if (o instanceof CdfgNodeOpcode2EditPart) {
					((CdfgNodeOpcode2EditPart) o).deactivate();
				}
			}
		}
	}

	/**
	 * Validates the connection layer so pending layout changes to connections are applied.
	 */
	public void refreshConnectionLayer() {
		diagramRepository.getConnectionLayer().validate();
	}

	/**
	 * Shows the connections of all blocks, second-level blocks and regions, passing mode 1 to the
	 * connection controller.
	 */
	public void showBlockRegionConnections() {
		List<ShapeNodeEditPart> shapeNodeEditParts = new ArrayList<ShapeNodeEditPart>();
		List<CdfgBlockEditPart> blockEditParts = diagramRepository
				.getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts = diagramRepository
				.getAllBlock2EditParts();
		List<CdfgRegionEditPart> regionEditParts = diagramRepository
				.getAllRegionEditParts();
		shapeNodeEditParts.addAll(blockEditParts);
		shapeNodeEditParts.addAll(block2EditParts);
		shapeNodeEditParts.addAll(regionEditParts);

		AutopilotConnectionController connectionsController = new AutopilotConnectionController(
				shapeNodeEditParts, 1);

		connectionsController.showShapeNodesRelateConnections();
	}

	/**
	 * Hides the same block and region connections in mode 1, undoing showBlockRegionConnections.
	 */
	public void hideBlockRegionConnections() {
		List<ShapeNodeEditPart> shapeNodeEditParts = new ArrayList<ShapeNodeEditPart>();
		List<CdfgBlockEditPart> blockEditParts = diagramRepository
				.getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts = diagramRepository
				.getAllBlock2EditParts();
		List<CdfgRegionEditPart> regionEditParts = diagramRepository
				.getAllRegionEditParts();
		shapeNodeEditParts.addAll(blockEditParts);
		shapeNodeEditParts.addAll(block2EditParts);
		shapeNodeEditParts.addAll(regionEditParts);

		AutopilotConnectionController connectionsController = new AutopilotConnectionController(
				shapeNodeEditParts, 1);

		connectionsController.hideShapeNodesRelateConnections();
	}

	/**
	 * Hides the connections of all nodes and second-level nodes in mode 0, the mode the selection
	 * listener uses to show them.
	 */
	public void hideAllNodesConnection() {
		List<ShapeNodeEditPart> shapeNodeEditParts = new ArrayList<ShapeNodeEditPart>();
		List<CdfgNodeEditPart> nodeEditParts = diagramRepository
				.getAllNodeEditParts();
		List<CdfgNode2EditPart> node2EditParts = diagramRepository
				.getAllNode2EditParts();
		shapeNodeEditParts.addAll(nodeEditParts);
		shapeNodeEditParts.addAll(node2EditParts);

		AutopilotConnectionController connectionsController = new AutopilotConnectionController(
				shapeNodeEditParts, 0);

		connectionsController.hideShapeNodesRelateConnections();
	}

	/**
	 * Calls hide on a new controller for every node and second-level node.
	 */
	public void hideAllNodesBorder() {
		List<CdfgNodeEditPart> nodeEditParts = diagramRepository
				.getAllNodeEditParts();
		for (int i = 0; i < nodeEditParts.size(); i++) {
			AutoPilotNodeController nodeController = new AutoPilotNodeController(
					nodeEditParts.get(i));
			nodeController.hide();
		}

		List<CdfgNode2EditPart> node2EditParts = diagramRepository
				.getAllNode2EditParts();
		for (int i = 0; i < node2EditParts.size(); i++) {
			AutoPilotNode2Controller node2Controller = new AutoPilotNode2Controller(
					node2EditParts.get(i));
			node2Controller.hide();
		}
	}

	/**
	 * Collapses every top-level block, then every region, then every second-level block, and runs
	 * a single relayout at the end rather than one per part.
	 */
	public void collapseAllBlocksRegions() {

		// Figures are validated before collapsing, so the controllers start from current bounds.
		this.diagramEditPart.getFigure().validate();

		List<CdfgBlockEditPart> blockEditParts = diagramRepository
				.getAllBlockEditParts();
		for (CdfgBlockEditPart blockEditPart : blockEditParts) {
			AutoPilotBlockCollapseController blockCollapseController = new AutoPilotBlockCollapseController(
					blockEditPart, this.diagramEditor);
			blockCollapseController.setCollapse(true);
		}

		List<CdfgRegionEditPart> regionEditParts = diagramRepository
				.getAllRegionEditParts();
		for (CdfgRegionEditPart regionEditPart : regionEditParts) {
			AutoPilotRegionCollapseController regionCollapseController = new AutoPilotRegionCollapseController(
					regionEditPart, this.diagramEditor);
			regionCollapseController.setCollapse(true);
		}

		List<CdfgBlock2EditPart> block2EditParts = diagramRepository
				.getAllBlock2EditParts();
		for (CdfgBlock2EditPart block2EditPart : block2EditParts) {
			AutoPilotBlock2CollapseController block2CollapseController = new AutoPilotBlock2CollapseController(
					block2EditPart, this.diagramEditor);
			block2CollapseController.setCollapse(true);
		}
		updateBlockRegionLayout();
	}

	/**
	 * Sets the icon of each port's name label from its direction: in, out or in-out. A port whose
	 * direction matches none of these keeps its current icon.
	 */
	@SuppressWarnings("restriction")
	public void addIconsToCdfgPortEditPart() {
		List<CdfgPortEditPart> portEditParts = diagramRepository
				.getAllPortEditParts();
		for (CdfgPortEditPart portEditPart : portEditParts) {
			CdfgPort cdfgPort = (CdfgPort) portEditPart.resolveSemanticElement();
			WrapLabel portNameFigure = portEditPart.getPrimaryShape()
					.getFigurePortNameFigure();
			if (cdfgPort.getDirection() == Direction.DIR_IN_LITERAL) {
				portNameFigure.setIcon(AutoPilotDiagramImages
						.getImage("tree_resource_input_port_image"));
			}
			if (cdfgPort.getDirection() == Direction.DIR_OUT_LITERAL) {
				portNameFigure.setIcon(AutoPilotDiagramImages
						.getImage("tree_resource_input_port_image"));
			}
			if (cdfgPort.getDirection() == Direction.DIR_IN_OUT_LITERAL) {
				portNameFigure.setIcon(AutoPilotDiagramImages
						.getImage("tree_resource_input_output_port_image"));
			}
		}
	}

	/**
	 * Deactivates every node and second-level node, the reverse of the activation step in
	 * activeAllCdfgNodes.
	 */
	public void deactiveAllCdfgNodes() {
		List<CdfgNodeEditPart> nodeEditParts = diagramRepository
				.getAllNodeEditParts();
		for (CdfgNodeEditPart nodeEditPart : nodeEditParts) {
			nodeEditPart.deactivate();
		}

		List<CdfgNode2EditPart> node2EditParts = diagramRepository
				.getAllNode2EditParts();
		for (CdfgNode2EditPart node2EditPart : node2EditParts) {
			node2EditPart.deactivate();
		}
	}

	/**
	 * Clears the tooltip of every shape compartment part, including compartments that
	 * addToolTipsToEditParts may have given one.
	 */
	public void removeAllCompartmentEditPartTooltips() {
		List<EditPart> editParts = diagramRepository
				.getAllEditPartsExcludConnections();	
		for (EditPart editPart : editParts) {
			if(editPart instanceof ShapeCompartmentEditPart) {
				ShapeCompartmentEditPart shapeCompartmentEditPart = (ShapeCompartmentEditPart) editPart;
				shapeCompartmentEditPart.getFigure().setToolTip(null);
			}
		}
	}

}
