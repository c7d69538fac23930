/*
 * Horizontal row figure made of a 200x24 title label on the left and a scroll pane whose contents
 * are a grid background figure that holds the row's cell figures. Edit parts add cells into the
 * content figure and limit the pane through setMaxScrollPaneSize. Vertical scrolling is always
 * off, and horizontal scrolling is shown only when requested.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * 向{@link ITableModel}行类型图形，用于显示行类型，
 * 与每行不同的元素，由子类实现
 * 
 */
public class RowFigure extends CommonFigure
{

    /**
     * 构造器
     */
    public RowFigure()
    {
        this(false, true);
    }

    /**
     * 构造器
     * 
     * @param showScrollBar
     *            是否显示滚动条
     * @param showTitle
     *            是否显示title
     */
    public RowFigure(boolean showScrollBar, boolean showTitle)
    {
        // This anonymous label also draws a grid-coloured vertical line at its right edge, from
        // one pixel below the top down to the bottom, which separates the title from the cells.
        titleLabel = new ResizableLabel(BorderLayout.LEFT.intValue())
        {
            @Override
            public void paintFigure(Graphics graphics)
            {
                super.paintFigure(graphics);
                graphics.setForegroundColor(COLOR_GRID);
                Rectangle b = getBounds();
                int r = b.getRight().x - 1;
                int u = b.getTop().y + 1;
                int d = b.getBottom().y;
                graphics.drawLine(r, u, r, d);
            }
        };
        // An explicit size is needed because ResizableLabel reports its current size as its
        // preferred size.
        titleLabel.setSize(200, 24);
        if (showTitle)
        {
            titleLabel.setBackgroundColor(COLOR_LABEL);
        }
        else
        {
            // A hidden title keeps its 200 px width; only its fill and outline are switched off.
            titleLabel.setOutline(false);
            titleLabel.setFill(false);
        }

        cellPane = new ScrollPaneWithMaxSize();
        contentFigure = new RowBackbroundFigure();
        // With the flag false, both the content figure and the row use a horizontal FlowLayout
        // with zero spacing, so cells and title sit edge to edge. Each figure gets its own layout
        // instance.
        boolean usingToolbarLayout = false;
        LayoutManager layout = null;
        layout = createLayout(usingToolbarLayout);
        contentFigure.setLayoutManager(layout);
        cellPane.setContents(contentFigure);
        layout = createLayout(usingToolbarLayout);
        setLayoutManager(layout);
        add(titleLabel);
        add(cellPane);
        if (!showScrollBar)
        {
            cellPane.setHorizontalScrollBarVisibility(ScrollPane.NEVER);
        }
        else
        {
            cellPane.setHorizontalScrollBarVisibility(ScrollPane.ALWAYS);
        }
        cellPane.setVerticalScrollBarVisibility(ScrollPane.NEVER);
    }

    private Figure contentFigure;

    private ResizableLabel titleLabel;

    private ScrollPaneWithMaxSize cellPane;

    @Override
    protected void paintFigure(Graphics graphics)
    {
        super.paintFigure(graphics);
    }

    /**
     * 创建layout
     * 
     * @param usingToolbarLayout 是否使用ToolbarLayout，否则使用FlowLayout
     */
    protected LayoutManager createLayout(boolean usingToolbarLayout)
    {
        LayoutManager layout;
        if (usingToolbarLayout)
        {
            ToolbarLayout tl = new ToolbarLayout(true);
            tl.setSpacing(0);
            layout = tl;
        }
        else
        {
            FlowLayout fl = new FlowLayout(true);
            fl.setMajorSpacing(0);
            fl.setMinorSpacing(0);
            layout = fl;
        }
        return layout;
    }

    @Override
    public void paint(Graphics graphics)
    {
        super.paint(graphics);
    }

    /**
     * 设置标题
     * 
     * @param title
     */
    public void setTitle(String title)
    {
        // A null title is shown as empty text.
        if (title == null)
        {
            title = "";
        }
        titleLabel.setText(title);
    }

    /**
     * @return 内容Figure
     */
    public IFigure getContentFigure()
    {
        return contentFigure;
    }

    /**
     * @return 标题Label
     */
    public ResizableLabel getTitleLabel()
    {
        return titleLabel;
    }

    /**
     * 设置滚动面板的最大尺寸
     * 
     * @param m
     */
    public void setMaxScrollPaneSize(Dimension m)
    {
        // The limit is applied in ScrollPaneWithMaxSize.getPreferredSize. RowEditPart passes the
        // table's width with a height of 24.
        cellPane.setMaximumSize(m);
    }

    /**
     * @return 本行元素数
     */
    public int getCellCounts()
    {
        // This counts the children of the content figure, which are the cell figures added by
        // child edit parts.
        return contentFigure.getChildren().size();
    }

    /**
     * @return 滚动面板
     */
    public ScrollPane getScrollPane()
    {
        return cellPane;
    }

}
