/*
 * Supplies NatTable with a single column-header row for a Gantt diagram. The header model is
 * fetched once in the constructor as the first child of the diagram's first child. Column 0 shows
 * that model's own label, and every later column shows the label of one of its children. The
 * column count comes from the diagram width. Writing a header value throws
 * UnsupportedOperationException.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.gantt.models.GanttDiagram;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;

import org.eclipse.nebula.widgets.nattable.data.IDataProvider;

public class GanttColumnHeaderDataProvider implements IDataProvider {

	private GanttDiagram diagram;

	private IModelLabelProvider<ITableModel> labelProvider;

	private ITableModel tableHeaderRow;

	public GanttColumnHeaderDataProvider(GanttDiagram d,
			IModelLabelProvider<ITableModel> lp) {
		this.diagram = d;
		this.labelProvider = lp;
		// This requires the diagram to have at least one child, and that child to have at least
		// one child; otherwise get(0) throws.
		this.tableHeaderRow = d.getChildren().get(0).getChildren().get(0);
	}

	@Override
	public int getColumnCount() {
		return this.diagram.getWidth();
	}

	@Override
	public int getRowCount() {
		return 1;
	}

	@Override
	public Object getDataValue(int columnIndex, int rowIndex) {
		// Column c maps to header child c - 1 by list position, so column 3 reads the third child;
		// this assumes one child per column in order.
		if (columnIndex == 0) {
			return this.labelProvider.getText(this.tableHeaderRow);
		}

		// step: 1, find corresponding column
		ITableModel found = this.tableHeaderRow.getChildren().get(columnIndex - 1);

		return this.labelProvider.getText(found);
	}

	@Override
	public void setDataValue(int columnIndex, int rowIndex, Object newValue) {
		throw new UnsupportedOperationException();
	}

}
