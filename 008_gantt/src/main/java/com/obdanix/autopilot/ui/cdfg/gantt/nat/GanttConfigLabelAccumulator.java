package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import ca.odell.glazedlists.TreeList;

import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.nebula.widgets.nattable.layer.LabelStack;
import org.eclipse.nebula.widgets.nattable.layer.cell.IConfigLabelAccumulator;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Label column cells get the header color and a link color for call nodes. Data cells get color
 * and font labels from the label provider.
 */
public class GanttConfigLabelAccumulator implements IConfigLabelAccumulator {

	private TreeList<ITableModel> treeList;

	private IModelLabelProvider<ITableModel> labelProvider;

	public GanttConfigLabelAccumulator(TreeList<ITableModel> treeList,
			IModelLabelProvider<ITableModel> labelProvider) {
		this.treeList = treeList;
		this.labelProvider = labelProvider;
	}

	@Override
	public void accumulateConfigLabels(LabelStack configLabels, int columnPosition,
			int rowPosition) {
		// Row positions index the tree list directly, so they must be within its current size.
		ITableModel row = this.treeList.get(rowPosition);
		ITableModel target = null;

		// check first column
		if (columnPosition == 0) {
			// step: 0 this is the row label column

			target = row;

			// XXX this is hard coded right now
			configLabels.addLabel("COLOR:" + NatConstants.COLOR_HEADER);

			// The label column gets the link label when the row's own object is a call node, or
			// when an operation node row has any call-node cell. At most one link label is added.
			Object data = row.getData();
			if (data instanceof EObject) {
				EObject eobj = (EObject) data;
				if (EObjectModelUtil.isCallNode(eobj)) {
					configLabels.addLabel("FG:" + NatConstants.COLOR_LINK);
				} else if (eobj instanceof OperationNode) {
					// Check if child cell is a call node
					List<? extends ITableModel> cells = row.getChildren();
					for (ITableModel cell: cells) {
						Object cellData = cell.getData();
						if (cellData instanceof EObject) {
							EObject cellEObj = (EObject) cellData;
							if (EObjectModelUtil.isCallNode(cellEObj)) {
								configLabels.addLabel("FG:" + NatConstants.COLOR_LINK);
								break;
							}
						}
					}
				}
			}

		} else {
			// step: 1, find the corresponding cell
			columnPosition--; // correct the offset of the label column

			List<? extends ITableModel> cs = row.getChildren();

			int rowX = row.getX();
			// This uses the same covering rule as the column accessor: the first cell whose offset
			// range contains the column.
			for (ITableModel cell: cs) {
				int x = cell.getX() - rowX;
				int w = cell.getWidth();

				if (x > columnPosition) {
					// too far right, skip
				} else if (x + w > columnPosition) {
					target = cell;
					break;
				}
			}
		}

		if (target == null) {
			// no cell covers this column
			return;
		}

		// Cells without data are placeholders and get no color or font.
		if (target.getData() == null) return; // undefined placeholder

		// we have found the corresponding object
		Color color = labelProvider.getBackgroundColor(target);
		Font font = labelProvider.getFont(target);

		// Labels embed the toString() of the color and font, so any configuration matching these
		// labels must build the same strings.
		if (color != null) {
			configLabels.addLabel("COLOR:" + color);
		}
		if (font != null) {
			configLabels.addLabel("FONT:" + font);
		}
	}

}
