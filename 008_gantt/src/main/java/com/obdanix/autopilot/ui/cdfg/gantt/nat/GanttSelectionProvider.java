/*
 * Connects the NatTable SelectionLayer to a JFace selection of EObjects. To read the selection,
 * each selected position is mapped through the TreeList row to the child cell whose horizontal
 * span covers the column. To write it, each object is mapped back to a table model through revMap,
 * which is built once from the diagram in the constructor. Collapsible parent tables are then
 * expanded and the matching cell is selected. Listeners hear of changes from setSelection and from
 * layer selection events, and previousSelection holds back repeats.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import ca.odell.glazedlists.TreeList;

import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.TableCell;
import com.obdanix.autopilot.ui.cdfg.gantt.models.TableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.nebula.widgets.nattable.coordinate.PositionCoordinate;
import org.eclipse.nebula.widgets.nattable.layer.ILayerListener;
import org.eclipse.nebula.widgets.nattable.layer.event.ILayerEvent;
import org.eclipse.nebula.widgets.nattable.selection.SelectionLayer;
import org.eclipse.nebula.widgets.nattable.selection.command.SelectCellCommand;
import org.eclipse.nebula.widgets.nattable.selection.event.ISelectionEvent;

public class GanttSelectionProvider implements ISelectionProvider, ILayerListener {
	private NatGanttViewEditor editor;
	private SelectionLayer selectionLayer;
	private TreeList<ITableModel> treeList;
	private Map<Object, List<ITableModel>> revMap; // reverse map from model data to its table models

	private static final ISelection EMPTY_SELECTION = new StructuredSelection();

	/**
	 * Kept free of nulls and duplicates by addSelectionChangedListener; notification follows the
	 * order in which listeners were added.
	 */
	private List<ISelectionChangedListener> listeners = new ArrayList<ISelectionChangedListener>();

	/**
	 * Last selection sent to listeners, used by setSelection and handleLayerEvent to skip repeats.
	 */
	private ISelection previousSelection;

	public GanttSelectionProvider(NatGanttViewEditor editor) {
		this.editor = editor;
		this.treeList = editor.getTreeList();
		selectionLayer = editor.getSelectionLayer();
		// Registering here lets handleLayerEvent re-read the selection on each selection event
		// from the layer; dispose removes the registration again.
		selectionLayer.addLayerListener(this);

		revMap = new HashMap<Object, List<ITableModel>>();
		// The map is built only here, so models added to the diagram afterwards cannot be found by
		// toTableMode.
		buildMap(editor.getDiagram(), revMap);
	}

	public void dispose() {
		selectionLayer.removeLayerListener(this);
		revMap.clear();
		listeners.clear();
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if (listener == null) {
			return;
		}
		if (listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
	}

	@Override
	public ISelection getSelection() {
		// Each selected position gives a row position that indexes treeList directly, and its
		// column is matched against the spans of that row's children.
		PositionCoordinate[] selectedCells = selectionLayer.getSelectedCellPositions();
		List<EObject> selected = new ArrayList<EObject>();
		for (PositionCoordinate coord : selectedCells) {
			int c = coord.getColumnPosition();
			int r = coord.getRowPosition();

			ITableModel row = treeList.get(r);
			if (row == null) {
				continue;
			}
			List<? extends ITableModel> cells = row.getChildren();
			// Example: row.getX() = 10 gives rowX = 9; a cell with getX() = 12 and width 3 has x =
			// 3 and covers columns 3 to 5. A cell starting at the row's own X maps to column 1,
			// which leaves column 0 for the header.
			int rowX = row.getX() - 1;
			for (ITableModel cell : cells) {
				int x = cell.getX() - rowX, w = cell.getWidth();
				if (c < x || c >= x + w) {
					continue;
				}
				Object data = cell.getData();
				if (data instanceof EObject && !selected.contains(data)) { // a cell spanning several steps counts once
					EObject eobj = (EObject) data;
					selected.add(eobj);
				}
				// At most one cell is matched per selected position.
				break;
			}
		}
		return new StructuredSelection(selected);
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setSelection(ISelection selection) {
		// A null selection leaves the layer as it is and only notifies an empty selection when the
		// last one sent was not already empty.
		if (selection == null) {
			if (previousSelection != null && previousSelection != EMPTY_SELECTION) {
				fireSelectionChanged(EMPTY_SELECTION);
			}
			return;
		}
		// Matching the last notified selection means nothing is reapplied and listeners hear
		// nothing.
		if (selection.equals(previousSelection)) {
			return;
		}
		if (selectionLayer == null) {
			return;
		}
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}

		selectionLayer.clear();
		if (!selection.isEmpty()) {
			List<Object> objs = ((IStructuredSelection) selection).toList();
			select(objs.toArray(new Object[objs.size()]));
		}

		// Listeners get the requested selection object itself, not one re-read from the layer.
		fireSelectionChanged(selection);
	}

	@Override
	public void handleLayerEvent(ILayerEvent event) {
		if (event instanceof ISelectionEvent) {
			ISelection selection = getSelection();
			// Repeated layer events that yield the same EObjects notify only once, since
			// StructuredSelection compares its elements.
			if (!selection.equals(previousSelection)) {
				fireSelectionChanged(selection);
			}
		}
	}

	protected void fireSelectionChanged(ISelection selection) {
		// The finally block records the selection even if a listener throws; the exception still
		// propagates, and the listeners after it are skipped.
		try {
			for (ISelectionChangedListener listener : listeners) {
				listener.selectionChanged(new SelectionChangedEvent(this, selection));
			}
		} finally {
			previousSelection = selection;
		}
	}

	/**
	 * Depth-first walk that adds each model to the list for its EObject data. One EObject can map
	 * to several models, kept in visit order, and toTableMode picks from that order.
	 */
	protected void buildMap(ITableModel tm, Map<Object, List<ITableModel>> revMap) {
		{
			Object d = tm.getData();
			if (d instanceof EObject) {
				List<ITableModel> list = revMap.get(d);
				if (list == null) {
					list = new ArrayList<ITableModel>();
					revMap.put(d, list);
				}
				list.add(tm);
			}
		}

		List<? extends ITableModel> cs = null;
		// An ExpandableTable is walked through getRealChildren rather than getChildren.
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

	/**
	 * For each object: resolve it to a model, swap a row for its first EObject cell, expand the
	 * collapsible parent tables, refresh, then select the cell by column and row position.
	 */
	protected void select(Object[] toSelect) {
		selectionLayer.clear();
		for (Object m : toSelect) {
			ITableModel tm = toTableMode(m);
			if (tm == null) {
				continue;
			}
			if (tm instanceof TableRow) { // select the tablecell instead of tablerow
				List<? extends ITableModel> cells = tm.getChildren();
				for (ITableModel cell : cells) {
					if (cell.getData() instanceof EObject) {
						tm = cell;
						break;
					}
				}
			}

			// expand all parent ExpandableTable
			List<ExpandableTable> path = new ArrayList<ExpandableTable>();
			// Parents that are not ExpandableTable are skipped, and the walk stops at the first
			// one that is not collapsable. Inserting at index 0 puts the outermost table first, so
			// outer nodes are expanded before inner header rows are looked up.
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
				path.add(0, table);
			}
			for (ExpandableTable table : path) {
				List<? extends ITableModel> children = table.getChildren();
				// The table's first child is taken as its header row, and that row's treeList
				// index is the node that gets expanded.
				ITableModel headerRow = children.get(0);
				int idx = treeList.indexOf(headerRow);
				treeList.setExpanded(idx, true);
			}
			editor.getNatTable().refresh();

			// for cell
			TableRow row = null;
			if (tm instanceof TableRow) {
				row = (TableRow) tm;
			} else if (tm instanceof TableCell) {
				TableCell cell = (TableCell) tm;
				row = (TableRow) cell.getParent();
			}

			if (row != null) {
				int idx = treeList.indexOf(row);
				// Example: row X = 10 and cell X = 12 give column 3, the same mapping getSelection
				// uses.
				int x = tm.getX() - row.getX() + 1; // add 1 for header of row

				// The command forces the whole cell into view; with shift off and ctrl on, each
				// later object is added to the cells already selected instead of replacing them.
				SelectCellCommand cmd = new SelectCellCommand(selectionLayer, x, idx, false, true);
				cmd.setForcingEntireCellIntoViewport(true);
				selectionLayer.doCommand(cmd);
				selectionLayer.selectCell(x, idx, false, true);
			}
		}
	}

	/**
	 * An ITableModel is returned as is. Otherwise the object is looked up in revMap. A single
	 * match is used directly; with several, the first of type 3 is chosen, then the first of type
	 * 2, and if neither exists the result is null, which select skips.
	 */
	private ITableModel toTableMode(Object m) {
		ITableModel tm = null;
		if (m instanceof ITableModel) {
			tm = (ITableModel) m;
		} else {
			List<ITableModel> list = revMap.get(m);
			if (list == null || list.isEmpty()) {
				System.out.println("NGVE: cannot find table model for " + m);
				return null;
			}
			if (list.size() == 1) {
				tm = list.get(0);
			} else {
				// prefer the first model of type 3
				for (ITableModel tmp : list) {
					if (tmp.getType() == 3) {
						tm = tmp;
						break;
					}
				}
				if (tm == null) {
					// otherwise the first model of type 2
					for (ITableModel tmp : list) {
						if (tmp.getType() == 2) {
							tm = tmp;
							break;
						}
					}
				}
			}
		}
		return tm;
	}
}
