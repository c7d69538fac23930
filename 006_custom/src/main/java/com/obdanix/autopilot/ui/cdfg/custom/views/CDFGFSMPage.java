/*
 * Draws the editor's finite state machine as a row of state boxes joined by routed transition
 * arrows, and keeps operation highlighting in step with the schedule diagram in both directions.
 * createControl reads the FSM from the diagram repository, lays out states and transitions on a
 * zoom container, then puts a listener on every node edit part. Clicking an operation box
 * highlights it and selects, expands and reveals the matching diagram node. Selecting a diagram
 * node highlights every operation box for that node. The isUserClickFsmViewer flag, set on a click
 * and cleared by the next selection event, keeps the two directions from echoing each other.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.FSM;
import com.obdanix.autopilot.ui.cdfg.FSMCondition;
import com.obdanix.autopilot.ui.cdfg.FSMOperation;
import com.obdanix.autopilot.ui.cdfg.FSMState;
import com.obdanix.autopilot.ui.cdfg.FSMTransition;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCDFGCustomFont;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotFSMTooltipsLabelFactory;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramFont;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotTooltipLabelFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotBlock2CollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotBlockCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotRegionCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.jobs.CreateEMFFileFromADBJob;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class CDFGFSMPage extends Page implements IContentOutlinePage {

	private Composite composite;
	private DiagramEditor diagramEditor;
	private AutoPilotDiagramRepository diagramRepo;
	private GuidelineZoomContainer zoomContainer;
	
	/**
	 * Serves as both width and height of a state box and as the unit of horizontal spacing: state
	 * i starts at x = 20 + i * 184.
	 */
	private int STATE_FIGURE_HEIGHT = 92;
	/**
	 * Depth of the lane below the states used by self-loops and backward transitions; each such
	 * transition adds 2 until it reaches 60, so successive lanes are staggered.
	 */
	private int initBottomLineHeight = 30;
	/**
	 * Height of the lane above the states used by forward jumps of more than one state; each such
	 * jump lowers it by 2 while it is above 50.
	 */
	private int initTopLineHeight = 70;
	
	private FSM fsmRoot;
	private List<CdfgNode> cdfgNodes;
	private LineBorder selectionBorder;
	private LineBorder noSelectionBorder;
	/**
	 * Operation boxes currently drawn with the thick border; they are reset to the thin border
	 * before each new highlight.
	 */
	private List<OperationFigure> currentSelectionOperationFigures = new ArrayList<OperationFigure>();
	private AutoPilotDiagramEditorConfigurer diagramEditorConfigure;
	/**
	 * Set when an operation box is clicked, so the diagram selection that the click causes is
	 * ignored once instead of re-highlighting.
	 */
	private boolean isUserClickFsmViewer = false;
	/**
	 * Filled by every StateOperationContainerFigure as it is built, and searched when a diagram
	 * node is selected.
	 */
	private List<OperationFigure> allOperationFigures = new ArrayList<OperationFigure>();
	
	/**
	 * Remembers each listener that was added so dispose can remove it from the same edit part.
	 */
	private Map<ShapeNodeEditPart, EditPartListener> editPartListenerMap = new HashMap<ShapeNodeEditPart, EditPartListener>();
	
	public CDFGFSMPage(DiagramEditor diagramEditor) {
		this.diagramEditor = diagramEditor;
		this.diagramRepo = AutoPilotDiagramRepository.getInstance(this.diagramEditor.getDiagramEditPart());
		// The node list is read once here; operation boxes are matched against this snapshot by
		// id.
		this.cdfgNodes = diagramRepo.getAllNodeEobjects();
		
		this.selectionBorder = new LineBorder(2);
		this.noSelectionBorder = new LineBorder(1);
		this.diagramEditorConfigure = new AutoPilotDiagramEditorConfigurer(diagramEditor);
	}

	@Override
	public void createControl(Composite parent) {
		this.composite = new Composite(parent, SWT.BORDER);
		// The page's outer control; on the out-of-date path below it is returned by getControl
		// with no children.
		this.composite.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(1));
		
		FileEditorInput fileEditorInput = (FileEditorInput) this.diagramEditor.getEditorInput();
		IFile diagramFile = fileEditorInput.getFile();
		// Locates the sibling file by dropping the last 12 characters of the diagram file name and
		// appending adb, so the name must be at least 12 characters long.
		IFile adbFile = diagramFile.getParent().getFile(new Path(diagramFile.getName().substring(0, diagramFile.getName().length() - 12) + "adb"));
		
		fsmRoot = diagramRepo.getCDFGFSMModel();
		// With no FSM model, schedules a CreateEMFFileFromADBJob on the folder three levels above
		// that file, using the hide-trivial-op setting, warns the user and stops without building
		// the canvas.
		if(fsmRoot == null) {
			IFolder solutionFolder = (IFolder) adbFile.getParent().getParent().getParent();
			AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFolder);
			CreateEMFFileFromADBJob createEMFFileJob = new CreateEMFFileFromADBJob(solutionFolder, apsRepo.isHideTrivialOp());
	    	createEMFFileJob.schedule();
			MessageDialog.openWarning(
					diagramEditor.getSite().getShell(), 
					"Warning", 
					"The data is out of date, please close the schedule viewer and open again");
			return;
		}
		
		Composite container = new Composite(this.composite, SWT.BORDER);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(1));
		
		FigureCanvas canvas = new FigureCanvas(container);
		canvas.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		canvas.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		
		zoomContainer = new GuidelineZoomContainer();
		zoomContainer.setZoom(1.0f);
		zoomContainer.setBackgroundColor(AutoPilotCustomColors.getColor("resoure_view_background_color"));
		
		// Figures are built before the listeners are hooked, so allOperationFigures is complete
		// when the first diagram selection arrives.
		creatFigure(canvas);
		addSelectionListenerToNodeEditPartForLinkToResourceView();
		// Setting the contents after the figures are added means the canvas first shows the
		// finished layout.
		canvas.setContents(zoomContainer);
		canvas.setFocus();
	}

	/**
	 * Puts one listener on every node edit part of both kinds; when the user selects one, the
	 * operation boxes for its semantic element are highlighted.
	 */
	private void addSelectionListenerToNodeEditPartForLinkToResourceView() {
		List<ShapeNodeEditPart> shapeNodeEditParts = new ArrayList<ShapeNodeEditPart>();
		List<CdfgNodeEditPart> nodeEditParts = this.diagramRepo.getAllNodeEditParts();
		List<CdfgNode2EditPart> node2EditParts = this.diagramRepo.getAllNode2EditParts();
		shapeNodeEditParts.addAll(nodeEditParts);
		shapeNodeEditParts.addAll(node2EditParts);
		for(int i=0; i<shapeNodeEditParts.size(); i++) {
			final ShapeNodeEditPart shapeNodeEditPart = shapeNodeEditParts.get(i);
			EditPartListener editPartListener = new EditPartListener() {
				
				@Override
				public void selectedStateChanged(EditPart editpart) {
					// Deselection events are ignored, so clearing the diagram selection leaves the
					// current highlight in place.
					if(editpart.getSelected() == EditPart.SELECTED_NONE) {
						return;
					}
					// The event comes from linkWithScheduleViewer selecting the part after a click
					// in this view, so the flag is consumed and the highlight set by mousePressed
					// is kept.
					if(isUserClickFsmViewer) {
						isUserClickFsmViewer = false;
						return;
					}
					addSelectionListener(shapeNodeEditPart.resolveSemanticElement());
				}
				
				@Override
				public void removingChild(EditPart arg0, int arg1) {
				}
				
				@Override
				public void partDeactivated(EditPart arg0) {
				}
				
				@Override
				public void partActivated(EditPart arg0) {
				}
				
				@Override
				public void childAdded(EditPart arg0, int arg1) {
				}
			};
			shapeNodeEditPart.addEditPartListener(editPartListener);
			editPartListenerMap.put(shapeNodeEditPart, editPartListener);
		}
	}
	
	@Override
	public void dispose() {
		// Detaches every listener added in
		// addSelectionListenerToNodeEditPartForLinkToResourceView, so the edit parts no longer
		// refer to this page after it closes.
		Set<Map.Entry<ShapeNodeEditPart, EditPartListener>> sets = editPartListenerMap.entrySet();
		Iterator<Map.Entry<ShapeNodeEditPart, EditPartListener>> iterator = sets.iterator();
		while(iterator.hasNext()){
			Map.Entry<ShapeNodeEditPart, EditPartListener> entry = iterator.next();
			entry.getKey().removeEditPartListener(entry.getValue());
		}
		super.dispose();
	}

	/**
	 * Clears the old highlight, then gives the thick border to each operation box whose node
	 * equals eObject; several boxes can match when the same node appears in more than one state,
	 * and none match when it appears in no state.
	 */
	private void addSelectionListener(Object eObject) {
		List<OperationFigure> selectionOperationFigures = new ArrayList<OperationFigure>();
		for(OperationFigure figure: allOperationFigures) {
			selectionOperationFigures.add(figure);
		}
		for(OperationFigure f: currentSelectionOperationFigures) {
			f.setBorder(noSelectionBorder);
		}
		currentSelectionOperationFigures.clear();
		
		for(OperationFigure figure: selectionOperationFigures) {
			CdfgNode node = figure.getCdfgNode();
			if(eObject.equals(node)) {
				currentSelectionOperationFigures.add(figure);
				figure.setBorder(selectionBorder);
			}
		}
	}

	/**
	 * States are placed left to right in list order, then transitions are routed by comparing the
	 * order indices of their end states; a transition whose in or out state id is missing from
	 * getStates gets a null end figure.
	 */
	private void creatFigure(FigureCanvas canvas) {
		zoomContainer.setLayoutManager(new XYLayout());
		
		List<FSMState> states = fsmRoot.getStates();
		int leftMargin = 20;
		int topMargin = 80;
		
		Map<Integer, StateFigure> stateIdMap = new HashMap<Integer, StateFigure>();
		
		for (int i=0; i < states.size(); i++) {
			FSMState s = states.get(i);
			// The label shows the state id, while the list position i becomes the order index that
			// TransitionFigure uses to choose a route.
			StateFigure s1 = new StateFigure(s, s.getId()+"", i);
			s1.setToolTip(AutoPilotFSMTooltipsLabelFactory.getTooltipLabel(s));
			stateIdMap.put(s.getId(), s1);
			
			//start --> leftMargin
			Rectangle rec = new Rectangle(
					leftMargin + i * 2 * STATE_FIGURE_HEIGHT, 
					topMargin, 
					STATE_FIGURE_HEIGHT, 
					STATE_FIGURE_HEIGHT);
			// Bounds are set on the figure as well as given as the layout constraint, so
			// TransitionFigure can read each state's location while transitions are built, before
			// any layout pass runs.
			s1.setBounds(rec);
			zoomContainer.add(s1, rec);
		}
		
		List<FSMTransition> transitions = fsmRoot.getTransitions();
		for(FSMTransition transition:transitions) {
			int inState = transition.getInState();
			int outState = transition.getOutState();
			FSMCondition condition = transition.getCondition();
			int conditionID = condition.getId();
			TransitionFigure conn = new TransitionFigure(
					stateIdMap.get(inState), 
					stateIdMap.get(outState), 
					"condition id: " + conditionID);
			// Added with no constraint; the connection's anchors and routing constraint place it,
			// not the XY layout.
			zoomContainer.add(conn);
		}
		
		//add a dumb rec to make other rec below 
		RoundedRectangle dumbStateFigure = new RoundedRectangle();
		dumbStateFigure.setBorder(new LineBorder(2));
		// Uses initTopLineHeight after the transition loop may have lowered it, so the hidden
		// box's top falls between 192 and 212; its bottom stretches the layout area downward to
		// make room for the lanes below the states.
		Rectangle dumbRec = new Rectangle(
				0, 
				STATE_FIGURE_HEIGHT+initTopLineHeight+50, 
				STATE_FIGURE_HEIGHT, 
				STATE_FIGURE_HEIGHT);
		dumbStateFigure.setVisible(false);
		zoomContainer.add(dumbStateFigure, dumbRec);
	}
	
	/**
	 * Chooses a route from the order indices of the two states: a self-loop, a backward transition
	 * or a forward jump of more than one state gets bendpoints, while a step to the next state
	 * gets none and is a straight line between the chopbox anchors.
	 */
	private class TransitionFigure extends PolylineConnection{
		public TransitionFigure(final StateFigure startFigure, final StateFigure endFigure, String text) {
			setLineWidth(2);
			setConnectionRouter(new BendpointConnectionRouter());
			
			//if state transit directly to its self
			if(startFigure.equals(endFigure)) {
				List bends = new ArrayList();
				
				bends.add(new AbsoluteBendpoint(
						startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT, 
						startFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT*2/3));
				bends.add(new AbsoluteBendpoint(
						startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT + 40, 
						startFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT*2/3));
				bends.add(new AbsoluteBendpoint(
						startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT + 40, 
						startFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT*2/3 + initBottomLineHeight));
				bends.add(new AbsoluteBendpoint(
						startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT/2, 
						startFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT*2/3 + initBottomLineHeight));
				bends.add(new AbsoluteBendpoint(
						startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT/2, 
						startFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT + 5));
				setRoutingConstraint(bends);
				
				//reset bottom line height
				if(initBottomLineHeight < 60) {
					initBottomLineHeight = initBottomLineHeight+2;
				}
			}
			
			//Start transit to any previous one
			if(startFigure.getOrderIndex() > endFigure.getOrderIndex()) {
				 List bends = new ArrayList();
				 // Leaves the bottom of the start state at a third of its width, runs left along
				 // the lower lane and enters the target from below at its centre, 10 pixels under
				 // its box.
				 bends.add(new AbsoluteBendpoint(
						 startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT/3, 
						 startFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT));
				 bends.add(new AbsoluteBendpoint(
						 startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT/3, 
						 startFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT + initBottomLineHeight));
				 bends.add(new AbsoluteBendpoint(
						 endFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT/2, 
						 startFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT + initBottomLineHeight));
				 bends.add(new AbsoluteBendpoint(
						 endFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT/2, 
						 endFigure.getLocation().getCopy().y + STATE_FIGURE_HEIGHT + 10));
				 setRoutingConstraint(bends);
				 
				 //reset bottom line height
				 if(initBottomLineHeight < 60) {
					 initBottomLineHeight = initBottomLineHeight+2;
				 }
			}
			
			//transit to a state behind 1 state
			if(endFigure.getOrderIndex() - startFigure.getOrderIndex() > 1) {
				 List bends = new ArrayList();
				 // Leaves the top of the start state at two thirds of its width, rises by
				 // initTopLineHeight (70 at first, so y 10 for states at y 80), runs right and
				 // drops into the target at a third of its width, 5 pixels above its top.
				 bends.add(new AbsoluteBendpoint(
						 startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT * 2/3, 
						 startFigure.getLocation().getCopy().y));
				 bends.add(new AbsoluteBendpoint(
						 startFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT * 2/3, 
						 startFigure.getLocation().getCopy().y - initTopLineHeight));
				 bends.add(new AbsoluteBendpoint(
						 endFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT/3, 
						 startFigure.getLocation().getCopy().y - initTopLineHeight));
				 bends.add(new AbsoluteBendpoint(
						 endFigure.getLocation().getCopy().x + STATE_FIGURE_HEIGHT/3, 
						 endFigure.getLocation().getCopy().y - 5));
				 setRoutingConstraint(bends);
				 
				 if(initTopLineHeight > 50) {
					 initTopLineHeight = initTopLineHeight - 2;
				 }
			}
			
			PolygonDecoration pd = new PolygonDecoration();
			setTargetDecoration(pd);
			// Chopbox anchors clip each end of the line to its state's box, so the first and last
			// segments meet the box edges.
			ChopboxAnchor source = new ChopboxAnchor(startFigure);
			ChopboxAnchor target = new ChopboxAnchor(endFigure);
			setSourceAnchor(source);
			setTargetAnchor(target);
			
			Label textLabel = new Label(text);
			// Places the condition label near the source end, 20 pixels along the line and 17
			// pixels to one side of it.
			ConnectionEndpointLocator locator = new ConnectionEndpointLocator(this, true);
			locator.setVDistance(-17);
			locator.setUDistance(20);
			
			add(textLabel, locator);
		}
	}
	
	/**
	 * A rounded box that shows the state id on top and the state's operations in a scrolling grid
	 * below; orderIndex is its position in the state row.
	 */
	private class StateFigure extends RoundedRectangle {
		private FSMState state;
		private int orderIndex;

		public StateFigure(FSMState state, String text, int orderIndex) {
			this.state = state;
			this.orderIndex = orderIndex;
			setLineWidth(3);
			setOutline(false);
			setCornerDimensions(new Dimension(12, 12));
			Color backgroundColor = null;
			// Picks the background by the parity of the order index.
			if(orderIndex%2 == 0) {
				backgroundColor = AutoPilotDiagramColors.getColor("schedule_shape_background_even");
			}else {
				backgroundColor = AutoPilotDiagramColors.getColor("schedule_shape_background_even");
			}
			setBackgroundColor(backgroundColor);
			GridLayout layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 1;
			layout.verticalSpacing = 0;
			setLayoutManager(layout);
			GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
			Label textLabel = new Label(text);
			textLabel.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
			textLabel.setFont(AutoPilotDiagramFont.getFont("bold_style_font"));
			add(textLabel, gd);
			
			List<FSMOperation> operations = state.getOperations();
			// The scroll pane takes all the space left under the id label, so a long operation
			// list scrolls inside the fixed 92 by 92 box instead of growing it.
			gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
			StateOperationContainerFigure op1 = new StateOperationContainerFigure(operations);
			
			ScrollPane sp = new ScrollPane();
			sp.setViewport(new Viewport(true));
			sp.setContents(op1);
			// Both scroll bars are narrowed to 10 pixels, keeping most of the small box for the
			// operation cells.
			sp.getHorizontalScrollBar().setPreferredSize(sp.getHorizontalScrollBar().getPreferredSize().width, 10);
			sp.getVerticalScrollBar().setPreferredSize(10, sp.getVerticalScrollBar().getPreferredSize().height);
			add(sp, gd);
		}

		public FSMState getState() {
			return state;
		}

		public int getOrderIndex() {
			return orderIndex;
		}
	}
	
	/**
	 * Lays out the state's operations two per row, with one fixed 35 by 20 cell for each operation
	 * that resolves to a diagram node; operations that resolve to no node get no cell.
	 */
	private class StateOperationContainerFigure extends RectangleFigure {
		private List<FSMOperation> operations;
		
		public StateOperationContainerFigure(List<FSMOperation> operations) {
			this.operations = operations;
			setLineStyle(2);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 3;
			layout.marginWidth = 2;
			
			setLayoutManager(layout);
			
			for (FSMOperation op : operations) {
				CdfgNode cdfgNode = getCdfgNodeFromOperationID(op);
				if(cdfgNode != null) {
					OperationFigure of = new OperationFigure(cdfgNode);
					// Registering here is what lets addSelectionListener find this box when its
					// node is selected in the diagram.
					allOperationFigures.add(of);
					GridData gd = new GridData();
					gd.widthHint = 35;
					gd.heightHint = 20;
					this.add(of, gd);	
				}
			}
		}

		/**
		 * Linear search of the node snapshot by id that returns the first match, or null when no
		 * node carries the operation's id.
		 */
		private CdfgNode getCdfgNodeFromOperationID(FSMOperation op) {
			for(CdfgNode node: cdfgNodes) {
				if(op.getId() == node.getId()) {
					return node;
				}
			}
			return null;
		}
	}
	
	/**
	 * A clickable cell for one diagram node; clicking it highlights it alone and selects that node
	 * in the diagram.
	 */
	private class OperationFigure extends RectangleFigure {
		private CdfgNode cdfgNode;
		private IFigure tooltips;
		
		public CdfgNode getCdfgNode() {
			return cdfgNode;
		}

		public OperationFigure(CdfgNode cdfgNode){
			this.cdfgNode = cdfgNode;
			setBackgroundColor(AutoPilotCustomColors.getColor("fsm_view_operation_background_color"));
			setLayoutManager(new GridLayout());
			Label textLabel = new Label();
			textLabel.setText(cdfgNode.getName()+"");
			textLabel.setFont(AutoPilotCDFGCustomFont.getFont("fsm_view_operation_text_font"));			
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			this.add(textLabel, gd);
			
			addMouseListener(new MouseListener() {
				
				@Override
				public void mouseReleased(MouseEvent me) {
					
				}
				
				@Override
				public void mousePressed(MouseEvent me) {
					// The flag is set before the diagram selection below, so the selection event
					// it fires is ignored by the edit part listener.
					isUserClickFsmViewer = true;
					// Highlighting is exclusive: earlier boxes lose the thick border, even other
					// boxes for the same node.
					for(OperationFigure f: currentSelectionOperationFigures) {
						f.setBorder(noSelectionBorder);
					}
					currentSelectionOperationFigures.clear();
					currentSelectionOperationFigures.add(OperationFigure.this);
					OperationFigure.this.setBorder(selectionBorder);
					
					linkWithScheduleViewer(OperationFigure.this.cdfgNode);
				}
				
				@Override
				public void mouseDoubleClicked(MouseEvent me) {
				}
			});
		}
		
		@Override
		public IFigure getToolTip() {
			// The tooltip is built on the first request and reused for later ones.
			if(tooltips == null){
				tooltips = AutoPilotTooltipLabelFactory.getTooltipLabel(cdfgNode);
			}
			return tooltips;
		}
	}

	/**
	 * Finds the edit part for the node, expands the containers that hold it, then selects and
	 * reveals it in the diagram; if neither list holds the node, nothing happens.
	 */
	private void linkWithScheduleViewer(CdfgNode cdfgNode) {
		ShapeNodeEditPart shapeNodeEditPart = null;
		List<CdfgNodeEditPart> nodeEditParts = this.diagramRepo.getAllNodeEditParts();
		for(CdfgNodeEditPart nodeEditPart: nodeEditParts) {
			if(nodeEditPart.resolveSemanticElement().equals(cdfgNode)) {
				shapeNodeEditPart = nodeEditPart;
			}
		}
		List<CdfgNode2EditPart> node2EditParts = this.diagramRepo.getAllNode2EditParts();
		// This search runs second and has no early exit, so a match among the second kind of edit
		// part replaces one found above, and the last match in each list wins.
		for(CdfgNode2EditPart node2EditPart: node2EditParts) {
			if(node2EditPart.resolveSemanticElement().equals(cdfgNode)) {
				shapeNodeEditPart = node2EditPart;
			}
		}
		
		if(shapeNodeEditPart != null) {
			if(shapeNodeEditPart instanceof CdfgNodeEditPart) {
				// Expects the node's grandparent edit part to be a block and expands it when
				// collapsed, so the node can be revealed.
				CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart) ((CdfgNodeEditPart) shapeNodeEditPart).getParent().getParent();
				AutoPilotBlockCollapseController blockCollapseController = new AutoPilotBlockCollapseController(blockEditPart, diagramEditor);
				if(blockCollapseController.isCollapse()) {
					blockCollapseController.setCollapse(false);
				}
			}
			
			if(shapeNodeEditPart instanceof CdfgNode2EditPart) {
				CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart) ((CdfgNode2EditPart) shapeNodeEditPart).getParent().getParent();
				AutoPilotBlock2CollapseController block2CollapseController = new AutoPilotBlock2CollapseController(block2EditPart, diagramEditor);
				if(block2CollapseController.isCollapse()) {
					block2CollapseController.setCollapse(false);
				}
				
				// For the second kind, both the enclosing block and the region two levels above
				// that block are expanded.
				CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart) block2EditPart.getParent().getParent();
				AutoPilotRegionCollapseController regionCollapseController = new AutoPilotRegionCollapseController(regionEditPart, diagramEditor);
				if(regionCollapseController.isCollapse()) {
					regionCollapseController.setCollapse(false);
				}
			}
			
			// Layout and connections are refreshed after any expansion and before select and
			// reveal, so the viewer scrolls to the node's position in the updated layout.
			diagramEditorConfigure.updateBlockRegionLayout();
			diagramEditorConfigure.refreshConnectionLayer();
			
			//select and reveal shapeNodeEditPart
			diagramEditor.getDiagramGraphicalViewer().select(shapeNodeEditPart);
			diagramEditor.getDiagramGraphicalViewer().reveal(shapeNodeEditPart);
		}
	}
	
	@Override
	public Control getControl() {
		return this.composite;
	}

	@Override
	public void setFocus() {
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	}

	/**
	 * Selection is not offered through the outline page interface; listeners passed to the methods
	 * around this one are ignored and this returns null.
	 */
	@Override
	public ISelection getSelection() {
		return null;
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	}

	@Override
	public void setSelection(ISelection selection) {
	}

	public GuidelineZoomContainer getZoomContainer() {
		return zoomContainer;
	}

	/**
	 * Only replaces the field; the canvas keeps the container given to it in createControl.
	 */
	public void setZoomContainer(GuidelineZoomContainer zoomContainer) {
		this.zoomContainer = zoomContainer;
	}
}
