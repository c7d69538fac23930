/*
 * Builds an outline page that shows the resources of the CDFG diagram open in an editor as a
 * five-level tree: a root named after the diagram file, then categories (I/O Ports, Modules,
 * Memories, Expressions, Registers), resources, instances and node entries. createControl reads
 * the DBCdfg behind the editor, resolves node ids against the node list taken from the diagram
 * repository, and merges resources that share a name. Clicking a node entry selects and reveals
 * its edit part in the diagram, first showing any hidden block or region compartments. Selecting a
 * node in the diagram selects every tree entry built for it, and a flag stops selections started
 * from the tree from echoing back. Double-clicking a call node activates or opens the called
 * function's diagram, and listeners attached to diagram edit parts are kept in a map so dispose
 * can remove them.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.IOPortContentNode;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.CreatAndOpenCDFGDiagramUIJob;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.OpenTopModuleDesignViewerHandler;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.ResourceViewAbstractModel;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.ResourceViewNodeModel;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramImages;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartment2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgPortEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionBlockOfRegionCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Implements IContentOutlinePage but keeps the tree selection to itself: the selection-provider
 * methods below do nothing, and getSelection returns null.
 */
public class CDFGResourceTreePage extends Page implements IContentOutlinePage{

	/**
	 * Root control returned by getControl; it holds the tree viewer in a one-column grid layout
	 * with no spacing, and stays null until createControl runs.
	 */
	private Composite composite;
	/**
	 * Created in createControl; addSelectionListener checks it for null because this class's
	 * public listener-registration method can be called before the control exists.
	 */
	private TreeViewer viewer;
	private DiagramEditor diagramEditor;
	/**
	 * Repository bound to this editor's diagram edit part; it supplies the node list, the port
	 * edit parts and the node edit parts that the tree links to.
	 */
	private AutoPilotDiagramRepository diagramRepo;
	/**
	 * Semantic nodes captured once in the constructor; getCdfgNode searches this list linearly by
	 * id.
	 */
	private List<CdfgNode> allCdfgNodes;
	/**
	 * Node entries built for the memory, module, expression and register resources, used to map a
	 * diagram selection back to tree items; entries under I/O Ports are not added here.
	 */
	private List<ResourceViewNodeModel> allNodeModels;
	private AutoPilotDiagramEditorConfigurer diagramEditorConfigure;
	/**
	 * Set on every mouse-down in the tree, so the diagram listener skips the single selection
	 * change that comes from revealing the node and does not reselect in the tree.
	 */
	private boolean isUserClickTreeViewer = false;
	/**
	 * Each diagram edit part that received a listener, mapped to that listener, so dispose can
	 * detach them all.
	 */
	private Map<ShapeNodeEditPart, EditPartListener> editPartListenerMap = new HashMap<ShapeNodeEditPart, EditPartListener>();
	
	/**
	 * Reads the repository and node list eagerly, so the editor must already have its diagram edit
	 * part when the page is constructed.
	 */
	public CDFGResourceTreePage(DiagramEditor diagramEditor){
		this.diagramEditor = diagramEditor;
		this.diagramRepo   = AutoPilotDiagramRepository.getInstance(diagramEditor.getDiagramEditPart());
		this.allCdfgNodes  = diagramRepo.getAllNodeEobjects();
		this.allNodeModels = new ArrayList<ResourceViewNodeModel>();
		this.diagramEditorConfigure = new AutoPilotDiagramEditorConfigurer(diagramEditor);
	}
	
