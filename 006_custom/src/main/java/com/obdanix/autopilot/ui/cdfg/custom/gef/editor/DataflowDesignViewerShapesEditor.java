/*
 * Builds a read-only GEF editor that draws a dataflow pipeline as a diagram, with port shapes for
 * the design's ports, node shapes for processes, channel shapes for channels, and connections
 * between them. setInput reads the DBCdfg from the input and creates every shape. It wires
 * connections from CDFG edges that touch a port and from each channel's source and sink pin
 * instances. It then writes a dot graph, runs the external dot command when the cached files are
 * missing or stale, parses the laid-out result and positions shapes and connection points from it.
 * idCache maps CDFG ids to shape models so selections from other views can select the matching
 * edit part, and selecting a shape here hides every connection except its own.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editor;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.MDfPipe;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;
import com.obdanix.autopilot.ui.cdfg.MDfPipePin;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinInst;
import com.obdanix.autopilot.ui.cdfg.MDfPipePinPort;
import com.obdanix.autopilot.ui.cdfg.MDfPipeProcess;
import com.obdanix.autopilot.ui.cdfg.custom.gef.actions.GoToUpperLevelDesignViewerAction;
import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models.DotEdge;
import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models.DotGraph;
import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models.DotNode;
import com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.parser.DotResultFileParser;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editparts.DiagramEditPart;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editparts.ScheduleViewerPortEditPart;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editparts.ShapeEditPart;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editparts.ShapesEditPartFactory;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ChannelShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Connection;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.HardwareInfoModel;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.NodeShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.PortShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Shape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ShapesDiagram;
import com.obdanix.autopilot.ui.cdfg.custom.gef.util.CrossReferencingSupport;
import com.obdanix.autopilot.ui.cdfg.custom.gef.util.DataflowScheduleViewerUtil;
import com.obdanix.autopilot.ui.cdfg.custom.gef.util.HardwareInforParser;
import com.obdanix.autopilot.ui.cdfg.custom.providers.ShapeEditorContextMenuProvider;
import com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceViewPage;
import com.obdanix.autopilot.ui.cdfg.diagram.part.DataFlowEditorInput;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotIOUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;

/**
 * The editor never becomes dirty in a meaningful way: doSave does nothing and isSaveAsAllowed
 * returns false, so the diagram is a view of the CDFG rather than an editable document.
 */
