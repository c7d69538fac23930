/*
 * Builds a resource tree for a dataflow diagram editor and shows it in a JFace TreeViewer.
 * createControl reads the editor's DBCdfg, and one helper per category turns port or operation
 * records into resource, instance and node models. Node ids are resolved through getCdfgNode
 * against the editor's process and channel node lists. getNewResourceModels then merges same-named
 * resources so each name appears once, with one instance per source record. The nested content and
 * label providers walk the resulting ModuleModel, TypeModel, ResourceModel, InstanceModel and
 * ResourceViewNodeModel levels, and getControl returns nothing until createControl has run.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.views;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.IOPortContentNode;
import com.obdanix.autopilot.ui.cdfg.IOPortNode;
import com.obdanix.autopilot.ui.cdfg.MemoryPortNode;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.DataflowDesignViewerShapesEditor;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.ResourceViewAbstractModel;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.ResourceViewNodeModel;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Only createControl and getControl carry behaviour; the page-book and selection methods return
 * null or false, or do nothing.
 */
public class DataflowResourceTreePage extends PageBookView implements IContentOutlinePage{
	
	/**
	 * Sole data source: its editor input must be a FileEditorInput, and it supplies the DBCdfg
	 * plus the process and channel node lists used for id lookup.
	 */
	private DataflowDesignViewerShapesEditor diagramEditor;
	
	private Composite composite;
	private TreeViewer viewer;
		
	/**
	 * Only stores the editor; no models or widgets are built until createControl runs.
	 */
	public DataflowResourceTreePage(DataflowDesignViewerShapesEditor diagramEditor) {
		this.diagramEditor = diagramEditor;
		allNodeModels = new ArrayList<ResourceViewNodeModel>();
	}
	
	public void createControl(Composite parent) {
		composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(1));
		
