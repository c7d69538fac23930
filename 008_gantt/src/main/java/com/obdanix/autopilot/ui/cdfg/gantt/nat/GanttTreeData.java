/*
 * Adapts the editor's TreeList to NatTable's tree data so that each node is shown by its label
 * provider text.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import ca.odell.glazedlists.TreeList;

import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;

import org.eclipse.nebula.widgets.nattable.extension.glazedlists.tree.GlazedListTreeData;

public class GanttTreeData extends GlazedListTreeData<ITableModel> {
	private IModelLabelProvider<ITableModel> labelProvider;

	public GanttTreeData(TreeList<ITableModel> treeList, IModelLabelProvider<ITableModel> lableProvider) {
		super(treeList);
		this.labelProvider = lableProvider;
	}

	/**
	 * The depth is ignored; every level is shown as getText of the model.
	 */
	public String formatDataForDepth(int depth, ITableModel object) {
		return labelProvider.getText(object);
	}
}
