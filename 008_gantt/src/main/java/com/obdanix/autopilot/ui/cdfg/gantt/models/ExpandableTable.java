/*
 * A table that keeps its first added child as its header row and can collapse, so that getChildren
 * returns only the header while getRealChildren still returns every row. toggle flips the state
 * and notifies listeners, whereas setCollapsed changes it without any event.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExpandableTable extends AbstractTableContainer<ITableModel> {
	private List<ITableModel> children = new ArrayList<ITableModel>();
	private boolean isCollapsed = false;
	private boolean isCollapsable = true;
	private TableRow header;
	
	public ExpandableTable(int x, int width, int level) {
		super(x, width, level);
	}
	
	@Override
	public int getType() {
		return TYPE_TABLE;
	}
	
	@Override
	public <T extends ITableModel> void addChild(T child) {
		// the first child is the header row
		if (this.getContainer().size() == 0) {
			// The cast requires the first child to be a TableRow; the check runs before
			// super.addChild, while the container is still empty.
			header = (TableRow)child;
		}
		super.addChild(child);
	}
	
	@Override
	public List<? extends ITableModel> getChildren() {
		if (isCollapsed) {
			// Returns a fixed-size list with one element, which is null if no child was ever
			// added.
			return Arrays.asList(header);
		}
		return getContainer();
	}
	
	public List<ITableModel> getRealChildren() {
		return getContainer();
	}
	
	@Override
	protected List<ITableModel> getContainer() {
		return children;
	}
	
	public void toggle() {
		isCollapsed = !isCollapsed;
		
		// Fires "Collapse" with the previous state and the new one, so listeners can update.
		firePropertyChanged("Collapse", !isCollapsed, isCollapsed);
	}

	public boolean isCollapsed() {
		return isCollapsed;
	}
	
	public void setCollapsed(boolean isCollapsed) {
		this.isCollapsed = isCollapsed;
	}
	
	public boolean isCollapsable() {
		return isCollapsable;
	}

	public void setCollapsable(boolean isCollapsable) {
		this.isCollapsable = isCollapsable;
	}

	public TableRow getHeaderRow() {
		return header;
	}
}
