package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import org.eclipse.draw2d.IFigure;

/**
 * 具有标题的Figure
 * 
 */
public interface ITitledFigure extends IFigure
{
    /**
     * @return 图形的标题Label
     */
    ResizableLabel getTitleLabel();

}
