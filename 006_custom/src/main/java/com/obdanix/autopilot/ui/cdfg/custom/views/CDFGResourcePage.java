/*
 * Builds a draw2d resource chart for a schedule diagram: one row on the left for each node group
 * that resolves to at least one node, one column on the right for each schedule step, and a box
 * for each resolved node, placed by its schedule label and widened by its latency. createControl
 * sets up the canvas and zoom container, creatFigure lays out every figure, and then listeners are
 * attached to the diagram's node edit parts. Selection is synced both ways: pressing a box selects
 * and reveals the matching edit part, and selecting a diagram node highlights and scrolls to its
 * box. The isUserClick flag stops a click from echoing back, and dispose removes the listeners.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.NodeGroupInfo;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramFont;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class CDFGResourcePage extends Page implements IContentOutlinePage{

	/**
	 * Root control returned by getControl and focused by setFocus; it is null until createControl
	 * has run.
	 */
	private Composite composite;

	private DiagramEditor diagramEditor;

	private AutoPilotDiagramRepository diagramRepo;

	/**
	 * Pixel sizes at zoom 1, shared by the left row layout and the absolute positions on the
	 * right, so the labels and the boxes stay aligned.
	 */
	private int OPERATION_HEIGHT = 25;

	private int OPERATION_VERTICAL_SPACE = 5;

	private int SCHEDULE_WIDTH = 70;

	/**
	 * Node list captured once in the constructor; getCdfgNode resolves group IDs by scanning it.
	 */
	private List<CdfgNode> allCdfgNodes = null;

	private GuidelineZoomContainer zoomContainer;
	
	private List<Integer> test = new ArrayList<Integer>();
	
	/**
	 * Borders swapped on operation boxes to mark the single selected box (3 px) against the rest
	 * (1 px).
	 */
	private LineBorder selectedBorder;
	
	private LineBorder normalBorder;
	
	/**
	 * Filled by creatFigure; the edit-part listener searches it to map a semantic element back to
	 * its box.
	 */
	private List<OperationFigure> allOperationFigures = new ArrayList<CDFGResourcePage.OperationFigure>();
	
	private FigureCanvas canvas;
	
	/**
	 * Set just before this page selects a diagram edit part, so the listener callback that this
	 * selection triggers is skipped once instead of re-highlighting and scrolling.
	 */
	private boolean isUserClick = false;
	
	/**
	 * Keeps each listener paired with its edit part so dispose can detach exactly those listeners.
	 */
	private Map<ShapeNodeEditPart, EditPartListener> registeredListeners = new HashMap<ShapeNodeEditPart, EditPartListener>();

	/**
	 * Only resolves the repository and the nodes here; no SWT widget exists until createControl.
	 */
	public CDFGResourcePage(DiagramEditor diagramEditor2) {
		this.diagramEditor = diagramEditor2;
		diagramRepo = AutoPilotDiagramRepository.getInstance(diagramEditor2.getDiagramEditPart());
		allCdfgNodes = diagramRepo.getAllNodeEobjects();
		selectedBorder = new LineBorder(3);
		normalBorder = new LineBorder(1);
	}

	@Override 
	public void createControl(Composite parent) {

		composite = new Composite(parent, SWT.BORDER);

		composite.setLayout(AutoPilotGridLayoutFactory
				.createZeroSpaceGridLayout(1));

		

		Composite container = new Composite(composite, SWT.BORDER);
		container
		.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory
				.createZeroSpaceGridLayout(1));
		
		canvas = new FigureCanvas(container);
		
		canvas.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));

		canvas.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

		zoomContainer = new GuidelineZoomContainer();
		// At zoom 1.0 the pixel constants map one to one; the paint listener divides by the zoom
		// so it stays correct if the zoom changes later.
		zoomContainer.setZoom(1.0f);
		zoomContainer.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

		// The canvas is passed in so creatFigure can attach the header paint listener to it.
		creatFigure(zoomContainer, canvas);

		canvas.setContents(zoomContainer);

		// Runs after creatFigure because the listeners look up boxes in allOperationFigures, which
		// must already be filled.
		addSelectionListenerToNodeEditPartForLinkToResourceView();
		canvas.setFocus();
	}
	
	private void creatFigure(final GuidelineZoomContainer figure, FigureCanvas canvas){
		// The number of columns equals the number of schedule edit parts in the repository.
		int SCHEDULE_NUMBERS = diagramRepo.getAllScheduleEditParts().size();
		figure.setLayoutManager(new XYLayout());

		DBCdfg dbCdfg = (DBCdfg)diagramEditor.getDiagramEditPart().resolveSemanticElement();
		List<NodeGroupInfo> groupInfos = dbCdfg.getNodeGroupInformations();

		// A first pass counts the groups with at least one resolved node, so the total height is
		// known before any figure is added; the second loop applies the same filter, so both
		// passes count the same rows.
		int nodeGroupInfoSize = 0;
		for (NodeGroupInfo info : groupInfos) {
			List<Integer> nodesIds = info.getNodeIDs();
			List<CdfgNode> cdfgNodes = new ArrayList<CdfgNode>();
			for (Integer integer : nodesIds) {
				CdfgNode node = getCdfgNode(integer);
				if(node == null){
					continue;
				}
				cdfgNodes.add(node);
				node.getOpcode();
			}
			if(!cdfgNodes.isEmpty()){
				nodeGroupInfoSize++;
			}
		}
		
		int blankRectangleWidth = 120;
		int blankRectangleHeight = 40;

		// With 3 schedule steps the width is 120 + 3 * 70 = 330.
		int horiLineLength =  blankRectangleWidth + SCHEDULE_NUMBERS * SCHEDULE_WIDTH;

		// With 2 rows the height is 40 + 3 * 5 + 2 * 25 = 105: a 40 px header band, a 5 px gap
		// before each row and after the last one, and 25 px for each row.
		int VertiLineHeight = blankRectangleHeight + (nodeGroupInfoSize + 1) * OPERATION_VERTICAL_SPACE + nodeGroupInfoSize * OPERATION_HEIGHT;

		//		draw the resource figure container
		FigureContainer leftFigureContainer = new FigureContainer();
		// The left container starts below the header. In the 2-row example it is 65 px high: 5 +
		// 25 + 5 + 25 + 5.
		Rectangle leftContainerRec = new Rectangle(0, blankRectangleHeight, blankRectangleWidth, VertiLineHeight - blankRectangleHeight);
		figure.add(leftFigureContainer, leftContainerRec);
		leftFigureContainer.setOpaque(false);

		// The margin and spacing equal OPERATION_VERTICAL_SPACE, so row 0 lands at y = 40 + 5 = 45
		// and row 1 at 75, the same y values that the operation pass computes as i * 25 + (i + 1)
		// * 5 + 40.
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = OPERATION_VERTICAL_SPACE;
		layout.marginHeight = OPERATION_VERTICAL_SPACE;

		leftFigureContainer.setLayoutManager(layout);

		Map<ResourceFigure, List<CdfgNode>> resourceNodeMap = new HashMap<ResourceFigure, List<CdfgNode>>();

		List<ResourceFigure> resFigures = new ArrayList<CDFGResourcePage.ResourceFigure>();

		for (NodeGroupInfo info : groupInfos) {
			List<Integer> nodesIds = info.getNodeIDs();
			List<CdfgNode> cdfgNodes = new ArrayList<CdfgNode>();
			// After the loop, text holds the opcode of the last resolved node in the group.
			String text = "";
			for (Integer integer : nodesIds) {
				CdfgNode node = getCdfgNode(integer);
				if(node == null){
					continue;
				}
				cdfgNodes.add(node);
				text = node.getOpcode();
			}
			if(!cdfgNodes.isEmpty()){
				boolean isCallResource = false;
				// A call row is named after the first node's first const name and excluded from
				// numbering. If that list is empty, the row stays "call" and is numbered like any
				// other row.
				if(text.equals("call")){
					List<String> constNames = cdfgNodes.get(0).getConstName();
					if(!constNames.isEmpty()){
						text = constNames.get(0);
						isCallResource = true;
					}
				}
				ResourceFigure label = new ResourceFigure(text);
				resFigures.add(label);
				label.setCallResource(isCallResource);
				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.heightHint = OPERATION_HEIGHT;
				leftFigureContainer.add(label, gd);
				
				resourceNodeMap.put(label, cdfgNodes);
			}
		}

		FigureContainer rightFigureContainer = new FigureContainer();
		rightFigureContainer.setOpaque(false);
		// The right container starts at x = 120 and spans the full height, header included, so
		// each column's time label sits in the top 40 px.
		Rectangle rightContainerRec = new Rectangle(blankRectangleWidth, 0, horiLineLength - blankRectangleWidth, VertiLineHeight);
		figure.add(rightFigureContainer, rightContainerRec);

		rightFigureContainer.setLayoutManager(new XYLayout());

		final List<Label> allTimeLabels = new ArrayList<Label>();

		for (int i = 0; i < SCHEDULE_NUMBERS; i++) {			
			ScheduleLineFigure schduleLineFigure = new ScheduleLineFigure();
			schduleLineFigure.setOpaque(true);
			schduleLineFigure.setLayoutManager(new XYLayout());
			
			
			
			Label label = new Label();
			label.setText(i + "");
			label.setTextAlignment(PositionConstants.CENTER);
			label.setOpaque(false);
			
			allTimeLabels.add(label);
			
			Rectangle timeRec = new Rectangle(0, 0, SCHEDULE_WIDTH, blankRectangleHeight);
			schduleLineFigure.add(label, timeRec);
			
			Color scheduleBackgroundColor = null;
			// Even and odd columns get different backgrounds, so the steps alternate in colour.
			if(i % 2 == 0){
				scheduleBackgroundColor = AutoPilotDiagramColors.getColor("schedule_shape_background_even");
			} else{
				scheduleBackgroundColor = AutoPilotDiagramColors.getColor("schedule_shape_background_odd");
			}
			schduleLineFigure.setBackgroundColor(scheduleBackgroundColor);
						
			// Column i starts at x = i * 70 inside the right container.
			Rectangle scheduleLineRec = new Rectangle(i * SCHEDULE_WIDTH, 0, SCHEDULE_WIDTH, rightContainerRec.height);
			rightFigureContainer.add(schduleLineFigure, scheduleLineRec);
		}

		// Each row gets 1 plus the number of earlier rows with the same text; for example, add,
		// add, mul become add1, add2, mul1. All counts are taken before any row is renamed.
		// Renaming inside this loop would turn the first add into add1, the second add would then
		// find no earlier match, and it would also become add1.
		Map<ResourceFigure, Integer> numberMap = new HashMap<CDFGResourcePage.ResourceFigure, Integer>();
		
		for (int i = 0; i < resFigures.size(); i++) {
			ResourceFigure rf = resFigures.get(i);
			String text = rf.getText();
			int count = computeBeforeCount(text, resFigures, i);
			numberMap.put(rf, count + 1);
		}
		
		Set<Map.Entry<ResourceFigure, Integer>> set = numberMap.entrySet();
		Iterator<Map.Entry<ResourceFigure, Integer>> iterator = set.iterator();
		while(iterator.hasNext()){
			Map.Entry<ResourceFigure, Integer> entry = iterator.next();
			ResourceFigure rf = entry.getKey();
			if(rf.isCallResource){//只对非call的资源加序号
				continue;
			}
			Integer integer = entry.getValue();
			// The tooltip is updated too, because the constructor copied the original name into
			// it.
			rf.setText(rf.getText() + integer);
			rf.getTooltip().setText(rf.getText());
		}
		

		// Row i's nodes are placed at row i's y. callNumber restarts for each row, so the calls
		// within a row become call1, call2, and so on. Call nodes without const names keep their
		// node name.
		for (int i = 0; i < resFigures.size(); i++) {
			List<CdfgNode> nodes = resourceNodeMap.get(resFigures.get(i));
			int callNumber = 1;
			for (CdfgNode node : nodes) {
				String text = node.getName();
				
				if(node.getOpcode().equals("call")){
					List<String> constNames = node.getConstName();
					if(!constNames.isEmpty()){
						text = "call" + callNumber;
						callNumber++;
					} 
				}
				
				OperationFigure op = new OperationFigure(text, node );
				allOperationFigures.add(op);
				op.setToolTip(AutoPilotTooltipLabelFactory.getTooltipLabel(node));
				// A node with label 2 and latency 1 gets x = 140 and width = 140, covering columns
				// 2 and 3.
				int x = node.getNodeLabel() * SCHEDULE_WIDTH;
				int y = i * OPERATION_HEIGHT + (i + 1) * OPERATION_VERTICAL_SPACE + blankRectangleHeight;
				int width = (node.getNodeLatency() + 1) * SCHEDULE_WIDTH;
				int height = OPERATION_HEIGHT;
				Rectangle opRec = new Rectangle(x, y, width, height);
				rightFigureContainer.add(op, opRec);
			}
		}
		
		// keep the time labels pinned to the top of the visible area while scrolling
		canvas.addPaintListener(new PaintListener() {
			
			@Override
			public void paintControl(PaintEvent event) {
				// The view location is in zoomed canvas pixels, while label locations are in
				// figure coordinates. At zoom 2 with a 200 px scroll, for example, the labels move
				// to y = 100. Only y changes; each label keeps its x.
				double zoom = figure.getZoom();
				for (Label label : allTimeLabels) {
					int x = label.getLocation().x;
					int y = canvas.getViewport().getViewLocation().y;
					y = new Double(y / zoom).intValue();
					label.setLocation(new Point(x, y));
				}
			}
		});
		
	}

	/**
	 * Returns how many rows before index currently show exactly this text; each call scans from
	 * the start of the list.
	 */
	private int computeBeforeCount(String text,
			List<ResourceFigure> resFigures, int index) {
		int result = 0;
		for (int i = 0; i < index; i++) {
			if(resFigures.get(i).getText().equals(text)){
				result++;
			}
		}
		return result;
	}

	/**
	 * Returns the first node with a matching ID, or null for an unknown ID; the callers skip the
	 * nulls, so such IDs never become boxes.
	 */
	private  CdfgNode getCdfgNode(int id){
		for (CdfgNode cdfgNode : allCdfgNodes) {
			if(cdfgNode.getId() == id){
				return cdfgNode;
			}
		}
		return null;
	}

	@Override
	public Control getControl() {
		return composite;
	}

	@Override
	public void setFocus() {
		composite.setFocus();
	}

	@Override
	public void dispose() {
		for (Map.Entry<ShapeNodeEditPart, EditPartListener> entry : registeredListeners.entrySet()) {
			entry.getKey().removeEditPartListener(entry.getValue());
		}
		registeredListeners.clear();
		super.dispose();
	}

	/**
	 * A rectangle without an outline, used only to hold children under a layout manager.
	 */
	private class FigureContainer extends RectangleFigure{

		public FigureContainer() {
			setOutline(false);
		}

	}

	private class ScheduleLineFigure extends RectangleFigure{

		public ScheduleLineFigure() {
			setOutline(false);
		}

	}

	/**
	 * The rounded row label on the left. It keeps its tooltip label so renaming can update both
	 * texts.
	 */
	private class ResourceFigure extends RoundedRectangle{
		private Label textLabel;
		private Label tooltip;
		
		private boolean isCallResource;

		public ResourceFigure(String name) {
			setBackgroundColor(AutoPilotCustomColors.getColor("resource_view_resource_background_color"));
			setCornerDimensions(new Dimension(12, 12));
			setOutline(false);

			setLayoutManager(new GridLayout());
			textLabel = new Label();
			textLabel.setText(name);
			GridData gd = new GridData(GridData.FILL_BOTH);
			add(textLabel, gd);
			
			tooltip = new Label();
			tooltip.setText(name);
			setToolTip(tooltip);
		}
		
		public void setCallResource(boolean isCallResource) {
			this.isCallResource = isCallResource;
		}

		public void setText(String value){
			textLabel.setText(value);
		}
		
		public String getText(){
			return textLabel.getText();
		}

		public Label getTooltip() {
			return tooltip;
		}

		public boolean isCallResource() {
			return isCallResource;
		}
	}

	/**
	 * A box on the right for one node. It keeps the node so that selection sync can match it
	 * against an edit part's semantic element with equals.
	 */
	private class OperationFigure extends RectangleFigure{
		private Label textLabel;
		private CdfgNode node;

		public OperationFigure(String name, CdfgNode node) {	
			this.node = node;
			setBackgroundColor(AutoPilotDiagramColors.getColor("schedule_node_background"));
			test.add(name.length());

			setLayoutManager(new GridLayout());
			textLabel = new Label();
			textLabel.setText(name);
			textLabel.setFont(AutoPilotDiagramFont.getFont("resource_view_operation_font"));
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			add(textLabel, gd);

			// on press, select this figure and link to the schedule viewer
			addMouseListener(new MouseListener() {
				
				@Override
				public void mouseReleased(MouseEvent me) {
					
				}
				
				@Override
				public void mousePressed(MouseEvent me) {
					// The box is highlighted locally first; linkToScheduleViewer then sets
					// isUserClick before it selects the diagram part.
					selectOperationFigure(OperationFigure.this);
					linkToScheduleViewer(OperationFigure.this);
				}
				
				@Override
				public void mouseDoubleClicked(MouseEvent me) {
					
				}
			});
			
		}

		public CdfgNode getNode() {
			return node;
		}

	}
	
	/**
	 * Attaches one listener to each edit part of both node kinds. Calling this again would
	 * register a second listener on each part and replace the first one's entry in the map.
	 */
	public void addSelectionListenerToNodeEditPartForLinkToResourceView(){
		List<ShapeNodeEditPart> shapeNodeEditParts = new ArrayList<ShapeNodeEditPart>();
		List<CdfgNodeEditPart> nodeEditParts = diagramRepo.getAllNodeEditParts();
		List<CdfgNode2EditPart> node2EditParts = diagramRepo.getAllNode2EditParts();
		
		shapeNodeEditParts.addAll(nodeEditParts);
		shapeNodeEditParts.addAll(node2EditParts);
		for(int i = 0; i < shapeNodeEditParts.size(); i++){
			final ShapeNodeEditPart shapeNodeEditPart = shapeNodeEditParts.get(i);
			EditPartListener listener = new EditPartListener() {
				
				@Override
				public void selectedStateChanged(EditPart editPart) {
					// Acts on the first element of the viewer's whole selection, not on the part
					// whose state changed.
					ISelection selection = shapeNodeEditPart.getViewer().getSelection();
					
					if(!(selection instanceof IStructuredSelection)){
						return;
					}
					
					IStructuredSelection structuredSelection = (IStructuredSelection)selection;
					//only react when this part is selected.
					if(editPart.getSelected() != EditPart.SELECTED_NONE){
						Object object = structuredSelection.getFirstElement();
						if(object instanceof ShapeNodeEditPart){
							ShapeNodeEditPart nodeEditPart = (ShapeNodeEditPart)object;
							Object eObject = nodeEditPart.resolveSemanticElement();
							for (OperationFigure figure : allOperationFigures) {
								// Boxes are matched by equals between their node and the selected
								// part's semantic element.
								if(figure.getNode().equals(eObject)){
									//selection was triggered by a click in this page
									if(isUserClick){
										// The flag is cleared once it is consumed, so the next
										// selection made in the diagram is handled normally.
										isUserClick = false;
										return;
									}
									selectOperationFigure(figure);
									revealOperationFigure(figure);									
									return;
								}							
							}		
							// A selected node that has no box here (for example, one outside every
							// group) clears all highlights.
							cleanAllSelection();
						}
					}
				}
				
				@Override
				public void partDeactivated(EditPart editPart) {
					
				}
				
				@Override
				public void partActivated(EditPart editPart) {
				
				}
				
				@Override
				public void childAdded(EditPart child, int index) {
					
				}

				@Override
				public void removingChild(EditPart child, int index) {
					
				}
			};
			shapeNodeEditPart.addEditPartListener(listener);
			registeredListeners.put(shapeNodeEditPart, listener);
		}
	}
	
	/**
	 * Scans both edit-part lists, and a later match overwrites an earlier one, so a match in the
	 * second list wins. If nothing matches, the diagram is left untouched and isUserClick stays
	 * false.
	 */
	private void linkToScheduleViewer(OperationFigure operationFigure){
		CdfgNode node = operationFigure.getNode();
		ShapeNodeEditPart shapeNodeEditPart = null;
		List<CdfgNodeEditPart> nodeEditParts = diagramRepo.getAllNodeEditParts();
		for (CdfgNodeEditPart nodeEditPart : nodeEditParts) {
			Object object = nodeEditPart.resolveSemanticElement();
			if(object.equals(node)){
				shapeNodeEditPart = nodeEditPart;
			}
		}
		
		List<CdfgNode2EditPart> node2EditParts = diagramRepo.getAllNode2EditParts();
		for (CdfgNode2EditPart node2EditPart : node2EditParts) {
			Object object = node2EditPart.resolveSemanticElement();
			if(object.equals(node)){
				shapeNodeEditPart = node2EditPart;
			}
		}
		if(shapeNodeEditPart != null){
			// The flag is set before select so that the listener callback this selection triggers
			// is ignored.
			isUserClick = true;
			diagramEditor.getDiagramGraphicalViewer().select(shapeNodeEditPart);
			diagramEditor.getDiagramGraphicalViewer().reveal(shapeNodeEditPart);
		}
	}
	
	private void revealOperationFigure(OperationFigure figure){
		// Scrolls the canvas to the box's figure coordinates.
		canvas.scrollTo(figure.getLocation().x, figure.getLocation().y);
	}
	
	private void cleanAllSelection(){
		for (OperationFigure figure : allOperationFigures) {
			figure.setBorder(normalBorder);
		}
	}
	
	/**
	 * Keeps at most one box highlighted by resetting all borders before thickening this one.
	 */
	private void selectOperationFigure(OperationFigure of){
		cleanAllSelection();
		of.setBorder(selectedBorder);
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener arg0) {

		
	}

	@Override
	public ISelection getSelection() {

		// The selection-provider methods are empty and no selection is reported, so this page
		// publishes nothing to selection listeners.
		return null;
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener arg0) {

		
	}

	@Override
	public void setSelection(ISelection arg0) {

		
	}

	public GuidelineZoomContainer getZoomContainer() {
		return zoomContainer;
	}

	/**
	 * Only replaces the field; the canvas contents and the paint listener keep the container
	 * created in createControl.
	 */
	public void setZoomContainer(GuidelineZoomContainer zoomContainer) {
		this.zoomContainer = zoomContainer;
	}
}
