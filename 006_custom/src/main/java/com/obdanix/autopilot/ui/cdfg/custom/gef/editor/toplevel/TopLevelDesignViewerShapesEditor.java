/*
 * Shows one module as a GEF diagram: a single module node, its CDFG ports in columns to the left
 * and right, and its block-level control ports from the synthesis report along the top and bottom.
 * setInput, which runs during init, reads the DBCdfg from the editor input and builds and lays out
 * every shape. initializeGraphicalViewer later hands that finished diagram to the viewer.
 * Selections from other views come in through the cross-referencing support and are mapped by id
 * through idCache to an edit part, which is then selected and revealed. Save does nothing and Save
 * As is refused.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel;

import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.IZoomable;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editparts.ShapesEditPartFactory;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ChannelShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Connection;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareInfoModel;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareRTLPortModel;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.NodeShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.PortShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Shape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ShapesDiagram;
import com.obdanix.autopilot.ui.cdfg.custom.gef.util.CrossReferencingSupport;
import com.obdanix.autopilot.ui.cdfg.custom.gef.util.HardwareInforParser;
import com.obdanix.autopilot.ui.cdfg.custom.providers.ShapeEditorContextMenuProvider;
import com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceViewPage;
import com.obdanix.autopilot.ui.cdfg.diagram.part.DataFlowEditorInput;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

public class TopLevelDesignViewerShapesEditor extends GraphicalEditor implements IZoomable {
 
    
    private ShapesDiagram diagram;
    private DBCdfg dbCdfg;
    private List<CdfgNode> channelCdfgNodes = new ArrayList<CdfgNode>();
    private List<CdfgNode> processesCdfgNodes = new ArrayList<CdfgNode>();
    
    
    public List<CdfgNode> getChannelCdfgNodes() {
		return channelCdfgNodes;
	}

	public List<CdfgNode> getProcessesCdfgNodes() {
		return processesCdfgNodes;
	}

	public DBCdfg getDbCdfg() {
		return dbCdfg;
	}

	/**
	 * Forwards selections that the cross-referencing support receives to this editor; it is
	 * started in init and stopped in dispose.
	 */
	private CrossReferencingSupport crSupport = new CrossReferencingSupport(this) {
        @Override
        protected void handleSelection(IStructuredSelection selection) {
            TopLevelDesignViewerShapesEditor.this.handleSelection(selection);
        }
    };

    /**
     * Maps a CdfgPort id to the PortShape drawn for it. It is filled only for CDFG ports, so RTL
     * port shapes and the module node cannot be reached from an outside selection.
     */
    private HashMap<Integer,Object> idCache = new HashMap<Integer,Object>();

    public TopLevelDesignViewerShapesEditor() {
        // GraphicalEditor takes its command stack and viewer setup from this edit domain, so it
        // must exist before the viewer is created.
        setEditDomain(new DefaultEditDomain(this));
    }

    /**
     * Only the first selected element is used, and only if it adapts to an Integer id. Each lookup
     * that fails (no id, no cached shape, or no edit part) ends the method without changing the
     * selection.
     */
    protected void handleSelection(IStructuredSelection selection) {
        Object first = selection.getFirstElement();
        if (first instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) first;
            Integer id = adaptable.getAdapter(Integer.class);
            if (id == null) {
                return;
            }

            Object model = idCache.get(id);
            if (model == null) {
                return;
            }

            // The registry is keyed by model object, so the cached shape leads straight to its
            // edit part.
            Map<Object,GraphicalEditPart> reg = getGraphicalViewer().getEditPartRegistry();
            GraphicalEditPart ep = reg.get(model);
            if (ep == null) {
                return;
            }

            getGraphicalViewer().select(ep);
            getGraphicalViewer().reveal(ep);
        }
    }

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        super.init(site, input);
        crSupport.init();
    }

    @Override
    protected void configureGraphicalViewer() {
        super.configureGraphicalViewer();
        GraphicalViewer viewer = getGraphicalViewer();
        viewer.setEditPartFactory(new ShapesEditPartFactory());
        // getZoomManager casts the root to this type, so replacing it here would break zooming.
        viewer.setRootEditPart(new ScalableFreeformRootEditPart());
        viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer));

        // configure the context menu provider
        ActionRegistry actionRegistry = getActionRegistry();
        ContextMenuProvider cmProvider = new ShapeEditorContextMenuProvider(viewer, actionRegistry);
        viewer.setContextMenu(cmProvider);
        // Registering the menu with the site lets other contributions add entries to it.
        getSite().registerContextMenu(cmProvider, viewer);
    }

    @Override
    public void dispose() {
        super.dispose();
        crSupport.dispose();
    }

    @Override
    public ZoomManager getZoomManager() {
        GraphicalViewer viewer = getGraphicalViewer();
        ScalableFreeformRootEditPart rootEditPart = (ScalableFreeformRootEditPart) viewer.getRootEditPart();
        return rootEditPart.getZoomManager();
    }

    @SuppressWarnings("rawtypes")
	@Override
    public Object getAdapter(Class type) {
        if (type == IFile.class) {
            // Assumes the input is a DataFlowEditorInput, as OpenDesignViewerHandler supplies; any
            // other input type throws ClassCastException.
            DataFlowEditorInput dei = (DataFlowEditorInput) getEditorInput();
            return dei.getFile();
        } else if (type == DBCdfg.class) {
            return this.dbCdfg;
        } else if (ScheduleViewerCSourceViewPage.class == type) {
            // Each request gets a new page instance.
            return new ScheduleViewerCSourceViewPage();
        }
        return super.getAdapter(type);
    }

    @Override
    protected void createGraphicalViewer(Composite parent) {
        super.createGraphicalViewer(parent);
    }

    @Override
    public void commandStackChanged(EventObject event) {
        // Reports the dirty state on every command stack change, before the superclass handles the
        // event.
        firePropertyChange(IEditorPart.PROP_DIRTY);
        super.commandStackChanged(event);
    }

    ShapesDiagram getModel() {
        return diagram;
    }

    @Override
    protected void initializeGraphicalViewer() {
        GraphicalViewer viewer = getGraphicalViewer();
        // The diagram was already built by setInput during init, before the viewer existed.
        viewer.setContents(getModel());
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    @Override
    protected void setInput(IEditorInput input) {
        super.setInput(input);

        // A new input always gets a new diagram; shapes from an earlier input are not reused.
        diagram = new ShapesDiagram();
        this.dbCdfg = ((DataFlowEditorInput) input).getDbCdfg();
        
        IFile adbFile = ((DataFlowEditorInput) input).getFile();
        
        // Set the tab title
        String adbFileName = adbFile.getName();
        // Drops the last four characters for the ".adb" suffix, so "top.adb" gives "top".
        String moduleName = adbFileName.substring(0,adbFileName.length()- 4);
        setPartName(moduleName + ObdaNixVersionControlUtil.BETA_FLAG);
        IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
        AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project);
        String topModule = appRepo.getTopModule();
        // Modules other than the project's top module get the module viewer image; the top module
        // keeps the default title image.
        if(!moduleName.equals(topModule)) {
        	setTitleImage(AutoPilotCustomImages.getImage("module_viewer_image"));
        }

        setInitValuesForDiagram(diagram, this.dbCdfg, adbFile);
    }

    /**
     * Builds every shape and connection for the module in fixed coordinates and adds them to p.
     * Layout runs in this order: CDFG input column, RTL input row, module node, CDFG output
     * column, RTL output row. The module is then moved vertically to sit between the two rows, and
     * connections are built last.
     */
    private void setInitValuesForDiagram(ShapesDiagram p, DBCdfg cdfg, IFile file) {
       // Get the top-level module hardware info model
       IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
       // The syn/report folder is looked up under the parent of the active solution resource.
       IFolder activeSolution = (IFolder)AutoPilotSolutionUtil.getActiveSolution(project).getParent();
       IFolder synFolder = activeSolution.getFolder("syn");
       String moduleName = file.getName().substring(0,file.getName().length()-4);
       IFile hardwareXMLReportFile = VivadoPlatformUtil.getSynthesisReportXmlFile(synFolder.getFolder("report"), moduleName);
       HardwareInfoModel hardInfoModel = HardwareInforParser.parseHardwareInfo(hardwareXMLReportFile);
       
       // Collect the block-level RTL control ports, split by direction
	   List<HardwareRTLPortModel> inputRtlPorts = new ArrayList<HardwareRTLPortModel>();
	   List<HardwareRTLPortModel> outputRtlPorts = new ArrayList<HardwareRTLPortModel>();
	   List<HardwareRTLPortModel> rtlPortModels = hardInfoModel.getRtlModels();
	   // Only these six control ports are drawn; any other RTL port in the report is skipped.
	   List<String> keyWordPorts = new ArrayList<String>();
	   keyWordPorts.add("ap_clk");
	   keyWordPorts.add("ap_rst");
	   keyWordPorts.add("ap_start");
	   keyWordPorts.add("ap_idle");
	   keyWordPorts.add("ap_done");
	   keyWordPorts.add("ap_ready");
	   for(HardwareRTLPortModel rtlPort: rtlPortModels) {
		   if(!keyWordPorts.contains(rtlPort.getName())) {
			   continue;
		   }
		   // "in" goes to the top row; any other direction string is treated as output.
		   if(rtlPort.getDir().equals("in")) {
			   inputRtlPorts.add(rtlPort);
		   } else {
			   outputRtlPorts.add(rtlPort);
		   }
	   }
       
     List<CdfgPort> ports = cdfg.getPorts();
     List<CdfgPort> inputPorts = new ArrayList<CdfgPort>();
     List<CdfgPort> outputPorts = new ArrayList<CdfgPort>();
     for(CdfgPort port: ports) {
    	 // An in-out port passes both tests, so it is drawn once on each side.
    	 if((port.getDirection() == Direction.DIR_IN_LITERAL) || (port.getDirection() == Direction.DIR_IN_OUT_LITERAL)) {
    		 inputPorts.add(port);
    	 } 
    	 if((port.getDirection() == Direction.DIR_OUT_LITERAL) || (port.getDirection() == Direction.DIR_IN_OUT_LITERAL)) {
    		 outputPorts.add(port);
    	 } 
     }
     
     List<PortShape> toBeAddPortShapes = new ArrayList<PortShape>();
     List<NodeShape> toBeAddNodeShapes = new ArrayList<NodeShape>();
     List<ChannelShape> toBeAddChannelShapes = new ArrayList<ChannelShape>();
     
     // Set the location for input cdfg ports
	 int iPortX = 20;
	 int iPortY = 120;
	 for(int i = 0; i < inputPorts.size();i++) {
		 PortShape din0 = new PortShape(inputPorts.get(i)); 
		 // For an in-out port, the output-side entry made later with the same id replaces this
		 // one.
		 idCache.put(inputPorts.get(i).getId(), din0);
		 din0.setTopLevelViewer(true);
		 din0.setLocation(new Point(iPortX, iPortY));
		 toBeAddPortShapes.add(din0);
		 iPortY+= 100;
	 }		
	 // Set the location for input hardware info
	 
	 int iRtlPortX = 120;
	 int iRtlPortY = 20;
	 int I_RTL_PORT_HORIZONTAL_SPACE = 50;
	 for(int i = 0; i < inputRtlPorts.size();i++) {
		 // RTL port shapes have no CdfgPort; their content comes from the RTL port model alone.
		 PortShape iRtlPortShape = new PortShape(null);
		 iRtlPortShape.setTopLevelViewer(true);
		 iRtlPortShape.setRtlPortModel(inputRtlPorts.get(i));
		 iRtlPortShape.setLocation(new Point(iRtlPortX, iRtlPortY));
		 toBeAddPortShapes.add(iRtlPortShape);
		 iRtlPortX+= 80 + I_RTL_PORT_HORIZONTAL_SPACE;
	 }	 
	 
     
     //  Set the location for ndoe
     int nodeX = 230;
     int nodeY = 120;
     NodeShape moduleShape = new NodeShape(moduleName);
     moduleShape.setTopLevelViewer(true);
     // This starting position is replaced once the output row's height is known.
     moduleShape.setLocation(new Point(nodeX, nodeY));
     moduleShape.setHardwareInfoModel(hardInfoModel);
     toBeAddNodeShapes.add(moduleShape);
     
     
     // Set the location for output cdfg ports
     List<PortShape> toBeAddOutputPorts = new ArrayList<PortShape>();
     
     // Outputs stack at x 480 from y 120 in steps of 100, like the input column.
     int oPortX = 480;
     int oPortY = 120;
     for(int i = 0; i < outputPorts.size();i++ ) {
    	 PortShape outPortShape = new PortShape(outputPorts.get(i));   
    	 idCache.put(outputPorts.get(i).getId(), outPortShape);
    	 outPortShape.setTopLevelViewer(true);
    	 outPortShape.setLocation(new Point(oPortX, oPortY));
    	 toBeAddOutputPorts.add(outPortShape);
    	 oPortY+=100;
     }	
     
     //  Set the location for output hardware info
     
     
     int oRtlPortX = 180;
     int O_RTL_PORT_HORIZONTAL_SPACE = 60;
     // Starts at 290 and is pushed down to 55 below the lowest port in either column. iPortY ends
     // 100 past the last port, so with 4 inputs iPortY is 520 and the row drops to 475.
     int oRtlPortY = nodeY + 150 + 20;
     if(oRtlPortY < iPortY+ 55 - 100) {
    	 oRtlPortY = iPortY+ 55 - 100;
     }
     if(oRtlPortY < oPortY+ 55 - 100) {
    	 oRtlPortY = oPortY+ 55 - 100;
     }
     int topY = iRtlPortY + 55;
     int bottomY = oRtlPortY;
     // Centres the module between the top row's bottom (75) and the output row. With the row at
     // 290 this gives 75 + 107 - 75 = 107, drawn at 117; with 475 it gives 200, drawn at 210.
     int moduleY = topY + (bottomY - topY)/2 - 75;
     nodeY = moduleY;
     moduleShape.setLocation(new Point(nodeX, nodeY+10));
     for(int i = 0; i < outputRtlPorts.size();i++) {
    	 PortShape outPortShape = new PortShape(null); 
    	 outPortShape.setTopLevelViewer(true);
    	 outPortShape.setRtlPortModel(outputRtlPorts.get(i));
    	 outPortShape.setLocation(new Point(oRtlPortX, oRtlPortY+20));
    	 toBeAddOutputPorts.add(outPortShape);
    	 oRtlPortX+= O_RTL_PORT_HORIZONTAL_SPACE + 80;
     }	
     
     
     List<Connection> cs = new ArrayList<Connection>();
     List<CdfgEdge> allCdfgEdges = cdfg.getEdges();
     // Only edges with a CdfgPort at one end are tried. Both ends must resolve to a shape built
     // above, otherwise the edge is left out.
     for(CdfgEdge edge : allCdfgEdges) {
    	 CdfgObj sourceObj = edge.getSource_obj();
    	 CdfgObj sinkObj = edge.getSink_obj();
    	 // skip edges with a missing end
    	 if(sourceObj == null || sinkObj == null) {
    		 continue;
    	 }
    	 if((sourceObj instanceof CdfgPort) || (sinkObj instanceof CdfgPort)) {
    		 Shape sourceShape = getCorrespondingObj(sourceObj, toBeAddChannelShapes, toBeAddNodeShapes, toBeAddPortShapes, toBeAddOutputPorts);
    		 Shape sinkShape = getCorrespondingObj(sinkObj, toBeAddChannelShapes, toBeAddNodeShapes, toBeAddPortShapes, toBeAddOutputPorts);
    		 if(sourceShape == null || sinkShape == null) {
    			 continue;
    		 }
    		 Connection c = new Connection(sourceShape, sinkShape);
    		 c.setLineWidth(3);
    		 c.setSourceObj(sourceObj);
    		 c.setSinkObj(sinkObj);
    		 cs.add(c);
    		 sourceShape.getSourceConnections().add(c);
    		 sinkShape.getTargetConnections().add(c);
    	 }     	
     }     

     // Iterate for all input port to add connetions
     for(PortShape inputPortShape: toBeAddPortShapes) {
    	 Connection c = new Connection(inputPortShape,moduleShape);
		 c.setLineWidth(3);	
		 cs.add(c);
		 inputPortShape.getSourceConnections().add(c);
		 moduleShape.getTargetConnections().add(c);
     }
     
     // The module gets a connection out to each shape on the output side, including the RTL output
     // ports.
     for(PortShape outputPortShape : toBeAddOutputPorts) {
    		Connection c = new Connection(moduleShape,outputPortShape);
			c.setLineWidth(3);
			cs.add(c);
			moduleShape.getSourceConnections().add(c);
			outputPortShape.getTargetConnections().add(c);
    }
     
    
     
     // Input-side ports are added first, then output-side ports, then the module node.
     for(PortShape portShape: toBeAddPortShapes) {
    	 p.addChild(portShape);
     }
     
     for(PortShape opShape: toBeAddOutputPorts) {
    	 p.addChild(opShape);
     }          

	for(NodeShape nodeShape: toBeAddNodeShapes) {
    	 p.addChild(nodeShape);
     } 
    }

    /**
     * Searches the four lists in order and returns the first shape whose CDFG object equals
     * sourceObj, or null if none does. An in-out port is found in the input list first, so its
     * left-hand shape wins. RTL port shapes hold no CdfgPort and never match.
     */
    private Shape getCorrespondingObj(CdfgObj sourceObj, List<ChannelShape> toBeAddChannelShapes, List<NodeShape> toBeAddNodeShapes, List<PortShape> toBeAddPortShapes, List<PortShape> toBeAddOutputPorts) {
   	 // 1. iterate channelShape to see if any channel corresponding to sourceObj
       for(ChannelShape channelShape : toBeAddChannelShapes) {
      	 if(sourceObj.equals(channelShape.getCdfgNode())) {
      		 return channelShape;
      	 }
       }
       
       // 2. iterate nodeShape to see if any node corresponding to sourceObj
       for(NodeShape nodeShape: toBeAddNodeShapes) {
    	   if(sourceObj.equals(nodeShape.getCdfgNode())) {
    		   return nodeShape;
    	   }
       }
       
       // 3. iterate input ports to see if any port corresponding to sourceObj
       for(PortShape portShape : toBeAddPortShapes) {
    	   if(sourceObj.equals(portShape.getCdfgPort())) {
    		   return portShape;
    	   }
       }
       // 4. iterate output ports to see if any port corresponding to sourceObj
       for(PortShape outportShape : toBeAddOutputPorts) {
    	   if(sourceObj.equals(outportShape.getCdfgPort())) {
    		   return outportShape;
    	   }
       }      

       return null;
    }
    

	/**
	 * Saving does nothing, even after the dirty state has been fired.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
	}
}