		// SWT.MULTI lets several rows be selected at once.
		viewer = new TreeViewer(composite, SWT.MULTI|SWT.VIRTUAL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		viewer.getTree().setLayoutData(gridData);
		
		Tree tree = viewer.getTree(); 
	    tree.setLinesVisible(true);
	    tree.setHeaderVisible(true);
	    
	    TableLayout layout = new TableLayout();
	    viewer.getTree().setLayout(layout);
	    
	    viewer.setLabelProvider(new ResourceTreeLabelProvider());
	    viewer.setContentProvider(new ResourceTreeContentProvider());
	    
	    // The viewer input is a one-element list, which getElements turns into the single root
	    // row.
	    List<ModuleModel> input = new ArrayList<ModuleModel>();
	    ModuleModel model = new ModuleModel();
	    // This cast throws ClassCastException if the editor was opened on an input that is not a
	    // FileEditorInput.
	    FileEditorInput fileEditorInput = ((FileEditorInput)this.diagramEditor.getEditorInput());
		IFile cdfgDiagramFile = fileEditorInput.getFile();
		// the root is named after the diagram file without its 13-character suffix
		String rootName = cdfgDiagramFile.getName().substring(0, cdfgDiagramFile.getName().length() - 13);
		// The substring above throws StringIndexOutOfBoundsException for a file name shorter than
		// 13 characters, so the diagram file name must be at least that long.
		model.setName(rootName);
	    input.add(model);
	    
	    DBCdfg dbCdfg = this.diagramEditor.getDbCdfg();
	    
	    // Categories are added in a fixed order, I/O Ports, Modules, Memories, Expressions,
	    // Registers, and the tree shows them in that order.
	    TypeModel ioModel = readIOModelsData(dbCdfg);
	    model.getChildren().add(ioModel);
	    
	    TypeModel moduleModel = readModuleModelsData(dbCdfg);
	    model.getChildren().add(moduleModel);
	    
	    TypeModel memoryModel = new TypeModel();
	    memoryModel.setName("Memories");
	    memoryModel.setImage(AutoPilotCustomImages.getImage("tree_resource_memory_image"));
	    model.getChildren().add(memoryModel);
	    
	    // Memories are built inline: each memory port first becomes its own resource named by its
	    // data string, holding one instance named Port followed by the port id; same-named
	    // resources are merged below.
	    List<MemoryPortNode> mps = dbCdfg.getMemoryPorts();
	    
	    List<ResourceModel> resModels = new ArrayList<ResourceModel>();
	    for (MemoryPortNode port : mps) { 
	    	ResourceModel rm = new ResourceModel();
	    	resModels.add(rm);
	    	
	    	rm.setName(port.getDataString());

	    	int portId = port.getPortID();
	    	InstanceModel im = new InstanceModel();
	    	im.setName("Port"+portId);
	    	rm.getChildren().add(im);
	    	
	    	List<Integer> nodeIds = port.getNodeIds();
	    	
	    	// Ids that resolve to neither a process nor a channel node are skipped, so an instance
	    	// can end up with no children.
	    	for (Integer integer : nodeIds) {
	    		int id = (int)integer;
	    		CdfgNode node = getCdfgNode(id);
	    		if (node == null) {
	    			continue;
	    		}
	    		
	    		ResourceViewNodeModel nodeModel = new ResourceViewNodeModel();
	    		nodeModel.setCdfgNode(node);
	    		nodeModel.setName(node.getName());
	    		allNodeModels.add(nodeModel);
	    		// Load and store nodes get a (read) or (write) suffix; any other opcode, or a null
	    		// one, keeps the plain node name.
	    		String opcode = node.getOpcode();
        		if (opcode != null) {
        			if (opcode.equals("load"))
        				nodeModel.setName(node.getName() + "(read)");
        			
        			if (opcode.equals("store"))
        				nodeModel.setName(node.getName() + "(write)");
        		}
	    		
	    		im.getChildren().add(nodeModel);
	    	}
	    }
	    
	    // Merge by name: the first resource's own child list is stored and later same-named
	    // resources append their instances to it. Example: ports 0 and 3 both with data string buf
	    // give one resource buf with instances Port0 and Port3.
	    Map<String, List<InstanceModel>> tmpMap = new HashMap<String, List<InstanceModel>>();
	    for (ResourceModel rmodel : resModels) {
	    	if (tmpMap.get(rmodel.getName()) == null) {
	    		tmpMap.put(rmodel.getName(), rmodel.getChildren());
	    		continue;
	    	}
	    	
	    	List<InstanceModel> list = tmpMap.get(rmodel.getName());
	    	list.addAll(rmodel.getChildren());
	    	tmpMap.put(rmodel.getName(), list);
	    }
	    
	    // Merged memory resources come out in HashMap iteration order, not port order.
	    List<ResourceModel> newResModels = new ArrayList<ResourceModel>();
	    Set<Map.Entry<String, List<InstanceModel>>> set = tmpMap.entrySet();
	    Iterator it = set.iterator();	    
	    while (it.hasNext()) {
	    	Map.Entry<String, List<InstanceModel>> entry = (Map.Entry<String, List<InstanceModel>>)it.next();
	    	ResourceModel rm = new ResourceModel();
	    	rm.setName(entry.getKey());
	    	rm.getChildren().addAll(entry.getValue());
	    	newResModels.add(rm);
	    }
	    
	    memoryModel.getChildren().addAll(newResModels);
	    // The parent link lets the label provider pick the memory icon for these resources.
	    for (ResourceModel rmodel : newResModels) {
	    	rmodel.setParent(memoryModel);
	    }
	    
	    TypeModel operationModel = readExpressionModelsData(dbCdfg);
	    model.getChildren().add(operationModel);
	    
	    TypeModel registerModel = readRegisterModelsData(dbCdfg);	    
	    model.getChildren().add(registerModel);
	    
	    // setInput starts the content provider; expandToLevel(2) opens the tree so the categories
	    // under the root are visible.
	    viewer.setInput(input);	    
	    viewer.expandToLevel(2);
	}

