/*
 * Maps Gantt table rows to NatTable column values. Column 0 holds the row's label and every later
 * column holds the label of the child cell that spans it. Cell positions are compared relative to
 * the row's own x. Column properties are named "V" plus an absolute x. Writes are ignored.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.gantt.models.GanttDiagram;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;

import java.util.List;

import org.eclipse.nebula.widgets.nattable.data.IColumnPropertyAccessor;

public class GanttColumnPropertyAccessor implements IColumnPropertyAccessor<ITableModel> {

	private GanttDiagram diagram;

	private IModelLabelProvider<ITableModel> labelProvider;

	public GanttColumnPropertyAccessor(GanttDiagram diagram,
			IModelLabelProvider<ITableModel> labelProvider) {
		this.diagram = diagram;
		this.labelProvider = labelProvider;
	}

	@Override
	public Object getDataValue(ITableModel rowObject, int columnIndex) {
		// column 0 is the row label
		if (columnIndex == 0) {
			String text = labelProvider.getText(rowObject);
			text = text.trim();
			// This strips a three-character bracketed prefix, so "[A] Load" becomes "Load"; a bare
			// "[A]" has length 3 and is kept.
			if (text.length() > 3 && text.charAt(0) == '[' && text.charAt(2) == ']') {
				text = text.substring(3).trim();
			}
			return text;
		}

		// After this, columnIndex counts from the row's first data column rather than from the
		// label column.
		columnIndex--; // correct for the table row label column

		List<? extends ITableModel> cs = rowObject.getChildren();

		ITableModel theCell = null;

		// find the cell spanning this column
		int rowX = rowObject.getX();
		// The first child whose range [col, col + width) contains the column wins. For example,
		// with rowX 10 and a cell at x 12 with width 3, relative columns 2 to 4 resolve to that
		// cell.
		for (ITableModel cell: cs) {
			int col = cell.getX() - rowX;

			if (col > columnIndex) {
				// skip, too far right
			} else if (col + cell.getWidth() > columnIndex) {
				theCell = cell;
				break;
			}
		}

		// A column that no child covers shows as an empty string rather than null.
		if (theCell == null) return "";
		return labelProvider.getText(theCell);
	}

	/**
	 * Edits are discarded; the model is left unchanged.
	 */
	@Override
	public void setDataValue(ITableModel rowObject, int columnIndex, Object newValue) {
	}

	@Override
	public int getColumnCount() {
		return diagram.getWidth();
	}

	@Override
	public String getColumnProperty(int columnIndex) {
		if (columnIndex == 0) return labelProvider.getText(diagram);
		int x = diagram.getX();
		// The name uses the absolute x, so with diagram x 5, column 1 becomes "V5" and column 3
		// becomes "V7".
		return new StringBuilder("V").append(x + columnIndex - 1).toString();
	}

	@Override
	public int getColumnIndex(String propertyName) {
		return Integer.parseInt(propertyName.substring(1));
	}

}
