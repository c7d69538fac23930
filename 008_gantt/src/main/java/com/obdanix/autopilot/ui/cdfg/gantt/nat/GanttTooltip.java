/*
 * Builds the NatTable's hover tooltip. For a body cell that holds an EObject, it shows a
 * two-column Property/Value table filled from the label provider's tooltip list, inside a scrolled
 * area that is capped in size. The method returns null for the header column, for cells with no
 * data or with data that is not an EObject, and for an empty property list.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.DefaultToolTip;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;

public class GanttTooltip extends DefaultToolTip {
	private NatGanttViewEditor editor;
	private IModelLabelProvider<ITableModel> labelProvider;

	public GanttTooltip(NatGanttViewEditor editor) {
		// RECREATE builds new content each time the tooltip is shown, and false lets hovering show
		// it without manual activation; the tooltip also stays open when the mouse is pressed.
		super(editor.getNatTable(), ToolTip.RECREATE, false);
		setHideOnMouseDown(false);
		this.editor = editor;
		this.labelProvider = editor.getLabelProvider();
	}

	protected Composite createToolTipContentArea(Event event, Composite parent) {
		int[] cellPos = editor.toTablePosition(event.x, event.y);
		int col = cellPos[0];
		int row = cellPos[1];
		if (col == 0) { // row header column
			return null;
		}

		ITableModel cell = editor.getTableModelByPosition(col, row);
		if (cell == null || cell.getData() == null) {
			return null;
		}

		Object data = cell.getData();
		if (!(data instanceof EObject)) {
			return null;
		}

		// The list is read as alternating property names and values.
		List<String> props = (List<String>) labelProvider.getTooltip(cell);
		if (props == null || props.isEmpty()) {
			return null;
		}

		// computeSize ignores the hints and returns the current size, so the setSize calls at the
		// end of this method decide how large the tooltip becomes.
		Composite container = new Composite(parent, SWT.BORDER) {
			@Override
			public Point computeSize(int wHint, int hHint, boolean changed) {
				Point size = this.getSize();
				return new Point(size.x, size.y);
			}
		};
		FormLayout layout = new FormLayout();
		container.setLayout(layout);

		// The toolbar is pinned to the top right with top and bottom both at 0, and the scrolled
		// table area fills the space below it; no toolbar items are added here.
		ToolBar bar = new ToolBar(container, SWT.RIGHT | SWT.FLAT);
		FormData layoutData = new FormData();
		layoutData.right = new FormAttachment(100);
		layoutData.top = new FormAttachment(0);
		layoutData.bottom = new FormAttachment(0);
		bar.setLayoutData(layoutData);
		bar.setLayout(new RowLayout());

		ScrolledComposite tableContainer = new ScrolledComposite(container, SWT.H_SCROLL | SWT.V_SCROLL) {
			@Override
			public Point computeSize(int wHint, int hHint, boolean changed) {
				return super.computeSize(wHint, hHint, changed);
			}
		};
		tableContainer.setExpandHorizontal(true);
		tableContainer.setExpandVertical(true);
		layoutData = new FormData();
		layoutData.left = new FormAttachment(0);
		layoutData.right = new FormAttachment(100);
		layoutData.top = new FormAttachment(bar);
		layoutData.bottom = new FormAttachment(100);
		tableContainer.setLayoutData(layoutData);

		final Table table = new Table(tableContainer, SWT.BORDER);
		table.setLinesVisible(true);
		table.setBackground(NatConstants.COLOR_TOOLTIP);
		tableContainer.setContent(table);

		String[] titles = { "Property", "Value" };
		for (int i = 0; i < titles.length; i++) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(titles[i]);
		}
		// props alternate between property name and value
		TableItem item = null;
		// Example: ["a", "1", "b", "2"] gives rows (a, 1) and (b, 2); an odd-length list leaves
		// the last row's value column empty.
		for (int i = 0; i < props.size(); i++) {
			if (i % 2 == 0) {
				item = new TableItem(table, SWT.NONE);
				item.setText("");
				item.setText(0, props.get(i));
			} else {
				item.setText(1, props.get(i));
			}
		}

		// Columns are packed to fit their text before the table is measured.
		for (int loopIndex = 0; loopIndex < titles.length; loopIndex++) {
			table.getColumn(loopIndex).pack();
		}
		table.pack();

		Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Example: a 600x150 table gives w = 400 and h = 150, so the scroll area is 410x150 and
		// the container 430x155.
		int MAX = 400;
		int w = size.x;
		int h = size.y;
		if (w > MAX) {
			w = MAX;
		}
		if (h > MAX) {
			h = MAX;
		}

		// The minimum size is the unclamped size, so the area scrolls once the table is larger
		// than the capped view.
		tableContainer.setMinSize(size);
		tableContainer.setSize(w + 10, h);
		container.setSize(w + 30, h + 5);

		return container;
	}
}
