/*
 * Content background that draws grid lines before its children are painted. It draws vertical
 * lines every 65 px starting at the left edge, two more than the number of whole 65 px steps in
 * the width, plus a single horizontal line along the top.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;

/**
 * 绘制网格背景
 * 
 */
class RowBackbroundFigure extends Figure
{
    @Override
    public void paint(Graphics graphics)
    {
        drawGrid(graphics);
        super.paint(graphics);
    }

    protected void drawGrid(Graphics g)
    {
        // The state is pushed and popped so the grid colour does not leak into children painted by
        // super.paint.
        g.pushState();
        g.setForegroundColor(FigureConstants.COLOR_GRID);
        int startX = getBounds().x;
        int startY = getBounds().y + 1;
        int X = startX + getSize().width;
        int Y = startY + getSize().height + 2;
        int x = startX;
        // A width of 200 gives 200/65 = 3, plus 2, so five lines at offsets 0, 65, 130, 195 and
        // 260. Each line runs from one pixel below the top to two pixels past the height.
        int num = ((X - startX) / 65) + 2;
        for (int i = 0; i < num; i++)
        {
            g.drawLine(x, startY, x, Y);
            x += 65;
        }
        int y = startY;
        num = (1);
        for (int i = 0; i < num; i++)
        {
            g.drawLine(startX, y, X, y);
            y += 25;
        }
        g.popState();
    }

}
