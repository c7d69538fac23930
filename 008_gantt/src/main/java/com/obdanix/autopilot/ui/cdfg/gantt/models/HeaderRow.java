/*
 * Header row that fills itself on construction with one width-1 cell per column and labels only
 * the first realWidth cells.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

public class HeaderRow extends TableRow {
	private int realWidth;
	
	public HeaderRow(int x, int width, int realWidth) {
		super(x, width, 0);
		this.realWidth = realWidth;
		createHeaderCells();
	}

	private void createHeaderCells() {
		final int x = getX();
		final int w = getWidth();
		
		// Cell i sits at column x+i; while i is below realWidth its data is "C" plus that column,
		// so x 2 gives "C2", "C3", and so on, and later cells get no data.
		for (int i = 0; i < w; ++i) {
			TableCell cell = new HeaderCell();
			cell.setWidth(1);
			cell.setX(i + x);
			if (i < realWidth) {
				cell.setData('C' + Integer.toString(i + x));
			}
			
			this.addChild(cell);
		}
	}

	public static class HeaderCell extends TableCell {
		
	}
}
