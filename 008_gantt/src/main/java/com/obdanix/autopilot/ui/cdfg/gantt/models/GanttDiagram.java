/*
 * Top-level model that keeps its tables in a list and records the first one added; that table
 * supplies the diagram's x and width, which are both 0 until a table is present.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import java.util.ArrayList;
import java.util.List;

public class GanttDiagram extends AbstractTableContainer<ExpandableTable> {
	private ITableModel table;
	private List<ExpandableTable> tables = new ArrayList<>();
	
	public GanttDiagram() {
		super(0, 0, 0);
	}
	
	@Override
	public int getX() {
		return table == null ? 0 : table.getX();
	}
	
	@Override
	public int getWidth() {
		return table == null ? 0 : table.getWidth();
	}

	@Override
	public int getType() {
		return TYPE_DIAGRAM;
	}
	
	@Override
	public String toString() {
		return "[Diagram]";
	}

	@Override
	public <T extends ITableModel> void addChild(T child) {
		super.addChild(child);
		// A diagram takes a single table: a second one, a null child or any model whose type is
		// not TYPE_TABLE raises an exception.
		if (this.table != null) throw new IllegalArgumentException("Table already exists");
		if (child == null || child.getType() != TYPE_TABLE) throw new IllegalArgumentException("Bad tabel model : " + child);
		
		this.table = child;
	}

	@Override
	public List<? extends ITableModel> getChildren() {
		return getContainer();
	}
	
	@Override
	protected List<ExpandableTable> getContainer() {
		return tables;
	}

}
