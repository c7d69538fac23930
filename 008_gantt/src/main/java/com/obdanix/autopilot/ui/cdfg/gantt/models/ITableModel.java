/*
 * Common contract for the diagram, table, row and cell models: a horizontal span, a type code,
 * parent and child links, a data value and property-change listeners. The models form a tree in
 * which getType tells the kind of each node.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import java.beans.PropertyChangeListener;
import java.util.List;

public interface ITableModel {
	/*
	 * Model types
	 */
	public static final int TYPE_TABLE = 1;
	public static final int TYPE_ROW = 2;
	public static final int TYPE_CELL = 3;
	public static final int TYPE_DIAGRAM = 4;
	
	/*
	 * Table data
	 */
	public static final Object TABLE_FOOTER = new Object();
	
	public static final Object DATA_ROOT = new Object();					// virtual root
	public static final Object DATA_PLACEHOLDER_ROW = new Object();			// placeholder of row
	public static final Object DATA_PLACEHOLDER_COL = new Object();			// placeholder of cell
	
	void setX(int x);
	int getX();
	
	void setWidth(int width);
	int getWidth();
	
	int getType();
	
	<T extends ITableModel> void addChild(T child);
	List<? extends ITableModel> getChildren();
	
	ITableModel getParent();
	void setParent(ITableModel parent);
	
	void setData(Object data);
	Object getData();

	void addPropertyChangeListener(PropertyChangeListener listener);
	void removePropertyChangeListener(PropertyChangeListener listener);
	void removeAllPropertyChangeListener();
	void firePropertyChanged(String propName, Object oldVal, Object newVal);
	
	/**
	 * A changeable column span with a text label; its public fields can be reassigned after
	 * construction.
	 */
	public static class CellPlaceHolder {
		public int x;
		public int width;
		public String text = "";
		public boolean collapsable = true;
		
		public CellPlaceHolder(int x, int width, String text) {
			this.x = x;
			this.width = width;
			this.text = text;
		}
		@Override
		public String toString() {
			// For example, text "A", x 3 and width 2 give "CellPlaceHolder(A)[3, 2]".
			return String.format("CellPlaceHolder(%s)[%d, %d]", text, x, width);
		}
	}
}
