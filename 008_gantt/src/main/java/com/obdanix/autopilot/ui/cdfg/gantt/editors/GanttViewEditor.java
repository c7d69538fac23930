/*
 * Base class for a GEF editor that builds a Gantt diagram from the DBCdfg object behind its input,
 * shows it under a one-line breadcrumb of module links, and follows selections made in other
 * workbench parts. setInput calls createDiagram, which uses the subclass factory methods to build
 * the model tree, model locator and diagram. Viewer setup puts the module tree, the containing
 * file and the model tree into the edit part registry before setting contents, then postInit fills
 * the breadcrumb. Scroll position and expanded tables are kept per file in a static map of soft
 * references. They are stored when the input changes or the editor is disposed, and restored after
 * new contents are set.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editors;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.model.registry.RegistryService;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.gantt.Constants;
import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;
import com.obdanix.autopilot.ui.cdfg.gantt.GanttEditDomin;
import com.obdanix.autopilot.ui.cdfg.gantt.Util;
import com.obdanix.autopilot.ui.cdfg.gantt.actions.ViewSourceAction;
import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.GanttDiagram;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.TableRow;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.DiagramBuilder;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.DimensionProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IDimensionProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLocator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;

public abstract class GanttViewEditor extends GraphicalEditor implements
		IUpdatableEditor {
	/**
	 * The selection listener compares this with the site id of the part that fired, so selections
	 * from parts registered under this id are ignored.
	 */
	public final static String ID = GanttViewEditor.class.getName();
	/**
	 * Keys inside the per-file state map that storeState writes and restoreState reads.
	 */
	private static final String STATE_POS = "POS";
	private static final String STATE_OPENED_TABLES = "OPENED_TABLES";
	private Composite breadcurmb;
	private Link link;
	private Composite gefPane;
	private GanttDiagram diagram;
	private IModelTree<EObject> modelTree;
	private IModelLocator modelLocator;
	/**
	 * Shared by every editor instance and keyed by toFilePathKey. Soft references let the
	 * collector drop saved state under memory pressure, and restoreState then removes the cleared
	 * entry.
	 */
	private static Map<String, SoftReference<Map<String, Object>>> _diagramStates = new HashMap<>();
	public GanttViewEditor() {
		this.setEditDomain(new GanttEditDomin(this));
	}

	/**
	 * Walks the table model tree depth-first and records each model whose data is an EObject under
	 * that data, in visit order, so one EObject can map to several models. Children of an
	 * ExpandableTable come from getRealChildren instead of getChildren; a null child list ends
	 * that branch.
	 */
	protected void buildMap(ITableModel tm,
			Map<Object, List<ITableModel>> revMap) {
		Object d = tm.getData();
		if (d instanceof EObject) {
			List<ITableModel> list = revMap.get(d);
			if (list == null) {
				list = new ArrayList<ITableModel>();
				revMap.put(d, list);
			}
			list.add(tm);
		}
		List<? extends ITableModel> cs = null;
		if (tm instanceof ExpandableTable) {
			ExpandableTable table = (ExpandableTable) tm;
			cs = table.getRealChildren();
		} else {
			cs = tm.getChildren();
		}
		if (cs == null) {
			return;
		}
		for (ITableModel c : cs) {
			buildMap(c, revMap);
		}
	}

	private ISelectionListener listener = new ISelectionListener() {
		// Compared by identity, so selecting the same object again in a row does nothing, even if
		// the diagram was rebuilt in between.
		private Object lastSelected = null;

		@Override
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			String id = part.getSite().getId();
			if (GanttViewEditor.this.ID.equals(id)) {
				return;
			}
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection ss = (IStructuredSelection) selection;
				Object obj = ss.getFirstElement();
				if (obj == null)
					return;
				if (lastSelected == obj) {
					return;
				}
				lastSelected = obj;
				if (modelLocator != null) {
					// The locator maps the foreign selection to model elements of this editor's
					// tree; a null result is treated like an empty one and ends handling.
					Object[] toSelect = modelLocator.locate(obj, getModelTree());
					if (toSelect == null) {
						toSelect = new Object[0];
					}
					if (toSelect.length == 0) {
						return;
					}
					// The reverse map is rebuilt from the current diagram on every selection, so
					// it always reflects the diagram now shown.
					Map<Object, List<ITableModel>> revMap = new HashMap<Object, List<ITableModel>>();
					buildMap(diagram, revMap);
					Map map = getGraphicalViewer().getEditPartRegistry();
					List<EditPart> eps = new ArrayList<EditPart>();
					for (Object m : toSelect) {
						List<ITableModel> list = revMap.get(m);
						if (list == null || list.isEmpty()) {
							System.out
									.println("GVE: cannot find table model for "
											+ m);
							continue;
						}
						ITableModel tm = null;
						// When several models share the data, the first of type 2 or 3 in visit
						// order wins, otherwise the first one. For example, types [1, 3, 2] pick
						// the type 3 model.
						if (list.size() == 1) {
							tm = list.get(0);
						} else {
							// first model of type 2 or 3 wins
							for (ITableModel tmp : list) {
								if (tmp.getType() == 2) {
									tm = tmp;
									break;
								}
								if (tmp.getType() == 3) {
									tm = tmp;
									break;
								}
							}
							if (tm == null) {
								tm = list.get(0);
							}
						}
						// A model with no registered edit part is not shown, so its collapsed
						// ancestor tables are expanded. The walk skips parents that are not
						// ExpandableTable and stops at the first table that cannot collapse.
						// Collapsed tables are inserted at the front, so for root > A > B > model
						// with A and B collapsed the list is [A, B] and the outer table opens
						// first.
						if (map.get(tm) == null) {
							List<ExpandableTable> path = new ArrayList<ExpandableTable>();
							ITableModel p = tm;
							while (p.getParent() != null) {
								p = p.getParent();
								if (!(p instanceof ExpandableTable)) {
									continue;
								}
								ExpandableTable table = (ExpandableTable) p;
								if (!table.isCollapsable()) {
									break;
								}
								if (table.isCollapsed()) {
									path.add(0, table);
								}
							}
							for (ExpandableTable table : path) {
								table.toggle();
							}
						}

						// For a row, the selection goes to its first cell whose data is an
						// EObject; without such a cell the row itself is used.
						ITableModel tgt = tm;
						if (tm instanceof TableRow) {
							TableRow row = (TableRow) tm;
							List<? extends ITableModel> cells = row
									.getChildren();
							if (cells != null && cells.size() > 0) {
								for (ITableModel cell : cells) {
									if (cell.getData() instanceof EObject) {
										tgt = cell;
										break;
									}
								}
							}
						}

						EditPart ep = (EditPart) map.get(tgt);
						eps.add(ep);
					}
					if (eps.isEmpty()) {
						return;
					}
					// hack to force updating layout and get the scrollpane to
					// scroll to the target node
					FigureCanvas fc = (FigureCanvas) getGraphicalViewer()
							.getControl();
					Point cSize = fc.getSize();
					fc.setSize(cSize.x - 1, cSize.y);
					fc.setSize(cSize);

					// Every located edit part is selected, but only the first is scrolled into
					// view.
					getGraphicalViewer().setSelection(
							new StructuredSelection(eps.toArray()));
					getGraphicalViewer().reveal(eps.get(0));
				}
			}
		}
	};

	/**
	 * The event text is the anchor text of the clicked breadcrumb link, which updateBreadcrumb
	 * sets to a module name. The Gantt view for that module is opened next to the containing file
	 * that preInit stored in the registry.
	 */
	private SelectionListener breadcrumbListener = new SelectionListener() {

		@Override
		public void widgetSelected(SelectionEvent e) {
			String moduleName = e.text;
			IFile containingFile = (IFile) getGraphicalViewer()
					.getEditPartRegistry().get("CONTAINING_FILE");
			Util.openSingletonGanttView(moduleName,
					containingFile.getParent());
		}

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	/**
	 * Appended to the state key, so subclasses showing the same file keep separate scroll and
	 * expansion state.
	 */
	protected abstract String suffix();

	protected abstract EditPartFactory createEditPartFactory();

	protected abstract IModelLocator createModelLocator();

	/**
	 * Builds the tree the diagram is laid out from and the locator searches, wrapping the raw CDFG
	 * tree.
	 */
	protected abstract IModelTree<EObject> createAdaptedModelTree(
			CdfgModelTree cdfgTree);

	public IModelTree<EObject> getModelTree() {
		return this.modelTree;
	}

	/**
	 * The breadcrumb sits on top with a fixed height of 50, and the GEF pane is attached below it
	 * and stretches to the bottom and sides. super.createPartControl builds the viewer inside the
	 * GEF pane. The post-selection listener added here is removed again in dispose.
	 */
	@Override
	public void createPartControl(Composite parent) {
		Composite pane = new Composite(parent, SWT.NONE);
		pane.setLayout(new FormLayout());
		pane.setSize(700, 150);
		createBreadcrumb(pane);
		FormData d = new FormData();
		d.top = new FormAttachment(this.breadcurmb);
		d.bottom = new FormAttachment(100);
		d.left = new FormAttachment(0);
		d.right = new FormAttachment(100);

		this.gefPane = new Composite(pane, SWT.NONE);
		this.gefPane.setLayoutData(d);
		this.gefPane.setLayout(new FillLayout());
		super.createPartControl(this.gefPane);
		hideCanvasScrollbar(getGraphicalViewer());
		getSite().getWorkbenchWindow().getSelectionService()
				.addPostSelectionListener(this.listener);
	}

	/**
	 * Three rows stacked by a vertical FillLayout: a white blank label, the link, and another
	 * white blank label. updateBreadcrumb replaces the link text later.
	 */
	private void createBreadcrumb(Composite pane) {
		FormData d = new FormData();
		d.height = 50;
		d.left = new FormAttachment(0);
		d.right = new FormAttachment(100);
		this.breadcurmb = new Composite(pane, SWT.NONE);
		this.breadcurmb.setLayoutData(d);
		this.breadcurmb.setLayout(new FillLayout(SWT.VERTICAL));
		new Label(this.breadcurmb, SWT.NONE)
				.setBackground(FigureConstants.COLOR_WHITE);
		this.link = new Link(this.breadcurmb, SWT.NONE);
		new Label(this.breadcurmb, SWT.NONE)
				.setBackground(FigureConstants.COLOR_WHITE);
		this.link.setText("<a>TEST</a>");
		this.link.setFont(FigureConstants.FONT_DIAGRAM_TITLE);
		this.link.setBackground(FigureConstants.COLOR_WHITE);
		this.link.pack();
		this.link.addSelectionListener(this.breadcrumbListener);
	}

	@Override
	public void dispose() {
		// State is stored before super.dispose because storeState reads scroll and expansion state
		// from the live viewer.
		String key = toFilePathKey();
		storeState(key);
		getSite().getWorkbenchWindow().getSelectionService()
				.removePostSelectionListener(this.listener);
		if (this.link != null && !this.link.isDisposed()) {
			this.link.removeSelectionListener(this.breadcrumbListener);
		}
		super.dispose();
	}

	/**
	 * Runs at the end of createGraphicalViewer. The registry entries are set before setContents so
	 * the edit parts created by it can read them, and saved state is applied only after contents
	 * exist.
	 */
	@Override
	protected void initializeGraphicalViewer() {
		GraphicalViewer viewer = getGraphicalViewer();
		getGraphicalViewer().getEditPartRegistry().put(Constants.MODULE_TREE,
				getModuleTree());
		preInit(viewer);
		viewer.setContents(getModel());
		postInit(viewer);
		String key = toFilePathKey();
		if (key != null) {
			restoreState(key);
		}
	}

	protected void postInit(GraphicalViewer viewer) {
		// reset viewer size to force scroll pane to scroll content instead of
		// resizing it.
		FigureCanvas canvas = (FigureCanvas) viewer.getControl();
		Point s = canvas.getSize();
		canvas.setSize(s.x + 1, s.y + 1);
		canvas.setSize(s);
		updateBreadcrumb(this.diagram);
	}

	/**
	 * Looks through the input file's folder for the first member whose name ends with
	 * ".design.xml" and loads its ModuleInfo from the "ModuleInfo" registry cache. It returns null
	 * when the input has no existing file, no such member is found, or listing or loading throws,
	 * because those exceptions are swallowed.
	 */
	protected ModuleInfo getModuleTree() {
		IFile file = getEditorInput().getAdapter(IFile.class);
		if (file == null || !file.exists()) {
			return null;
		}
		IFile miFile = null;
		try {
			IResource[] all = file.getParent().members();
			for (IResource res : all) {
				if (res instanceof IFile) {
					IFile f = (IFile) res;
					if (f.getName().endsWith(".design.xml")) {
						miFile = f;
						break;
					}
				}
			}
		} catch (CoreException e) {

		}
		if (miFile == null || !miFile.exists()) {
			return null;
		}
		try {
			ModuleInfo module = (ModuleInfo) RegistryService.getRegistry(
					"ModuleInfo").getCached(miFile);

			return module;
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public void setInput(IEditorInput input) {
		// The old state is stored under the old key before super.setInput replaces the input that
		// toFilePathKey reads.
		String oldKey = toFilePathKey();
		if (oldKey != null) {
			storeState(oldKey);
		}
		super.setInput(input);
		EObject cdfg = Util.getEObject(input);
		// createDiagram also replaces the model tree and the model locator used by the selection
		// listener.
		GanttDiagram diagram = createDiagram(cdfg);
		this.diagram = diagram;
		GraphicalViewer viewer = getGraphicalViewer();
		// On the first call the viewer does not exist yet, and createGraphicalViewer later sets
		// the contents. On later calls the viewer is refilled here with a fresh edit part factory
		// and the state of the new file.
		if (viewer != null) {
			preInit(viewer);
			viewer.setEditPartFactory(createEditPartFactory());
			viewer.setContents(getModel());
			viewer.getContents().refresh();
			postInit(viewer);
			hideCanvasScrollbar(viewer);
			String key = toFilePathKey();
			if (key != null) {
				restoreState(key);
			}
		}
		setPartName(getDiagramTitle());
	}

	private void restoreState(String key) {
		GanttGraphicalViewer viewer = (GanttGraphicalViewer) getGraphicalViewer();
		if (viewer == null) {
			return;
		}
		// reset scroll pos
		viewer.setScrollPosition(0, 0);
		SoftReference<Map<String, Object>> sref = _diagramStates.get(key);
		if (sref == null) {
			return;
		}
		Map<String, Object> state = sref.get();
		if (state == null) {
			_diagramStates.remove(key);
			return;
		}

		List<String> openedTables = (List<String>) state
				.get(STATE_OPENED_TABLES);
		// Expansion is applied before the scroll position, because expanding tables changes the
		// content size the saved position refers to.
		if (openedTables != null) {
			viewer.setExpansionState(openedTables);
		}

		int[] pos = (int[]) state.get(STATE_POS);
		if (pos != null) {
			viewer.setScrollPosition(pos[0], pos[1]);
		}
	}

	/**
	 * Always writes a new map, replacing any previous entry for the key.
	 */
	private void storeState(String oldKey) {
		GanttGraphicalViewer viewer = (GanttGraphicalViewer) getGraphicalViewer();
		if (viewer == null) {
			return;
		}
		int[] scrollPos = viewer.getScrollPosition();
		List<String> openedTables = viewer.getExpansionState();
		Map<String, Object> state = new HashMap<>();
		state.put(STATE_POS, scrollPos);
		state.put(STATE_OPENED_TABLES, openedTables);
		_diagramStates.put(oldKey, new SoftReference<>(state));
	}

	/**
	 * Builds the key as the location URI string of the input file followed by suffix(), for
	 * example "<uri>" plus "_x" becomes "<uri>_x". It is null when there is no input or the input
	 * does not adapt to IFile.
	 */
	protected String toFilePathKey() {
		if (getEditorInput() == null) {
			return null;
		}
		IFile file = getEditorInput().getAdapter(IFile.class);
		String key = file == null ? null : file.getLocationURI().toString();
		if (key != null) {
			key += suffix();
		}
		return key;
	}

	/**
	 * The edit part registry doubles as a key-value store shared with edit parts and listeners. It
	 * holds the module tree, the containing file under "CONTAINING_FILE", and the current model
	 * tree.
	 */
	private void preInit(GraphicalViewer viewer) {
		getGraphicalViewer().getEditPartRegistry().put(Constants.MODULE_TREE,
				getModuleTree());
		getGraphicalViewer()
				.getEditPartRegistry()
				.put("CONTAINING_FILE",
						getEditorInput().getAdapter(IFile.class));
		getGraphicalViewer().getEditPartRegistry().put(Constants.MODEL_TREE,
				this.modelTree);
	}

	/**
	 * Finds the module named like the diagram's data and writes its ancestor chain root first.
	 * Every name other than the current module becomes a link followed by " > ". For example, root
	 * Top with current child Sub gives "  Current Module : <a>Top</a> > Sub". When no module
	 * matches, or there is no module tree, the link is blanked.
	 */
	private void updateBreadcrumb(GanttDiagram diagram) {
		String moduleName = EObjectModelUtil.getText((EObject) diagram
				.getData());
		ModuleInfo root = (ModuleInfo) getGraphicalViewer()
				.getEditPartRegistry().get(Constants.MODULE_TREE);
		ModuleInfo mi = locateModule(moduleName, root);
		if (mi != null) {
			StringBuilder html = new StringBuilder();
			html.append("  Current Module : ");
			List<ModuleInfo> parents = buildPath(mi);
			for (ModuleInfo p : parents) {
				String name = p.getName();
				boolean isLink = !name.equals(moduleName);
				if (isLink) {
					html.append("<a>").append(name).append("</a>")
							.append(" > ");
				} else {
					html.append(name);
				}
			}
			this.link.setText(html.toString());
		} else {
			this.link.setText("");
		}
	}

	/**
	 * Inserting at the front while climbing parents yields the chain from the root down to mi.
	 */
	private List<ModuleInfo> buildPath(ModuleInfo mi) {
		List<ModuleInfo> path = new ArrayList<ModuleInfo>();
		while (mi != null) {
			path.add(0, mi);
			mi = mi.getParent();
		}
		return path;
	}

	/**
	 * Depth-first pre-order search by name, so the first match in that order wins when names
	 * repeat.
	 */
	private ModuleInfo locateModule(String moduleName, ModuleInfo root) {
		if (root == null) {
			return null;
		}
		if (moduleName.equals(root.getName())) {
			return root;
		}
		List<ModuleInfo> ms = root.getChildrenList();
		if (ms == null) {
			return null;
		}
		for (ModuleInfo m : ms) {
			ModuleInfo mi = locateModule(moduleName, m);
			if (mi != null) {
				return mi;
			}
		}
		return null;
	}

	protected void hideCanvasScrollbar(GraphicalViewer viewer) {
		// The cast holds because createGraphicalViewer always creates a GanttGraphicalViewer.
		GanttGraphicalViewer sv = (GanttGraphicalViewer) viewer;
		FigureCanvas canvas = (FigureCanvas) sv.getControl();
		canvas.setHorizontalScrollBarVisibility(FigureCanvas.NEVER);
		canvas.setVerticalScrollBarVisibility(FigureCanvas.NEVER);
	}

	protected GanttDiagram createDiagram(EObject eobj) {
		// The input object must be a DBCdfg. The dimension provider is built from the raw CDFG
		// tree while the builder walks the adapted tree.
		CdfgModelTree modelTree = new CdfgModelTree((DBCdfg) eobj);
		IModelTree<EObject> pTree = createAdaptedModelTree(modelTree);
		this.modelTree = pTree;
		this.modelLocator = createModelLocator();
		IDimensionProvider<EObject> dp = createDimensionProvider(modelTree);
		DiagramBuilder builder = new DiagramBuilder();
		builder.setDimensionProvider(dp);

		return builder.buildDiagram(pTree);
	}

	/**
	 * Overridable hook for how the diagram builder gets its dimensions.
	 */
	protected IDimensionProvider<EObject> createDimensionProvider(
			CdfgModelTree modelTree) {
		IDimensionProvider<EObject> dp = new DimensionProvider(modelTree);
		return dp;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		viewer.setEditPartFactory(createEditPartFactory());
		// getZoomManager casts the root edit part back to ScalableFreeformRootEditPart, so the
		// root set here must stay of that type.
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer));
		viewer.setContextMenu(new GanttContextMenuProvider(
				getGraphicalViewer(), getActionRegistry()));
	}

	/**
	 * Null until setInput has built a diagram.
	 */
	Object getModel() {
		return this.diagram;
	}

	@Override
	protected void createGraphicalViewer(Composite parent) {
		GraphicalViewer viewer = new GanttGraphicalViewer();
		viewer.createControl(parent);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	protected void createActions() {
		IAction[] actions = { new ViewSourceAction(this,
				"com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView"),
				new ViewSourceAction(
						this,
						"com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView"),
				new ViewSourceAction(
						this,
						"com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView") };
		// The texts and ids arrays match the actions array by index. Each action is listed as a
		// selection action so its state updates when the viewer selection changes.
		String[] texts = { "Source", "Verilog", "VHDL" };
		String[] ids = { "com.obdanix.autopilot.ui.cdfg.gantt.goto_source",
				"com.obdanix.autopilot.ui.cdfg.gantt.goto_verilog",
				"com.obdanix.autopilot.ui.cdfg.gantt.goto_vhdl" };
		for (int i = 0; i < actions.length; i++) {
			IAction act = actions[i];
			act.setText("Goto " + texts[i]);
			act.setId(ids[i]);
			getActionRegistry().registerAction(act);
			getSelectionActions().add(act.getId());
		}
		super.createActions();

	}

	public ZoomManager getZoomManager() {
		GraphicalViewer viewer = getGraphicalViewer();
		ScalableFreeformRootEditPart rootEditPart = (ScalableFreeformRootEditPart) viewer
				.getRootEditPart();
		return rootEditPart.getZoomManager();
	}

	/**
	 * Falls back to the editor title until a diagram exists.
	 */
	public String getDiagramTitle() {
		if (this.diagram == null) {
			return super.getTitle();
		}
		return EObjectModelUtil.getText((EObject) this.diagram.getData());
	}

	/**
	 * Expects a diagram to have been built.
	 */
	public String getDiagramType() {
		return EObjectModelUtil.getEObjectTypeName((EObject) this.diagram
				.getData());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Object getAdapter(Class type) {
		// Both EObject and DBCdfg requests return the diagram's data object.
		if (type == EObject.class || type == DBCdfg.class) {
			return diagram.getData();
		} else if (type == IFile.class) {
			return this.getEditorInput().getAdapter(IFile.class);
		}
		return super.getAdapter(type);
	}
}