	/**
	 * Builds the Registers category from the DBCdfg register nodes: one resource per record,
	 * records with no resolvable node dropped, then merged by name and given the category as
	 * parent for icon choice.
	 */
	private TypeModel readRegisterModelsData(DBCdfg dbCdfg) {
		TypeModel registerModel = new TypeModel();
	    registerModel.setName("Registers");
	    registerModel.setImage(AutoPilotCustomImages.getImage("tree_resource_register_image"));
	    
	    List<OperationNode> regNodes = dbCdfg.getRegnodes();
	   
	    List<ResourceModel> resModels = new ArrayList<ResourceModel>();
	    for (OperationNode regNode : regNodes) {
	    	ResourceModel resModel = this.createResourceModel(regNode);

	    	if (!resModel.getAllNodes().isEmpty()) {
	    		resModels.add(resModel);
	    	}
	    }
	    
	    List<ResourceModel> newResModels = this.getNewResourceModels(resModels);
	    registerModel.getChildren().addAll(newResModels);
	    for (ResourceModel model : newResModels) {
	    	model.setParent(registerModel);
	    }
	    
	    return registerModel;
	}

	/**
	 * Turns one operation record into an unmerged resource whose allNodes holds one node model per
	 * resolvable id; its children stay empty until getNewResourceModels moves the nodes into an
	 * instance.
	 */
	private ResourceModel createResourceModel(OperationNode operationNode) {
		List<Integer> nodesIds = operationNode.getNodeIds();
    	List<CdfgNode> cdfgNodes = new ArrayList<CdfgNode>();
    	String text = null;
    	for (Integer integer : nodesIds) {
    		CdfgNode node = getCdfgNode(integer);
    		if (node == null) {
    			continue;
    		}
    		
    		cdfgNodes.add(node);
    		// The name comes from the last resolved node: its opcode, or for a call with constant
    		// names, the first constant name. If no id resolves, the name stays null and allNodes
    		// is empty, which each of the three callers filters out.
    		text = node.getOpcode();
    		if ("call".equals(text) && (!node.getConstName().isEmpty())) {
    			text = node.getConstName().get(0);
    		}
    	}
    	
    	ResourceModel resModel = new ResourceModel();
    	resModel.setName(text);
    	for (CdfgNode node : cdfgNodes) {
    		ResourceViewNodeModel nodeModel = new ResourceViewNodeModel();
    		nodeModel.setName(node.getName());
    		nodeModel.setCdfgNode(node);
    		
    		allNodeModels.add(nodeModel);
    		
    		// The record's real name, when present, becomes each node's instance name;
    		// getNewResourceModels later names the instance after the first node's instance name.
    		String realName = operationNode.getRealName();
    		if (realName != null) {
    			nodeModel.setInstanceName(realName);
    		}
    		
    		resModel.getAllNodes().add(nodeModel);
    	}
    	
    	return resModel;
	}

	/**
	 * Same steps as readRegisterModelsData, fed from the DBCdfg module nodes.
	 */
	private TypeModel readModuleModelsData(DBCdfg dbCdfg) {
		TypeModel moduleModel = new TypeModel();
		moduleModel.setName("Modules");
		moduleModel.setImage(AutoPilotCustomImages.getImage("tree_resource_sub_function_image"));
	    
	    List<OperationNode> moduleNodes = dbCdfg.getModuleNodes();
	    
	    List<ResourceModel> resModels = new ArrayList<ResourceModel>();
	    for (OperationNode info : moduleNodes) {
	    	ResourceModel resModel = this.createResourceModel(info);
	    	if (!resModel.getAllNodes().isEmpty()) {
	    		resModels.add(resModel);
	    	}
	    }

	    List<ResourceModel> newResModels = this.getNewResourceModels(resModels);
	    moduleModel.getChildren().addAll(newResModels);
	    for (ResourceModel model : newResModels) {
	    	model.setParent(moduleModel);
	    }
	    
	    return moduleModel;
	}
	
