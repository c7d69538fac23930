/*
 * Scroll pane whose preferred size is clamped to its maximum size in each dimension separately.
 * For example, a preferred 1000x30 with a maximum of 800x24 gives 800x24, while smaller preferred
 * sizes pass through unchanged.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.geometry.Dimension;

public class ScrollPaneWithMaxSize extends ScrollPane
{

    @Override
    public Dimension getPreferredSize(int wHint, int hHint)
    {
        Dimension pfz = super.getPreferredSize(wHint, hHint);
        Dimension max = getMaximumSize();
        if (pfz.height > max.height)
        {
            pfz.height = max.height;
        }
        if (pfz.width > max.width)
        {
            pfz.width = max.width;
        }
        return pfz;
    }

    @Override
    public void setMaximumSize(Dimension d)
    {
        super.setMaximumSize(d);
    }

    public Dimension getMaximumSize()
    {
        return super.getMaximumSize();
    }
}
