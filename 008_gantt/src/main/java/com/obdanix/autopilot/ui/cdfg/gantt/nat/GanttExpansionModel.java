/*
 * Stores TreeList expansion state in the Gantt model itself. A TableRow takes its state from its
 * parent ExpandableTable, and an ExpandableTable takes it from its own collapsed flag, inverted.
 * Any other element reports false and ignores setExpanded.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import ca.odell.glazedlists.TreeList;

import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.TableRow;

import java.util.List;

public class GanttExpansionModel implements TreeList.ExpansionModel<ITableModel> {

	@Override
	public boolean isExpanded(ITableModel element, List<ITableModel> path) {
		ExpandableTable table = toTable(element);
		if (table != null) {
			return !table.isCollapsed();
		}
		return false;
	}

	protected ExpandableTable toTable(ITableModel element) {
		if (element instanceof TableRow) {
			TableRow row = (TableRow) element;
			// This requires a TableRow's parent to be an ExpandableTable; otherwise the cast
			// throws ClassCastException.
			return (ExpandableTable) row.getParent();
		} else if (element instanceof ExpandableTable) {
			return (ExpandableTable) element;
		} else {
			return null;
		}
	}

	@Override
	public void setExpanded(ITableModel element, List<ITableModel> path, boolean expanded) {
		ExpandableTable table = toTable(element);
		// Expanding or collapsing any row changes the flag of the whole parent table, so all
		// sibling rows change together.
		if (table != null)
			table.setCollapsed(!expanded);
	}


}
