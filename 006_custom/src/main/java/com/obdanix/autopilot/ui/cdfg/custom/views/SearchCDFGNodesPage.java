/*
 * Finds nodes in a CDFG diagram whose attributes match regular expressions typed by the user, and
 * lists the matches in a tree. Flat nodes are grouped under their block, and nested nodes are
 * grouped under region and then block. Each search runs okPressed, which tests every node edit
 * part in the diagram repository with matchUserSearch and builds the tree input through the
 * addNewNodeFor methods. Selecting a row expands the collapsed containers and reveals that edit
 * part in the editor. The tree's context menu can recolor the selected nodes or draw one bounding
 * box around them on the diagram's primary layer, and visibleChanged redraws that box when blocks
 * or regions change visibility. dispose restores node backgrounds and label fonts and unregisters
 * the visibility listener.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.IAutoPilotCDFGBlockRegionVisibleListener;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotBlock2CollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotBlockCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotRegionCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * The page keeps three kinds of diagram changes it must undo: original node backgrounds in
 * oldColorMaps, filled only by the Highlight action; bold name labels in nodeNameFigures, set by
 * each search; and the bounding-box strip figures together with the name labels that carry the box
 * icon, in boundingBoxFigures and markedNameFigures. nodeEntrys holds the node rows taken by
 * whichever context action ran last, and visibleChanged reuses it to redraw the box.
 */
public class SearchCDFGNodesPage extends Page implements IContentOutlinePage, IAutoPilotCDFGBlockRegionVisibleListener {
	/** The DiagramEditor .*/
	private DiagramEditor diagramEditor;
	/** The Composite. */
	private Composite composite;
	/** The AutoPilotDiagramRepository. */
	private AutoPilotDiagramRepository diagramRepository;
	/** The tree viewer to display result. */
	private TreeViewer resultTreeViewer;
	/** The bold font */
	private Font font;
	/** The Id text. */
	private Text idText;
	/** The Name text. */
	private Text nameText;
	/** The Opcode text. */
	private Text opcodeText;
	/** The BitWidth text. */
	private Text bitWidthText;
	/** The Functional Name text. */
	private Text functionalUnitNameText;
	/** The ColorSelector. */
	private ColorSelector colorSelector;
	/** The Color of highlight nodes. */
	private Color color;
	/** The old color of editpart */
	private Map<ShapeNodeEditPart,Color> oldColorMaps = new HashMap<ShapeNodeEditPart, Color>();
	/** The clear highlight button*/
	private Button clearButton;
	/** Bounding box figure */
	private List<Figure> boundingBoxFigures = new ArrayList<Figure>();
	/** Name figures of the matched nodes, shown in bold */
	private List<WrapLabel> nodeNameFigures = new ArrayList<WrapLabel>();
	/** ShapeNodeEditParts of the matched nodes */
	private List<ShapeNodeEditPart> nodeEditParts = new ArrayList<ShapeNodeEditPart>();
	/** The Bounding box label */
	private List<WrapLabel> markedNameFigures = new ArrayList<WrapLabel>();
	/** The list of NodeResultEntry, used for computer boundingbox */
	private List<NodeResultEntry> nodeEntrys;
	/** Clear boundingBox button */
	private Button clearBoundingBoxButton;
	
	
	/**
	 * The constructor.
	 * @param diagramEditor The DiagramEditor. 
	 */
	public SearchCDFGNodesPage(DiagramEditor diagramEditor) {
		this.diagramEditor = diagramEditor;
		diagramRepository = AutoPilotDiagramRepository.getInstance(this.diagramEditor.getDiagramEditPart());
		// One bold font is shared by every search. dispose releases it only after resetting the
		// labels that use it, so no label keeps a disposed font.
		font = new Font(Display.getDefault(),"bold",10,SWT.BOLD);	
	}
	
	/**
	 * Registers this page with the plugin's block/region visibility listeners before building any
	 * widgets, and dispose removes that registration. The widgets sit in a five-column container:
	 * the description spans all five columns, the search group spans two and the result group
	 * spans three.
	 */
	@Override
	public void createControl(Composite parent) {

		//this page is IAutoPilotCDFGBlockRegionVisibleListener
		CdfgDiagramEditorPlugin.getInstance().addBlockRegionVisibleListener(this);
		
		composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(new GridLayout());
		
		Composite container = new Composite(composite, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(5);
		layout.marginHeight = 0;
    	layout.verticalSpacing = 0;
    	// Equal column widths make the spans of two and three split the width between the search
    	// and result groups in a ratio of two to three.
    	layout.makeColumnsEqualWidth = true;
		container.setLayout(layout);

		Label desriptLabel = new Label(container,SWT.NONE);
		desriptLabel.setText("All inputs support the regular expression (Blank = any string)");
		desriptLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(5));

		/******************The Search for group*****************/
		Group searchForGroup = new Group(container,SWT.NONE);
		searchForGroup.setText("Search For");
		searchForGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
		searchForGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		//Id
		Label idButton = new Label(searchForGroup,SWT.CHECK);
		idButton.setText("ID");
		idText = new Text(searchForGroup,SWT.BORDER);
		idText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		// A single-line Text fires widgetDefaultSelected on Enter, so pressing Enter in any of the
		// five fields starts the same search as the Search button.
		idText.addSelectionListener(new TextWidetSelectionAdapter());
		
		//Name
		Label nameButton = new Label(searchForGroup,SWT.CHECK);
		nameButton.setText("Name");
		nameText = new Text(searchForGroup,SWT.BORDER);
		nameText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		nameText.addSelectionListener(new TextWidetSelectionAdapter());
		
		//Opcode
		Label opcodeButton = new Label(searchForGroup,SWT.CHECK);
		opcodeButton.setText("Opcode");
		opcodeText = new Text(searchForGroup,SWT.BORDER);
		opcodeText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		opcodeText.addSelectionListener(new TextWidetSelectionAdapter());
		
		//BitWidth
		Label bitWidthButton = new Label(searchForGroup,SWT.CHECK);
		bitWidthButton.setText("Bit Width");
		bitWidthText = new Text(searchForGroup,SWT.BORDER);
		bitWidthText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		bitWidthText.addSelectionListener(new TextWidetSelectionAdapter());
		
		//Functional Unit
		Label functionalUnitNameButton = new Label(searchForGroup,SWT.CHECK);
		functionalUnitNameButton.setText("Function Unit");
		functionalUnitNameText = new Text(searchForGroup,SWT.BORDER);
		functionalUnitNameText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		functionalUnitNameText.addSelectionListener(new TextWidetSelectionAdapter());
		
		//Search button
		Button searchButton = new Button(searchForGroup,SWT.NONE);
		searchButton.setText("Search");
		// Spanning both columns of the search group puts the button on its own row below the label
		// and field pairs.
		searchButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		//add listener
		searchButton.addSelectionListener(new SelectionListener() {	
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				okPressed();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				okPressed();
			}
		});
		
