/*
 * Leaf cell of the table model: it stores its own x and width, reports type 3, has no children and
 * rejects addChild with UnsupportedOperationException.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import java.util.Collections;
import java.util.List;

public class TableCell extends AbstractTableModel
{
	private int x;
	private int width;
	/**
	 * Alignment flags held in allign; a new cell starts LEFT aligned.
	 */
	public static final int LEFT = 1;
	public static final int CENTER = 2;
	public static final int RIGHT = 4;
	
	private int allign = LEFT; 

	@Override
	public void setX(int x) 
	{
		this.x = x;
	}

	@Override
	public int getX() 
	{
		return this.x;
	}

	@Override
	public void setWidth(int width) 
	{
		this.width = width;
	}

	@Override
	public int getWidth() 
	{
		return width;
	}

	@Override
	public int getType() 
	{
		return 3;
	}

	@Override
	public <T extends ITableModel> void addChild(T child) 
	{
		throw new UnsupportedOperationException("Cannot add child to a cell");
	}
	
	@Override
	public List<? extends ITableModel> getChildren() 
	{
		return Collections.emptyList();
	}

	public int getAllign() 
	{
		return allign;
	}

	public void setAllign(int allign) 
	{
		this.allign = allign;
	}

}
