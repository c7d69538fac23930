/*
 * Turns an EObject model tree into a GanttDiagram of nested ExpandableTables, TableRows and
 * TableCells, each placed on a horizontal axis by an x position and a width. buildDiagram starts
 * the recursion in buildTable. buildTable gives each table a header row, then recurses into
 * children that isTable accepts and lays out every other child as a row through buildRow. buildRow
 * fills the gaps before, between and after real cells with placeholder cells. Every position and
 * width comes from the dimension provider, which must be set before buildDiagram is called.
 * skipEmptyRow and minTotalWidth control which rows appear and how wide and how tall the top table
 * gets.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.GanttDiagram;
import com.obdanix.autopilot.ui.cdfg.gantt.models.HeaderRow;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.TableCell;
import com.obdanix.autopilot.ui.cdfg.gantt.models.TableRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class DiagramBuilder {
	/**
	 * Supplies the x and width of every object that is laid out; buildDiagram throws if it is
	 * still null.
	 */
	private IDimensionProvider<EObject> dimensionProvider;
	private boolean skipEmptyRow = false;
	/**
	 * Lower bound for the table width passed down the tree; it also sets the top table's row
	 * target to minTotalWidth * 3 / 2, so the default 20 gives 30.
	 */
	private int minTotalWidth = 20;

	public GanttDiagram buildDiagram(IModelTree<EObject> tree) {
		if (tree == null) {
			throw new IllegalArgumentException("model tree is null");
		}

		if (dimensionProvider == null) {
			throw new RuntimeException("Dimension provider not set");
		}

		EObject root = tree.getTreeRoot();
		GanttDiagram diagram = createDiagram(root);
		// Passing -1 for minX and totalWidth makes buildTable take both from the root's own
		// dimensions, and level 0 marks the top table.
		ExpandableTable table = buildTable(null, tree, root, -1, -1, 0);
		diagram.addChild(table);

		boolean debug = true;
		if (debug) {
			System.out.println("----------------Diagram Builder ----------------");
			printDiagram(diagram, 0);
		}

		return diagram;
	}

	/**
	 * Prints one line per model, indented two spaces per level, with its class name, x and width,
	 * plus the EObject text when its data is an EObject, then descends depth-first into the
	 * children.
	 */
	protected void printDiagram(ITableModel m, int level) {
		for (int i = 0; i < level; i++) {
			System.out.print("  ");
		}
		System.out.print(m.getClass().getSimpleName() + "[" + m.getX() + ", " + m.getWidth() + "]");
		Object data = m.getData();
		if (data instanceof EObject) {
			EObject eobj = (EObject) data;
			System.out.println(EObjectModelUtil.getText(eobj));
		} else {
			System.out.println();
		}

		List<? extends ITableModel> cs = m.getChildren();
		for (ITableModel c : cs) {
			printDiagram(c, level + 1);
		}
	}

	/**
	 * minX and totalWidth are fixed by the top call and passed unchanged to every nested table and
	 * row, so all of them share the top table's left edge and width.
	 */
	private ExpandableTable buildTable(ITableModel parent, IModelTree<EObject> tree, EObject root, int minX,
	    int totalWidth, int level) {
		int x = dimensionProvider.getX(null, root);
		int w = dimensionProvider.getWidth(null, root);
		// A root with no known position (negative x) makes the shared left edge column 0.
		if (minX == -1) {
			if (x >= 0) {
				minX = x;
			} else {
				minX = 0;
			}
		}
		if (totalWidth == -1) {
			totalWidth = w;
		}

		// realWidth keeps the width before clamping and is used only by the top header; e.g. a
		// root width of 12 with minTotalWidth 20 gives realWidth 12, then totalWidth 20, then 21
		// at level 0.
		int realWidth = totalWidth;
		if (totalWidth < minTotalWidth) {
			totalWidth = minTotalWidth;
		}

		// Only the top table adds this extra column, and the widened value is what nested tables
		// and rows inherit.
		if (level == 0) {
			totalWidth++;
		}

		// Negative values from the provider mean unknown: x falls back to minX and w to 0.
		if (x < 0) {
			x = minX;
		}
		if (w < 0) {
			w = 0;
		}

		ExpandableTable table = createTable(root, minX, totalWidth, level);

		TableRow header = createHeader(table, tree, minX, totalWidth, realWidth, level);
		table.addChild(header);

		List<EObject> rows = tree.getChildren(root);
		if (rows == null) {
			rows = Collections.emptyList();
		} else {
			// order rows by their x position
			Collections.sort(rows, new Comparator<EObject>() {

				// Subtraction gives ascending x, so children whose x is -1 sort ahead of all
				// positioned ones.
				@Override
				public int compare(EObject o1, EObject o2) {
					int x1 = dimensionProvider.getX(null, o1);
					int x2 = dimensionProvider.getX(null, o2);
					return x1 - x2;
				}
			});
		}

		for (EObject rowObj : rows) {

			ITableModel childModel = null;
			// Pipline objects and structural features become nested tables; anything else becomes
			// a single row.
			if (isTable(rowObj)) {
				ExpandableTable childTable = buildTable(table, tree, rowObj, minX, totalWidth, level + 1);
				childModel = childTable;
				// skip tables that hold nothing besides their header row
				if (childTable.getRealChildren().size() == 1) {
					continue;
				}

			} else { // table row

				// The cell objects are fetched here only to test for emptiness; buildRow fetches
				// them again.
				List<EObject> rowCells = getRowCellObjs(tree, rowObj, minX);
				if (skipEmptyRow && rowCells.isEmpty())
					continue;

				TableRow rowModel = buildRow(table, tree, rowObj, minX, totalWidth, level + 1);
				childModel = rowModel;
			}
			table.addChild(childModel);
		}

		// Placeholder rows are added only to the top table, after all real rows, using that
		// table's x and padded width.
		if (level == 0) {
			fillPlaceHolderRows(table, x, totalWidth);
		}

		return table;
	}

	/**
	 * Pads the table until getChildren reports minTotalWidth * 3 / 2 entries; with the default 20
	 * and 12 entries, 18 rows are added. Each added row holds one placeholder cell spanning the
	 * full width and is tagged DATA_PLACEHOLDER_ROW.
	 */
	private void fillPlaceHolderRows(ExpandableTable table, int x, int w) {
		List<? extends ITableModel> children = table.getChildren();
		int minH = minTotalWidth * 3 / 2;
		if (children.size() < minH) {
			int toFill = minH - children.size();
			for (int i = 0; i < toFill; i++) {
				TableRow r = createRow(null, x, w, 1);
				TableCell placeholder = new TableCell();
				placeholder.setX(x);
				placeholder.setWidth(w);
				r.addChild(placeholder);
				r.setData(TableRow.DATA_PLACEHOLDER_ROW);
				table.addChild(r);
			}
		}
	}

	private boolean isTable(EObject child) {
		if (EObjectModelUtil.isPipline(child) || child instanceof EStructuralFeature) {
			return true;
		}
		return false;
	}

	/**
	 * Lays out cells from left to right, with start marking the end of the last placed cell; cells
	 * with a negative x are skipped. Example: x 0, w 10, cells (2,3) and (4,2) give a placeholder
	 * 0..2, a cell at 2 narrowed to width 2, a cell at 4 of width 2, then a placeholder 6..10.
	 */
	private TableRow buildRow(ITableModel parent, IModelTree<EObject> tree, EObject rowObj, int x, int w, int level) {

		TableRow rowModel = createRow(rowObj, x, w, level);

		List<EObject> cells = getRowCellObjs(tree, rowObj, x);

		IDimensionProvider<EObject> dp = dimensionProvider;

		int start = x;
		for (int i = 0; i < cells.size(); i++) {
			EObject src = cells.get(i);
			int cx = dp.getX(null, src);
			int cw = dp.getWidth(null, src);

			if (cx >= 0) {
				if (cx > start) {
					TableCell placeholder = new TableCell();
					placeholder.setX(start);
					placeholder.setWidth(cx - start);
					rowModel.addChild(placeholder);
				}

				int widthHint = -1;
				if (i < cells.size() - 1) {
					EObject next = cells.get(i + 1);
					int nx = dp.getX(null, next);
					// A cell that would run into the next one is narrowed to end where the next
					// begins. start still advances by the full width, so no placeholder is put
					// into the overlap.
					if (nx >= 0 && cx + cw > nx) {
						widthHint = nx - cx;
					}
				}

				TableCell mainCell = createCell(src, widthHint);
				rowModel.addChild(mainCell);

				start = cx + cw;
			}
		}

		if (x + w > start) {
			TableCell placeholder = new TableCell();
			placeholder.setX(start);
			placeholder.setWidth(x + w - start);
			rowModel.addChild(placeholder);
		}

		return rowModel;
	}

	/**
	 * A CdfgNode or pipline object is its own single cell, an EReference gets wrapped
	 * CellPlaceHolder cells, and anything else uses its tree children; the result is never null.
	 */
	protected List<EObject> getRowCellObjs(IModelTree<EObject> tree, EObject rowObj, int minX) {
		List<EObject> cells = null;
		if ((rowObj instanceof CdfgNode) || EObjectModelUtil.isPipline(rowObj)) {
			cells = Arrays.asList(rowObj);

		} else if (rowObj instanceof EReference) {
			EReference eref = (EReference) rowObj;
			List<EObject> res = tree.getChildren(eref);
			// The TreeSet keeps occupied steps sorted and without duplicates, which the run
			// merging below relies on.
			Set<Integer> occupied = new TreeSet<Integer>();
			for (EObject r : res != null ? res : Collections.<EObject> emptyList()) {
				List<EObject> ns = tree.getChildren(r);
				if (ns == null) {
					continue;
				}
				for (EObject n : ns) {
					if (n instanceof CdfgNode) {
						CdfgNode cn = (CdfgNode) n;
						// A node covers its label through label + latency; e.g. label 3 with
						// latency 2 marks 3, 4 and 5.
						int x = cn.getNodeLabel();
						int w = cn.getNodeLatency() + 1;
						for (int i = x; i < x + w; i++) {
							occupied.add(i);
						}
					}
				}
			}

			// merge consecutive occupied steps into placeholder cells
			cells = new ArrayList<EObject>();
			Iterator<Integer> itr = occupied.iterator();
			List<ITableModel.CellPlaceHolder> holders = new ArrayList<ITableModel.CellPlaceHolder>();
			ITableModel.CellPlaceHolder holder = null;
			while (itr.hasNext()) {
				int x = itr.next();
				// Steps left of minX are dropped, so a run that crosses minX starts at minX.
				if (x < minX) {
					continue;
				}
				// Example: steps {1,2,3,7} yield holders (1,3) and (7,1), with one wrapped cell
				// added for each.
				if (holder != null && holder.x + holder.width == x) {
					holder.width++;
				} else {
					holder = new ITableModel.CellPlaceHolder(x, 1, null);
					holders.add(holder);
					cells.add(EObjectModelUtil.wrap(holder));
				}
			}

		} else {
			cells = tree.getChildren(rowObj);
		}

		if (cells == null) {
			cells = Collections.emptyList();
		}

		return cells;
	}

	/**
	 * The cell takes its x from the provider; widthHint replaces the provider width unless it is
	 * -1.
	 */
	protected TableCell createCell(EObject cellObj, int widthHint) {
		TableCell cell = new TableCell();
		cell.setData(cellObj);
		int x = dimensionProvider.getX(null, cellObj);
		int w = dimensionProvider.getWidth(null, cellObj);
		cell.setX(x);
		if (widthHint != -1) {
			cell.setWidth(widthHint);
		} else {
			cell.setWidth(w);
		}
		return cell;
	}

	protected TableRow createRow(EObject rowObj, int x, int width, int level) {
		TableRow row = new TableRow(x, width, level);
		row.setData(rowObj);
		return row;
	}

	/**
	 * The top table can never be collapsed; every nested table starts collapsed.
	 */
	protected ExpandableTable createTable(EObject root, int x, int w, int level) {
		ExpandableTable table = new ExpandableTable(x, w, level);
		table.setData(root);
		if (level != 0) {
			table.setCollapsed(true);
		} else {
			table.setCollapsable(false);
		}
		return table;
	}

	/**
	 * The top header is a HeaderRow that also receives realWidth. A nested table's header is an
	 * ordinary row built from the parent table's data, so it shows that table object's own cells.
	 */
	protected TableRow createHeader(ITableModel parent, IModelTree<EObject> tree, int x, int width, int realWidth,
	    int level) {
		boolean isTop = level == 0;

		if (isTop) {
			HeaderRow row = new HeaderRow(x, width, realWidth);
			row.setData(HeaderRow.DATA_ROOT);
			return row;
		} else {
			TableRow row = buildRow(parent, tree, (EObject) parent.getData(), x, width, level);
			return row;
		}
	}

	protected GanttDiagram createDiagram(EObject root) {
		GanttDiagram diagram = new GanttDiagram();
		diagram.setData(root);
		return diagram;
	}

	///////////////////////////// getters and setters ///////////////////////////////

	public void setDimensionProvider(IDimensionProvider<EObject> dimensionProvider) {
		this.dimensionProvider = dimensionProvider;
	}

	public boolean isSkipEmptyRow() {
		return skipEmptyRow;
	}

	public void setSkipEmptyRow(boolean skipEmptyRow) {
		this.skipEmptyRow = skipEmptyRow;
	}

	public int getMinTotalWidth() {
		return minTotalWidth;
	}

	/**
	 * Takes effect on the next buildDiagram call and changes both the minimum width and the top
	 * table's row target.
	 */
	public void setMinTotalWidth(int minTotalWidth) {
		this.minTotalWidth = minTotalWidth;
	}

}
