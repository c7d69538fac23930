/*
 * Lays out a table as a vertical stack whose first added child is taken as the header row. With a
 * fixed header, every later row goes into a scroll pane that scrolls only vertically, and a
 * trailing row below it holds the single horizontal scroll bar. That bar's value is copied to the
 * header and to every row, descending into nested tables. A maximum scroll-pane size set on a
 * table is pushed down the same tree: nested tables receive it unchanged, while rows receive it
 * narrowed for the title column and fixed to one row height.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class TableFigure extends CommonFigure {
	/**
	 * The first child ever added; it stays a direct child of the table even when later rows are
	 * redirected into the scroll pane.
	 */
	private RowFigure header;
	private boolean drawBorder = true;
	private boolean fixHeader = false;
	
	/**
	 * Created only when the header is added with fixHeader set; otherwise it stays null and rows
	 * are plain children of this figure.
	 */
	private ScrollPane rowPan;
	private CommonFigure rowContents;
	private Dimension maxScrollPaneSize;
	/**
	 * Derived in setMaxScrollPaneSize and handed to RowFigure children; null until that method
	 * runs.
	 */
	private Dimension rowMaxScrollPaneSize;
	/**
	 * Bottom row whose horizontal scroll range drives all the other rows; it exists only with a
	 * fixed header.
	 */
	private RowFigure vscrollBarRow;
	/**
	 * Read once, when the header is added, to size the bottom row's filler cell, so it has to be
	 * set before that first add.
	 */
	private int columnNumber;
	
	public TableFigure() {
		this(false, false);
	}
	
	public TableFigure(boolean hasBorder, boolean fixHeader) {
		LayoutManager layout;
		boolean usingToolbarLayout = true;
		if (usingToolbarLayout) {
			// The vertical toolbar layout with zero spacing stacks the header, the row pane and
			// the bottom row flush, top to bottom.
			ToolbarLayout tl = new ToolbarLayout(false);
			tl.setSpacing(0);
			layout = tl;
		}
		else {
			FlowLayout fl = new FlowLayout(false);
			fl.setMajorSpacing(0);
			fl.setMinorSpacing(0);
			layout = fl;
		}
		setLayoutManager(layout);
		
		if (hasBorder)
			setBorder(new LineBorder());
		drawBorder = hasBorder;
		this.fixHeader = fixHeader;
	}

	@Override
	public void add(IFigure figure, Object constraint, int index) {
		// An empty child list means this figure is the header, so it must be a RowFigure or the
		// cast below throws ClassCastException.
		if (getChildren().isEmpty()) {
			super.add(figure, constraint, index);
			header = (RowFigure) figure;
			
			if (fixHeader) {				
				rowPan = new ScrollPaneWithMaxSize();
				// vertical range changes are not propagated
				rowPan.getVerticalScrollBar().getRangeModel().addPropertyChangeListener(new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent ev) {
					}
				});
				rowPan.setVerticalScrollBarVisibility(ScrollPane.AUTOMATIC);
				rowPan.setHorizontalScrollBarVisibility(ScrollPane.NEVER);
				if (maxScrollPaneSize != null)
					rowPan.setMaximumSize(maxScrollPaneSize);
				// Appended after the header, so the header stays outside the vertically scrolling
				// area and remains visible.
				super.add(rowPan, null, -1);
				
				rowContents = new CommonFigure();
				rowContents.setLayoutManager(new ToolbarLayout(false));
				rowPan.setContents(rowContents);
				
				vscrollBarRow = new RowFigure(true, false);
				vscrollBarRow.getTitleLabel().setFill(false);
				vscrollBarRow.getTitleLabel().setOutline(false);
				ResizableLabel cell = new ResizableLabel();
				cell.setOutline(false);
				cell.setFill(false);
				// Filler cell spanning all columns at 65 pixels each; for example, 10 columns give
				// a 650 by 24 cell, which gives the bottom row's scroll pane content as wide as
				// the columns. With the default column count of zero the cell has no width.
				cell.setSize(this.getColumnNumber() * 65 - 0, 24);
				vscrollBarRow.getContentFigure().add(cell);
				super.add(vscrollBarRow, null, -1);
				// Uses rowMaxScrollPaneSize, which is still null unless setMaxScrollPaneSize ran
				// before this add.
				setChildMaxScrollPaneSize(vscrollBarRow);
				setupHorizontalSynchronizer();
			}
		}
		else {
			if (fixHeader) {
				// Index 0 of the table is the header, so table indices shift down by one inside
				// rowContents; a negative index means append and is passed through unchanged.
				rowContents.add(figure, constraint, index < 0 ? index : index - 1);
			}
			else {
				super.add(figure, constraint, index);
			}
		}
		// Figures added after a maximum size is set inherit it at once; figures added earlier got
		// it from setMaxScrollPaneSize.
		if (fixHeader && maxScrollPaneSize != null)
			setChildMaxScrollPaneSize(figure);
	}
	
	private void setupHorizontalSynchronizer() {
		ScrollPane scrollPane = vscrollBarRow.getScrollPane();
		RangeModel rm = scrollPane.getViewport().getHorizontalRangeModel();
		rm.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent ev) {
				// Range models also report extent, minimum and maximum changes; only the scroll
				// position is mirrored.
				if (!ev.getPropertyName().equals(RangeModel.PROPERTY_VALUE))
					return;
				Integer newValue = (Integer) ev.getNewValue();
				updateHoriScrollBar(TableFigure.this, newValue);
			}
		});
	}
	
	/**
	 * Sets the header's and each row's horizontal scroll value to newValue, recursing into nested
	 * tables so they stay aligned. Rows are read from rowContents when the table has a fixed
	 * header, and otherwise from the table's own children.
	 */
	protected void updateHoriScrollBar(TableFigure tableFigure, Integer newValue) {
		if (tableFigure.header != null) {			
			tableFigure.header.getScrollPane().getHorizontalScrollBar().setValue(newValue);
		}
		
		List<IFigure> rs = tableFigure.rowContents == null ? tableFigure.getChildren() : tableFigure.rowContents.getChildren();
		for (IFigure f : rs) {
			if (f instanceof RowFigure) {
				RowFigure rf = (RowFigure) f;				
				rf.getScrollPane().getHorizontalScrollBar().setValue(newValue);
			}
			else if (f instanceof TableFigure) {
				TableFigure tf = (TableFigure) f;
				updateHoriScrollBar(tf, newValue);
			}
		}
	}

	protected void setChildMaxScrollPaneSize(IFigure figure) {
		if (figure instanceof RowFigure) {
			RowFigure rf = (RowFigure) figure;				
			rf.setMaxScrollPaneSize(rowMaxScrollPaneSize);
		}
		else if (figure instanceof TableFigure) {
			TableFigure tf = (TableFigure) figure;
			// Nested tables get the full size and derive their own row size from it.
			tf.setMaxScrollPaneSize(maxScrollPaneSize);
		}
	}
	
	@Override
	public Rectangle getBounds() {
		Rectangle bounds = super.getBounds();
		return bounds;
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}
	
	protected void drawGrid(Graphics g) {
		g.pushState();
		g.setForegroundColor(new Color(null,100, 100, 120));
		int startX = getLocation().x;
		int startY = getLocation().y;
		int X = startX + getSize().width;
		int Y = startY + getSize().height;
		int x = 200 + 1;
		int num = (X - 200) / 65;
		for (int i = 0; i < num; i++) {
			g.drawLine(x, startY, x, Y);
			x += 65;
		}
		int y = 24 + startY + 1;
		num = (Y - startY) / 25;
		for (int i = 0; i < num; i++) {
			g.drawLine(startX, y, X, y);
			y += 25;
		}
		
		g.popState();
	}

	public RowFigure getHeader() {
		return header;
	}

	public void setHeader(RowFigure header) {
		this.header = header;
	}
	
	@Override
	public ResizableLabel getTitleLabel() {
		return header == null ? null : header.getTitleLabel();
	}

	public void setMaxScrollPaneSize(Dimension size) {
		maxScrollPaneSize = size;
		if (fixHeader && rowPan != null)
			rowPan.setMaximumSize(size);
		// Rows lose 200 pixels of width and are forced to a height of 24; for example, 1000 by 600
		// gives rows 800 by 24. getCopy leaves the passed size object unchanged by the in-place
		// shrink.
		rowMaxScrollPaneSize = maxScrollPaneSize.getCopy().
				shrink(200, 0); rowMaxScrollPaneSize.height = 24;
		if (header != null)
			setChildMaxScrollPaneSize(header);
		if (vscrollBarRow != null)
			setChildMaxScrollPaneSize(vscrollBarRow);
		
		List<IFigure> rs = rowContents == null ? getChildren() : rowContents.getChildren();
		for (IFigure rf : rs) {
			setChildMaxScrollPaneSize(rf);
		}
	}

	public Dimension getMaxScrollPaneSize() {
		return maxScrollPaneSize;
	}

	public boolean isDrawBorder() {
		return drawBorder;
	}

	public boolean isFixHeader() {
		return fixHeader;
	}

	public void setColumnNumber(int colNum) {
		this.columnNumber = colNum;
	}

	public int getColumnNumber() {
		return this.columnNumber;
	}

	public ScrollPane getRowPane() {
		return rowPan;
	}

	public ScrollPane getVerticalRowScrollPan() {
		return this.vscrollBarRow.getScrollPane();
	}
}