	/**
	 * Groups resources by name and builds one fresh resource per name, turning each grouped
	 * resource that has nodes into an InstanceModel that takes over its node models. Example:
	 * records named add, add and mul give a resource add with two instances and a resource mul
	 * with one. Output order follows HashMap iteration, and the new resources have no parent set
	 * here.
	 */
	private List<ResourceModel> getNewResourceModels(List<ResourceModel> allFuNodeResourceModels) {
		List<ResourceModel> result = new ArrayList<ResourceModel>();
		
		Map<String, List<ResourceModel>> resouceModelMap = new HashMap<String, List<ResourceModel>>();
	    for (ResourceModel resModel : allFuNodeResourceModels) {
	    	String resName = resModel.getName();
	    	List<ResourceModel> value = resouceModelMap.get(resName);
	    	// A null name is a valid HashMap key, so resources without a name are grouped together
	    	// under it.
	    	if (value == null) {
	    		value = new ArrayList<ResourceModel>();
	    	}
	    	
	    	value.add(resModel);
	    	resouceModelMap.put(resName, value);
	    }
	    
	    Set<Map.Entry<String, List<ResourceModel>>> set = resouceModelMap.entrySet();
	    Iterator<Map.Entry<String, List<ResourceModel>>> iterator = set.iterator();	    
	    while (iterator.hasNext()) {
	    	Map.Entry<String, List<ResourceModel>> entry = iterator.next();
	    	
	    	ResourceModel threeResModel = new ResourceModel();
	    	threeResModel.setName(entry.getKey());
	    	result.add(threeResModel);
	    	
	    	List<ResourceModel> twoResModels = entry.getValue();
	    	for (ResourceModel twoModel : twoResModels) {
	    		List<ResourceViewNodeModel> nodeModels = twoModel.getAllNodes();
	    		if (!nodeModels.isEmpty()) {
	    			InstanceModel iModel = new InstanceModel();
		    		iModel.setName(nodeModels.get(0).getInstanceName());
	    		
		    		threeResModel.getChildren().add(iModel);
		    		for (ResourceViewNodeModel nModel : nodeModels) {
		    			// Resets the display name to the bare node name, overwriting any earlier
		    			// name.
		    			nModel.setName(nModel.getCdfgNode().getName());
		    			iModel.getChildren().add(nModel);
		    		}
	    		}
	    	}
	    }
		
		return result;
	}
	
	/**
	 * Linear search of the process nodes first, then the channel nodes; the first id match wins,
	 * and null means the id is in neither list. Each call scans both lists again.
	 */
	private CdfgNode getCdfgNode(int id) {
		List<CdfgNode> processCdfgNodes = this.diagramEditor.getProcessesCdfgNodes();
    	for (CdfgNode node : processCdfgNodes) {
    		if (node.getId() == id)
    			return node;
    	}
    	
    	List<CdfgNode> channelCdfgNodes = this.diagramEditor.getChannelCdfgNodes();
    	for (CdfgNode node : channelCdfgNodes) {
    		if (node.getId() == id)
    			return node;
    	}

    	return null;
	}
	
	/**
	 * Built like the Registers category from the expression nodes, but the merged resources get no
	 * parent, so the label provider gives them the generic resource icon.
	 */
	private TypeModel readExpressionModelsData(DBCdfg dbCdfg) {
		TypeModel operationModel = new TypeModel();
	    operationModel.setName("Expressions");
	    operationModel.setImage(AutoPilotCustomImages.getImage("tree_resource_architecture_image"));
	    
	    List<OperationNode> expressionNodes = dbCdfg.getExpressionNodes();
	    
	    List<ResourceModel> resModels = new ArrayList<ResourceModel>();
	    for (OperationNode info : expressionNodes) {
	    	ResourceModel resModel = this.createResourceModel(info);
	    	if (!resModel.getAllNodes().isEmpty()) {
	    		resModels.add(resModel);
	    	}
	    }
	    
	    operationModel.getChildren().addAll(this.getNewResourceModels(resModels));
	    
	    return operationModel;
	}
	
