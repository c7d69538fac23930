/*
 * Table row of type 2 holding its TableCells in one list, returned by both getChildren and
 * getContainer; setX and setWidth ignore their arguments.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import java.util.ArrayList;
import java.util.List;

public class TableRow extends AbstractTableContainer<TableCell>
{
	private List<TableCell> cells;
	
	public TableRow(int x, int width, int level)
	{
		super(x, width, level);
		cells = new ArrayList<TableCell>();
		init();
	}

	/**
	 * Hook run at the end of the constructor, after the cell list exists; empty here.
	 */
	protected void init() 
	{
	}

	@Override
	public void setX(int x) 
	{
		
	}

	@Override
	public void setWidth(int width) 
	{
		
	}
	@Override
	public int getType() 
	{
		return 2;
	}

	@Override
	public List<? extends ITableModel> getChildren() 
	{
		return cells;
	}

	@Override
	protected List<TableCell> getContainer() 
	{
		return cells;
	}

}