	/**
	 * Builds the whole tree model in one pass. It then wires expand-on-select, click-to-reveal in
	 * the diagram, diagram-to-tree selection sync and double-click to open called functions, and
	 * finally adds a context menu and sorting.
	 */
	@Override
	public void createControl(Composite parent) {
		composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(1));
		// MULTI lets a diagram selection highlight several entries at once when one node appears
		// under more than one resource.
		viewer = new TreeViewer(composite, SWT.MULTI | SWT.VIRTUAL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		viewer.getTree().setLayoutData(gridData);
		Tree tree = viewer.getTree();
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
	    TableLayout layout = new TableLayout();
	    viewer.getTree().setLayout(layout);
		viewer.setLabelProvider(new ResourceTreeLabelProvider());
		viewer.setContentProvider(new ResourceTreeContentProvider());
		List<ModuleModel> input = new ArrayList<ModuleModel>();
		ModuleModel model = new ModuleModel();
		// The editor input is expected to be a file input; the file's name becomes the root label.
		FileEditorInput fileEditorInput = (FileEditorInput) diagramEditor.getEditorInput();
		IFile cdfgDiagramFile = fileEditorInput.getFile();
		// strip the ".cdfg_diagram" extension
		String rootName = cdfgDiagramFile.getName().substring(0, cdfgDiagramFile.getName().length()-13);
		model.setName(rootName);
		input.add(model);
		// The diagram's semantic root is cast to DBCdfg; every category builder reads from it.
		DBCdfg dbCdfg = (DBCdfg)diagramEditor.getDiagramEditPart().resolveSemanticElement();
		//I/O Ports
		TypeModel ioModel = readIOModelsData(dbCdfg);
		model.getChildren().add(ioModel);
		//Modules
		TypeModel moduleModel = readModuleModelsData(dbCdfg);
		model.getChildren().add(moduleModel);
		//Memories
		TypeModel memoryModel = new TypeModel();
		memoryModel.setName("Memories");
		memoryModel.setImage(AutoPilotCustomImages.getImage("tree_resource_memory_image"));
		model.getChildren().add(memoryModel);
		// Each memory port becomes a resource named by its data string, holding one instance named
		// Port plus the port id; ports that share a data string are merged below.
		List<MemoryPortNode> mps = dbCdfg.getMemoryPorts();
		List<ResourceModel> resModels = new ArrayList<CDFGResourceTreePage.ResourceModel>();
		for(MemoryPortNode port: mps){
			ResourceModel rm = new ResourceModel();  
			resModels.add(rm);
			rm.setName(port.getDataString());
			int portId = port.getPortID();
			InstanceModel im = new InstanceModel();
			im.setName("Port" + portId);
			rm.getChildren().add(im);
			List<Integer> nodeIds = port.getNodeIds();
			for(int id: nodeIds){
				CdfgNode node = getCdfgNode(id);
				// Ids with no matching node are skipped, so an instance can end up with no
				// entries.
				if(node != null){
					ResourceViewNodeModel nodeModel = new ResourceViewNodeModel();
					nodeModel.setCdfgNode(node);
					nodeModel.setName(node.getName());
					allNodeModels.add(nodeModel);
					String opcode = node.getOpcode();
					// Only load and store opcodes get an access suffix, e.g. node "ld1" with
					// opcode load is shown as "ld1(read)".
					if(opcode != null){
						if(opcode.equals("load")){
							nodeModel.setName(node.getName() + "(read)");
						}
						if(opcode.equals("store")){
							nodeModel.setName(node.getName() + "(write)");
						}
					}
					im.getChildren().add(nodeModel);
				}
			}
		}
		// Groups instances by resource name. The first model's own children list is stored as the
		// map value, so later models with the same name append into it; for example, two ports on
		// data string "A" give one "A" resource holding Port0 and Port1.
		Map<String, List<InstanceModel>> tmpMap = new HashMap<String, List<InstanceModel>>();
		for(ResourceModel rmodel: resModels){
			if(tmpMap.get(rmodel.getName()) == null){
				tmpMap.put(rmodel.getName(), rmodel.getChildren());
			} else {
				List<InstanceModel> list = tmpMap.get(rmodel.getName());
				list.addAll(rmodel.getChildren());
				tmpMap.put(rmodel.getName(), list);
			}
		}
		// Fresh resource models are built from the groups in HashMap iteration order, which the
		// sorter later replaces.
		List<ResourceModel> newResModels = new ArrayList<CDFGResourceTreePage.ResourceModel>();
		Set<Entry<String, List<InstanceModel>>> set = tmpMap.entrySet();
		for(Iterator<Entry<String, List<InstanceModel>>> it = set.iterator(); it.hasNext();){
			Entry<String, List<InstanceModel>> entry = it.next();
			ResourceModel rm = new ResourceModel();
			rm.setName(entry.getKey());
			rm.getChildren().addAll(entry.getValue());
			newResModels.add(rm);
		}
		memoryModel.getChildren().addAll(newResModels);
		// The label provider needs this parent to pick the memory icon.
		for(ResourceModel rmodel: newResModels){
			rmodel.setParent(memoryModel);
		}
		//Expressions
		TypeModel operationModel = readExpressionModelsData(dbCdfg);
		model.getChildren().add(operationModel);
		//Registers
		TypeModel registerModel = readRegisterModelsData(dbCdfg);
		model.getChildren().add(registerModel);
		// The input is a one-element list that getElements turns into the single root; expanding
		// to level 2 shows the categories.
		viewer.setInput(input);
		viewer.expandToLevel(2);
		// Selecting any entry other than a node entry expands it; node entries are leaves and are
		// left alone.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection iss = (IStructuredSelection)viewer.getSelection();
				Object object = iss.getFirstElement();
				if(!(object instanceof ResourceViewNodeModel) && object != null){
					viewer.setExpandedState(object, true);
				}
			}
		});
		viewer.getTree().addMouseListener(new org.eclipse.swt.events.MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent event) {}		
			@Override
			public void mouseDown(MouseEvent event) {
				IStructuredSelection iss = (IStructuredSelection)viewer.getSelection();
				Object object = iss.getFirstElement();
				// Set before the type check, so any click suppresses the next diagram selection
				// notification.
				isUserClickTreeViewer = true;
				if(object instanceof ResourceViewNodeModel){
					ResourceViewNodeModel nodeModel = (ResourceViewNodeModel)object;
					CdfgNode node = nodeModel.getCdfgNode();
					ShapeNodeEditPart shapeNodeEditPart = null;
					// Both plain and nested node edit parts are searched, and the last match wins,
					// so a nested (Node2) part takes precedence over a plain one.
					List<CdfgNodeEditPart> nodeEditParts = diagramRepo.getAllNodeEditParts();
					for(CdfgNodeEditPart nodeEditPart: nodeEditParts){
						if(nodeEditPart.resolveSemanticElement().equals(node)){
							shapeNodeEditPart = nodeEditPart;
						}
					}
					List<CdfgNode2EditPart> node2EditParts = diagramRepo.getAllNode2EditParts();
					for(CdfgNode2EditPart node2EditPart: node2EditParts){
						if(node2EditPart.resolveSemanticElement().equals(node)){
							shapeNodeEditPart = node2EditPart;
						}
					}
					if(shapeNodeEditPart != null){
						// Becomes false when the node or an enclosing compartment was hidden,
						// because the diagram must then be laid out again before revealing.
						boolean isVisible = true;
						if(shapeNodeEditPart instanceof CdfgNodeEditPart){
							CdfgNodeEditPart nodeEditPart = (CdfgNodeEditPart)shapeNodeEditPart;
							if(!nodeEditPart.getPrimaryShape().isVisible()){
								isVisible = false;
							}
							// A hidden block compartment is shown, its block's name icon is
							// switched to the collapse image and every node inside is made
							// visible, which amounts to expanding the block.
							if(shapeNodeEditPart.getParent() instanceof CdfgBlockNodeOfBlockCompartmentEditPart){
								CdfgBlockNodeOfBlockCompartmentEditPart compartmentEditPart = 
										      (CdfgBlockNodeOfBlockCompartmentEditPart)shapeNodeEditPart.getParent();
								if(!compartmentEditPart.getCompartmentFigure().isVisible()){
									compartmentEditPart.getCompartmentFigure().setVisible(true);
									isVisible = false;
									CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart)compartmentEditPart.getParent();
									blockEditPart.getPrimaryShape().getFigureBlockNameFigure().setIcon(
											AutoPilotDiagramImages.getImage("collapse_image"));
									List<CdfgNodeEditPart> children = compartmentEditPart.getChildren();
									for(CdfgNodeEditPart editPart: children){
										editPart.getPrimaryShape().setVisible(true);
									}
								}
							}
						}
						// Nested node parts get the same treatment with their own compartment and
						// block types, plus handling of an enclosing region.
						if(shapeNodeEditPart instanceof CdfgNode2EditPart){
							
							CdfgNode2EditPart node2EditPart = (CdfgNode2EditPart)shapeNodeEditPart;
							if(!node2EditPart.getPrimaryShape().isVisible()){
								isVisible = false;
							}
							if(node2EditPart.getParent() instanceof CdfgBlockNodeOfBlockCompartment2EditPart){
								CdfgBlockNodeOfBlockCompartment2EditPart compartment2EditPart = 
										      (CdfgBlockNodeOfBlockCompartment2EditPart)node2EditPart.getParent();
								if(!compartment2EditPart.getCompartmentFigure().isVisible()){
									compartment2EditPart.getCompartmentFigure().setVisible(true);
									isVisible = false;
									CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart)compartment2EditPart.getParent();
									block2EditPart.getPrimaryShape().getFigureBlockNameFigure().setIcon(
											AutoPilotDiagramImages.getImage("collapse_image"));
									List<CdfgNode2EditPart> children2 = compartment2EditPart.getChildren();
									for(CdfgNode2EditPart editPart: children2){
										editPart.getPrimaryShape().setVisible(true);
									}
								}
								// The compartment's grandparent is checked. For a block inside a
								// region compartment, the region is shown if it was hidden, and
								// then every block in the region and every node in those blocks is
								// made visible, whether or not the region had been hidden.
								if(compartment2EditPart.getParent().getParent() instanceof CdfgRegionBlockOfRegionCompartmentEditPart){
									CdfgRegionBlockOfRegionCompartmentEditPart regionCompartmentEditPart = 
											(CdfgRegionBlockOfRegionCompartmentEditPart)compartment2EditPart.getParent().getParent();
									if(!regionCompartmentEditPart.getCompartmentFigure().isVisible()){
										regionCompartmentEditPart.getCompartmentFigure().setVisible(true);
										isVisible = false;
										CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart)regionCompartmentEditPart.getParent();
										regionEditPart.getPrimaryShape().getFigureRegionTypeNameFigure().setIcon(
																AutoPilotDiagramImages.getImage("collapse_image"));
									}
									List objects = regionCompartmentEditPart.getChildren();
									for(Object obj: objects){
										if(obj instanceof CdfgBlock2EditPart){
											CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart)obj;
											block2EditPart.getPrimaryShape().setVisible(true);
											List blockChildren = block2EditPart.getChildren();
											for(Object o: blockChildren){
												if(o instanceof CdfgBlockNodeOfBlockCompartment2EditPart){
													CdfgBlockNodeOfBlockCompartment2EditPart compart2EditPart = (CdfgBlockNodeOfBlockCompartment2EditPart)o;
													List children = compart2EditPart.getChildren();
													for(Object nobject: children){
														if(nobject instanceof CdfgNode2EditPart){
															CdfgNode2EditPart nodeEditPart = (CdfgNode2EditPart)nobject;
															nodeEditPart.getPrimaryShape().setVisible(true);
														}
													}
												}
											}
										}
									}
								}							
							}							
						}
						// Layout and connections are recomputed only when something was made
						// visible, so selecting a node that is already visible costs no relayout.
						if(isVisible == false){
							diagramEditorConfigure.updateBlockRegionLayout();
							diagramEditorConfigure.refreshConnectionLayer();
						}
						// Selecting in the diagram fires the edit-part listener, which returns
						// early because of isUserClickTreeViewer.
						diagramEditor.getDiagramGraphicalViewer().select(shapeNodeEditPart);
						diagramEditor.getDiagramGraphicalViewer().reveal(shapeNodeEditPart);
					}
				}
			}
		});
		// Attaches listeners to the node edit parts the repository holds at this point.
		addSelectionListenerToNodeEditPartForLinkToResourceView();
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// Only node entries whose opcode is call do anything; the first constant name is
				// taken as the called function's name.
				IStructuredSelection iss = (IStructuredSelection)event.getSelection();
				Object object = iss.getFirstElement();
				if(object == null){
					return;
				}
				if(object instanceof ResourceViewNodeModel){
					ResourceViewNodeModel nodeModel = (ResourceViewNodeModel)object;
					CdfgNode cdfgNode = nodeModel.getCdfgNode();
					String opcode = cdfgNode.getOpcode();
					if(opcode == null || !opcode.equals("call")){
						 return;
					}
					// The node's resource URI later locates the folder searched for the called
					// function's .adb file.
					URI uri = cdfgNode.eResource().getURI();
					List<String> constNames = cdfgNode.getConstName();
					if(!constNames.isEmpty()){
						String callConstName = constNames.get(0);
						showConstsDiagram(callConstName, uri);
					}
				}
			}
		});
		// setRemoveAllWhenShown clears the menu each time it opens, so the contributions
		// registered under resource_viewer_menu fill it afresh.
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu = menuMgr.createContextMenu(viewer.getTree());
		viewer.getTree().setMenu(menu);
		getSite().registerContextMenu("resource_viewer_menu", menuMgr, viewer);
		// I/O port resources are ordered by port id, e.g. ids 4 and 2 put 2 first. Any two
		// category nodes return -1 instead of being compared by name, and all other pairs use
		// ViewerSorter's default label comparison.
		viewer.setSorter(new ViewerSorter(){
			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				if(e1 instanceof TypeModel && e2 instanceof TypeModel){
					return -1;
				}
				if((e1 instanceof IOPortResourceModel) && (e2 instanceof IOPortResourceModel)){
					return ((IOPortResourceModel) e1).getCdfgPort().getId() - ((IOPortResourceModel) e2).getCdfgPort().getId();
				}
				return super.compare(viewer, e1, e2);
			}
		});
	}
	
	/**
	 * Builds the I/O Ports category: one resource per IO port that has a matching port edit part,
	 * one instance per content entry, and one node entry per resolvable node id. Ports with no
	 * edit part are dropped entirely.
	 */
	private TypeModel readIOModelsData(DBCdfg dbCdfg){
		TypeModel ioModel = new TypeModel();
		ioModel.setName("I/O Ports");
		ioModel.setImage(AutoPilotCustomImages.getImage("tree_resource_ioport_image"));
		List<IOPortNode> ioPortNodes = dbCdfg.getIoPorts();
		for(IOPortNode portNode: ioPortNodes){
			String portName = portNode.getName();
			CdfgPort cdfgPort = getCdfgPort(portName);
			if(cdfgPort == null){
				continue;
			}
			IOPortResourceModel resModel = new IOPortResourceModel(cdfgPort);
			ioModel.getChildren().add(resModel);
			resModel.setName(portNode.getName());
			List<IOPortContentNode> contentNodes = portNode.getContents();
			for(IOPortContentNode contentNode: contentNodes){
				InstanceModel im = new InstanceModel();
				im.setName(contentNode.getName());
				resModel.getChildren().add(im);
				List<Integer> ids = contentNode.getNodeIds();
				for(Integer id: ids){
					CdfgNode cdfgNode = getCdfgNode(id);
					if(cdfgNode != null){
						ResourceViewNodeModel nodeModel = new ResourceViewNodeModel();
						nodeModel.setCdfgNode(cdfgNode);
						nodeModel.setName(cdfgNode.getName());
						im.getChildren().add(nodeModel);
					}
				}
			}
		}
		return ioModel;
	}
	
	/**
	 * Scans the repository's port edit parts linearly by semantic name; returns the first match,
	 * or null when no edit part carries that name.
	 */
	private CdfgPort getCdfgPort(String portName){
		List<CdfgPortEditPart> allPortEditParts = this.diagramRepo.getAllPortEditParts();
		for(CdfgPortEditPart portEditPart: allPortEditParts){
			CdfgPort port = (CdfgPort)portEditPart.resolveSemanticElement();
			if(port.getName().equals(portName)){
				return port;
			}
		}
		return null;
	}
	
	/**
	 * Builds the Expressions category from expression nodes, dropping those with no resolvable
	 * nodes and merging by resource name. These resources get no parent, so the label provider
	 * gives them the generic resource icon.
	 */
	private TypeModel readExpressionModelsData(DBCdfg dbCdfg){
		TypeModel operationModel = new TypeModel();
		operationModel.setName("Expressions");
		operationModel.setImage(AutoPilotCustomImages.getImage("tree_resource_architecture_image"));
		List<OperationNode> expressionNodes = dbCdfg.getExpressionNodes();
		List<ResourceModel> resModels = new ArrayList<ResourceModel>();
		for(OperationNode info: expressionNodes){
			ResourceModel resModel = createResourceModel(info);
			if(!resModel.getAllNodes().isEmpty()){
				resModels.add(resModel);
			}
		}
		operationModel.getChildren().addAll(getNewResourceModels(resModels));
		return operationModel;
	}
	
	/**
	 * Works like the expression builder but over register nodes, and each merged resource records
	 * Registers as its parent for icon choice.
	 */
	private TypeModel readRegisterModelsData(DBCdfg dbCdfg){
		TypeModel registerModel = new TypeModel();
		registerModel.setName("Registers");
		registerModel.setImage(AutoPilotCustomImages.getImage("tree_resource_register_image"));
		List<OperationNode> regNodes = dbCdfg.getRegnodes();
		List<ResourceModel> resModels = new ArrayList<ResourceModel>();
		for(OperationNode regNode: regNodes){
			ResourceModel resModel = createResourceModel(regNode);
			if(!resModel.getAllNodes().isEmpty()){
				resModels.add(resModel);
			}
		}
		List<ResourceModel> newResModels = getNewResourceModels(resModels);
		registerModel.getChildren().addAll(newResModels);
		for(ResourceModel model: newResModels){
			model.setParent(registerModel);
		}
		return registerModel;
	}
	
	/**
	 * Resolves an operation node's ids into node entries kept in allNodes, not in children;
	 * getNewResourceModels later moves them under instances. The name comes from the last
	 * resolvable node: its opcode, or for a call with constant names its first constant. Example:
	 * ids 5 and 7, where 7 is a call with constant "foo", give "foo"; if no id resolves, the name
	 * stays null and allNodes is empty.
	 */
	private ResourceModel createResourceModel(OperationNode operationNode){
		List<Integer> nodesIds = operationNode.getNodeIds();
		List<CdfgNode> cdfgNodes = new ArrayList<CdfgNode>();
		String text = null;
		for(Integer i: nodesIds){
			CdfgNode node = getCdfgNode(i);
			if(node == null) { continue; }
			cdfgNodes.add(node);
			text = node.getOpcode();
			if("call".equals(text) && (!node.getConstName().isEmpty())){
				text = node.getConstName().get(0);
			}
		}
		ResourceModel resModel = new ResourceModel();
		resModel.setName(text);
		for(CdfgNode node: cdfgNodes){
			ResourceViewNodeModel nodeModel = new ResourceViewNodeModel();
			nodeModel.setName(node.getName());
			nodeModel.setCdfgNode(node);
			// Entries are registered only when a node resolved, and callers keep every model with
			// at least one node, so each registered entry ends up in the tree.
			allNodeModels.add(nodeModel);
			// All entries of one operation node get the same instance name; getNewResourceModels
			// reads it from the first entry.
			String realName = operationNode.getRealName();
			if(realName != null){
				nodeModel.setInstanceName(realName);
			}
			resModel.getAllNodes().add(nodeModel);
		}
		return resModel;
	}
	
	/**
	 * Builds the Modules category the same way as the register builder; the Modules parent selects
	 * the function-module icon.
	 */
	private TypeModel readModuleModelsData(DBCdfg dbCdfg){
		TypeModel moduleModel = new TypeModel();
		moduleModel.setName("Modules");
		moduleModel.setImage(AutoPilotCustomImages.getImage("tree_resource_sub_function_image"));
		List<OperationNode> moduleNodes = dbCdfg.getModuleNodes();
		List<ResourceModel> resModels = new ArrayList<ResourceModel>();
		for(OperationNode info: moduleNodes){
			ResourceModel resModel = createResourceModel(info);
			if(!resModel.getAllNodes().isEmpty()){
				resModels.add(resModel);
			}
		}
		List<ResourceModel> newResModels = getNewResourceModels(resModels);
		moduleModel.getChildren().addAll(newResModels);
		for(ResourceModel model: newResModels){
			model.setParent(moduleModel);
		}
		return moduleModel;
	}
	
	/**
	 * Merges resource models that share a name into one resource, with one instance per original
	 * model. Example: two "add" models with instance names u1 and u2 holding 2 and 1 nodes become
	 * resource "add" with instances u1 (2 entries) and u2 (1 entry). A null name is a valid
	 * HashMap key and groups as well. The returned models have no parent; callers set it.
	 */
	private List<ResourceModel> getNewResourceModels(List<ResourceModel> allFuNodeResourceModels){
		List<ResourceModel> result = new ArrayList<ResourceModel>();
		Map<String, List<ResourceModel>> resouceModelMap = new HashMap<String, List<ResourceModel>>();
		for(ResourceModel resModel: allFuNodeResourceModels){
			String resName = resModel.getName();
			List<ResourceModel> value = resouceModelMap.get(resName);
			if(value == null){
				value = new ArrayList<ResourceModel>();
			}
			value.add(resModel);
			resouceModelMap.put(resName, value);
		}
		Set<Entry<String, List<ResourceModel>>> set =  resouceModelMap.entrySet();
		for(Iterator<Entry<String, List<ResourceModel>>> iterator = set.iterator(); iterator.hasNext();){
			Entry<String, List<ResourceModel>> entry = iterator.next();
			ResourceModel threeResModel = new ResourceModel();
			threeResModel.setName(entry.getKey());
			result.add(threeResModel);
			List<ResourceModel> twoResModels = entry.getValue();
			for(ResourceModel twoModel: twoResModels){
				List<ResourceViewNodeModel> nodeModels = twoModel.getAllNodes();
				// A model with no node entries adds no instance.
				if(!nodeModels.isEmpty()){
					InstanceModel iModel = new InstanceModel();
					iModel.setName(nodeModels.get(0).getInstanceName());
					threeResModel.getChildren().add(iModel);
					for(ResourceViewNodeModel nModel: nodeModels){
						// Resets the label to the plain node name.
						nModel.setName(nModel.getCdfgNode().getName());
						iModel.getChildren().add(nModel);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the first node with the given id, or null, which callers skip; each lookup is linear
	 * in the node count.
	 */
	private CdfgNode getCdfgNode(int id){
		for(CdfgNode node: allCdfgNodes){
			if(node.getId() == id){
				return node;
			}
		}
		return null;
	}
	
	/**
	 * Detaches every listener recorded in editPartListenerMap, so diagram selections stop reaching
	 * this page after disposal.
	 */
	@Override
	public void dispose() {
		Set<Entry<ShapeNodeEditPart, EditPartListener>> sets = this.editPartListenerMap.entrySet();
		for(Iterator<Entry<ShapeNodeEditPart, EditPartListener>> iterator = sets.iterator(); iterator.hasNext();){
			Entry<ShapeNodeEditPart, EditPartListener> entry = iterator.next();
			entry.getKey().removeEditPartListener(entry.getValue());
		}
		super.dispose();
	}

	@Override
	public Control getControl() {
		return this.composite;
	}

	@Override
	public void setActionBars(IActionBars actionBars) {
	}

	@Override
	public void setFocus() {}

	/**
	 * The selection-provider methods are no-ops, so outside listeners never see this tree's
	 * selection.
	 */
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {}

	@Override
	public ISelection getSelection() {
		return null;
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {}

	@Override
	public void setSelection(ISelection selection) {}

	/**
	 * Root of the tree, named after the diagram file; its children are the five categories.
	 */
	private class ModuleModel extends ResourceViewAbstractModel{
		List<TypeModel> children = new ArrayList<TypeModel>();

		public List<TypeModel> getChildren() {
			return children;
		}
	}
	
	/**
	 * Fourth level: a memory port, an I/O content entry or an operation instance, holding node
	 * entries as leaves.
	 */
	private class InstanceModel extends ResourceViewAbstractModel{
		List<ResourceViewNodeModel> children = new ArrayList<ResourceViewNodeModel>();

		public List<ResourceViewNodeModel> getChildren() {
			return children;
		}
	}
	
	/**
	 * Category level, carrying its own icon; its children are resources.
	 */
	private class TypeModel extends ResourceViewAbstractModel{
		private Image image;
		
		public Image getImage() {
			return image;
		}
		public void setImage(Image image) {
			this.image = image;
		}

		List<ResourceModel> children = new ArrayList<CDFGResourceTreePage.ResourceModel>();

		public List<ResourceModel> getChildren() {
			return children;
		}
	}
	/**
	 * Resource level. allNodes is a staging list filled by createResourceModel, and the tree shows
	 * only children. parent is set only for memory, register and module resources, and it decides
	 * the icon.
	 */
	private class ResourceModel extends ResourceViewAbstractModel{
		private TypeModel parent;
		List<ResourceViewNodeModel> allNodes = new ArrayList<ResourceViewNodeModel>();
		List<InstanceModel> children = new ArrayList<CDFGResourceTreePage.InstanceModel>();
		
		public TypeModel getParent() {
			return parent;
		}
		public void setParent(TypeModel parent) {
			this.parent = parent;
		}
		public List<ResourceViewNodeModel> getAllNodes() {
			return allNodes;
		}
		public List<InstanceModel> getChildren() {
			return children;
		}
	}
	/**
	 * Resource that carries its port, so labels, icons and sorting can use the port's direction
	 * and id.
	 */
	private class IOPortResourceModel extends ResourceModel{
		private CdfgPort cdfgPort;

		public CdfgPort getCdfgPort() {
			return cdfgPort;
		}
		public IOPortResourceModel(CdfgPort cdfgPort){
			this.cdfgPort = cdfgPort;
		}
	}
	
	/**
	 * Resolves children by model type. Because IOPortResourceModel extends ResourceModel, port
	 * resources go through the ResourceModel branch.
	 */
	public class ResourceTreeContentProvider implements ITreeContentProvider{

		@Override
		public void dispose() {}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {}

		@Override
		public Object[] getChildren(Object parentElement) {
			if(parentElement instanceof ModuleModel){
				return ((ModuleModel)parentElement).getChildren().toArray();
			} 
			if(parentElement instanceof TypeModel){
				return ((TypeModel)parentElement).getChildren().toArray();
			} 
			if(parentElement instanceof ResourceModel){
				return ((ResourceModel)parentElement).getChildren().toArray();
			} 
			if(parentElement instanceof InstanceModel){
				return ((InstanceModel)parentElement).getChildren().toArray();
			} 
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			if(element instanceof TypeModel){
				return !((TypeModel)element).getChildren().isEmpty();
			} 
			if(element instanceof ResourceModel){
				return !((ResourceModel)element).getChildren().isEmpty();
			} 
			if(element instanceof ModuleModel || element instanceof InstanceModel){
				return true;
			} 
			return false;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			if(inputElement instanceof List){
				return ((List)inputElement).toArray();
			} 
			return new Object[0];
		}
	}
	
	public class ResourceTreeLabelProvider implements ILabelProvider, IColorProvider{

		@Override
		public void addListener(ILabelProviderListener listener) {}

		@Override
		public void dispose() {}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {}

		@Override
		public Image getImage(Object element) {
			if(element instanceof ModuleModel){
				return AutoPilotCustomImages.getImage("tree_resource_module_image");
			}
			if(element instanceof TypeModel){
				return ((TypeModel)element).getImage();
			}
			if(element instanceof IOPortResourceModel){
				IOPortResourceModel ioportResModel = (IOPortResourceModel)element;
				CdfgPort port = ioportResModel.getCdfgPort();
				if(port.getDirection() == Direction.DIR_IN_LITERAL){
					return AutoPilotCustomImages.getImage("tree_resource_input_port_image");
				} 
				if(port.getDirection() == Direction.DIR_OUT_LITERAL){
					return AutoPilotCustomImages.getImage("tree_resource_input_port_image");
				}
				if(port.getDirection() == Direction.DIR_IN_OUT_LITERAL){
					return AutoPilotCustomImages.getImage("tree_resource_input_output_port_image");
				}
			}
			if(element instanceof ResourceModel){
				ResourceModel rm = (ResourceModel)element;
				// The icon depends on the category name recorded as parent; resources without a
				// parent use the generic resource image.
				TypeModel parent = rm.getParent();
				if(parent != null){
					if(parent.getName().equals("Registers")){
						return AutoPilotCustomImages.getImage("tree_resource_register_second_image");
					}
					if(parent.getName().equals("Memories")){
						return AutoPilotCustomImages.getImage("tree_resource_memory_second_image");
					}
					if(parent.getName().equals("Modules")){
						return AutoPilotCustomImages.getImage("function_module_image");
					}
				}
				return AutoPilotCustomImages.getImage("tree_resource_resource_image");
			}
			if(element instanceof InstanceModel){
				return AutoPilotCustomImages.getImage("tree_resource_instance_image");
			}
			if(element instanceof ResourceViewNodeModel){
				return AutoPilotCustomImages.getImage("cdfg_nodes_image");
			}
			return null;
		}

		@Override
		public String getText(Object element) {
			String result = ((ResourceViewAbstractModel)element).getName();
			if(element instanceof TypeModel){
				int childrenNodeSize = computeChildrenNodesSize((TypeModel)element);
				result = result + " (" + childrenNodeSize + ")";
			}
			if(element instanceof IOPortResourceModel){
				IOPortResourceModel ioportResModel = (IOPortResourceModel)element;
				CdfgPort port = ioportResModel.getCdfgPort();
				if(port.getDirection() == Direction.DIR_IN_LITERAL){
					result = result + " (in)";
				} 
				if(port.getDirection() == Direction.DIR_OUT_LITERAL){
					result = result + " (out)";
				}
				if(port.getDirection() == Direction.DIR_IN_OUT_LITERAL){
					result = result + " (inout)";
				}
			}
			return result;
		}

		@Override
		public Color getForeground(Object element) {
			return null;
		}

		@Override
		public Color getBackground(Object element) {
			return null;
		}
	}
	
	 /**
	  * Counts the leaves: node entries under every instance of every resource in the category; an
	  * empty category gives 0.
	  */
	 private int computeChildrenNodesSize(TypeModel element){
		int result = 0;
		List<ResourceModel> resources = element.getChildren();
		for(ResourceModel res: resources){
			List<InstanceModel> instances = res.getChildren();
			for(InstanceModel insta: instances){
				result += insta.getChildren().size();
			}
		}
		return result;
	 }
	 
	 /**
	  * Attaches a listener to every plain and nested node edit part the repository knows at call
	  * time, so a selection in the diagram is mirrored in the tree.
	  */
	 public void addSelectionListenerToNodeEditPartForLinkToResourceView(){
		 
		 List<ShapeNodeEditPart> shapeNodeEditParts = new ArrayList<ShapeNodeEditPart>();
		 List<CdfgNodeEditPart> nodeEditParts = this.diagramRepo.getAllNodeEditParts();
		 List<CdfgNode2EditPart> node2EditParts = this.diagramRepo.getAllNode2EditParts();
		 shapeNodeEditParts.addAll(nodeEditParts);
		 shapeNodeEditParts.addAll(node2EditParts);
		 final int size = shapeNodeEditParts.size();
		 
		 for(int i = 0; i < size; i++){		 
			 final ShapeNodeEditPart shapeNodeEditPart = shapeNodeEditParts.get(i);
			 EditPartListener editPartListener = new EditPartListener() {
					@Override
					public void selectedStateChanged(EditPart editpart) {
						// Deselection notifications are ignored.
						if(editpart.getSelected() == EditPart.SELECTED_NONE) { return; }
						// The flag is consumed by the first selection notification after a tree
						// click, so only that echo is skipped.
						if(isUserClickTreeViewer){
							isUserClickTreeViewer = false;
							return;
						}
						// Passes the semantic element, which addSelectionListener compares against
						// each entry's CdfgNode.
						addSelectionListener(shapeNodeEditPart.resolveSemanticElement());
					}
					
					@Override
					public void removingChild(EditPart part, int index) {}
					@Override
					public void partDeactivated(EditPart editpart) {}
					@Override
					public void partActivated(EditPart editpart) {}
					@Override
					public void childAdded(EditPart child, int index) {}
				};
				shapeNodeEditPart.addEditPartListener(editPartListener);
				this.editPartListenerMap.put(shapeNodeEditPart, editPartListener);
		 }
		 
	 }
	 
	 /**
	  * Selects every tree entry built for the given semantic node, expanding their paths and
	  * revealing them, and clears the tree selection when none match. It does nothing before the
	  * viewer has input.
	  */
	 private void addSelectionListener(Object eObject){
		 if(viewer == null || viewer.getInput() == null){ return; }
		 List<ResourceViewNodeModel> selectionNodeModels = new ArrayList<ResourceViewNodeModel>();
		 for(ResourceViewNodeModel model: allNodeModels){
			 if(model.getCdfgNode().equals(eObject)){
				 selectionNodeModels.add(model);
			 }
		 }
		 if(!selectionNodeModels.isEmpty()){
			TreePath[] allSeletedNodeTreePathes = findAllSelectedNodeTreePathes(selectionNodeModels, (List)viewer.getInput());
		    viewer.setExpandedElements(allSeletedNodeTreePathes);
		    viewer.setSelection(new StructuredSelection(selectionNodeModels), true);
		    return;
		 }
		 viewer.setSelection(StructuredSelection.EMPTY);
	 }
	 
	 /**
	  * Builds a five-element path (root, category, resource, instance, node) for each occurrence
	  * of each target entry, comparing entries with equals. The input's first element must be the
	  * ModuleModel root. An entry found twice yields two paths, and an empty input gives an empty
	  * array.
	  */
	 private TreePath[] findAllSelectedNodeTreePathes(List<ResourceViewNodeModel> selectionNodeModels, List input){
		 List<TreePath> result = new ArrayList<TreePath>();
		 if(!input.isEmpty()){
			 for(ResourceViewNodeModel targetModel: selectionNodeModels){
				 Object nodeObject = null;
				 Object instanceObject = null;
				 Object resourceObject = null;
				 Object typeObject = null;
				 ModuleModel rootModel = (ModuleModel)input.get(0);
				 List<TypeModel> typeModels = rootModel.getChildren();
				 for(TypeModel typeModel: typeModels){
					 typeObject = typeModel;
					 List<ResourceModel> resourceModels = typeModel.getChildren();
					 for(ResourceModel resModel: resourceModels){
						 resourceObject = resModel;
						 List<InstanceModel> instanceModels = resModel.getChildren();
						 for(InstanceModel im: instanceModels){
							 instanceObject = im;
							 List<ResourceViewNodeModel> nodeModels = im.getChildren();
							 for(ResourceViewNodeModel nodeModel: nodeModels){
								 if(nodeModel.equals(targetModel)){
									 nodeObject = nodeModel;
									 TreePath treePath = new TreePath(new Object[]{rootModel, typeObject, resourceObject, instanceObject, nodeObject});
									 result.add(treePath);
								 }
							 }
						 }
					 }
				 }
			 }
		 }
		 TreePath[] resultArray = new TreePath[result.size()];
		 return result.toArray(resultArray);
	 }
	 
	 /**
	  * Activates an already open diagram for the function if there is one; otherwise derives a
	  * workspace folder from the node's resource URI and opens the function's .adb file from it.
	  */
	 private void showConstsDiagram(String constText, URI uri){
		boolean found = findOpenedEditorAndActive(constText);
		if(found) { return; }
        String[] segments = uri.segments();
		String dbfolderPath = new String();
		// Drops the first and last URI segments and joins the rest, each decoded, with the
		// platform separator; e.g. segments a, b, c, d give b, separator, c, separator.
		for(int j = 0; j < segments.length; j++){
			if(j != 0 && j != segments.length - 1){
				dbfolderPath += URI.decode(segments[j]) + File.separator;
			}
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = root.findMember(new Path(dbfolderPath));
		// Stops when the derived path is missing or is not a folder.
		if(!(resource instanceof IFolder)){ return; }
		IFolder dbIFolder = (IFolder)resource;
		IFile adbFile = dbIFolder.getFile(constText + ".adb");
		// The license manager's beat-feature check chooses between the top-module design viewer
		// and a scheduled job that creates and opens the CDFG diagram.
		if(AutoPilotLicenseManager.isEnableBeatFeature()){
			OpenTopModuleDesignViewerHandler openTopLevelDesignViewerHandle = new OpenTopModuleDesignViewerHandler(adbFile);
			openTopLevelDesignViewerHandle.open();
		} else {
			CreatAndOpenCDFGDiagramUIJob job = new CreatAndOpenCDFGDiagramUIJob(adbFile);
			job.schedule();
		}
	}
	 
	 /**
	  * Searches the active page for an editor whose trimmed title is the name plus ".cdfg_diagram"
	  * and activates it. getEditor(false) does not restore an editor that has not been created, so
	  * such a match is passed over and the search goes on. Returns false when there is no active
	  * window.
	  */
	 private boolean findOpenedEditorAndActive(String constText){
		 IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		 if(window != null){
			 IWorkbenchPage activePage = window.getActivePage();
			 IEditorReference[] editorRefers = activePage.getEditorReferences();
			 for(int j = 0; j < editorRefers.length; j++){
				String title = editorRefers[j].getTitle();
				if(title.trim().equals(constText + ".cdfg_diagram")){
					IEditorPart editorEditPart = editorRefers[j].getEditor(false);
					if(editorEditPart != null){
						editorEditPart.getEditorSite().getPage().activate(editorEditPart);
						return true;
					}
				}
			 }
			 return false;
		 }
		 return false;
	 }
}
