package com.obdanix.autopilot.ui.cdfg.gantt.models;

import java.util.List;

/**
 * x, width and level are fixed at construction. Children live in the list the subclass supplies.
 */
public abstract class AbstractTableContainer<T extends ITableModel> extends AbstractTableModel {
	// x is the origin location, and width is the value of width within the coordinate system
	private int x = 0, width = 0;
	private int level;
	
	
	public AbstractTableContainer(int x, int width, int level) {
		this.x = x;
		this.width = width;
		this.level = level;
	}
	
	@Override
	public int getX() {
		return x;
	}
	
	public int getLevel() {
		return level;
	}
	
	@Override
	public int getWidth() {
		return width;
	}
	
	protected abstract List<T> getContainer();
	
	@Override
	public <U extends ITableModel> void addChild(U child) {
		if (child == null) {
			throw new IllegalArgumentException("child is null");
		}
		// The cast to T is unchecked under erasure, so a wrong child type is stored here and only
		// fails when read as T. The parent is set after the add.
		getContainer().add((T) child);
		child.setParent(this);
	}

}