public class DataflowDesignViewerShapesEditor extends GraphicalEditor
		implements IZoomable {

	/** Diagram managed by the Editor */
	private ShapesDiagram diagram;
	/**
	 * Taken from the DataFlowEditorInput in setInput; supplies the ports, CFG regions, blocks and
	 * edges that the diagram is built from.
	 */
	private DBCdfg dbCdfg;
	/**
	 * Filled in channel order by setInitValuesForDiagram; may hold nodes created on the spot when
	 * a channel id has no node in the CDFG, and is emitted as channel nodes in the dot source.
	 */
	private List<CdfgNode> channelCdfgNodes = new ArrayList<CdfgNode>();
	/**
	 * One entry per pipeline process in process order, found by the process's parsed id; emitted
	 * as process nodes in the dot source.
	 */
	private List<CdfgNode> processesCdfgNodes = new ArrayList<CdfgNode>();
	/**
	 * Ports with direction in or in-out; an in-out port lands in both this list and outputPorts,
	 * so it is turned into two shapes.
	 */
	private List<CdfgPort> inputPorts = new ArrayList<CdfgPort>();
	private List<CdfgPort> outputPorts = new ArrayList<CdfgPort>();

	/**
	 * Returns the list itself rather than a copy, so callers share the editor's state.
	 */
	public List<CdfgNode> getChannelCdfgNodes() {
		return channelCdfgNodes;
	}

	public List<CdfgNode> getProcessesCdfgNodes() {
		return processesCdfgNodes;
	}

	/** support for cross referencing with other views */
	private CrossReferencingSupport crSupport = new CrossReferencingSupport(this) {
		@Override
		protected void handleSelection(IStructuredSelection selection) {
			// Only the first element counts, and it must adapt to an Integer that was registered
			// in idCache while the diagram was built; otherwise nothing happens.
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
				// The registry is keyed by model object, so the shape model from idCache finds its
				// edit part directly.
				Map<?, GraphicalEditPart> reg = getGraphicalViewer()
						.getEditPartRegistry();
				GraphicalEditPart ep = reg.get(model);
				if (ep == null) {
					return;
				}
				// The local listener is detached around the programmatic select so it does not run
				// onlyShowConnections; connection visibility stays as the user left it.
				getGraphicalViewer().removeSelectionChangedListener(
						selectionListener);
				getGraphicalViewer().select(ep);
				getGraphicalViewer().reveal(ep);
				getGraphicalViewer().addSelectionChangedListener(
						selectionListener);
			}
		}
	};

	/**
	 * When the first selected element is a shape edit part, every connection is hidden and only
	 * that shape's incoming and outgoing connections are shown again; selecting a connection or
	 * empty canvas leaves visibility unchanged.
	 */
	private ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			ISelection selection = event.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				Object object = structuredSelection.getFirstElement();
				if (object instanceof ShapeEditPart) {
					List<ShapeEditPart> showEditParts = new ArrayList<ShapeEditPart>();
					showEditParts.add((ShapeEditPart) object);
					onlyShowConnections(showEditParts);
				}
			}
		}
	};

	/**
	 * Keys are port ids and the parsed ids of processes and channels; a later put with the same id
	 * replaces the earlier shape, so the last one registered wins.
	 */
	private Map<Integer, Object> idCache = new HashMap<Integer, Object>();
	private InputFileListener inputFileListener;

	public void doSave(IProgressMonitor monitor) {
	}

	/**
	 * Running maximum of the coordinates reached during the initial placement; only
	 * updateFinalCoordinate and the setters change them.
	 */
	private int finalX = 0;
	private int finalY = 0;

	public int getFinalX() {
		return finalX;
	}

	public void setFinalX(int finalX) {
		this.finalX = finalX;
	}

	public int getFinalY() {
		return finalY;
	}

	public void setFinalY(int finalY) {
		this.finalY = finalY;
	}

	/**
	 * Keeps each axis maximum separately, e.g. from (0,0) a call with (176,194) gives (176,194),
	 * and a later call with (100,300) keeps x at 176 and raises y to 300.
	 */
	private void updateFinalCoordinate(int x, int y) {
		if (x > finalX) {
			finalX = x;
		}
		if (y > finalY) {
			finalY = y;
		}
	}

	/**
	 * The input file; its workspace location is the base name for both dot files.
	 */
	private IFile cdfgFile;

	/**
	 * The diagram must exist and dbCdfg and cdfgFile must be set before setInitValuesForDiagram
	 * runs, since it fills the diagram and derives file paths from them.
	 */
	@Override
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		this.diagram = new ShapesDiagram();
		dbCdfg = ((DataFlowEditorInput) input).getDbCdfg();
		this.cdfgFile = ((DataFlowEditorInput) input).getFile();
		// Drops the last 13 characters of the file name, so a 20-character name keeps its first 7;
		// a name shorter than 13 characters makes substring throw.
		setPartName(cdfgFile.getName().substring(0,
				cdfgFile.getName().length() - 13)
				+ " dataflow" + ObdaNixVersionControlUtil.BETA_FLAG);
		// The whole build, including any run of the external dot process, happens synchronously
		// here, before the viewer is created.
		setInitValuesForDiagram(diagram, dbCdfg);
	}

	/**
	 * Serves both as the workspace listener and as the visitor it passes to the delta, so one
	 * object handles the event and the walk.
	 */
	class InputFileListener implements IResourceChangeListener,
			IResourceDeltaVisitor {
		@Override
		public void resourceChanged(IResourceChangeEvent event) {
			// Only POST_CHANGE events are walked; other event types carry no delta handled here.
			if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
				IResourceDelta delta = event.getDelta();
				try {
					delta.accept(this);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public boolean visit(IResourceDelta delta) throws CoreException {
			IResource resource = delta.getResource();
			if (resource instanceof IFile) {
				IFile file = (IFile) resource;
				// Compares against the file of the current editor input, so renames or removals of
				// any other file are ignored.
				if (file.equals(((IFileEditorInput) getEditorInput()).getFile())) {
					if (delta.getKind() == IResourceDelta.REMOVED
							|| delta.getKind() == IResourceDelta.REPLACED) {
						close();
					}
					// Returning false stops descent below the matched file; true lets the walk
					// continue into other folders.
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Closing is posted to the display thread with asyncExec because resource change notifications
	 * can arrive outside the UI thread and during a delta callback; the editor closes without
	 * prompting to save.
	 */
	public void close() {
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(new Runnable() {

			@Override
			public void run() {
				getSite().getPage().closeEditor(DataflowDesignViewerShapesEditor.this,
						false);
			}
		});
	}

	/**
	 * Sets the EditDomain for this graphical viewer.
	 */
	public DataflowDesignViewerShapesEditor() {
		// GEF requires an edit domain before the viewer is created; this one is tied to the editor
		// for its command stack.
		setEditDomain(new DefaultEditDomain(this));
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#dispose()
	 */
	public void dispose() {
		// The workspace listener is removed so it no longer holds the editor; the null check
		// covers an editor disposed before init ran.
		super.dispose();
		if (inputFileListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(
					inputFileListener);
		}
		crSupport.dispose();
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// The workspace listener and cross-referencing support are set up only after super.init,
		// once the site and input are in place.
		super.init(site, input);

		inputFileListener = new InputFileListener();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				inputFileListener);
		crSupport.init();
	}

	/**
	 * Configures the {@link GraphicalViewer} for this Editor: edit part
	 * factory, root edit part, key handler and context menu.
	 * 
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#configureGraphicalViewer()
	 */
	protected void configureGraphicalViewer() {
		// The edit part factory turns the ShapesDiagram and its shapes into edit parts; the
		// scalable root part is what getZoomManager casts to.
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		viewer.setEditPartFactory(new ShapesEditPartFactory());
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer));
		ContextMenuProvider cmProvider = new ShapeEditorContextMenuProvider(
				viewer, getActionRegistry());
		viewer.setContextMenu(cmProvider);
		// Registering with the site lets other plug-ins contribute entries to this viewer's
		// context menu.
		getSite().registerContextMenu(cmProvider, viewer);
	}

	/**
	 * Creates Actions and registers them to the {@link ActionRegistry}.
	 * 
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#createActions()
	 */
	protected void createActions() {
		super.createActions();
		ActionRegistry ar = getActionRegistry();
		IAction action;

		// Adding the id to the selection actions makes the action's enablement recompute whenever
		// the viewer selection changes.
		action = new GoToUpperLevelDesignViewerAction(this);
		ar.registerAction(action);
		getSelectionActions().add(action.getId());
	}

	/**
	 * Creates the GraphicalViewer and registers the selection listener on it.
	 * 
	 * @param parent
	 *            The parent composite
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#createGraphicalViewer(Composite)
	 */
	protected void createGraphicalViewer(Composite parent) {
		// The superclass creates, configures and initializes the viewer, so the contents edit part
		// already exists when the listener is attached.
		super.createGraphicalViewer(parent);
		afterCreateGraphicalViewer();
	}

	/**
	 * Returns the ZoomManager from the {@link ScalableFreeformRootEditPart}.
	 */
	public ZoomManager getZoomManager() {
		// The cast depends on configureGraphicalViewer having installed a
		// ScalableFreeformRootEditPart.
		GraphicalViewer viewer = getGraphicalViewer();
		ScalableFreeformRootEditPart rootEditPart = (ScalableFreeformRootEditPart) viewer
				.getRootEditPart();
		return rootEditPart.getZoomManager();
	}

	/**
	 * Returns the adapter for the class given by type: the editor input file,
	 * the {@link DBCdfg}, a {@link ScheduleViewerCSourceViewPage} or the
	 * adapters provided by the super class.
	 * 
	 * @param type
	 *            The class type for which the adapter is returned
	 */
	public Object getAdapter(@SuppressWarnings("rawtypes") Class type) {
		// Each request for the source view page creates a new instance; other types fall through
		// to the superclass.
		if (type == IFile.class) {
			DataFlowEditorInput dei = (DataFlowEditorInput) getEditorInput();
			return dei.getFile();
		}
		if (type == DBCdfg.class) {
			return dbCdfg;
		}
		if (ScheduleViewerCSourceViewPage.class == type) {
			return new ScheduleViewerCSourceViewPage();
		}

		return super.getAdapter(type);
	}

	private void afterCreateGraphicalViewer() {
		// The contents edit part is the diagram set in initializeGraphicalViewer; its viewer is
		// where the shape-selection listener goes.
		EditPart editPart = getGraphicalViewer().getContents();

		editPart.getViewer().addSelectionChangedListener(selectionListener);
	}

	/**
	 * Firing PROP_DIRTY on each command stack change lets the workbench refresh the editor's dirty
	 * state and title.
	 */
	public void commandStackChanged(EventObject event) {
		firePropertyChange(IEditorPart.PROP_DIRTY);
		super.commandStackChanged(event);
	}

	ShapesDiagram getModel() {
		return diagram;
	}

	/**
	 * The model handed to the viewer is already complete, since setInput built it before the
	 * viewer existed.
	 */
	protected void initializeGraphicalViewer() {
		GraphicalViewer viewer = getGraphicalViewer();
		viewer.setContents(getModel());
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Builds every shape and connection, lays them out with dot, and applies the resulting
	 * positions, in this order: ports, processes, channels, connections, dot generation and
	 * parsing, then placement.
	 */
	private void setInitValuesForDiagram(ShapesDiagram targetDiagram,
			DBCdfg dbCdfg) {

		/** get time and use it for runtime evaluating */
		long t = System.currentTimeMillis();

		List<CdfgPort> ports = dbCdfg.getPorts();
		// A port whose direction is neither in, out nor in-out goes into neither list and gets no
		// shape.
		for (CdfgPort port : ports) {
			if (port.getDirection() == Direction.DIR_IN_LITERAL
					|| port.getDirection() == Direction.DIR_IN_OUT_LITERAL) {
				inputPorts.add(port);
			}

			if (port.getDirection() == Direction.DIR_OUT_LITERAL
					|| port.getDirection() == Direction.DIR_IN_OUT_LITERAL) {
				outputPorts.add(port);
			}
		}

		List<Shape> toBeAddPortShapes = new ArrayList<Shape>();
		List<Shape> toBeAddNodeShapes = new ArrayList<Shape>();
		List<Shape> toBeAddChannelShapes = new ArrayList<Shape>();

		/** based constants */
		int iPortX = 20;
		int iPortY = 120;

		/** edit parts for input ports */
		for (int i = 0; i < inputPorts.size(); i++) {
			PortShape portShape = new PortShape(inputPorts.get(i));
			portShape.setPrefix("I" + i + ":");
			portShape.setLocation(new Point(iPortX, iPortY));

			toBeAddPortShapes.add(portShape);
			iPortY += 120;
			idCache.put(inputPorts.get(i).getId(), portShape);
		}

		/** edit parts for output ports */
		for (int i = 0; i < outputPorts.size(); i++) {
			PortShape portShape = new PortShape(outputPorts.get(i));
			portShape.setPrefix("I" + i + ":");
			toBeAddPortShapes.add(portShape);
			iPortY += 120;
			idCache.put(outputPorts.get(i).getId(), portShape);
		}

		/** entities */

		List<CFGRegion> cfgRegions = dbCdfg.getCFGRegionsRoot().getCfgRegions();

		CFGRegion dfRegion = null;
		// Every region is checked, so if several are dataflow pipes the last one is used.
		for (CFGRegion region : cfgRegions) {
			if (region.isMIsDfPipe()) {
				dfRegion = region;
			}
		}

		/** nodes init location */
		int NODE_INIT_X = 150;
		int NODE_INIT_Y = 100;
		int nodeX = NODE_INIT_X;
		int nodeY = NODE_INIT_Y;
		int nodeWidth = 126;
		int nodeHeight = 144;

		// The syn folder of the active solution's parent holds the report folder searched for each
		// process's synthesis report.
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		IFolder activeSolution = (IFolder) AutoPilotSolutionUtil
				.getActiveSolution(project).getParent();
		IFolder synFolder = activeSolution.getFolder("syn");

		MDfPipe mdfPipe = dfRegion.getMDfPipe();
		List<MDfPipeProcess> processes = mdfPipe.getProcesse_list();

		for (int i = 0; i < processes.size(); i++) {
			MDfPipeProcess process = processes.get(i);

			/**
			 * initialize node shape with corresponding process and cdfg node
			 */
			NodeShape processShape = new NodeShape(process.getName());
			processShape.setPrefix("P" + i + ":");
			processShape.setLocation(new Point(nodeX, nodeY));
			processShape.setProcess(process);

			String ssdmIdString = process.getSsdmobj_id();
			// The id string must parse as an int; a non-numeric id throws NumberFormatException
			// out of setInput.
			int ssdmId = Integer.parseInt(ssdmIdString);
			CdfgNode cdfgNode = getCdfgNode(ssdmId, dbCdfg);
			processesCdfgNodes.add(cdfgNode);
			processShape.setCdfgNode(cdfgNode);

			/**
			 * locate the synthesis report of the process in the report folder
			 */
			String moduleName = cdfgNode.getConstName().get(0);
			IFile hardwareXMLReportFile = VivadoPlatformUtil
					.getSynthesisReportXmlFile(
							synFolder.getFolder("report"),
							moduleName);

			/**
			 * parse the process synthesis report into Java object for later
			 * usage
			 */
			HardwareInfoModel hardInfoModel = HardwareInforParser
					.parseHardwareInfo(hardwareXMLReportFile);
			processShape.setHardwareInfoModel(hardInfoModel);

			toBeAddNodeShapes.add(processShape);

			// Advances both axes by the node size plus a 50-pixel gap, then records the new
			// maximum.
			nodeX += nodeWidth;
			nodeX += 50;

			nodeY += nodeHeight;
			nodeY += 50;
			updateFinalCoordinate(nodeX, nodeY);

			idCache.put(ssdmId, processShape);

			/** get additional ports list */
			List<MDfPipePin> pins = process.getPins();
			// Only reads each pin's port name, type and direction; the values are not stored.
			for (MDfPipePin pin : pins) {
				MDfPipePinPort port = pin.getPort();
				port.getName();
				port.getType();
				port.getDir();
			}
		}

		/** channels */

		int channelX = NODE_INIT_X + nodeWidth + 50;
		int channelY = NODE_INIT_Y;

		List<MDfPipeChannel> channels = mdfPipe.getChannel_list();
		for (int i = 0; i < channels.size(); ++i) {
			MDfPipeChannel channel = channels.get(i);
			ChannelShape channelShape = new ChannelShape(channel.getName());
			channelShape.setPrefix("C" + i);

			String ssdmIdString = channel.getSsdmobj_id();
			channelShape.setChannel(channel);

			int ssdmId = Integer.parseInt(ssdmIdString);
			CdfgNode cdfgNode = getCdfgNode(ssdmId, dbCdfg);
			// A channel with no CDFG node gets a new node carrying its id and parsed bitwidth, so
			// it can still be drawn and written into the dot source.
			if (cdfgNode == null) {
				cdfgNode = CdfgFactory.eINSTANCE.createCdfgNode();
				cdfgNode.setId(ssdmId);
				cdfgNode.setBitwidth(Integer.parseInt(channel.getBitwidth()));
			}
			channelCdfgNodes.add(cdfgNode);
			channelShape.setCdfgNode(cdfgNode);

			channelShape.setLocation(new Point(channelX, channelY));
			toBeAddChannelShapes.add(channelShape);
			channelX = channelX + nodeWidth + 50;
			updateFinalCoordinate(channelX, channelY);

			idCache.put(ssdmId, channelShape);
		}

		/** add connections and update node size and locations */

		List<Shape> all = new ArrayList<Shape>();
		all.addAll(toBeAddChannelShapes);
		all.addAll(toBeAddNodeShapes);
		all.addAll(toBeAddPortShapes);

		// Offset added to every dot coordinate so the laid-out graph sits 30 pixels in from the
		// diagram origin.
		int regionX = 30;
		int regionY = 30;
		List<Connection> cs = new ArrayList<Connection>();

		List<CdfgEdge> allCdfgEdges = dbCdfg.getEdges();
		// First pass: only CDFG edges with a port at either end become connections, and both ends
		// must match a shape in all, else the edge is skipped.
		for (CdfgEdge edge : allCdfgEdges) {
			CdfgObj sourceObj = edge.getSource_obj();
			CdfgObj sinkObj = edge.getSink_obj();
			if (sourceObj != null
					&& sinkObj != null
					&& (sourceObj instanceof CdfgPort || sinkObj instanceof CdfgPort)) {
				Shape sourceShape = getCorrespondingObj(sourceObj, all);
				Shape sinkShape = getCorrespondingObj(sinkObj, all);

				if (sourceShape == null || sinkShape == null) {
					continue;
				}

				Connection c = new Connection(sourceShape, sinkShape);
				c.setLineWidth(2);
				c.setSourceObj(sourceObj);
				c.setSinkObj(sinkObj);
				cs.add(c);

				// Each connection is registered on both of its shapes so the edit parts report it
				// among their source and target connections.
				sourceShape.getSourceConnections().add(c);
				sinkShape.getTargetConnections().add(c);

			}
		}

		List<MDfPipeChannel> mdfChannels = mdfPipe.getChannel_list();

		// Second pass: every channel becomes two connections, producer process to channel and
		// channel to consumer process, found through the ids of the pins' instances.
		for (MDfPipeChannel c : mdfChannels) {
			MDfPipePin sourcePin = c.getSource();
			MDfPipePin sinkPin = c.getSink();
			MDfPipePinInst sourcePinInst = sourcePin.getInst();
			MDfPipePinInst sinkPinInst = sinkPin.getInst();
			if (sourcePinInst == null) {
				System.err
						.println("[WARN] Cannot get source pin instance for channel "
								+ c.getName());
				continue;
			}
			if (sinkPinInst == null) {
				System.out
						.println("[WARN] Cannot get sink pin instance for channel "
								+ c.getName());
				continue;
			}

			int sourceId = Integer.parseInt(sourcePinInst.getSsdmobj_id());
			int sinkId = Integer.parseInt(sinkPinInst.getSsdmobj_id());

			Shape sourceShape = getCorrespondingObj(sourceId, all);
			Shape sinkShape = getCorrespondingObj(sinkId, all);
			Shape selfShape = getCorrespondingObj(
					Integer.parseInt(c.getSsdmobj_id()), all);

			Connection conn = new Connection(sourceShape, selfShape);
			conn.setLineWidth(2);
			// getObject yields the CDFG node of process and channel shapes; the ids of these
			// objects key both the dot edges and the edge lookup below.
			conn.setSourceObj(getObject(sourceShape));
			conn.setSinkObj(getObject(selfShape));
			cs.add(conn);

			sourceShape.getSourceConnections().add(conn);
			selfShape.getTargetConnections().add(conn);

			Connection conn2 = new Connection(selfShape, sinkShape);
			conn2.setLineWidth(2);
			conn2.setSourceObj(getObject(selfShape));
			conn2.setSinkObj(getObject(sinkShape));
			cs.add(conn2);

			selfShape.getSourceConnections().add(conn2);
			sinkShape.getTargetConnections().add(conn2);

		}

		t = System.currentTimeMillis() - t;
		System.out.println("Reading cdfg takes " + t);

		t = System.currentTimeMillis();

		// The dot source and layout are rebuilt only when needRegenerate says so; otherwise the
		// cached result file is parsed directly.
		if (needRegenerate(synFolder,
				((DataFlowEditorInput) getEditorInput()).getFile())) {
			System.out.println("Regeneragte dot file....");
			File targetFile = generateDotSourceFile(synFolder, cs);

			t = System.currentTimeMillis() - t;
			System.out.println("Building dot file takes " + t);

			t = System.currentTimeMillis();

			/** generate dot file after layout */
			generateDotLayoutResultFile(synFolder, targetFile);

			t = System.currentTimeMillis() - t;
			System.out.println("Layouting dot file takes " + t);
			t = System.currentTimeMillis();
		}

		File resultLayoutDotFile = getDotFile(synFolder);
		DotGraph dotGraph = DotResultFileParser.parseDotGraph(resultLayoutDotFile);

		t = System.currentTimeMillis() - t;
		System.out.println("Parsing dot file takes " + t);

		t = System.currentTimeMillis();

		int lastX = 0;

		Map<String, DotNode> dotNodes = dotGraph.getNodes();

		/** set node shapes' coordinate */
		lastX = setShapePositions(toBeAddNodeShapes, dotNodes,
				nodeWidth,
				nodeHeight, regionX, regionY, lastX);
		/** set channel shapes' coordinate */
		lastX = setShapePositions(toBeAddChannelShapes, dotNodes,
				108, 108, regionX, regionY, lastX);
		lastX = setShapePositions(toBeAddPortShapes, dotNodes, 72, 21, regionX,
				regionY, lastX);

		/** add node shape to the diagram */
		for (Shape shape : all) {
			targetDiagram.addChild(shape);
		}
		Map<String, DotEdge> dotEdges = dotGraph.getEdges();

		// Endpoints come from the dot edge keyed "source target"; connections with no such edge
		// keep no explicit endpoints.
		for (Connection conn : cs) {
			int src = conn.getSourceObj().getId();
			int tgt = conn.getSinkObj().getId();
			DotNode srcNode = dotNodes.get(src + "");
			DotNode tgtNode = dotNodes.get(tgt + "");
			DotEdge edge = dotEdges.get(src + " " + tgt);
			if (edge != null) {
				double[] tmp = edge.getPoints();
				double[] ps = new double[tmp.length];
				// The points are copied so that moving the ends does not alter the parsed DotEdge.
				System.arraycopy(tmp, 0, ps, 0, tmp.length);
				// This relies on setShapePositions having stored widths and heights on the dot
				// nodes, since _adjust computes node bounds from them.
				adjustEndpoints(srcNode, tgtNode, ps);
				// Even indices are x values and odd indices y values, so each gets the matching
				// region offset.
				for (int i = 0; i < ps.length; ++i) {
					if (i % 2 == 0) {
						ps[i] += regionX;
					} else {
						ps[i] += regionY;
					}
				}
				conn.setEndpoints(ps);
			}
		}
	}

	/**
	 * 
	 * @param shapes
	 * @param dotNodes
	 *            : nodes after layout
	 * @param width
	 * @param height
	 * @param startX
	 * @param startY
	 * @param lastX
	 *            : max x coordinate
	 * @return
	 */
	protected int setShapePositions(List<Shape> shapes,
			Map<String, DotNode> dotNodes, int width, int height, int startX,
			int startY, int lastX) {
		// Shapes whose id is missing from the dot result keep their earlier location and size.
		// Example: dot centre (200,300), width 126, height 144 and start (30,30) give the top-left
		// corner (200-63+30, 300-72+30) = (167,258), and lastX becomes at least 230.
		for (Shape nodeShape : shapes) {
			CdfgObj cdfgObject = nodeShape.getCdfgObject();
			int id = cdfgObject.getId();
			DotNode dn = dotNodes.get(Integer.toString(id));
			if (dn != null) {
				if (dn.getX() + startX > lastX) {
					lastX = dn.getX() + startX;
				}
				int x = dn.getX() - width / 2 + startX;
				int y = dn.getY() - height / 2 + startY;
				// Sizes are written back onto the dot node because _adjust later reads them to
				// find the node's boundary.
				dn.setWidth(width);
				dn.setHeight(height);

				nodeShape.setLocation(new Point(x, y));
				nodeShape.setSize(new Dimension(width, height));
			}
		}

		return lastX;
	}

	/**
	 * The first x,y pair is pushed out of the source node and the last pair out of the target
	 * node, so ps needs at least two values.
	 */
	private void adjustEndpoints(DotNode srcNode, DotNode tgtNode, double[] ps) {
		int n = ps.length;
		_adjust(srcNode, ps, 0, 1);
		_adjust(tgtNode, ps, n - 2, n - 1);
	}

	/**
	 * make one end of the line move out of the node
	 * 
	 * @param srcNode
	 * @param ps
	 */
	private void _adjust(DotNode srcNode, double[] ps, int xi, int yi) {
		// Moves one coordinate just outside the nearest side of the node's box. Example: centre
		// (100,100), size 126 by 144 gives sides x 37..163 and y 28..172; point (160,120) is 3
		// from the right side and 52 from the bottom, so x becomes 164 and y stays 120.
		int x = srcNode.getX();
		int y = srcNode.getY();
		int w = srcNode.getWidth();
		int h = srcNode.getHeight();

		int x1 = (int) ps[xi];
		int y1 = (int) ps[yi];

		/** find which edge of the node is closest to the point */
		int xL = x - w / 2;
		int xR = xL + w;
		int yT = y - h / 2;
		int yB = yT + h;
		int dL = xL - x1;
		int dR = xR - x1;
		int dT = yT - y1;
		int dB = yB - y1;
		boolean atL = Math.abs(dL) <= Math.abs(dR);
		int mindX = Math.min(Math.abs(dL), Math.abs(dR));
		boolean atT = Math.abs(dT) <= Math.abs(dB);
		int mindY = Math.min(Math.abs(dT), Math.abs(dB));
		// Ties between a horizontal and a vertical side go to the left or right side, and ties
		// within an axis go to the left or top.
		boolean atX = mindX <= mindY;
		if (atX) {
			ps[xi] = atL ? xL - 1 : xR + 1;
		} else {
			ps[yi] = atT ? yT - 1 : yB + 1;
		}
	}

	/**
	 * Regenerates when either dot file is missing, or when the file at the input's path with its
	 * last 8 characters removed is newer than the source dot file; File.lastModified returns 0 for
	 * a missing file, so that case never forces a rebuild.
	 */
	private boolean needRegenerate(IFolder synFolder, IFile cdfg) {
		File srcFile = getDotFile(synFolder, false);
		File tgtFile = getDotFile(synFolder);
		if (!srcFile.exists() || !tgtFile.exists()) {
			return true;
		}
		String path = cdfg.getLocation().toOSString();
		path = path.substring(0, path.length() - 8);
		File cdfgFile = new File(path);
		if (cdfgFile.lastModified() > srcFile.lastModified()) {
			return true;
		}

		return false;
	}

	protected File getDotFile(IFolder synFolder) {
		return getDotFile(synFolder, true);
	}

	/**
	 * Both files sit beside the input file: the input path plus ".dot" for the source and plus
	 * ".result.dot" for the laid-out graph.
	 */
	protected File getDotFile(IFolder synFolder, boolean isResult) {
		return new File(cdfgFile.getLocation().toOSString()
				+ (isResult ? ".result" : "") + ".dot");
	}

	/**
	 * Runs the dot command on the source file with dot output, reading all of its output until the
	 * stream ends and writing it to the result file.
	 */
	private File generateDotLayoutResultFile(IFolder synFolder,
			File targetFile) {
		File resultLayoutDotFile = getDotFile(synFolder);

		String dotCommandPath = DataflowScheduleViewerUtil.getDotCmd();
		String[] cmd = new String[] { dotCommandPath, "-Tdot",
				targetFile.getAbsolutePath(), };
		StringBuilder sBuilder = new StringBuilder();
		ProcessBuilder pb = new ProcessBuilder(cmd);
		// Merging standard error into standard output lets one reader drain both, so the child
		// cannot stall on a full error pipe.
		pb.redirectErrorStream(true);
		try {
			Process process = pb.start();
			InputStream is = process.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is));
			String line = "";
			while ((line = reader.readLine()) != null) {
				sBuilder.append(line).append("\n");
			}
			AutoPilotIOUtil.writeStringToFile(sBuilder.toString(),
					resultLayoutDotFile);
			return resultLayoutDotFile;
		} catch (IOException e) {
			// On an I/O failure the stack trace is printed and the expected result path is still
			// returned.
			e.printStackTrace();
		}
		return resultLayoutDotFile;
	}

	/**
	 * Writes a left-to-right digraph with orthogonal splines, one fixed-size box per port, process
	 * and channel keyed by id, then one edge per connection; these ids are the keys later used to
	 * look up dot nodes and "source target" edges.
	 */
	private File generateDotSourceFile(IFolder synFolder, List<Connection> cs) {
		StringBuilder dotContents = new StringBuilder();
		String newLineString = "\n";
		dotContents.append("digraph ap_test{").append(newLineString);
		dotContents.append("graph [splines=ortho]").append(newLineString);
		dotContents.append("rankdir=LR;").append(newLineString);
		dotContents.append("size=\"500, 500\";").append(newLineString);

		for (CdfgPort port : inputPorts) {
			dotContents.append(
					port.getId()
							+ " [shape=box fixedsize=true width=1 height=0.25]")
					.append(newLineString);
		}
		dotContents.append(newLineString);

		for (CdfgPort port : outputPorts) {
			dotContents.append(
					port.getId()
							+ " [shape=box fixedsize=true width=1 height=0.25]")
					.append(newLineString);
		}

		dotContents.append(newLineString);
		for (CdfgNode node : processesCdfgNodes) {
			dotContents.append(
					node.getId()
							+ "[shape=box fixedsize=true width=1.75 height=2]")
					.append(newLineString);
		}
		dotContents.append(newLineString);

		for (CdfgNode node : channelCdfgNodes) {
			dotContents
					.append(node.getId()
							+ "[shape=box fixedsize=true width=1.5 height=1.5]")
					.append(newLineString);
		}
		dotContents.append(newLineString);

		for (Connection c : cs) {
			dotContents.append(
					c.getSourceObj().getId() + " -> "
							+ c.getSinkObj().getId()).append(newLineString);
		}
		dotContents.append("}");

		File targetFile = getDotFile(synFolder, false);
		AutoPilotIOUtil.writeStringToFile(dotContents.toString(), targetFile);

		return targetFile;
	}

	/**
	 * Returns the CDFG node for process and channel shapes and null for any other shape.
	 */
	private CdfgObj getObject(Shape shape) {
		if (shape instanceof NodeShape) {
			NodeShape nodeShape = (NodeShape) shape;
			return nodeShape.getCdfgNode();
		}

		if (shape instanceof ChannelShape) {
			ChannelShape channelShape = (ChannelShape) shape;
			return channelShape.getCdfgNode();
		}

		return null;
	}

	/**
	 * Linear search returning the first dot node with the given id, or null.
	 */
	private DotNode getDotNode(List<DotNode> dotNodes, int id) {
		for (DotNode node : dotNodes) {
			if (node.getId() == id) {
				return node;
			}
		}

		return null;
	}

	/**
	 * Linear search by CDFG id over the given shapes, returning the first match or null when none
	 * matches.
	 */
	private Shape getCorrespondingObj(int id, List<Shape> all) {
		for (Shape shape : all) {
			if (id == shape.getCdfgObject().getId()) {
				return shape;
			}
		}
		return null;
	}

	private Shape getCorrespondingObj(CdfgObj sourceObj, List<Shape> all) {
		return getCorrespondingObj(sourceObj.getId(), all);
	}

	/**
	 * Searches the basic blocks of every region, then the top-level blocks, returning the first
	 * node with the id, or null when no block holds it.
	 */
	private CdfgNode getCdfgNode(int ssdmId, DBCdfg dbCdfg) {
		List<CdfgBlock> allBlocks = new ArrayList<CdfgBlock>();
		List<CdfgRegion> cdfgRegions = dbCdfg.getRegions();
		for (CdfgRegion region : cdfgRegions) {
			allBlocks.addAll(region.getBasic_blocks());
		}

		List<CdfgBlock> blocks = dbCdfg.getBlocks();
		allBlocks.addAll(blocks);

		for (CdfgBlock block : allBlocks) {
			List<CdfgNode> nodes = block.getNode_objs();
			for (CdfgNode node : nodes) {
				if (node.getId() == ssdmId) {
					return node;
				}
			}
		}

		return null;
	}

	/**
	 * Collects connections attached to port edit parts without duplicates, since a connection
	 * between two ports appears in both lists, then shows or hides only those; other connections
	 * keep their state.
	 */
	public void showHidePortConnections(boolean show) {
		EditPart contents = getGraphicalViewer().getContents();
		DiagramEditPart diagramEditPart = (DiagramEditPart) contents;
		List children = diagramEditPart.getChildren();
		List<ConnectionEditPart> connectionEditParts = new ArrayList<ConnectionEditPart>();
		for (Object object : children) {
			if (object instanceof ScheduleViewerPortEditPart) {
				ScheduleViewerPortEditPart portEditPart = (ScheduleViewerPortEditPart) object;
				for (Object sObject : portEditPart.getSourceConnections()) {
					if (!connectionEditParts.contains(sObject)) {
						connectionEditParts.add((ConnectionEditPart) sObject);
					}
				}
				for (Object tObject : portEditPart.getTargetConnections()) {
					if (!connectionEditParts.contains(tObject)) {
						connectionEditParts.add((ConnectionEditPart) tObject);
					}
				}
			}
		}

		for (ConnectionEditPart cEditPart : connectionEditParts) {
			cEditPart.getFigure().setVisible(show);
		}
	}

	/**
	 * only show connections which are related to showConnectionEditParts
	 * 
	 * @param showConnectionEditParts
	 */
	public void onlyShowConnections(List<ShapeEditPart> showConnectionEditParts) {

		setAllConnectionsVisible(false);

		for (ShapeEditPart shapeEditPart : showConnectionEditParts) {
			Set<ConnectionEditPart> all = new HashSet<ConnectionEditPart>();
			List<ConnectionEditPart> sourceConnections = shapeEditPart
					.getSourceConnections();
			List<ConnectionEditPart> targetConnections = shapeEditPart
					.getTargetConnections();
			all.addAll(sourceConnections);
			all.addAll(targetConnections);

			for (ConnectionEditPart connEP : all) {
				connEP.getFigure().setVisible(true);
			}
		}
	}

	/**
	 * Returns true as soon as any connection figure of any shape is visible; returns false when
	 * none is visible or there are no connections.
	 */
	public boolean getAllConnectionsVisible() {
		EditPart contents = getGraphicalViewer().getContents();
		DiagramEditPart diagramEditPart = (DiagramEditPart) contents;
		List children = diagramEditPart.getChildren();
		for (Object object : children) {
			if (object instanceof ShapeEditPart) {
				ShapeEditPart shapeEditPart = (ShapeEditPart) object;
				List<ConnectionEditPart> sourceConnections = shapeEditPart
						.getSourceConnections();
				List<ConnectionEditPart> targetConnections = shapeEditPart
						.getTargetConnections();

				for (ConnectionEditPart conn : sourceConnections) {
					if (conn.getFigure().isVisible()) {
						return true;
					}
				}

				for (ConnectionEditPart conn : targetConnections) {
					if (conn.getFigure().isVisible()) {
						return true;
					}
				}

			}
		}

		return false;
	}

	public void setAllConnectionsVisible(boolean visible) {
		EditPart contents = getGraphicalViewer().getContents();
		DiagramEditPart diagramEditPart = (DiagramEditPart) contents;
		setAllConnectionsVisible(diagramEditPart, visible);
	}

	/**
	 * Each connection is reached from both its source and target shape and so is set twice, which
	 * gives the same result.
	 */
	private void setAllConnectionsVisible(DiagramEditPart diagramEditPart,
			boolean visible) {
		List children = diagramEditPart.getChildren();
		for (Object object : children) {
			if (object instanceof ShapeEditPart) {
				ShapeEditPart shapeEditPart = (ShapeEditPart) object;
				List<ConnectionEditPart> sourceConnections = shapeEditPart
						.getSourceConnections();
				List<ConnectionEditPart> targetConnections = shapeEditPart
						.getTargetConnections();

				for (ConnectionEditPart conn : sourceConnections) {
					conn.getFigure().setVisible(visible);
				}

				for (ConnectionEditPart conn : targetConnections) {
					conn.getFigure().setVisible(visible);
				}

			}
		}
	}

	/**
	 * The CDFG model this editor was opened on, the same object getAdapter returns for DBCdfg.
	 */
	public DBCdfg getDbCdfg() {
		return dbCdfg;
	}

}
