/*
 * Figure listener that, when the observed figure moves or changes bounds, resizes its owner's
 * parent to that parent's preferred size, but only if the parent is a CommonFigure. An owner
 * without a parent is ignored.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;

class FigureMoved implements FigureListener
{

    private IFigure owner;

    public FigureMoved(IFigure owner)
    {
        this.owner = owner;
    }

    public void figureMoved(IFigure source)
    {
        Figure parent = (Figure) owner.getParent();
        if (parent == null)
        {
            return;
        }
        if (parent instanceof CommonFigure)
        {
            Dimension ps = parent.getPreferredSize();
            parent.setSize(ps);
        }
    }
}