		searchButton.setFocus();
		
		/******************The result group*******************/
		Group resultGroup = new Group(container,SWT.BORDER);
		resultGroup.setText("Result");
		resultGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(3));
		layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.marginHeight = 0;
    	layout.verticalSpacing = 0;
		resultGroup.setLayout(layout);
		
		// Color selector
		Composite colorCompo = new Composite(resultGroup, SWT.NONE);
		GridData gd = AutoPilotGridLayoutFactory.createFillHorizontalGridData(2);
		colorCompo.setLayoutData(gd);
		layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginHeight = 0;
		colorCompo.setLayout(layout);
		
		Label highlightColorLabel = new Label(colorCompo, SWT.NONE);
		highlightColorLabel.setText("Highlight Color:  ");
		gd = new GridData(3);
		gd.heightHint = 27;
		highlightColorLabel.setLayoutData(gd);
		
		colorSelector = new ColorSelector(colorCompo);
		// The selector starts at green. Its value is read only when Highlight runs, so a new color
		// affects the next Highlight and not nodes that are already colored.
		colorSelector.setColorValue(Display.getDefault().getSystemColor(SWT.COLOR_GREEN).getRGB());
		gd = new GridData(3);
		gd.heightHint = 27;
		colorSelector.getButton().setLayoutData(gd);
		
		//clear selectied color button
		clearButton = new Button(colorCompo, SWT.FLAT);
		clearButton.setText("Clear highlights");
		// Both clear buttons start disabled. They are enabled only by the actions that create
		// something to clear, and each clear method disables its button again.
		clearButton.setEnabled(false);
		gd = new GridData(3);
		gd.heightHint = 27;
		clearButton.setLayoutData(gd);
		clearButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				clearHighLightColors();
			}
		});
		
		//clear bounding box button
		clearBoundingBoxButton = new Button(colorCompo, SWT.FLAT);
		clearBoundingBoxButton.setText("Clear bounding-box");
		clearBoundingBoxButton.setEnabled(false);
		gd = new GridData(3);
		gd.heightHint = 27;
		clearBoundingBoxButton.setLayoutData(gd);
		clearBoundingBoxButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				clearBoundingBoxFigure();
			}
		});
		
		// Tree for viewing result
		resultTreeViewer = new TreeViewer(resultGroup,SWT.BORDER|SWT.MULTI);
		resultTreeViewer.getTree().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		resultTreeViewer.setContentProvider(new ResultTreeViewerContentProvider());
		resultTreeViewer.setLabelProvider(new ResultTreeViewerLabelProvider());
		// The initial input is a list holding one grey description row. The content provider takes
		// any List as input, so every later setInput passes a List as well.
		List<ParentEntry> input = new ArrayList<ParentEntry>();
		DescriptionEntry de = new DescriptionEntry("Please input the search strings");
		input.add(de);
		resultTreeViewer.setInput(input);
			
		// A fresh MenuManager is filled with the Highlight and Bounding box actions and attached
		// as the result tree's context menu.
		TreeViewerActionGroup actionGroup = new TreeViewerActionGroup();
		actionGroup.fillContextMenu(new MenuManager());
		
		//treeviewer listener when selected treement, highlight the editpart to the diagram 
		resultTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {	
				ISelection selection = event.getSelection();
				if(selection instanceof IStructuredSelection) {
					IStructuredSelection iss = (IStructuredSelection) selection;
					// Only the first element of the selection is revealed, even when several rows
					// are selected.
					Object object = iss.getFirstElement();
					// Description rows are checked before ParentEntry because DescriptionEntry
					// extends it and holds a null edit part, which the steps below would
					// dereference.
					if(object instanceof DescriptionEntry) {
						return;
					}
					else if(object instanceof ParentEntry) {
						ParentEntry pe = (ParentEntry)object;
						// A flat node's grandparent is cast to the block edit part, so the cast
						// depends on that nesting. The block is expanded first so the node's
						// figure is shown before the reveal.
						if(pe.getShapeNodeEditPart() instanceof CdfgNodeEditPart) {
							CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart)((CdfgNodeEditPart)pe.getShapeNodeEditPart()).getParent().getParent();
							AutoPilotBlockCollapseController blockCollapseController = new AutoPilotBlockCollapseController(blockEditPart, diagramEditor);
							if(blockCollapseController.isCollapse()) {
								blockCollapseController.setCollapse(false);
							}
						}
						// A nested node sits two levels under a block2, which sits two levels
						// under a region, so both containers are expanded. Block and region rows
						// skip both branches and are only revealed and selected.
						if(pe.getShapeNodeEditPart() instanceof CdfgNode2EditPart) {
							CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart)((CdfgNode2EditPart)pe.getShapeNodeEditPart()).getParent().getParent();
							AutoPilotBlock2CollapseController block2CollapseController = new AutoPilotBlock2CollapseController(block2EditPart, diagramEditor);
							if(block2CollapseController.isCollapse()) {
								block2CollapseController.setCollapse(false);
							}
							CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart)block2EditPart.getParent().getParent();
							AutoPilotRegionCollapseController regionCollapseController = new AutoPilotRegionCollapseController(regionEditPart, diagramEditor);
							if(regionCollapseController.isCollapse()) {
								regionCollapseController.setCollapse(false);
							}
						}
						// Clearing both the viewer selection and the selection manager makes the
						// appended part the only selection. reveal scrolls the diagram to the part
						// before it is selected.
						pe.getShapeNodeEditPart().getViewer().deselectAll();
						pe.getShapeNodeEditPart().getViewer().getSelectionManager().deselectAll();
						pe.getShapeNodeEditPart().getViewer().reveal(pe.getShapeNodeEditPart());
						pe.getShapeNodeEditPart().getViewer().appendSelection(pe.getShapeNodeEditPart());
					}
				}
			}
		});
	}
	
	/**
	 * Removes the box icon from each marked label, removes every strip from the "Primary Layer"
	 * that paintBoundingBox draws on, empties both lists and disables the button. nodeEntrys is
	 * kept, but with markedNameFigures empty visibleChanged no longer redraws a box the user
	 * cleared.
	 */
	private void clearBoundingBoxFigure(){
		//set boundaing box icon to null
		for(WrapLabel wl : markedNameFigures) {
			wl.setIcon(null);
		}
		markedNameFigures.clear();
		
		if(boundingBoxFigures != null) {
			DBCdfgEditPart dbCdfgEditPart = (DBCdfgEditPart)diagramEditor.getDiagramEditPart();
			IFigure figureLayer =  dbCdfgEditPart.getLayer("Primary Layer");
			BorderItemsAwareFreeFormLayer layer = (BorderItemsAwareFreeFormLayer)figureLayer;
			for(Figure f : boundingBoxFigures) {
				layer.remove(f);
			}
			boundingBoxFigures.clear();
		}
		
		if(clearBoundingBoxButton != null)
			clearBoundingBoxButton.setEnabled(false);
	}
	
	/**
	 * Used for create context menu for treeviewer
	 *
	 */
	private class TreeViewerActionGroup extends ActionGroup{
		/**
		 * The cast means this group only fills a MenuManager. createContextMenu builds the SWT
		 * menu and setMenu attaches it to the result tree.
		 */
		public void fillContextMenu(IMenuManager menu) {
			MenuManager mm = (MenuManager)menu;
			mm.add(new HighLightColorAction());
			mm.add(new BoundingBoxAction());
			Tree tree = resultTreeViewer.getTree();
			Menu m = mm.createContextMenu(tree);
			tree.setMenu(m);
		}
		
		private class HighLightColorAction extends Action{
			
			public HighLightColorAction() {
				super("Highlight");
			}
			
			/**
			 * Collects only NodeResultEntry rows and ignores block, region and description rows.
			 * If no node row is selected, no node changes color and the clear button keeps its
			 * state, but nodeEntrys is still replaced.
			 */
			public void run () {	
				IStructuredSelection iss = (IStructuredSelection)resultTreeViewer.getSelection();
				nodeEntrys = new ArrayList<SearchCDFGNodesPage.NodeResultEntry>();
				Iterator iterator = iss.iterator();
				//get the selected NodeResultEntry
				while(iterator.hasNext()) {
					Object object = iterator.next();
					if (object instanceof NodeResultEntry) {
						nodeEntrys.add((NodeResultEntry)object);
					}
				}
				//enable the clearbutton
				if(!nodeEntrys.isEmpty()) {
					clearButton.setEnabled(true);
				}
				
				RGB rgb = colorSelector.getColorValue();
				// A new Color is made from the selector's current RGB on each run and is shared by
				// all nodes colored in that run.
				color = new Color(Display.getDefault(),rgb);
				for(NodeResultEntry entry : nodeEntrys) {
					ShapeNodeEditPart shapeNodeEditPart = entry.getShapeNodeEditPart();
					if(shapeNodeEditPart instanceof CdfgNodeEditPart) {
						CdfgNodeEditPart nodeEditPart = (CdfgNodeEditPart)shapeNodeEditPart;
						// The original background is stored only when the part has no entry yet.
						// If a node is highlighted twice, the map keeps its first, pre-highlight
						// color, and clearHighLightColors restores that color.
						if(oldColorMaps.get(shapeNodeEditPart) == null) {
							oldColorMaps.put(shapeNodeEditPart, nodeEditPart.getPrimaryShape().getBackgroundColor());
						}
						nodeEditPart.getPrimaryShape().setBackgroundColor(color);
					}
					if(shapeNodeEditPart instanceof CdfgNode2EditPart) {
						CdfgNode2EditPart node2EditPart = (CdfgNode2EditPart)shapeNodeEditPart;
						if(oldColorMaps.get(shapeNodeEditPart) == null) {
							oldColorMaps.put(shapeNodeEditPart, node2EditPart.getPrimaryShape().getBackgroundColor());
						}
						node2EditPart.getPrimaryShape().setBackgroundColor(color);
					}
				}
			}
		}
	}
	
	private class BoundingBoxAction extends Action{
		public BoundingBoxAction () {
			super("Bounding box");
		}
		
		/**
		 * Clearing first means at most one box exists at a time. If no node rows are selected, the
		 * method returns with nodeEntrys empty, so visibleChanged has nothing to repaint.
		 */
		public void run() {
			//clear bounding box figure firstly 
			clearBoundingBoxFigure();
			IStructuredSelection iss = (IStructuredSelection)resultTreeViewer.getSelection();
			nodeEntrys = new ArrayList<SearchCDFGNodesPage.NodeResultEntry>();
			Iterator iterator = iss.iterator();
			//get the selected NodeResultEntry
			while(iterator.hasNext()) {
				Object object = iterator.next();
				if (object instanceof NodeResultEntry) {
					nodeEntrys.add((NodeResultEntry)object);
				}
			}
			if(nodeEntrys.isEmpty()) return;
			
			paintBoundingBox();
			clearBoundingBoxButton.setEnabled(true);
		}
	}
	
	/**
	 * Paint the nodeEntrys rectangle
	 * @param layer
	 * @param rectangle
	 */
	private void paintRectangleBorder(BorderItemsAwareFreeFormLayer layer, Rectangle rectangle) {
		//paint four Borders
		Rectangle rec1 = new Rectangle(0,0,0,0);
		// Draws the box as four solid strips 3 pixels thick. For the rectangle (10,20,150,50) the
		// strips are top (10,20,150,3), right (160,20,3,53), bottom (10,70,150,3) and left
		// (10,20,3,50). Each strip is also recorded so clearBoundingBoxFigure can remove it.
		rec1.x = rectangle.x;
		rec1.y = rectangle.y;
		rec1.height = 3;
		rec1.width = rectangle.width;
		Figure f1 = createBoundingBoxFigure(rec1);
		layer.add(f1);
		boundingBoxFigures.add(f1);
		
		Rectangle rec2 = new Rectangle(0,0,0,0);
		rec2.x = rectangle.x + rectangle.width;
		rec2.y = rectangle.y;
		// The right strip is 3 pixels taller than the box so it fills the bottom-right corner,
		// which the bottom strip leaves open because it ends at x plus width.
		rec2.height = rectangle.height + 3;
		rec2.width = 3;
		Figure f2 = createBoundingBoxFigure(rec2);
		layer.add(f2);
		boundingBoxFigures.add(f2);
		
		Rectangle rec3 = new Rectangle(0,0,0,0);
		rec3.x = rectangle.x;
		rec3.y = rectangle.y + rectangle.height;
		rec3.height = 3;
		rec3.width = rectangle.width;
		Figure f3 = createBoundingBoxFigure(rec3);
		layer.add(f3);
		boundingBoxFigures.add(f3);
		
		Rectangle rec4 = new Rectangle(0,0,0,0);
		rec4.x = rectangle.x;
		rec4.y = rectangle.y;
		rec4.height = rectangle.height;
		rec4.width = 3;
		Figure f4 = createBoundingBoxFigure(rec4);
		layer.add(f4);
		boundingBoxFigures.add(f4);

	}
	
	/**
	 * create the BoundingBoxFigure
	 * @param rec
	 * @return
	 */
	private Figure createBoundingBoxFigure(Rectangle rec) {
		Figure boundingBoxFigure = new Figure();
		boundingBoxFigure.setBounds(rec);
		
		// The 3-pixel line border and the opaque background share one system color, so even a
		// strip only 3 pixels wide renders as a solid bar. The bounds fix its place in layer
		// coordinates.
		LineBorder border = new LineBorder(3);
		border.setColor(Display.getDefault().getSystemColor(SWT.COLOR_DARK_MAGENTA));
		boundingBoxFigure.setBorder(border);
		
		boundingBoxFigure.setOpaque(true);
		boundingBoxFigure.setValid(true);
		boundingBoxFigure.setBackgroundColor(Display.getDefault().getSystemColor(SWT.COLOR_DARK_MAGENTA));
		
		return boundingBoxFigure;
	}
	
	/**
	 * compute the boundingbox rectangle position
	 * @param nodeEntrys selected NodeResultEntry
	 * @return
	 */
	private Rectangle computeBoundingBoxRectangle(List<NodeResultEntry> nodeEntrys, BorderItemsAwareFreeFormLayer layer) {
		// Min starts at the layer's size and max at 0, so every node inside the layer narrows the
		// min and widens the max. Only the node with the greatest x adds its width to the far
		// corner, and a node is picked only if its x is above 0. The bottom is the lowest node
		// bottom. For nodes at (10,20,50,30) and (100,40,60,30) the result is (10,20,150,50):
		// max x is 100+60=160 and max y is 40+30=70.
		int minX = layer.getBounds().width;
		// Only CdfgNodeEditPart and CdfgNode2EditPart entries yield a rectangle. The callers
		// return early on an empty list. If no entry yields one, the starting values remain, and
		// the width and height come out as the layer's size negated.
		int minY = layer.getBounds().height;
		int maxX = 0;
		int maxY = 0;
		int height = 0;
		int width = 0;
		Rectangle lastNodeFigureBound = null;
		for(NodeResultEntry nodeEntry : nodeEntrys) {
			ShapeNodeEditPart shapeNodeEditPart = nodeEntry.getShapeNodeEditPart();
			Rectangle rec = null;
			if(shapeNodeEditPart instanceof CdfgNodeEditPart) {
				CdfgNodeEditPart nodeEditPart = (CdfgNodeEditPart) shapeNodeEditPart;
				//computer the x,y, width,height
				rec = computerNodeAbsoluteRectangle(nodeEditPart);
			}
			if(shapeNodeEditPart instanceof CdfgNode2EditPart) {
				CdfgNode2EditPart nodeEditPart = (CdfgNode2EditPart) shapeNodeEditPart;
				//computer the x,y, width,height
				rec = computerNodeAbsoluteRectangle(nodeEditPart);
			}
			if(rec != null) {
				//compute the boundingBox rectangle
				if(rec.x < minX) {
					minX = rec.x;
				}
				if(rec.x > maxX) {
					maxX = rec.x;
					//store the max X node editpart figure bounds
					lastNodeFigureBound = rec;
				}
				if(rec.y < minY) {
					minY = rec.y;
				}
				if (rec.y + rec.height > maxY) {
					maxY = rec.y + rec.height;
				}
			}
		}
		//compute the boundingbox width and height
		if(lastNodeFigureBound != null) {
			maxX += lastNodeFigureBound.width;
		}
		height = maxY -minY;
		width = maxX - minX;
		return new Rectangle(minX,minY,width,height);
	}
	
	/**
	 * computer the node absolute rectangle position
	 * @param shapeNodeEditPart
	 * @return
	 */
	private Rectangle computerNodeAbsoluteRectangle(ShapeNodeEditPart shapeNodeEditPart) {
		// Converts a node's bounds, which are relative to its block and region, into primary-layer
		// coordinates by adding the container origins plus fixed offsets. The y value also moves
		// down past each container name label that is visible.
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;
		
		//CdfgNode in BB
		if(shapeNodeEditPart instanceof CdfgNodeEditPart) {
			CdfgNodeEditPart nodeEditPart = (CdfgNodeEditPart)shapeNodeEditPart;
			CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart)nodeEditPart.getParent().getParent();
			// For a flat node, the +5 here cancels the -5 in the return, so x is the node's x plus
			// the block's x. For example, node (20,30,40,20) in a block at (100,200) with a hidden
			// name gives x=125 and y=235, and the result is (120,230,48,28). With a visible
			// 15-pixel name, y becomes 255 and the result's y becomes 250.
			x = nodeEditPart.getPrimaryShape().getBounds().x + blockEditPart.getPrimaryShape().getBounds().x + 5;
			y = nodeEditPart.getPrimaryShape().getBounds().y + blockEditPart.getPrimaryShape().getBounds().y + 5;
			//if blockname visible
			if(blockEditPart.getPrimaryShape().getFigureBlockNameFigure().isVisible()) {
				y += blockEditPart.getPrimaryShape().getFigureBlockNameFigure().getBounds().height + 5;
			}
			width = nodeEditPart.getPrimaryShape().getBounds().width;
			height = nodeEditPart.getPrimaryShape().getBounds().height;
		}
		
		//CdfgNode2 in BB2 in RB
		if(shapeNodeEditPart instanceof CdfgNode2EditPart) {
			CdfgNode2EditPart node2EditPart = (CdfgNode2EditPart)shapeNodeEditPart;
			CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart)node2EditPart.getParent().getParent();
			CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart)block2EditPart.getParent().getParent();
			// A nested node adds 10, so after the -5 in the return its origin ends up 5 pixels
			// past the summed origins of node, block2 and region.
			x = node2EditPart.getPrimaryShape().getBounds().x + block2EditPart.getPrimaryShape().getBounds().x + regionEditPart.getPrimaryShape().getBounds().x + 10;
			y = node2EditPart.getPrimaryShape().getBounds().y + block2EditPart.getPrimaryShape().getBounds().y + regionEditPart.getPrimaryShape().getBounds().y + 10;
			//if blockname visible
			if(block2EditPart.getPrimaryShape().getFigureBlockNameFigure().isVisible()) {
				y += block2EditPart.getPrimaryShape().getFigureBlockNameFigure().getBounds().height + 5;
			}
			//if regionname visible
			if(regionEditPart.getPrimaryShape().getFigureRegionTypeNameFigure().isVisible()) {
				y += regionEditPart.getPrimaryShape().getFigureRegionTypeNameFigure().getBounds().height + 5;
			}
			width = node2EditPart.getPrimaryShape().getBounds().width;
			height = node2EditPart.getPrimaryShape().getBounds().height;
		}
		
		// Both kinds of node get the same final -5 on each coordinate and +8 on each size, which
		// pads the rectangle the box is built around.
		return  new Rectangle(x-5,y-5,width+8,height+8);
	}
	
	/**
	 * must run on uithread
	 * clear the backgroup color of CdfgNodeEditPart
	 */
	private void clearHighLightColors() {
		// Puts back each recorded original background and then empties the map, so the next
		// Highlight records fresh originals. With an empty map, the method only disables the
		// button.
		Set<Map.Entry<ShapeNodeEditPart, Color>> sets = oldColorMaps.entrySet();
		Iterator<Map.Entry<ShapeNodeEditPart, Color>> iterator = sets.iterator();
		while(iterator.hasNext()) {
			Map.Entry<ShapeNodeEditPart, Color> entrys = iterator.next();
			ShapeNodeEditPart shapeNodeEditPart = entrys.getKey();
			Color oldColor = entrys.getValue();
			if(shapeNodeEditPart instanceof CdfgNodeEditPart) {
				CdfgNodeEditPart nodeEditPart = (CdfgNodeEditPart)shapeNodeEditPart;
				nodeEditPart.getPrimaryShape().setBackgroundColor(oldColor);
			}
			if(shapeNodeEditPart instanceof CdfgNode2EditPart) {
				CdfgNode2EditPart node2EditPart = (CdfgNode2EditPart)shapeNodeEditPart;
				node2EditPart.getPrimaryShape().setBackgroundColor(oldColor);
			}
		}
		oldColorMaps.clear();
		// The disposed check lets dispose call this method even after the button widget is gone.
		if(clearButton != null && !clearButton.isDisposed())
			clearButton.setEnabled(false);
	}
	
	/**
	 * Attached to every search text field so that Enter, through the default selection event, runs
	 * okPressed.
	 */
	private class TextWidetSelectionAdapter extends SelectionAdapter {
		@Override
		public void widgetDefaultSelected(SelectionEvent arg0) {
			okPressed();
		}
	}
	
	@Override
	public Control getControl() {
		// Returns null until createControl has built the composite.
		return composite;
	}

	@Override
	public void setFocus() {
		composite.setFocus();
	}

	/**
	 * Restores the highlighted nodes before releasing the latest highlight color, and resets label
	 * fonts before disposing the shared bold font.
	 */
	@Override
	public void dispose() {
		//dispose listener
		CdfgDiagramEditorPlugin.getInstance().removeBlockRegionVisibleListener(this);
		
		//restore node backgrounds, then dispose color
		clearHighLightColors();
		if(color != null)
			color.dispose();
		
		for(WrapLabel label : nodeNameFigures) {
			label.setFont(null);
		}
		
		if (font != null)
			font.dispose();
		super.dispose();
	}

	/**
	 * The selection-provider methods do nothing: the page publishes no selection, and getSelection
	 * returns null.
	 */
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		
	}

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

	/**
	 * The ResultTreeViewer Label Provider
	 *
	 */
	private class ResultTreeViewerLabelProvider implements ILabelProvider,IColorProvider{

		@Override
		public Image getImage(Object element) {
			// Node, block and region rows use separate images from AutoPilotCustomImages, and
			// description rows show no image.
			if (element instanceof NodeResultEntry	) {
				return AutoPilotCustomImages.getImage("cdfg_nodes_image");
			}
			if (element instanceof BlockResultEntry) {
				return AutoPilotCustomImages.getImage("cdfg_block_image");
			}
			if(element instanceof RegionResultEntry) {
				return AutoPilotCustomImages.getImage("cdfg_region_image");
			}
			return null;
		}

		@Override
		public String getText(Object element) {
			// A node row shows its opcode rather than its name, a block row shows the block name,
			// and a region row shows the region's type name.
			if(element instanceof DescriptionEntry) {
				return ((DescriptionEntry)element).getDescription();
			}
			if(element instanceof NodeResultEntry) {
				return ((NodeResultEntry)element).getNode().getOpcode();
			}
			if(element instanceof BlockResultEntry) {
				return ((BlockResultEntry)element).getBlock().getName();
			}
			if(element instanceof RegionResultEntry) {
				return ((RegionResultEntry)element).getRegion().getTypeName();
			}
			return null;
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
		
		}

		@Override
		public void dispose() {
		
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
			
		}

		@Override
		public Color getBackground(Object element) {
			return null;
		}

		@Override
		public Color getForeground(Object element) {
			// Description rows are drawn in grey to set them apart from real results, and all
			// other rows keep the default colors.
			if(element instanceof DescriptionEntry) {
				return Display.getDefault().getSystemColor(SWT.COLOR_GRAY);
			}
			return null;
		}
	}
	
	/**
	 * The ResultTreeViewer ContentProvider
	 *
	 */
	private class ResultTreeViewerContentProvider implements ITreeContentProvider{

		@Override
		public Object[] getChildren(Object parentElement) {
			// Only block and region entries have children, which are blocks under a region and
			// nodes under a block. Node and description rows are leaves.
			if (parentElement instanceof BlockResultEntry) {
				BlockResultEntry blockEntry = (BlockResultEntry)parentElement;
				return blockEntry.getChildren().toArray();
			}
			if (parentElement instanceof RegionResultEntry) {
				RegionResultEntry regionEntry = (RegionResultEntry)parentElement;
				return regionEntry.getChildren().toArray();
			}
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// Returns true for any block or region entry without checking its list. These entries
			// are created only when a node is added, so the trees that okPressed builds never hold
			// an empty one.
			if (element instanceof BlockResultEntry) {
				return true;
			}
			if (element instanceof RegionResultEntry) {
				return true;
			}
			return false;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// The input is the list of top-level entries. Any other input gives an empty tree.
			if ((inputElement instanceof List<?>)) {
				return ((List<?>)inputElement).toArray();
			}
			return new Object[0];
		}

		@Override
		public void dispose() {
		
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}
	}
	
	/**
	 * ParentEntry
	 *
	 */
	private class ParentEntry {
		/**
		 * The edit part that the tree selection listener reveals: the node's part for node rows,
		 * and the block's or region's part for container rows.
		 */
		private ShapeNodeEditPart shapeNodeEditPart;

		public ParentEntry(ShapeNodeEditPart shapeNodeEditPart) {
			this.shapeNodeEditPart = shapeNodeEditPart;
		}
		
		public ShapeNodeEditPart getShapeNodeEditPart() {
			return shapeNodeEditPart;
		}
	}
	
	/**
	 * DescriptionEntry
	 *
	 */
	private class DescriptionEntry extends ParentEntry {
		private String description;
		
		/**
		 * Description rows carry only text and no edit part.
		 */
		public DescriptionEntry(String description) {
			//description entry has no edit part
			super(null);
			this.description = description;
		}
		
		public String getDescription() {
			return description;
		}
	}	
	
	/**
	 * Store the cdfgRegion and its children
	 *
	 */
	private class RegionResultEntry extends ParentEntry {
		private CdfgRegion region;
		/**
		 * Holds the block entries found inside this region, and each of those holds its matched
		 * nested nodes.
		 */
		private List<SearchCDFGNodesPage.BlockResultEntry> children = new ArrayList<BlockResultEntry>();

		public RegionResultEntry (CdfgRegion region,ShapeNodeEditPart shapeNodeEditPart){
			super(shapeNodeEditPart);
			this.region = region;
		}

		public CdfgRegion getRegion() {
			return region;
		}

		public List<BlockResultEntry> getChildren() {
			return children;
		}
	}
	
	/**
	 * Store the cdfgBlock and its children
	 *
	 */
	private class BlockResultEntry extends ParentEntry {
		private CdfgBlock block;
		/**
		 * Holds the matched nodes inside this block, in the order the repository returned them.
		 */
		private List<SearchCDFGNodesPage.NodeResultEntry> children = new ArrayList<NodeResultEntry>();
		
		public BlockResultEntry(CdfgBlock block,ShapeNodeEditPart shapeNodeEditPart ) {
			super(shapeNodeEditPart);
			this.block = block;
		}
		
		public List<NodeResultEntry> getChildren() {
			return children;
		}
		
		public CdfgBlock getBlock (){
			return block;
		}
	}
	
	/**
	 * Store the node
	 *
	 */
	private class NodeResultEntry extends ParentEntry{
		private CdfgNode node;
	
		public NodeResultEntry(CdfgNode node,ShapeNodeEditPart shapeNodeEditPart) {
			super(shapeNodeEditPart);
			this.node = node;
		}
		
		public CdfgNode getNode() {
			return node;
		}
	}
	
	/**
	 * Runs a full search over every flat and nested node edit part in the repository. It rebuilds
	 * the tree input from scratch and replaces the bold markings of the previous search.
	 */
	protected void okPressed() {
		//set input and set "searching..." description
		List<ParentEntry> in = new ArrayList<ParentEntry>();
		SearchCDFGNodesPage.DescriptionEntry de = new SearchCDFGNodesPage.DescriptionEntry("searching...");
		in.add(de);
		resultTreeViewer.setInput(in);
		
		//clear the boldfont style
		for(WrapLabel label : nodeNameFigures) {
			label.setFont(null);
		}
		//clear the nodeEditParts and nodeNameFigures 
		nodeEditParts.clear();
		nodeNameFigures.clear();
		
		List<ParentEntry> input = new ArrayList<ParentEntry>();
		AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository.getInstance(diagramEditor.getDiagramEditPart());
		//get the CdfgNodeEditParts
		List<CdfgNodeEditPart> cdfgNodeEditParts =  diagramRepo.getAllNodeEditParts();

		//if these CdfgNodes matches the search, add to result list
		for(CdfgNodeEditPart editPart : cdfgNodeEditParts) {
			CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart)editPart.getParent().getParent();
			CdfgNode node = (CdfgNode)editPart.resolveSemanticElement();
			boolean matchResult = matchUserSearch(node);
			//if matched the search strings, store the node and its block
			if(matchResult) {
				addNewNodeForBlock(input,blockEditPart,editPart);
			}
		}
		
		//the same for the CdfgNode2EditParts, stored with their block and region
		List<CdfgNode2EditPart> cdfgNode2EditParts = diagramRepo.getAllNode2EditParts();
		// Nested nodes are grouped as region, then block, then node.
		for(CdfgNode2EditPart editPart : cdfgNode2EditParts) {
			CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart)editPart.getParent().getParent();
			CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart)block2EditPart.getParent().getParent();
			CdfgNode node = (CdfgNode)editPart.resolveSemanticElement();
			boolean matchResult = matchUserSearch(node);
			if(matchResult) {
				addNewNodeForRegion(input,block2EditPart,regionEditPart,editPart);
			}
		}

		// An empty result is shown as a single "No nodes found" row, so the tree always has a
		// top-level row.
		if(input.isEmpty()) {
			input.add(new DescriptionEntry("No nodes found"));
		}
		resultTreeViewer.setInput(input);
		resultTreeViewer.expandAll();
		
		//make nodeNameFigures labels bold
		for(WrapLabel label : nodeNameFigures) {
			label.setFont(font);
		}
	}
	
	/**
	 * Each non-blank field is trimmed and lowercased, and the node's value must match it as a
	 * whole through String.matches. The fields are combined with AND, and a blank field is
	 * skipped. For example, the opcode field "add|sub" accepts "add" but not "fadd", while ".*add"
	 * accepts both. A malformed pattern makes matches throw PatternSyntaxException, which this
	 * method does not catch.
	 */
	private boolean matchUserSearch (CdfgNode node) {
		//get the ID strings
		String searchId = idText.getText().trim().toLowerCase();
		//if search, check its id
		if(!searchId.equals("")) {
			// The ID is turned into its string form so that it can be matched like text, for
			// example against "1[0-9]".
			String nodeId = new StringBuilder().append(node.getId()).toString().toLowerCase();
			if(!nodeId.matches(searchId)) {
				return false;
			}
		}
		
		String searchName = nameText.getText().trim().toLowerCase();
		if(!searchName.equals("")) {
			String nodeName = node.getName().trim().toLowerCase();
			boolean matchName = nodeName.matches(searchName);
			if(!matchName) {
				return false;
			}
		}
		
		String searchOpCode = opcodeText.getText().trim().toLowerCase();
		if(!searchOpCode.equals("")) {
			String nodeOpcode = node.getOpcode().trim().toLowerCase();
			if(!nodeOpcode.matches(searchOpCode)) {
				return false;
			}
		}
		
		String searchBitWidth = bitWidthText.getText().trim().toLowerCase();
		if(!searchBitWidth.equals("")) {
			String nodeBitWidth = new StringBuilder().append(node.getBitwidth()).toString().toLowerCase();
			if(!nodeBitWidth.matches(searchBitWidth)){
				return false;
			}
		}
		
		String searchFunctionalUnit = functionalUnitNameText.getText().trim().toLowerCase();
		if(!searchFunctionalUnit.equals("")) {
			// The function-unit test passes only for nodes whose opcode is "call" in any case and
			// whose const-name list is not empty. The first const name is the value matched
			// against the pattern.
			String nodeOpcode = node.getOpcode().toLowerCase();
			if(!nodeOpcode.equals("call")) {
				return false;
			}
			if(node.getConstName().isEmpty()) {
				return false;
			}
			String nodeFunctionUnit = node.getConstName().get(0).trim().toLowerCase();
			if(!nodeFunctionUnit.matches(searchFunctionalUnit)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Reuses the region entry for the same semantic region if one already exists, and otherwise
	 * appends a new one. The same applies to the block entry within that region. A new node row is
	 * always added.
	 */
	private void addNewNodeForRegion(List<ParentEntry> input,CdfgBlock2EditPart block2EditPart,CdfgRegionEditPart regionEditPart,CdfgNode2EditPart editPart) {
		SearchCDFGNodesPage.RegionResultEntry rre = getRegionResultEntry(input, regionEditPart);
		if (rre == null){
			rre = new SearchCDFGNodesPage.RegionResultEntry((CdfgRegion)regionEditPart.resolveSemanticElement(),regionEditPart);
			input.add(rre);
		}

		// The copy is needed because the children list is typed List<BlockResultEntry>, which Java
		// generics won't pass as List<ParentEntry>. The search also covers only this region's
		// blocks.
		List<ParentEntry> tempList = new ArrayList<ParentEntry>();
		tempList.addAll(rre.getChildren());
		SearchCDFGNodesPage.BlockResultEntry bre = getBlockResultEntry(tempList, (CdfgBlock)block2EditPart.resolveSemanticElement());
		if (bre == null) {
			bre = new SearchCDFGNodesPage.BlockResultEntry((CdfgBlock)block2EditPart.resolveSemanticElement(),block2EditPart);
			rre.getChildren().add(bre);
		}

		SearchCDFGNodesPage.NodeResultEntry nre = new SearchCDFGNodesPage.NodeResultEntry((CdfgNode)editPart.resolveSemanticElement(),editPart);
		bre.getChildren().add(nre);
		// Records the edit part and its name label so that okPressed can bold the label now, and
		// the next search or dispose can reset it.
		nodeEditParts.add(editPart);
		nodeNameFigures.add(editPart.getPrimaryShape().getFigureCdfgNodeNameFigure());
	}
	
	private void addNewNodeForBlock(List<ParentEntry> input,CdfgBlockEditPart blockEditPart,CdfgNodeEditPart editPart) {
		// Block entries for flat nodes live in the top-level list. They are found by comparing
		// semantic blocks, so all matches in one block share one entry.
		SearchCDFGNodesPage.BlockResultEntry bre = getBlockResultEntry(input, (CdfgBlock)blockEditPart.resolveSemanticElement());
		if (bre == null) {
			bre = new SearchCDFGNodesPage.BlockResultEntry((CdfgBlock)blockEditPart.resolveSemanticElement(),blockEditPart);
			input.add(bre);
		}
		SearchCDFGNodesPage.NodeResultEntry nre = new SearchCDFGNodesPage.NodeResultEntry((CdfgNode)editPart.resolveSemanticElement(),editPart);
		bre.getChildren().add(nre);
		nodeEditParts.add(editPart);
		nodeNameFigures.add(editPart.getPrimaryShape().getFigureCdfgNodeNameFigure());
	}
	
	private SearchCDFGNodesPage.RegionResultEntry getRegionResultEntry(List<ParentEntry> input,CdfgRegionEditPart regionEditPart) {
		// This is a linear scan that compares semantic elements with equals. Block entries in the
		// same top-level list are skipped by the instanceof test.
		for(ParentEntry entry : input) {
			if(entry instanceof RegionResultEntry) {
				SearchCDFGNodesPage.RegionResultEntry rre = (SearchCDFGNodesPage.RegionResultEntry)entry;
				if(rre.getRegion().equals(regionEditPart.resolveSemanticElement())) {
					return rre;
				}
			}
		}
		return null;
	}
	
	private SearchCDFGNodesPage.BlockResultEntry getBlockResultEntry(List<ParentEntry> input,CdfgBlock block) {
		for(ParentEntry entry : input) {
			if(entry instanceof BlockResultEntry) {
				SearchCDFGNodesPage.BlockResultEntry bre = (SearchCDFGNodesPage.BlockResultEntry)entry;
				if(bre.getBlock().equals(block)) {
					return bre;
				}
			}
		}
		return null;
	}

	/**
	 * notify the listener change
	 */
	@Override
	public void visibleChanged() {
		//must run on uithread
		if(nodeEntrys == null || markedNameFigures == null) {
			// Repaints only while a box is shown, which means the marked labels and the node
			// entries are both non-empty. Clearing comes before painting because paintBoundingBox
			// appends to the lists, and without it the old strips would stay at positions that are
			// now out of date.
			return;
		}
		if(markedNameFigures.isEmpty() || nodeEntrys.isEmpty())
			return;
		
		//clear the boundingbox figure
		clearBoundingBoxFigure();
		//repaint the boundingbox use the new positon
		paintBoundingBox();
	}
	
	//paint the boundingbox
	private void paintBoundingBox() {
		// Computes one rectangle around every entry in nodeEntrys, draws it as strips on the
		// primary layer, then gives each boxed node's name label the box icon and records that
		// label so the clear step can remove the icon.
		DBCdfgEditPart dbCdfgEditPart = (DBCdfgEditPart)diagramEditor.getDiagramEditPart();
		IFigure conLayer =  dbCdfgEditPart.getLayer("Primary Layer");
		
		BorderItemsAwareFreeFormLayer layer = (BorderItemsAwareFreeFormLayer)conLayer;
		//paint four rectangle for represent the boundingbox
		Rectangle rectangle = computeBoundingBoxRectangle(nodeEntrys, layer);
		paintRectangleBorder(layer,rectangle);
		
		for(NodeResultEntry entry : nodeEntrys) {
			ShapeNodeEditPart shapeNodeEditPart = entry.getShapeNodeEditPart();
			if(shapeNodeEditPart instanceof CdfgNodeEditPart) {
				CdfgNodeEditPart nodeEditPart = (CdfgNodeEditPart)shapeNodeEditPart;
				WrapLabel nodeNameFigure = nodeEditPart.getPrimaryShape().getFigureCdfgNodeNameFigure();
				nodeNameFigure.setIcon(AutoPilotCustomImages.getImage("cdfg_bounding_box_node_image"));
				markedNameFigures.add(nodeNameFigure);
			}
			if(shapeNodeEditPart instanceof CdfgNode2EditPart) {
				CdfgNode2EditPart node2EditPart = (CdfgNode2EditPart)shapeNodeEditPart;
				WrapLabel nodeNameFigure = node2EditPart.getPrimaryShape().getFigureCdfgNodeNameFigure();
				nodeNameFigure.setIcon(AutoPilotCustomImages.getImage("cdfg_bounding_box_node_image"));
				markedNameFigures.add(nodeNameFigure);
			}
		}
		
		clearBoundingBoxButton.setEnabled(true);
	}
	
}