	/**
	 * Each I/O port becomes an IOPortResourceModel only if a CdfgPort of the same name exists;
	 * each of its content entries becomes an instance of resolvable nodes. Nothing is merged by
	 * name here, and these resources get no parent.
	 */
	private TypeModel readIOModelsData(DBCdfg dbCdfg) {
		TypeModel ioModel = new TypeModel();
	    
	    ioModel.setName("I/O Ports");
	    ioModel.setImage(AutoPilotCustomImages.getImage("tree_resource_ioport_image"));
	    
	    List<IOPortNode> ioPortNodes = dbCdfg.getIoPorts();
	    
	    for (IOPortNode portNode : ioPortNodes) {
	    	String portName = portNode.getName();
	    	CdfgPort cdfgPort = getCdfgPort(portName);
	    	if (cdfgPort == null) {continue;}
	    	
	    	IOPortResourceModel resModel = new IOPortResourceModel(cdfgPort);
	    	ioModel.getChildren().add(resModel);
	    	resModel.setName(portNode.getName());
	    	
	    	List<IOPortContentNode> contentNodes = portNode.getContents();
	    	for (IOPortContentNode contentNode : contentNodes) {
	    		InstanceModel im = new InstanceModel();
		    	im.setName(contentNode.getName());
		    	resModel.getChildren().add(im);
		    	
		    	List<Integer> ids = contentNode.getNodeIds();
		    	for (Integer integer : ids) {
		    		int id = (int)integer;
		    		CdfgNode cdfgNode = getCdfgNode(id);
		    		if (cdfgNode == null) {continue;}
		    		
		    		ResourceViewNodeModel nodeModel = new ResourceViewNodeModel();
			    	nodeModel.setCdfgNode(cdfgNode);
		    		nodeModel.setName(cdfgNode.getName());
		    		im.getChildren().add(nodeModel);
		    	}
	    	}
	    }
	    
	    return ioModel;
	}
	
	/**
	 * Linear search by exact name over the DBCdfg ports; returns null when none matches, and among
	 * duplicate names the first wins.
	 */
	private CdfgPort getCdfgPort(String portName) {
		List<CdfgPort> portList = this.diagramEditor.getDbCdfg().getPorts();
		for (CdfgPort port : portList) {
			if (port.getName().equals(portName)) {
				return port;
			}
		}
		
		return null;
	}

