/*
 * Shows a control/data-flow graph as a Gantt-style tree grid inside an Eclipse editor, using
 * NatTable over a GlazedLists TreeList. Setting the input turns the graph into a GanttDiagram and
 * flattens it into row models. createPartControl then builds a breadcrumb of the module path above
 * a NatTable layer stack fed by those rows. Because init calls setInput before the workbench calls
 * createPartControl, rows and diagram already exist when the table is built; a later setInput
 * disposes and rebuilds the table. A static cache, keyed by title and file, keeps scroll position
 * and expanded rows: it is written on scroll and row events and read back after each build.
 * Subclasses supply the model locator, the label provider, the adapted model tree and the title.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.TreeList;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.model.registry.RegistryService;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;
import com.obdanix.autopilot.ui.cdfg.gantt.Util;
import com.obdanix.autopilot.ui.cdfg.gantt.editors.IUpdatableEditor;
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
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLocator;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.TableLabelProvider;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.DefaultToolTip;
import org.eclipse.nebula.widgets.nattable.NatTable;
import org.eclipse.nebula.widgets.nattable.config.ConfigRegistry;
import org.eclipse.nebula.widgets.nattable.config.DefaultComparator;
import org.eclipse.nebula.widgets.nattable.config.DefaultNatTableStyleConfiguration;
import org.eclipse.nebula.widgets.nattable.config.IConfigRegistry;
import org.eclipse.nebula.widgets.nattable.data.IColumnAccessor;
import org.eclipse.nebula.widgets.nattable.data.IDataProvider;
import org.eclipse.nebula.widgets.nattable.export.command.ExportCommandHandler;
import org.eclipse.nebula.widgets.nattable.extension.glazedlists.DetailGlazedListsEventLayer;
import org.eclipse.nebula.widgets.nattable.extension.glazedlists.tree.GlazedListTreeRowModel;
import org.eclipse.nebula.widgets.nattable.freeze.CompositeFreezeLayer;
import org.eclipse.nebula.widgets.nattable.freeze.FreezeLayer;
import org.eclipse.nebula.widgets.nattable.freeze.command.FreezeSelectionCommand;
import org.eclipse.nebula.widgets.nattable.grid.command.AutoResizeColumnCommandHandler;
import org.eclipse.nebula.widgets.nattable.grid.command.AutoResizeRowCommandHandler;
import org.eclipse.nebula.widgets.nattable.grid.data.DefaultCornerDataProvider;
import org.eclipse.nebula.widgets.nattable.grid.layer.ColumnHeaderLayer;
import org.eclipse.nebula.widgets.nattable.grid.layer.CornerLayer;
import org.eclipse.nebula.widgets.nattable.grid.layer.DefaultColumnHeaderDataLayer;
import org.eclipse.nebula.widgets.nattable.grid.layer.DefaultRowHeaderDataLayer;
import org.eclipse.nebula.widgets.nattable.grid.layer.GridLayer;
import org.eclipse.nebula.widgets.nattable.grid.layer.RowHeaderLayer;
import org.eclipse.nebula.widgets.nattable.hideshow.ColumnHideShowLayer;
import org.eclipse.nebula.widgets.nattable.hideshow.RowHideShowLayer;
import org.eclipse.nebula.widgets.nattable.hideshow.event.HideRowPositionsEvent;
import org.eclipse.nebula.widgets.nattable.hideshow.event.ShowRowPositionsEvent;
import org.eclipse.nebula.widgets.nattable.layer.DataLayer;
import org.eclipse.nebula.widgets.nattable.layer.ILayer;
import org.eclipse.nebula.widgets.nattable.layer.ILayerListener;
import org.eclipse.nebula.widgets.nattable.layer.SpanningDataLayer;
import org.eclipse.nebula.widgets.nattable.layer.cell.IConfigLabelAccumulator;
import org.eclipse.nebula.widgets.nattable.layer.event.ILayerEvent;
import org.eclipse.nebula.widgets.nattable.layer.event.RowDeleteEvent;
import org.eclipse.nebula.widgets.nattable.layer.event.RowInsertEvent;
import org.eclipse.nebula.widgets.nattable.painter.layer.ILayerPainter;
import org.eclipse.nebula.widgets.nattable.print.command.PrintCommand;
import org.eclipse.nebula.widgets.nattable.print.command.PrintCommandHandler;
import org.eclipse.nebula.widgets.nattable.print.command.PrintEntireGridCommand;
import org.eclipse.nebula.widgets.nattable.print.command.TurnViewportOffCommand;
import org.eclipse.nebula.widgets.nattable.print.command.TurnViewportOnCommand;
import org.eclipse.nebula.widgets.nattable.reorder.ColumnReorderLayer;
import org.eclipse.nebula.widgets.nattable.resize.command.ColumnResizeCommand;
import org.eclipse.nebula.widgets.nattable.selection.SelectionLayer;
import org.eclipse.nebula.widgets.nattable.selection.event.CellSelectionEvent;
import org.eclipse.nebula.widgets.nattable.sort.SortConfigAttributes;
import org.eclipse.nebula.widgets.nattable.tree.ITreeData;
import org.eclipse.nebula.widgets.nattable.tree.TreeLayer;
import org.eclipse.nebula.widgets.nattable.tree.config.DefaultTreeLayerConfiguration;
import org.eclipse.nebula.widgets.nattable.ui.menu.HeaderMenuConfiguration;
import org.eclipse.nebula.widgets.nattable.util.IClientAreaProvider;
import org.eclipse.nebula.widgets.nattable.viewport.ViewportLayer;
import org.eclipse.nebula.widgets.nattable.viewport.event.ScrollEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * Abstract read-only editor; subclasses decide how the graph is adapted, located and labelled. The
 * methods share the layer fields and treeList, whose row indices are the coordinate system used by
 * the listeners, state saving and lookups.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class NatGanttViewEditor extends EditorPart implements IUpdatableEditor {

	// Strip above the table, holding the module path link between two white padding labels; the
	// table pane is attached below it.
	private Composite breadcurmb;
	// Its text is rebuilt by updateBreadcrumb; each ancestor module is an anchor that
	// breadcrumbListener opens by name.
	private Link link;

	private Composite natPane;
	private NatTable natTable;

	// Tree built from the DBCdfg in createDiagram; it feeds both the adapted model tree and the
	// dimension provider.
	private CdfgModelTree rowModelTree;

	// Subclass-adapted tree the diagram is built from; selectionListener passes it to modelLocator
	// to map foreign selections.
	private IModelTree<EObject> modelTree;
	private IModelLocator modelLocator;

	private GanttDiagram diagram;

	// Flat list of leaf rows from initRows, in depth-first order; it is the source list for the
	// GlazedLists event list and treeList.
	private List<ITableModel> rows;
	// Holds only rows that are visible under the current expansion, so every row index used in
	// this class refers to this list, not to rows.
	private TreeList<ITableModel> treeList;
	private TreeLayer treeLayer;
	private FreezeLayer freezeLayer;
	private SelectionLayer selectionLayer;
	private ViewportLayer viewportLayer;
	private GridLayer gridLayer;
	private CornerLayer cornerLayer;

	private GanttSelectionProvider selectionProvider;

	private TableLabelProvider labelProvider;

	// Static, so all editor instances share it. Soft references let the garbage collector drop
	// saved states, and restoreState returns quietly when an entry is gone.
	private static Map<String, SoftReference<DiagramState>> _states_ = new HashMap();
	
	// Carries selections from other workbench parts into this diagram by locating matching table
	// models and selecting them here.
	private ISelectionListener selectionListener = new ISelectionListener() {

		private Object lastSelected = null;

		@Override
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			// Selections coming from the part with this site id are ignored, so selections made in
			// that Gantt editor are not mapped back.
			String id = part.getSite().getId(); // view_id || menu_id
			if ("com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor".equals(id))
				return;

			if (selection instanceof IStructuredSelection) {
				IStructuredSelection ss = (IStructuredSelection) selection;
				Object obj = ss.getFirstElement();
				if (obj == null)
					return;

				// Comparison is by identity, and lastSelected is updated before locating, so an
				// object that maps to nothing is still remembered and skipped when the same
				// selection arrives again.
				if (lastSelected == obj) // avoid dead loop
					return;
				lastSelected = obj;

				if (modelLocator != null) {
					Object[] toSelect = modelLocator.locate(obj, modelTree);
					// A null result from the locator is treated like an empty one: the current
					// selection is left unchanged.
					if (toSelect == null)
						toSelect = new Object[0];

					if (toSelect.length == 0)
						return;

					selectionProvider.setSelection(new StructuredSelection(toSelect));
				}
			}
		}
	};

	// Opens the module whose anchor was clicked in the breadcrumb. Anchors are written without an
	// href, so the event text carries the module name.
	private SelectionListener breadcrumbListener = new SelectionListener() {

		@Override
		public void widgetSelected(SelectionEvent e) {
			String moduleName = e.text;
			openModuleInplace(moduleName);
		}

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	};

	// Writes the cache on scrolling and on row insert, delete, show or hide, which covers tree
	// expand and collapse. It is attached to both natTable and treeLayer and detached while
	// restoreState runs.
	private ILayerListener stateSaver = new ILayerListener() {

		@Override
		public void handleLayerEvent(ILayerEvent event) {
			if (event instanceof ScrollEvent //
					|| event instanceof RowDeleteEvent //
					|| event instanceof RowInsertEvent//
					|| event instanceof ShowRowPositionsEvent//
					|| event instanceof HideRowPositionsEvent //
			) {
				saveState();
				if (!(event instanceof ScrollEvent)) {
					// Only row changes force a refresh; a scroll already repaints, so it just
					// saves state.
					natTable.refresh(); // repaint the widget after row changes
				}
			} else if (event instanceof CellSelectionEvent) {
				// just a hook
			}
		}
	};

	// Makes the first body column act as a hyperlink: selecting a cell there whose row holds a
	// call node opens the call target module.
	private ILayerListener hyperLinkListener = new ILayerListener() {

		@Override
		public void handleLayerEvent(ILayerEvent event) {
			if (event instanceof CellSelectionEvent) {
				CellSelectionEvent cellEvent = (CellSelectionEvent) event;
				// Positions are shifted by one to skip the row and column headers; for example, a
				// selection at grid column 1, row 3 gives c = 0 and r = 2, which is treeList row
				// 2.
				int c = cellEvent.getColumnPosition() - 1;
				int r = cellEvent.getRowPosition() - 1;
				if (c == 0) {
					EObject callable = getCallNodeByRowIndex(r);
					if (callable != null) {
						String module = EObjectModelUtil.getCallTarget(callable);
						// Opening is deferred with asyncExec so it runs after NatTable has
						// finished handling the selection event.
						Display.getDefault().asyncExec(new Runnable() {

							@Override
							public void run() {
								openModuleInplace(module);
							}
						});
					}
				}
			}
		}

	};

	// Both cursors are allocated with the editor and released in dispose.
	private Cursor handCursor = new Cursor(Display.getDefault(), SWT.CURSOR_HAND);
	private Cursor dftCursor = new Cursor(Display.getDefault(), SWT.CURSOR_ARROW);

	// Shows a hand cursor over first-column cells whose row has a call node and an arrow elsewhere
	// in that column; outside that column the cursor is left as it is.
	private MouseMoveListener showHandCursorListener = new MouseMoveListener() {

		@Override
		public void mouseMove(MouseEvent e) {
			int[] pos = toTablePosition(e.x, e.y);
			if (pos[0] != 0)
				return;

			Cursor toCursor = null;
			if (getCallNodeByRowIndex(pos[1]) != null) {// hand
				toCursor = handCursor;
			} else {// default
				toCursor = dftCursor;
			}

			natTable.setCursor(toCursor);
		}
	};

	// Forcing the Active Editor to Stay Active
	private MouseListener mouseListener = new MouseListener() {

		@Override
		public void mouseUp(MouseEvent e) {
		}

		// When another part is active, a click on the table activates the page's active editor
		// again.
		@Override
		public void mouseDown(MouseEvent e) {
			IWorkbenchPartSite site = getSite();
			IEditorPart _this = site.getPage().getActiveEditor();
			if (site.getPage().getActivePart() != _this) {
				site.getPage().activate(_this);
			}
		}

		@Override
		public void mouseDoubleClick(MouseEvent e) {
			// Column 0 is skipped here, since the hyperlink listener handles it; other columns
			// open the call target of the cell under the pointer.
			int[] pos = toTablePosition(e.x, e.y);
			if (pos[0] == 0)
				return;

			int c = pos[0];
			int r = pos[1];
			if (r < 0 || r >= treeList.size())
				return;

			ITableModel model = treeList.get(r);
			List<? extends ITableModel> cells = model.getChildren();
			// Walks the row's cells and adds up their widths until the total reaches c. With
			// widths 2 and 3, c = 2 stops at the first cell (x = 2) and c = 4 at the second (x =
			// 5); a c beyond the total width finds nothing.
			int x = 0;
			ITableModel tgt = null;
			for (ITableModel cell : cells) {
				int w = cell.getWidth();
				x += w;
				if (x >= c) {
					tgt = cell;
					break;
				}
			}

			if (tgt == null)
				return;

			Object data = tgt.getData();
			if (data instanceof EObject) {
				EObject eobj = (EObject) data;
				if (EObjectModelUtil.isCallNode(eobj)) {
					openModuleInplace(EObjectModelUtil.getCallTarget(eobj));
				}
			}
		}
	};

	public NatGanttViewEditor() {
		super();
	}

	// Nothing is ever saved: isDirty is always false and Save As is disallowed, so the editor acts
	// as a viewer.
	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	// setInput is called here, before any control exists, so the diagram and rows are ready for
	// createPartControl and no table rebuild happens yet.
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	// Builds the breadcrumb and the table pane, then restores cached scroll and expansion, which
	// needs the finished table.
	@Override
	public void createPartControl(Composite parent) {
		Composite pane = new Composite(parent, SWT.NONE);
		pane.setLayout(new FormLayout());
		pane.setSize(700, 150);
		createBreadcrumb(pane);

		FormData d = new FormData();
		// The table pane's top is attached to the breadcrumb's bottom and its other edges to the
		// parent's edges, so it fills the space left below the 50px strip.
		d.top = new FormAttachment(breadcurmb);
		d.bottom = new FormAttachment(100);
		d.left = new FormAttachment(0);
		d.right = new FormAttachment(100);

		natPane = new Composite(pane, SWT.NONE);
		natPane.setLayoutData(d);
		natPane.setLayout(new FillLayout());

		createNatPane(natPane);

		restoreState();
	}

	// Lays the strip out vertically in three equal rows; the link's initial text is replaced by
	// updateBreadcrumb in postInit.
	private void createBreadcrumb(Composite pane) {
		FormData d;
		d = new FormData();
		d.height = 50;
		d.left = new FormAttachment(0);
		d.right = new FormAttachment(100);
		breadcurmb = new Composite(pane, SWT.NONE);
		breadcurmb.setLayoutData(d);
		breadcurmb.setLayout(new FillLayout(SWT.VERTICAL));

		new Label(breadcurmb, SWT.NONE).setBackground(FigureConstants.COLOR_WHITE);
		link = new Link(breadcurmb, SWT.NONE);
		new Label(breadcurmb, SWT.NONE).setBackground(FigureConstants.COLOR_WHITE);
		link.setText("<a>TEST</a>");
		link.setFont(FigureConstants.FONT_BOLD);
		link.setBackground(FigureConstants.COLOR_WHITE);
		link.pack();

		link.addSelectionListener(breadcrumbListener);
	}

	// Finds the current module by name in the module tree and renders its root-to-module path. For
	// a path A, B, C with C current, the text becomes "  Current Module : <a>A</a> > <a>B</a> >
	// C". If the module is not found, or there is no module tree, the text is cleared.
	private void updateBreadcrumb(GanttDiagram diagram) {
		String moduleName = EObjectModelUtil.getText((EObject) diagram.getData());
		ModuleInfo root = getModuleTree();
		ModuleInfo mi = locateModule(moduleName, root);
		if (mi != null) {
			StringBuilder html = new StringBuilder();
			html.append("  ").append("Current Module : ");
			List<ModuleInfo> parents = buildPath(mi);

			for (ModuleInfo p : parents) {
				String name = p.getName();

				// linkable
				boolean isLink = !name.equals(moduleName);
				// A path entry whose name equals the current module's name is written as plain
				// text and never as a link, even when it is an ancestor.
				if (isLink) {
					html.append("<a>").append(name).append("</a>").append(" > ");
				} else {
					html.append(name);
				}
			}

			link.setText(html.toString());
		} else {
			link.setText("");
		}
	}

	// Builds the table from the current diagram and rows, so it must run after setInput. The body
	// runs tree, selection, viewport; the freeze layer sits on the selection layer and is combined
	// with the viewport. The header and corner layers share that composite, and the grid layer
	// wraps all of them.
	private void createNatPane(Composite parent) {
		ConfigRegistry configRegistry = new ConfigRegistry();
		configRegistry.registerConfigAttribute(SortConfigAttributes.SORT_COMPARATOR, new DefaultComparator());

		labelProvider = createLabelProvider();
		labelProvider.setContainingFile(getContainingFile());
		labelProvider.setModuleInfo(getModuleTree());

		EventList<ITableModel> rowList = GlazedLists.eventList(rows);
		// The tree format and the expansion model decide parent links and which rows are expanded;
		// treeList exposes only rows under expanded parents.
		treeList = new TreeList<ITableModel>(rowList, new GanttTreeFormat(rowList), new GanttExpansionModel());
		treeLayer = createTreeLayer(diagram, treeList, labelProvider);
		selectionLayer = new SelectionLayer(treeLayer);
		viewportLayer = new ViewportLayer(selectionLayer);// body

		freezeLayer = new FreezeLayer(selectionLayer);
		CompositeFreezeLayer compositeFreezeLayer = new CompositeFreezeLayer(freezeLayer, viewportLayer,
				selectionLayer);

		IDataProvider columnHeaderDataProvider = new GanttColumnHeaderDataProvider(diagram, labelProvider);
		ILayer columnHeaderLayer = new ColumnHeaderLayer(new DefaultColumnHeaderDataLayer(columnHeaderDataProvider),
				compositeFreezeLayer, selectionLayer);

		IDataProvider rowHeaderDataProvider = new GanttRowHeaderDataProvider(this);
		ILayer rowHeaderLayer = new RowHeaderLayer(new DefaultRowHeaderDataLayer(rowHeaderDataProvider),
				compositeFreezeLayer, selectionLayer);

		DefaultCornerDataProvider cornerDataProvider = new DefaultCornerDataProvider(columnHeaderDataProvider,
				rowHeaderDataProvider);
		cornerLayer = new CornerLayer(new DataLayer(cornerDataProvider), rowHeaderLayer, columnHeaderLayer);

		// The final false turns off the grid's default configuration. Overriding
		// registerCommandHandlers means only the handlers registered here are installed on the
		// grid.
		gridLayer = new GridLayer(compositeFreezeLayer, columnHeaderLayer, rowHeaderLayer, cornerLayer, false) {

			@Override
			protected void registerCommandHandlers() {
				registerCommandHandler(new PrintCommandHandler(this) {

					@Override
					public boolean doCommand(PrintCommand command) {
						// Uses the gridLayer field rather than the constructor's this; the field
						// is assigned before any print command can arrive.
						new GanttGridLayerPrinter(gridLayer, command.getConfigRegistry()).print(command.getShell());
						return true;
					}
				});

				// to handle the export command
				registerCommandHandler(new ExportCommandHandler(this));

				registerCommandHandler(new AutoResizeColumnCommandHandler(this));
				registerCommandHandler(new AutoResizeRowCommandHandler(this));
			}
		};

		// Auto-configuration is off, so postInit must add every configuration and call configure
		// before the table is usable.
		natTable = new NatTable(parent, gridLayer, false);
		// tooltip
		DefaultToolTip toolTip = new GanttTooltip(this);
		toolTip.setPopupDelay(500);
		toolTip.activate();
		toolTip.setShift(new Point(-6, -6));

		selectionProvider = new GanttSelectionProvider(this);
		getSite().setSelectionProvider(selectionProvider);
		// Both the selection provider and this listener are registered per table build and undone
		// in disposeNatTable.
		getSite().getWorkbenchWindow().getSelectionService().addPostSelectionListener(selectionListener);

		postInit(treeLayer, compositeFreezeLayer, gridLayer);
	}

	// Hook that subclasses may override; configurations must be added before configure, and the
	// listeners are attached only afterwards.
	protected void postInit(TreeLayer treeLayer, CompositeFreezeLayer compositeFreezeLayer, GridLayer gridLayer) {

		natTable.addConfiguration(new DefaultNatTableStyleConfiguration());
		natTable.addConfiguration(new DefaultTreeLayerConfiguration(treeLayer));
		natTable.addConfiguration(new HeaderMenuConfiguration(natTable));
		natTable.addConfiguration(new GanttRegistryConfiguration());
		natTable.addConfiguration(new GanttMenuConfiguration(this));
		natTable.addConfiguration(new ResizableCornorConfig());
		natTable.configure();
		natTable.addLayerListener(hyperLinkListener);
		natTable.addMouseMoveListener(showHandCursorListener);
		natTable.addMouseListener(mouseListener);
		natTable.addLayerListener(stateSaver);
		treeLayer.addLayerListener(stateSaver);

		// The freeze command reads the current selection, so a cell is selected first; the
		// selection is cleared again once the freeze and resize are done.
		selectionLayer.selectCell(1, 0, false, false); // select the first cell so the freeze has a position

		// freeze all
		compositeFreezeLayer.doCommand(new FreezeSelectionCommand());
		
		// set first column width to 200px
		gridLayer.doCommand(new ColumnResizeCommand(gridLayer, 1, 200));

		// Leaves no visible selection after the setup steps above.
		selectionLayer.clear(); // clear selection layer

		updateBreadcrumb(getDiagram());
	}

	// Prints the whole grid, not just the visible part, by painting it into an image. The size is
	// the body size plus the corner, whose width and height match the row and column headers. The
	// viewport is widened to that size while painting and then set back.
	protected void printDiagram() {

		int w = selectionLayer.getWidth() + cornerLayer.getWidth();
		int h = selectionLayer.getHeight() + cornerLayer.getHeight();
		Image img = new Image(natTable.getDisplay(), w, h);
		IConfigRegistry reg = natTable.getConfigRegistry();
		GC gc = new GC(img);
		Rectangle bounds = new Rectangle(0, 0, w, h);

		IClientAreaProvider old = setViewportSizeToMaximum(viewportLayer, w, h);
		ILayerPainter painter = gridLayer.getLayerPainter();
		painter.paintLayer(gridLayer, gc, 0, 0, bounds, reg);
		restoreViewPortSize(viewportLayer, old);

		gc.dispose();

		PrintingUtil.printImage(img, "Printing Design Viewer", "Diagram sent to printer!");
	}

	// Swaps in a fixed client area of w by h and turns the viewport off so the full grid is laid
	// out. It returns the previous provider, which restoreViewPortSize needs to undo the swap; it
	// also logs the size to standard output.
	private IClientAreaProvider setViewportSizeToMaximum(ILayer layer, int w, int h) {
		System.out.println("[NGVE] set area to " + w + ", " + h);
		final Rectangle layerBounds = new Rectangle(0, 0, w, h);
		IClientAreaProvider provider = layer.getClientAreaProvider();
		layer.setClientAreaProvider(new IClientAreaProvider() {

			@Override
			public Rectangle getClientArea() {
				return layerBounds;
			}
		});
		layer.doCommand(new PrintEntireGridCommand());
		layer.doCommand(new TurnViewportOffCommand());
		return provider;
	}

	// Must receive the provider returned by setViewportSizeToMaximum so that the table follows its
	// real client area again.
	private void restoreViewPortSize(ILayer layer, IClientAreaProvider provider) {
		layer.setClientAreaProvider(provider);
		layer.doCommand(new TurnViewportOnCommand());
	}

	// Takes a treeList row index and returns null when it is out of range. Otherwise it returns
	// the row's own data if that is a call node; for an OperationNode row, the first child cell
	// holding a call node. Row data is cast to EObject, so rows are expected to carry EObject
	// data.
	protected EObject getCallNodeByRowIndex(int r) {
		if (r < 0 || r >= treeList.size())
			return null;

		ITableModel model = treeList.get(r);
		EObject callable = null;
		EObject eobj = (EObject) model.getData();
		if (EObjectModelUtil.isCallNode(eobj)) {
			callable = eobj;
		} else if (eobj instanceof OperationNode) {
			List<? extends ITableModel> cells = model.getChildren();
			for (ITableModel cell : cells) {
				Object cellData = cell.getData();
				if (!(cellData instanceof EObject))
					continue;

				EObject cellEObj = (EObject) cellData;
				if (EObjectModelUtil.isCallNode(cellEObj)) {
					callable = cellEObj;
					break;
				}
			}
		}
		return callable;
	}

	// Opens the module's Gantt view through Util next to this editor's file; this needs a
	// containing file, since its parent folder is passed on.
	protected void openModuleInplace(String moduleName) {
		IFile containingFile = getContainingFile();
		Util.openSingletonGanttView(moduleName, containingFile.getParent());
	}

	// Builds the body stack from the bottom up: data provider, spanning data layer, GlazedLists
	// event layer, column reorder, column hide/show, row hide/show, tree layer. The spanning data
	// layer lets a cell span several columns. The event layer turns treeList changes into NatTable
	// row events, which stateSaver listens for.
	protected TreeLayer createTreeLayer(GanttDiagram diagram, TreeList<ITableModel> treeList,
			IModelLabelProvider<ITableModel> labelProvider) {
		GanttTreeData treeData = new GanttTreeData(treeList, labelProvider);
		IColumnAccessor<ITableModel> columnPropertyAccessor = new GanttColumnPropertyAccessor(diagram, labelProvider);

		GanttDataProvider bodyDataProvider = new GanttDataProvider(treeList, columnPropertyAccessor);

		DataLayer bodyDataLayer = new SpanningDataLayer(bodyDataProvider);

		IConfigLabelAccumulator accum = new GanttConfigLabelAccumulator(treeList, labelProvider);
		bodyDataLayer.setConfigLabelAccumulator(accum);

		// Body columns default to 65 pixels; postInit widens grid column 1 to 200.
		bodyDataLayer.setDefaultColumnWidth(65);

		DetailGlazedListsEventLayer<ITableModel> glazedListsEventLayer = new DetailGlazedListsEventLayer(bodyDataLayer,
				treeList);
		ColumnReorderLayer columnReorderLayer = new ColumnReorderLayer(glazedListsEventLayer);
		ColumnHideShowLayer columnHideShowLayer = new ColumnHideShowLayer(columnReorderLayer);
		RowHideShowLayer rowHideShowLayer = new RowHideShowLayer(columnHideShowLayer);

		// The TreeLayer's default configuration is off; postInit adds
		// DefaultTreeLayerConfiguration to the NatTable instead.
		TreeLayer treeLayer = new TreeLayer(rowHideShowLayer, new GlazedListTreeRowModel(treeData), false);
		return treeLayer;
	}

	protected IConfigLabelAccumulator createConfigLabelAccumulator() {
		return null;
	}

	// Debug dump of the visible tree to standard output: one tab per depth, then "- " for expanded
	// rows, "+ " for collapsed parents and two spaces for leaves.
	private void printTree(TreeList<ITableModel> treeList, ITreeData<ITableModel> treeData) {
		System.out.println(treeList.size());
		for (int i = 0; i < treeList.size();) {
			ITableModel location = treeList.get(i);
			int depth = treeList.depth(i);
			boolean hasChildren = treeList.hasChildren(i);
			boolean isExpanded = treeList.isExpanded(i);

			for (int j = 0; j < depth; j++) {
				System.out.print("\t");
			}

			if (hasChildren) {
				System.out.print(isExpanded ? "- " : "+ ");
			} else {
				System.out.print("  ");
			}

			System.out.println(((GanttTreeData) treeData).formatDataForDepth(depth, location));

			i++;
		}
	}

	// Returns the module tree from the first file ending in ".design.xml" in the input file's
	// folder, in the order members() gives. It returns null if the input file is missing, if no
	// such file exists, or if listing or loading fails; exceptions are swallowed.
	protected ModuleInfo getModuleTree() {
		IFile file = getContainingFile();
		if (file == null || !file.exists())
			return null;

		IFile miFile = null;
		try {
			IResource[] all = file.getParent().members();
			for (IResource res : all) {
				if (!(res instanceof IFile))
					continue;

				IFile f = (IFile) res;
				if (f.getName().endsWith(".design.xml")) {
					miFile = f;
					break;
				}
			}

		} catch (CoreException e) {
		}

		if (miFile == null)
			return null;

		if (!miFile.exists())
			return null;

		try {
			ModuleInfo module = (ModuleInfo) RegistryService.getRegistry("ModuleInfo").getCached(miFile);
			return module;
		} catch (Exception e) {
			return null;
		}
	}

	// May return null when the editor input does not adapt to a file.
	protected IFile getContainingFile() {
		IFile file = getEditorInput().getAdapter(IFile.class);
		return file;
	}

	// Depth-first pre-order search by name; the first match wins, so with duplicate names the
	// earliest one in tree order is returned.
	private ModuleInfo locateModule(String moduleName, ModuleInfo root) {
		if (root == null)
			return null;

		if (moduleName.equals(root.getName()))
			return root;

		List<ModuleInfo> ms = root.getChildrenList();
		if (ms == null)
			return null;

		for (ModuleInfo m : ms) {
			ModuleInfo mi = locateModule(moduleName, m);
			if (mi != null)
				return mi;
		}

		return null;
	}

	// Prepends each ancestor while walking up, so the list runs from the root down to mi; for C
	// under B under A it yields A, B, C.
	private List<ModuleInfo> buildPath(ModuleInfo mi) {
		List<ModuleInfo> path = new ArrayList();
		while (mi != null) {
			path.add(0, mi);
			mi = mi.getParent();
		}
		return path;
	}

	@Override
	public abstract String getTitle();

	@Override
	public void setFocus() {

	}

	// Rebuilds the diagram and flat rows for every input. When a table already exists, it is
	// disposed and recreated in the same pane, and the cached state is restored afterwards.
	@Override
	public void setInput(IEditorInput input) {
		super.setInput(input);
		EObject cdfg = Util.getEObject(input);
		GanttDiagram diagram = createDiagram(cdfg);
		this.diagram = diagram;
		rows = initRows(this.diagram);

		if (natTable != null) {
			// The size is read before disposal because the shrink-and-restore below uses it to
			// force the parent to lay out the new table.
			Point size = natPane.getParent().getSize();
			disposeNatTable();
			createNatPane(natPane);

			// resize back and forth to force a relayout
			natPane.getParent().setSize(size.x - 1, size.y);
			natPane.getParent().setSize(size); // back to default size

			restoreState();
		}
	}

	// Undoes the per-build registrations before disposing the widget, so a rebuild does not leave
	// a second selection listener or stale layer listeners behind.
	private void disposeNatTable() {

		getSite().getWorkbenchWindow().getSelectionService().removePostSelectionListener(selectionListener);
		natTable.removeLayerListener(stateSaver);
		treeLayer.removeLayerListener(stateSaver);
		natTable.removeLayerListener(hyperLinkListener);

		selectionProvider.dispose();

		natTable.dispose();
	}

	@Override
	public void dispose() {
		// The cursors are disposed here because they belong to the editor, not to the table, and
		// outlive table rebuilds.
		disposeNatTable();
		handCursor.dispose();
		dftCursor.dispose();
		super.dispose();
	}

	// The input object must be a DBCdfg. Besides returning the diagram, this sets rowModelTree,
	// modelTree and modelLocator, which the listeners and createNatPane read later.
	private GanttDiagram createDiagram(EObject eobj) {
		rowModelTree = new CdfgModelTree((DBCdfg) eobj);
		IModelTree<EObject> pTree = createAdaptedModelTree(rowModelTree);
		modelTree = pTree;
		modelLocator = createModelLocator();
		IDimensionProvider<EObject> dp = createDimensionProvider(rowModelTree);
		DiagramBuilder builder = new DiagramBuilder();
		builder.setMinTotalWidth(0);
		builder.setDimensionProvider(dp);
		return builder.buildDiagram(pTree);
	}

	protected abstract IModelLocator createModelLocator();

	protected abstract TableLabelProvider createLabelProvider();

	protected abstract IModelTree<EObject> createAdaptedModelTree(CdfgModelTree cdfgTree);

	// Overridable; by default, widths come from a DimensionProvider over the unadapted tree.
	protected IDimensionProvider<EObject> createDimensionProvider(CdfgModelTree modelTree) {
		IDimensionProvider<EObject> dp = new DimensionProvider(modelTree);
		return dp;
	}

	// Flattens the diagram's first child, which must be an ExpandableTable, into leaf rows and
	// then drops the first flattened row. The flattened list must therefore hold at least one row.
	private List<ITableModel> initRows(GanttDiagram diagram) {
		ITableModel root = diagram.getChildren().get(0);
		ExpandableTable t = (ExpandableTable) root;
		List<ITableModel> rows = new ArrayList();
		addRows(t, rows);
		rows.remove(0);

		return rows;
	}

	// Nested tables add their own rows in place of themselves, so the result is depth-first; every
	// other child is cast to TableRow.
	private void addRows(ExpandableTable t, List<ITableModel> rows) {
		List<? extends ITableModel> children = t.getRealChildren();
		for (ITableModel child : children) {
			if (child instanceof ExpandableTable) {
				ExpandableTable subTable = (ExpandableTable) child;
				addRows(subTable, rows);
			} else {
				rows.add((TableRow) child);
			}
		}
	}

	// Records the underlying column and row at the viewport's top-left, plus the indices of the
	// expanded treeList rows in ascending order. For example, rows 0 and 3 expanded gives [0, 3].
	// A new soft reference replaces any earlier entry for the key.
	protected void saveState() {
		String key = getCacheKey();
		DiagramState state = new DiagramState();
		state.scrollPosition[0] = viewportLayer.localToUnderlyingColumnPosition(0);
		state.scrollPosition[1] = viewportLayer.localToUnderlyingRowPosition(0);

		List<Integer> expanded = new ArrayList();
		for (int i = 0; i < treeList.size(); i++) {
			if (treeList.isExpanded(i)) {
				expanded.add(i);
			}
		}
		int[] arr = new int[expanded.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = expanded.get(i);
		}
		state.expanded = arr;
		SoftReference<DiagramState> sr = new SoftReference(state);
		_states_.put(key, sr);
	}

	// Title plus the string form of the input file; with no file, the string "null" is appended.
	// Two editors with the same title and file share one cache entry.
	private String getCacheKey() {
		String key = getTitle();
		key += getEditorInput().getAdapter(IFile.class);
		return key;
	}

	// stateSaver is detached while restoring; otherwise each expansion below would fire row events
	// and overwrite the cache with a half-restored state.
	protected void restoreState() {
		if (treeList == null || natTable == null) // nothing to restore before the table exists
			return;

		String key = getCacheKey();
		SoftReference<DiagramState> sr = _states_.get(key);
		if (sr == null)
			return;

		DiagramState state = sr.get();
		if (state == null)
			return;

		natTable.removeLayerListener(stateSaver);
		treeLayer.removeLayerListener(stateSaver);

		int[] expanded = state.expanded;
		if (expanded == null) {
			expanded = new int[0];
		}

		int[] sp = state.scrollPosition;
		// Indices are expanded in the ascending order they were saved in. Expanding row i only
		// inserts rows after i, so each later index matches its saved position once the earlier
		// ones are restored; indices beyond the current list are skipped.
		for (int i = 0; i < expanded.length; i++) {
			int idx = expanded[i];
			if (idx < treeList.size()) { // be sure it will expand
				treeList.setExpanded(idx, true);
				natTable.refresh();

			}
		}

		// The saved positions are turned back into pixel origins on the selection layer, so the
		// view scrolls to the same first column and row.
		viewportLayer.setOriginX(selectionLayer.getStartXOfColumnPosition(sp[0]));
		viewportLayer.setOriginY(selectionLayer.getStartYOfRowPosition(sp[1]));

		natTable.addLayerListener(stateSaver);
		treeLayer.addLayerListener(stateSaver);
	}

	// Turns a pixel point into a column and row offset by the viewport's scroll position. Callers
	// treat column 0 as the hyperlink column and the row as a treeList index. With the viewport at
	// underlying column 0 and row 0, grid column 3 gives 3 - 1 - 1 = 1, and grid row 4 gives 4 + 0
	// - 1 = 3.
	public int[] toTablePosition(int x, int y) {
		int col = natTable.getColumnPositionByX(x);
		int row = natTable.getRowPositionByY(y);
		int dcol = viewportLayer.localToUnderlyingColumnPosition(0) - 1;
		int drow = viewportLayer.localToUnderlyingRowPosition(0);
		col += dcol - 1;
		row += drow - 1;
		return new int[] { col, row };
	}

	/**
	 *
	 * @param col
	 *            zero for first column
	 * @param row
	 *            zero for first row
	 *
	 * @return tableModel[n] for cell, tableModel for row
	 */
	public ITableModel getTableModelByPosition(int col, int row) {
		if (treeList == null || row >= treeList.size() || row < 0)
			return null;

		ITableModel rowModel = treeList.get(row);
		if (col == 0)
			return rowModel;

		// Past the row-model column, col is shifted so that 0 addresses the first unit inside the
		// row, which is what getCell compares against.
		col -= 1;
		if (rowModel != null) {
			ITableModel cell = getCell(rowModel, col);
			return cell;
		}
		return null;
	}

	// Cells are located relative to the row's own x, each covering the half-open range [x, x + w).
	// A row at x 10 with a cell at x 13 and width 4 covers 3 to 6: col 6 hits, col 7 does not. It
	// returns null when no cell covers col.
	private ITableModel getCell(ITableModel row, int col) {
		List<? extends ITableModel> cs = row.getChildren();
		int rowX = row.getX();
		ITableModel target = null;
		for (ITableModel cell : cs) {
			int x = cell.getX() - rowX;
			int w = cell.getWidth();
			if (x <= col && x + w > col) {
				target = cell;
				break;
			}
		}
		return target;
	}

	// EObject requests get the diagram's data object and IFile requests are passed to the editor
	// input; everything else goes to EditorPart.
	@Override
	public Object getAdapter(Class adapter) {
		if (EObject.class == adapter)
			return diagram.getData();

		if (IFile.class == adapter)
			return getEditorInput().getAdapter(adapter);

		return super.getAdapter(adapter);
	}

	protected abstract String suffix();

	// Before any diagram exists this falls back to the part title; afterwards it uses the text of
	// the diagram's data object.
	public String getDiagramTitle() {
		if (diagram == null)
			return super.getTitle();

		return EObjectModelUtil.getText((EObject) diagram.getData());
	}

	public NatTable getNatTable() {
		return natTable;
	}

	public TreeList<ITableModel> getTreeList() {
		return treeList;
	}

	public SelectionLayer getSelectionLayer() {
		return selectionLayer;
	}

	public GanttSelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public GanttDiagram getDiagram() {
		return diagram;
	}

	public ViewportLayer getViewportLayer() {
		return viewportLayer;
	}

	public TableLabelProvider getLabelProvider() {
		return labelProvider;
	}

	// Returns the full flat row list, including rows hidden under collapsed parents; use
	// getTreeList for the visible rows.
	public List<ITableModel> getRowList() {
		return rows;
	}
}
