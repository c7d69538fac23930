/*
 * Selection feedback that recolours the host figure's title label. On show it saves the label's
 * background and foreground, then sets white text on a background with each RGB channel halved. On
 * hide it restores the saved colours and disposes the darkened colour. The selected flag turns
 * repeated show or hide calls into no-ops, so the saved originals are never replaced by the
 * already darkened colours. Hosts that are not ITitledFigure get no recolouring, but the flag
 * still changes.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editpolicies;

import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.ITitledFigure;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.ResizableLabel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.swt.graphics.Color;

/**
 * 构件选中时的专用选择效果
 * 
 */
public class GanttSelectionEditPolicy extends SelectionEditPolicy
{

    public GanttSelectionEditPolicy()
    {
    }

    private boolean selected = false;

    @Override
    protected void hideSelection()
    {
        if (!selected)
        {
            return;
        }
        selected = false;
        IFigure hostFigure = getHostFigure();
        if (hostFigure instanceof ITitledFigure)
        {
            ITitledFigure tf = (ITitledFigure) hostFigure;
            ResizableLabel label = tf.getTitleLabel();
            label.setForegroundColor(oldFColor);
            label.setBackgroundColor(oldColor);
            // darken returns a newly allocated SWT Color, or null when the original background was
            // null.
            if (darkenColor != null)
            {
                darkenColor.dispose();
            }

        }
    }

    private Color oldColor;

    private Color darkenColor;

    private Color oldFColor;

    @Override
    protected void showSelection()
    {
        if (selected)
        {
            return;
        }
        selected = true;
        IFigure targetFigure = getHostFigure();
        if (targetFigure instanceof ITitledFigure)
        {
            ITitledFigure tf = (ITitledFigure) targetFigure;
            ResizableLabel label = tf.getTitleLabel();
            // The colours are saved before anything changes, because hideSelection restores
            // exactly these values.
            oldColor = label.getBackgroundColor();
            oldFColor = label.getForegroundColor();
            darkenColor = darken(oldColor);
            label.setForegroundColor(FigureConstants.COLOR_WHITE);
            label.setBackgroundColor(darkenColor);
        }
    }

    private Color darken(Color oldColor)
    {
        if (oldColor == null)
        {
            return null;
        }
        // Each channel is halved by integer division, so (200, 101, 50) becomes (100, 50, 25).
        int[] rgbs = { oldColor.getRed(), oldColor.getGreen(), oldColor.getBlue() };
        for (int i = 0; i < rgbs.length; i++)
        {
            rgbs[i] /= 2;
        }
        return new Color(null, rgbs[0], rgbs[1], rgbs[2]);
    }
}