	/**
	 * Walks the levels through each model's children list; ResourceViewNodeModel and any other
	 * type are leaves with no children.
	 */
	public class ResourceTreeContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof ModuleModel) {
				return ((ModuleModel) parentElement).getChildren().toArray();
			}
			
			if (parentElement instanceof TypeModel) {
				return ((TypeModel) parentElement).getChildren().toArray();
			}
			
			if (parentElement instanceof ResourceModel) {
				return ((ResourceModel) parentElement).getChildren().toArray();
			}
			
			if (parentElement instanceof InstanceModel) {
				return ((InstanceModel) parentElement).getChildren().toArray();
			}
			
			return new Object[0];
		}

		public Object getParent(Object element) {
			return null;
		}

		/**
		 * ModuleModel and InstanceModel report children even when their lists are empty;
		 * categories and resources are checked for content.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof TypeModel) {
				return !((TypeModel) element).getChildren().isEmpty();
			}
			
			if (element instanceof ResourceModel) {
				return !((ResourceModel) element).getChildren().isEmpty();	
			}
			
			if (element instanceof ModuleModel || element instanceof InstanceModel) {
				return true;
			}
			
			return false;
		}

		/**
		 * Only a List input yields rows; createControl passes a one-element list holding the root.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List) {
				return ((List) inputElement).toArray();
			}
			return new Object[0];
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}
	}

	public class ResourceTreeLabelProvider implements ILabelProvider, IColorProvider {

		/**
		 * Checks run from specific to general, so IOPortResourceModel is matched before its
		 * ResourceModel superclass.
		 */
		public Image getImage(Object element) {
			if (element instanceof ModuleModel) {
				return AutoPilotCustomImages.getImage("tree_resource_module_image");
			}
			
			if (element instanceof TypeModel) {
				return ((TypeModel) element).getImage();
			}
			
			if (element instanceof IOPortResourceModel) {
				IOPortResourceModel ioportResModel = (IOPortResourceModel) element;
				CdfgPort port = ioportResModel.getCdfgPort();
				
				// A direction other than these three falls through to the ResourceModel branch,
				// where the missing parent of I/O resources yields the generic resource icon.
				if (port.getDirection() == Direction.DIR_IN_LITERAL) {
					return AutoPilotCustomImages.getImage("tree_resource_input_port_image");
				} else if (port.getDirection() == Direction.DIR_OUT_LITERAL) {
					return AutoPilotCustomImages.getImage("tree_resource_input_port_image");
				} else if (port.getDirection() == Direction.DIR_IN_OUT_LITERAL) {
					return AutoPilotCustomImages.getImage("tree_resource_input_output_port_image");
				}
			
			}
            
            if (element instanceof ResourceModel) {
            	ResourceModel rm = (ResourceModel) element;
            	// The icon is chosen from the parent category's name; resources with no parent,
            	// such as those under Expressions, get the generic icon.
            	TypeModel parent = rm.getParent();
            	if (parent != null) {
            		if (parent.getName().equals("Registers"))
            			return AutoPilotCustomImages.getImage("tree_resource_register_second_image");
            		if (parent.getName().equals("Memories"))
            			return AutoPilotCustomImages.getImage("tree_resource_memory_second_image");
            		if (parent.getName().equals("Modules"))
            			return AutoPilotCustomImages.getImage("function_module_image");
            	}
            	return AutoPilotCustomImages.getImage("tree_resource_resource_image");
            }
            
            if (element instanceof InstanceModel) {
            	return AutoPilotCustomImages.getImage("tree_resource_instance_image");
            }
            
            if (element instanceof ResourceViewNodeModel) {
            	return AutoPilotCustomImages.getImage("cdfg_nodes_image");
            }
            
			return null;
		}

		/**
		 * Every element is cast to ResourceViewAbstractModel, so every tree item must extend it.
		 * Categories get a leaf count, for example Registers (3) when its instances hold 2 and 1
		 * nodes; I/O port resources get their direction appended.
		 */
		public String getText(Object element) {
			String result = ((ResourceViewAbstractModel) element).getName();
			
			if (element instanceof TypeModel) {
				int childrenNodeSize = computeChildrenNodesSize((TypeModel) element);
				result += (" (" + childrenNodeSize + ")");
			}
			
			if (element instanceof IOPortResourceModel) {
				IOPortResourceModel ioportResModel = (IOPortResourceModel) element;
				CdfgPort port = ioportResModel.getCdfgPort();
				
				if (port.getDirection() == Direction.DIR_IN_LITERAL) {
					result += " (in)";
				} 
				if (port.getDirection() == Direction.DIR_OUT_LITERAL) {
					result += " (out)";
				} 
				if (port.getDirection() == Direction.DIR_IN_OUT_LITERAL) {
					result += " (inout)";
				}
			}
			
			return result;
		}

		public void addListener(ILabelProviderListener listener) {
			
		}

		public void dispose() {
			
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
			
		}

		public Color getForeground(Object element) {
			return null;
		}

		public Color getBackground(Object element) {
			return null;
		}
	}
	
	/**
	 * Root row holding the category list; its icon comes from the label provider, not from the
	 * model.
	 */
	private class ModuleModel extends ResourceViewAbstractModel {
		List<TypeModel> children;
		
		public ModuleModel() {
			children = new ArrayList<DataflowResourceTreePage.TypeModel>();
		}

		public List<TypeModel> getChildren() {
			return children;
		}
	}
	
	/**
	 * Groups the node models of one source record or port under a resource.
	 */
	private class InstanceModel extends ResourceViewAbstractModel {
		List<ResourceViewNodeModel> children;
		
		public InstanceModel() {
			children = new ArrayList<ResourceViewNodeModel>();
		}

		public List<ResourceViewNodeModel> getChildren() {
			return children;
		}
	}
	
	/**
	 * Category row with its own icon; its children are the resources shown under it.
	 */
	private class TypeModel extends ResourceViewAbstractModel {		
		private Image image;
		
		public Image getImage() {
			return image;
		}

		public void setImage(Image image) {
			this.image = image;
		}
		
		List<ResourceModel> children;

		public TypeModel() {
			this.children = new ArrayList<ResourceModel>();
		}

		public List<ResourceModel> getChildren() {
			return children;
		}
	}
	
	/**
	 * allNodes holds the unmerged node models from createResourceModel, while children holds the
	 * instances shown in the tree; memory, I/O and merged resources fill only children.
	 */
	private class ResourceModel extends ResourceViewAbstractModel {
		private TypeModel parent;
		
		public TypeModel getParent() {
			return parent;
		}

		public void setParent(TypeModel parent) {
			this.parent = parent;
		}
		List<ResourceViewNodeModel> allNodes;
		
		public List<ResourceViewNodeModel> getAllNodes() {
			return allNodes;
		}

		List<InstanceModel> children;
		
		public ResourceModel() {
			allNodes = new ArrayList<ResourceViewNodeModel>();
			children = new ArrayList<DataflowResourceTreePage.InstanceModel>();
		}

		public List<InstanceModel> getChildren() {
			return children;
		}
	}
	
	/**
	 * Keeps the matched CdfgPort so getImage and getText can read its direction; both dereference
	 * it, and readIOModelsData only creates this model with a non-null port.
	 */
	private class IOPortResourceModel extends ResourceModel {
		private CdfgPort cdfgPort;

		public CdfgPort getCdfgPort() {
			return cdfgPort;
		}
		
		public IOPortResourceModel(CdfgPort cdfgPort) {
			super();
			this.cdfgPort = cdfgPort;
		}
	}

	/**
	 * These page-book overrides create no pages and return null or false.
	 */
	@Override
	protected IPage createDefaultPage(PageBook book) {
		return null;
	}

	@Override
	protected PageRec doCreatePage(IWorkbenchPart part) {
		return null;
	}

	@Override
	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord) {
		
	}

	@Override
	protected IWorkbenchPart getBootstrapPart() {
		return null;
	}

	@Override
	protected boolean isImportant(IWorkbenchPart part) {
		return false;
	}

	@Override
	public void setActionBars(IActionBars actionBars) {
		
	}

	/**
	 * Selection is not exposed: listeners are ignored and getSelection returns null.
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
	 * Null until createControl has run.
	 */
	@Override
	public Control getControl() {
		return composite;
	}
	
	/**
	 * Counts leaves two levels down, the node models inside each resource's instances, not the
	 * resources or instances themselves.
	 */
	private int computeChildrenNodesSize(TypeModel element) {
		int result = 0;
		List<ResourceModel> resources = element.getChildren();
		for (ResourceModel res : resources) {
			List<InstanceModel> instances = res.getChildren();
			for (InstanceModel insta : instances) {
				result += insta.getChildren().size();
			}
		}
		
		return result;
	}
	
	/**
	 * Receives the node models made for memories and in createResourceModel; node models built for
	 * I/O ports are not added.
	 */
	private List<ResourceViewNodeModel> allNodeModels;
}
