/*
 * Adds column spanning to a GlazedLists data provider over a TreeList of Gantt rows. On the first
 * query for a row, it builds an array that maps every column position to the DataCell covering it.
 * That array is cached by row object and reused on later queries. A child cell of width w becomes
 * one shared cell spanning w columns, while placeholder children without data stay as separate
 * single-column cells.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import ca.odell.glazedlists.TreeList;

import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.TableCell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.nebula.widgets.nattable.data.IColumnAccessor;
import org.eclipse.nebula.widgets.nattable.data.ISpanningDataProvider;
import org.eclipse.nebula.widgets.nattable.extension.glazedlists.GlazedListsDataProvider;
import org.eclipse.nebula.widgets.nattable.layer.cell.DataCell;

public class GanttDataProvider extends GlazedListsDataProvider<ITableModel> implements ISpanningDataProvider {

	private TreeList<ITableModel> rows;

	private Map<ITableModel, DataCell[]> dataCells = new HashMap<ITableModel, DataCell[]>();

	public GanttDataProvider(TreeList<ITableModel> list,
			IColumnAccessor<ITableModel> columnAccessor) {
		super(list, columnAccessor);
		this.rows = list;
	}

	@Override
	public DataCell getCellByPosition(int columnPosition, int rowPosition) {
		ITableModel row = this.rows.get(rowPosition);

		// The cache is keyed by the row model, not by its position, so a row keeps its spans when
		// expansion shifts its position.
		DataCell[] cells = dataCells.get(row);
		if (cells == null) {
			cells = initDataCell(row);

			for (DataCell cell: cells) {
				if (cell == null) {
					System.out.println("[GDP] null cell FOUND for r=" + rowPosition + ", c=" + columnPosition);
				}
			}

			dataCells.put(row, cells);
		}

		// The position indexes the cached array directly, with slot 0 being the label column.
		DataCell cell = cells[columnPosition];
		if (cell == null) {
			System.out.println("[GDP] null cell for r=" + rowPosition + ", c=" + columnPosition);
			// An uncovered column falls back to an unspanned 1x1 cell.
			return new DataCell(columnPosition, rowPosition);
		}
		// Cached cells are built with row 0, so a fresh cell is returned carrying the requested
		// row position along with the cached column origin and spans.
		return new DataCell(cell.getColumnPosition(), rowPosition, cell.getColumnSpan(), cell.getRowSpan());
	}

	private DataCell[] initDataCell(ITableModel row) {
		// The array has one slot per column plus one; slots that no child covers stay null.
		DataCell[] cells = new DataCell[this.getColumnCount() + 1];
		cells[0] = new DataCell(0, 0);

		int startX = row.getX();
		// This unchecked cast requires every child of a row to be a TableCell.
		List<TableCell> cs = (List<TableCell>) row.getChildren();
		for (TableCell cell: cs) {
			// normalize x to the row data position
			// note that the index i has an offset of +1 comparing to columnPosition
			int idx = cell.getX() - startX;
			int w = cell.getWidth();

			boolean isPlaceholder = (cell.getData() == null);

			// Every column the child covers refers to this one instance. For example, with startX
			// 10 and a child at x 12 with width 3, idx is 2, the origin is column 3 with span 3,
			// and slots 3 to 5 are filled.
			DataCell c = new DataCell(idx + 1, 0, w, 1);
			for (int i = idx; i < idx + w; i++) {
				// Columns beyond the array are reported and skipped instead of throwing.
				if (i + 1 >= cells.length) {
					System.out.println("[GDP] this should not happen: i=" + i + ", cells.length=" + cells.length);
				} else {
					// use a placeholder or an actual cell?
					cells[i + 1] = isPlaceholder ? new DataCell(i + 1, 0, 1, 1) : c;
				}
			}
		}

		return cells;
	}

}
