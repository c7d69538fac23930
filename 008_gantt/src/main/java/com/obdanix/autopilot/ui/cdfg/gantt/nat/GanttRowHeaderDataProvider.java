/*
 * Supplies the single row header column. Each visible tree row shows the 1-based position of its
 * model in the editor's full row list. A collapsed node that hides rows after it shows a range
 * such as "5-8" instead. Edits are ignored.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import ca.odell.glazedlists.TreeList;

import com.obdanix.autopilot.ui.cdfg.gantt.models.GanttDiagram;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;

import java.util.List;

import org.eclipse.nebula.widgets.nattable.data.IDataProvider;

public class GanttRowHeaderDataProvider implements IDataProvider {
	private NatGanttViewEditor editor;
	private GanttDiagram diagram;
	private IModelLabelProvider<ITableModel> labelProvider;
	private TreeList<ITableModel> treeList;
	private List<ITableModel> rowList;

	public GanttRowHeaderDataProvider(NatGanttViewEditor editor) {
		this.editor = editor;
		treeList = editor.getTreeList();
		rowList = editor.getRowList();
	}

	@Override
	public Object getDataValue(int columnIndex, int rowIndex) {
		// Rows past the end of the tree, and models not found in rowList, show as blank.
		if (treeList.size() <= rowIndex) {
			return "";
		}
		ITableModel model = treeList.get(rowIndex);
		int realIndex = rowList.indexOf(model);
		if (realIndex == -1) {
			return "";
		}
		if (!treeList.isExpanded(rowIndex)) { // collapsed: show the range of rows it covers
			int last = -1;
			int nextIdx = rowIndex + 1;
			if (nextIdx >= treeList.size()) {
				last = rowList.size();
			} else {
				ITableModel nextModel = treeList.get(nextIdx);
				last = rowList.indexOf(nextModel);
			}
			// Example: a collapsed row at rowList index 4 whose next visible row is at index 8
			// gives last = 8 and the text "5-8"; a difference of 1 hides nothing, so only "5" is
			// shown.
			if (last != -1 && (last - realIndex) > 1) {
				return new StringBuilder().append(realIndex + 1).append("-").append(last).toString();
			}
		}
		return realIndex + 1;
	}

	@Override
	public void setDataValue(int columnIndex, int rowIndex, Object newValue) {
		// do nothing
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public int getRowCount() {
		// This fixed count does not depend on the tree's size; rows beyond the tree come back
		// blank from getDataValue.
		return 100000;
	}
}
