/*
 * Shows a ResourceMap hierarchy of root, category, group and instance nodes as a multi-column tree
 * in an outline page, with per-column integer totals and sorting by header click. setSelection
 * resolves the first selected adaptable to a map through loadResourceMap and wraps it in a
 * one-element array as viewer input, so createControl must have built the viewer first. The
 * content provider treats a map's values as its children and records each child's parent. The
 * label provider sums instance values below each non-instance node. One shared sorter is changed
 * by header clicks and read on every refresh.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.model.module.ResourceMap;
import com.obdanix.autopilot.model.module.ResourceMap.ResourceType;
import com.obdanix.autopilot.model.registry.RegistryService;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Displays a #ResourceMap as a tree table with per-column resource totals.
 * 
 * The shown map is taken from the #IFile of the selected element.
 * 
 */

public class CDFGResourceTreePageV2 extends Page implements
		IContentOutlinePage {

	private Composite composite;
	private TreeViewer viewer;
	private ResourceTreeLabelProvider labelProvider;
	private ResourceTreeContentProvider contentProvider;
	/**
	 * Current input map; setSelection compares it by reference to skip reloading, and sets it to
	 * null when the selection is not adaptable or loading throws.
	 */
	private ResourceMap resourceMap;

	/**
	 * Keeps categories in enum declaration order, orders instances by the integer in the sorted
	 * column, and falls back to label comparison for anything else.
	 */
	private static class ResourceMapViewerSorter extends ViewerSorter {
		private int columnIndex = 0;
		/**
		 * True gives descending order: for instance values 2 and 5, i2 - i1 is 3, so the element
		 * with 5 comes first.
		 */
		private boolean sortDirection = true;

		public void setColumnIndex(int columnIndex) {
			this.columnIndex = columnIndex;
		}

		public void setSortDirection(boolean sortDirection) {
			this.sortDirection = sortDirection;
		}

		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			if (e1 instanceof ResourceMap && e2 instanceof ResourceMap) {
				ResourceMap r1 = (ResourceMap) e1;
				ResourceMap r2 = (ResourceMap) e2;

				// Category pairs ignore the chosen column and keep ResourceType ordinal order.
				if (r1.getType() == _TYPE_CATEGORY
						&& r2.getType() == _TYPE_CATEGORY) {
					return r1.getResourceType().ordinal()
							- r2.getResourceType().ordinal();
				} else if (r1.getType() == _TYPE_INSTANCE
						&& r2.getType() == _TYPE_INSTANCE) {
					if (columnIndex == 0)
						return super.compare(viewer, e1, e2);

					// sort based on the column value
					String col = r1.getResourceType().columns[columnIndex];
					if (col.length() > 0) {
						Object v1 = r1.get(col);
						Object v2 = r2.get(col);

						// A missing value counts as 0, while a non-numeric string makes parseInt
						// throw NumberFormatException out of compare.
						int i1 = (v1 == null ? 0 : Integer.parseInt(v1
								.toString()));
						int i2 = (v2 == null ? 0 : Integer.parseInt(v2
								.toString()));

						return (sortDirection ? (i2 - i1) : (i1 - i2));
					}
				}
			}
			// Mixed node levels, such as a category against an instance, and non-map elements
			// compare by label.
			return super.compare(viewer, e1, e2);
		}

	}

	/**
	 * Mutated by header listeners and by createControl's initial setup, and read by the viewer on
	 * each refresh.
	 */
	private ResourceMapViewerSorter sorter = new ResourceMapViewerSorter();

	/**
	 * Tries a direct ResourceMap adapter first, then the registry's cached map for an existing
	 * IFile adapter; returns null when neither gives one, and lets registry exceptions reach
	 * setSelection.
	 */
	protected ResourceMap loadResourceMap(IAdaptable adaptable) throws Exception{
		
		ResourceMap rm = adaptable.getAdapter(ResourceMap.class);

		if (rm == null) {
			// fall back to the cached map registered for the file
			IFile f = adaptable.getAdapter(IFile.class);
			if (f != null && f.exists()) {
				try{
					rm = (ResourceMap) RegistryService.getRegistry("ResourceMap").getCached(f);
				}catch(Exception e){
					throw e;
				}
			}
		}

		return rm;
	}

	private ResourceMap getResourceMap() {
		return resourceMap;
	}

	/**
	 * Indexed in parallel with ResourceType.columns; createControl reads one header per COMPONENT
	 * column, so this array must be at least that long.
	 */
	private static final String[] column_headers = new String[] { " ", "BRAM",
			"DSP", "FF", "LUT", "Bits P0", "Bits P1", "Bits P2", "Banks/Depth" };
	/**
	 * An IO port instance whose direction value equals this string gets the input-port image, any
	 * other value or none gets the output-port image.
	 */
	static String DIRECTION_IN = "0";
	static String DIRECTION = "direction";

	/**
	 * Node levels returned by ResourceMap.getType(); they decide children, images, text, fonts and
	 * sort rules.
	 */
	private static final int _TYPE_ROOT = 1;
	private static final int _TYPE_CATEGORY = 2;
	private static final int _TYPE_GROUP = 3;
	private static final int _TYPE_INSTANCE = 4;

	/**
	 * Starting width of value columns before packTree resizes every column; the name column starts
	 * at 175.
	 */
	private static final int COL_WIDTH = 35;
	/**
	 * Image keys for category nodes by resource type; a type not listed here yields a null key for
	 * AutoPilotCustomImages.getImage.
	 */
	private static Map<ResourceMap.ResourceType, String> _img_map = new HashMap<ResourceMap.ResourceType, String>();

	static {
		_img_map
				.put(ResourceMap.ResourceType.COMPONENT,
						"tree_resource_sub_function_image");
		_img_map.put(ResourceMap.ResourceType.EXPRESSION,
				"tree_resource_expression_image");
		_img_map.put(ResourceMap.ResourceType.FIFO, "tree_resource_fifo_image");
		_img_map.put(ResourceMap.ResourceType.IO_PORT,
				"tree_resource_ioport_image");
		_img_map.put(ResourceMap.ResourceType.MEMORY,
				"tree_resource_memory_image");
		_img_map.put(ResourceMap.ResourceType.MULTIPLEXER,
				"tree_resource_multiplexer_image");
		_img_map.put(ResourceMap.ResourceType.REGISTER,
				"tree_resource_register_image");
	}

	/**
	 * A NodeList of length zero whose item returns null for every index.
	 */
	private static NodeList EMPTY_NODE_LIST = new NodeList() {

		@Override
		public Node item(int index) {
			return null;
		}

		@Override
		public int getLength() {
			return 0;
		}
	};

	@Override
	public void createControl(Composite parent) {

		// One-column grid with no spacing so the tree fills the bordered composite.
		composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(AutoPilotGridLayoutFactory
				.createZeroSpaceGridLayout(1));

		viewer = new TreeViewer(composite, SWT.MULTI);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		viewer.getTree().setLayoutData(gridData);

		Tree tree = viewer.getTree();

		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);

		TableLayout layout = new TableLayout();
		viewer.getTree().setLayout(layout);

		// Column count comes from COMPONENT's columns, and the label provider and sorter index
		// every other type's columns array with these same indices.
		for (int i = 0; i < ResourceType.COMPONENT.columns.length; i++) {
			final int idx = i;
			final TreeColumn column = new TreeColumn(tree, SWT.NONE);
			column.setWidth((i == 0 ? 175 : COL_WIDTH));
			column.setText(column_headers[i]);
			// The Boolean stored on the column is the direction the next click will use; it starts
			// true.
			column.setData(new Boolean(true));

			column.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					// First click sorts descending with the UP arrow and stores false, so the next
					// click on the same column sorts ascending.
					boolean up = ((Boolean) column.getData()).booleanValue();
					column.setData(new Boolean(!up));

					sorter.setColumnIndex(idx);
					sorter.setSortDirection(up);

					viewer.getTree().setSortDirection(
							up ? SWT.UP : SWT.DOWN);
					viewer.getTree().setSortColumn(column);

					viewer.refresh();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}

		addMouseListener(tree);

		drawColumnLines(tree);

		contentProvider = new ResourceTreeContentProvider();
		labelProvider = new ResourceTreeLabelProvider();

		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.setSorter(sorter);

		ResourceMap rm = getResourceMap();
		if (rm == null) {
			viewer.setInput(null);
		} else {
			viewer.setInput(new ResourceMap[] { rm });
		}

		// Level 2 shows the root and its direct children.
		viewer.expandToLevel(2);
		// Packing after expanding sizes the columns to the rows now visible.
		packTree(viewer.getTree());

		// Selecting nodes expands only the first selected one.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent arg0) {
				IStructuredSelection iss = (IStructuredSelection) viewer
						.getSelection();
				Object object = iss.getFirstElement();
				if(object!=null){
					viewer.setExpandedState(object, true);
				}
			}
		});
		// Default sort is column 1 descending; that column's stored Boolean is still true, so the
		// first click on its header sorts descending again.
		int idx = 1;
		TreeColumn col = tree.getColumn(idx);
		sorter.setColumnIndex(idx);
		sorter.setSortDirection(true);
		viewer.getTree().setSortDirection(SWT.UP);
		viewer.getTree().setSortColumn(col);

		MenuManager menuMgr = new MenuManager();
		// Menu items are rebuilt on each show from contributions registered under the menu id
		// below.
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu = menuMgr.createContextMenu(viewer.getTree());
		viewer.getTree().setMenu(menu);
		
		// The site gets its selection from the tree viewer, which is why this page's own selection
		// methods are empty.
		getSite().setSelectionProvider(viewer);
		getSite().registerContextMenu("resource_viewer_menu", menuMgr, viewer);
		
	}

	private void packTree(Tree tree) {
		for (TreeColumn c : tree.getColumns()) {
			c.pack();
		}
	}

	/**
	 * Draws a gray line at the left edge of each column from cumulative widths, e.g. widths 175
	 * and 35 give lines at x 0 and 175, then restores the GC's foreground so later painting is not
	 * gray.
	 */
	protected void drawColumnLines(Tree tree) {
		// column separator lines are painted only when not on Windows
		if (AutoPilotUtil.isWindows())
			return;

		final Display display = Display.getDefault();
		tree.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(PaintEvent e) {

				GC gc = e.gc;
				Rectangle rect = tree.getClientArea();
				TreeColumn[] clms = tree.getColumns();

				Color foreground = gc.getForeground();
				gc.setForeground(display.getSystemColor(SWT.COLOR_GRAY));
				int x = 0;
				for (TreeColumn col : clms) {
					gc.drawLine(x, rect.y, x, rect.height + rect.y);
					int w = col.getWidth();
					x += w;
				}
				
				gc.setForeground(foreground);	

			}

		});
	}

	/**
	 * On mouse down, sums column widths until the right edge reaches the click x; with widths 175
	 * and 35, x 190 lands on the second column. The first column is ignored. Only the header sort
	 * indicator moves; the sorter keeps its index and direction.
	 */
	protected void addMouseListener(Tree tree) {
		tree.addMouseListener(new MouseListener() {

			@Override
			public void mouseUp(MouseEvent e) {
			}

			@Override
			public void mouseDown(MouseEvent e) {
				TreeColumn[] clms = tree.getColumns();
				int x = 0;
				int idx = 0;
				for (TreeColumn column : clms) {
					x += column.getWidth();
					idx++;
					if (x >= e.x) {

						if (idx == 1) {
							// we are on the first column where the tree
							// resides
							break;
						}

						viewer.getTree().setSortColumn(column);
						viewer.refresh();
						break;
					}
				}
			}

			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}

		});
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public Control getControl() {
		return composite;
	}

	@Override
	public void setActionBars(IActionBars arg0) {
		super.setActionBars(arg0);
	}

	@Override
	public void setFocus() {

	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener arg0) {

	}

	@Override
	public ISelection getSelection() {
		return null;
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener arg0) {

	}

	/**
	 * Loads the map for the first selected element and shows it, or clears the view when the
	 * selection is not an adaptable element or loading fails.
	 */
	@Override
	public void setSelection(ISelection sel) {

		if (!(sel instanceof IStructuredSelection)) {
			return;
		}

		IStructuredSelection ss = (IStructuredSelection) sel;

		Object o = ss.getFirstElement();

		if (o instanceof IAdaptable) {
			IAdaptable adapt = (IAdaptable) o;
			try{
				ResourceMap rm =loadResourceMap(adapt);
				// The same object, including null twice in a row, leaves the viewer untouched and
				// skips re-expanding and packing.
				if(rm==resourceMap){
					//if it's the same reference, don't load the same again
					return;
				}
				resourceMap = rm;
			}catch(Exception e){
				e.printStackTrace();
				resourceMap = null;
			}
		} else {
			resourceMap = null;
		}

		// A one-element array makes getElements return the root map itself as the single top node.
		ResourceMap[] input = resourceMap == null ? null
				: new ResourceMap[] { resourceMap };
		viewer.setInput(input);

		viewer.expandToLevel(2);
		packTree(viewer.getTree());
	}
	
	/**
	 * Arrays yield their elements, root, category and group maps yield their values, and instances
	 * yield nothing. parents keeps the first parent seen for each child, and its entries are never
	 * removed.
	 */
	public class ResourceTreeContentProvider implements ITreeContentProvider {

		private Map<Object, Object> parents = new HashMap<Object, Object>();

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@Override
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		@Override
		public Object[] getChildren(Object parentElement) {

			Object[] children = _getChildren(parentElement);
			for (Object child : children) {
				if (!parents.containsKey(child)) {
					parents.put(child, parentElement);
				}
			}

			return children;
		}

		private Object[] getChildrenForResourceMap(ResourceMap resMap) {

			switch (resMap.getType()) {
			case _TYPE_ROOT:
			case _TYPE_CATEGORY:
			case _TYPE_GROUP:
				Object[] children = resMap.values().toArray();
				if (resMap.getType() == _TYPE_ROOT) {
					// Only the root's children get natural-order sorting, which needs the values
					// to be Comparable; other levels keep map iteration order until the viewer
					// sorter runs.
					Arrays.sort(children);
				}
				return children;
			case _TYPE_INSTANCE:
				return new Object[0];

			default:
				return new Object[0];
			}
		}

		@Override
		public Object getParent(Object elem) {
			return parents.get(elem);
		}

		@SuppressWarnings("unchecked")
		private Object[] _getChildren(Object parentElement) {

			if (parentElement instanceof Object[]) {
				Object[] children = (Object[]) parentElement;
				return children;
			}

			if (parentElement instanceof ResourceMap) {
				ResourceMap resMap = (ResourceMap) parentElement;
				return getChildrenForResourceMap(resMap);
			}

			return new Object[0];
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean hasChildren(Object element) {
			if (element instanceof ResourceMap) {
				ResourceMap resMap = (ResourceMap) element;
				if (resMap.getType() == _TYPE_INSTANCE) {
					return false;
				} else {
					return !resMap.isEmpty();
				}
			}
			return false;
		}
	}

	/**
	 * Column 0 shows the node's image and name; the other columns show the value for that column's
	 * key, with bold text on aggregate rows.
	 */
	public class ResourceTreeLabelProvider implements ITableLabelProvider,
			IColorProvider, ILabelProvider, ITableFontProvider {

		@Override
		public Image getImage(Object element) {
			if (element instanceof ResourceMap) {
				ResourceMap resMap = (ResourceMap) element;
				return getImageForResourceMap(resMap);
			}
			return null;
		}

		private Image getImageForResourceMap(ResourceMap resMap) {
			String img = null;
			switch (resMap.getType()) {
			case _TYPE_ROOT:
				img = "tree_resource_module_image";
				break;
			case _TYPE_CATEGORY:
				img = _img_map.get(resMap.getResourceType());
				break;
			case _TYPE_GROUP:
				img = "function_module_image";
				break;
			case _TYPE_INSTANCE:
				if (resMap.resourceType
						.equals(ResourceMap.ResourceType.IO_PORT)) {
					Object direction = resMap.get(DIRECTION);
					boolean in = DIRECTION_IN.equals(direction);
					img = in ? "tree_resource_input_port_image"
							: "tree_resource_out_port_image";
				} else {
					img = "tree_resource_instance_image";
				}
				break;
			default:
				return null;
			}
			return AutoPilotCustomImages.getImage(img);
		}

		@Override
		public String getText(Object element) {
			if (element instanceof ResourceMap) {
				ResourceMap rm = (ResourceMap) element;
				return getTextForResourceMap(rm);
			}
			return element.toString();
		}

		private String getTextForResourceMap(ResourceMap rm) {
			// Category rows read as the type's first column entry plus an instance count, e.g.
			// groups holding 3 and 2 instances give a count of 5.
			if (rm.type == _TYPE_CATEGORY) {
				return rm.resourceType.columns[0] + "(" + getInstanceCount(rm)
						+ ")";
			}
			return rm.getName();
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
		public Color getForeground(Object element) {
			return null;
		}

		@Override
		public Color getBackground(Object element) {
			return null;
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return columnIndex == 0 ? getImage(element) : null;
		}

		@SuppressWarnings("unchecked")
		@Override
		public String getColumnText(Object element, int columnIndex) {
			if (columnIndex == 0) {
				return getText(element);
			}

			if (element instanceof ResourceMap) {
				ResourceMap map = (ResourceMap) element;
				return getTextForResourceMap(map, columnIndex);
			}
			return "";
		}

		@SuppressWarnings("unchecked")
		private String getTextForResourceMap(ResourceMap map, int columnIndex) {
			ResourceType type = map.getResourceType();
			if (type == null) {
				return "";
			}

			String col = type.columns[columnIndex];
			if (col.length() == 0) {
				return "";
			}

			// Root, category and group rows show the same recursive sum; only instances read their
			// own value.
			switch (map.getType()) {
			case _TYPE_ROOT:
				return getInstanceValueSum(map, col) + "";
			case _TYPE_CATEGORY:
			case _TYPE_GROUP:
				int sum = getInstanceValueSum(map, col);
				return Integer.toString(sum);
			case _TYPE_INSTANCE:
				return getIntValue(map.getName(), map, col) + "";
			default:
				return "";
			}

		}

		/**
		 * @param map
		 * @return count of instances starting from this map and below
		 */
		@SuppressWarnings("unchecked")
		private int getInstanceCount(ResourceMap map) {
			// Counts instances by recursion through categories and groups; root and unknown levels
			// count as 1 rather than as their subtree.
			switch (map.getType()) {
			case _TYPE_ROOT:
				return 1;
			case _TYPE_CATEGORY:
			case _TYPE_GROUP:
				int count = 0;
				for (String name : map.keySet()) {
					ResourceMap instance = (ResourceMap) map.get(name);
					count += getInstanceCount(instance);
				}
				return count;
			case _TYPE_INSTANCE:
				return 1;
			default:
				return 1;
			}
		}

		@SuppressWarnings("unchecked")
		private int getInstanceValueSum(ResourceMap map, String col) {
			switch (map.getType()) {
			case _TYPE_ROOT:
			case _TYPE_CATEGORY:
			case _TYPE_GROUP:
				int count = 0;
				for (String name : map.keySet()) {
					ResourceMap instance = (ResourceMap) map.get(name);
					count += getInstanceValueSum(instance, col);
				}
				return count;
			case _TYPE_INSTANCE:
				return getIntValue(null, map, col);
			default:
				return 0;
			}
		}

		/**
		 * Returns 0 for a null map, a missing key or a non-numeric value; name is not read.
		 */
		int getIntValue(String name, Map<String, Object> map, String col) {
			if (map == null) {
				return 0;
			}
			String v = (String) map.get(col);
			if (v == null) {
				return 0;
			}
			try {
				return Integer.parseInt(v);
			} catch (NumberFormatException e) {
			}
			return 0;
		}

		@SuppressWarnings("unchecked")
		@Override
		public Font getFont(Object element, int columnIndex) {
			// The name column keeps the default font even on aggregate rows.
			if (columnIndex == 0)
				return null;

			if (element instanceof ResourceMap) {
				ResourceMap rm = (ResourceMap) element;
				switch (rm.getType()) {
				case _TYPE_ROOT:
				case _TYPE_CATEGORY:
				case _TYPE_GROUP:
					return BOLD_FONT;
				default:
					break;
				}
			}

			return null;
		}
	}

	private static FontRegistry fontRegistry = new FontRegistry();

	/**
	 * Built when the class loads from the current display's system font name; Display.getCurrent()
	 * returns null off the UI thread, so the class must first load there.
	 */
	private static Font BOLD_FONT = fontRegistry.getBold(Display.getCurrent()
			.getSystemFont().getFontData()[0].getName());
}
