/*
 * Rectangle figure that wraps one inner Label in a BorderLayout and acts as its own title label.
 * Its preferred size is its current size, so callers must set the size explicitly, as RowFigure
 * does with 200x24. Fill and outline are drawn inset from the bounds and can each be switched off.
 * Marking it clickable gives the inner label the link colour and a bold font, and unmarking it
 * restores the mono font.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.figures;

import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class ResizableLabel extends RectangleFigure implements ITitledFigure, FigureConstants
{

    public ResizableLabel()
    {
        // The default is centre alignment with fill on.
        this(true, BorderLayout.CENTER.intValue());
    }

    public ResizableLabel(int allign)
    {
        this(true, allign);
    }

    public ResizableLabel(boolean fill, int allign)
    {
        this.fill = fill;
        label = new Label();
        label.setBorder(new MarginBorder(5));
        BorderLayout layout = new BorderLayout();
        setLayoutManager(layout);
        // The alignment integer is used as the label's BorderLayout constraint. setAllign changes
        // it later.
        add(label, Integer.valueOf(allign));
        // setFont is overridden below to apply to the inner label, so this sets the label's font
        // rather than the rectangle's.
        setFont(FONT_MONO);

        
    }

    private boolean fill = true, outline = true;

    private Label label;

    public void setText(String text)
    {
        label.setText(text);
    }

    public String getText()
    {
        return label.getText();
    }

    @Override
    public void setSize(int w, int h)
    {
        super.setSize(w, h);
    }

    @Override
    public Dimension getPreferredSize(int wHint, int hHint)
    {
        // Hints and children are ignored. The current size is returned as is, so layouts keep
        // whatever size was last set.
        return getSize();
    }

    public void setFill(boolean fill)
    {
        this.fill = fill;
    }

    @Override
    public void setOutline(boolean b)
    {
        // The flag is stored here because the overridden outlineShape checks it, rather than
        // relying only on the inherited state.
        outline = b;
        super.setOutline(b);
    }

    @Override
    protected void fillShape(Graphics graphics)
    {
        if (fill)
        {
            // A 200x24 bounds at (0,0) shrinks to (2,2,196,20) and is then moved to (3,3,196,20).
            Rectangle r = getBounds().getCopy();
            r.shrink(2, 2);
            r.translate(1, 1);
            graphics.fillRectangle(r);
        }
    }

    @Override
    protected void outlineShape(Graphics graphics)
    {
        if (outline)
        {
            // The shared SINGLETON rectangle avoids an allocation. Bounds (0,0,200,24) become
            // (1,1,200,24) after the move and (4,3,194,20) after the shrink.
            Rectangle r = Rectangle.SINGLETON.setBounds(getBounds());
            r.translate(1, 1).shrink(3, 2);
            graphics.drawRectangle(r);
        }
    }

    public void setAllign(int allign)
    {
        setConstraint(label, allign);
    }

    public ResizableLabel getTitleLabel()
    {
        return this;
    }

    public void setImage(Image img)
    {
        label.setIcon(img);
    }

    public void setFont(Font f)
    {
        label.setFont(f);
    }

    
    private boolean clickable;
    public void setClickable(boolean b)
    {
        clickable = b;
        if (clickable)
        {
            label.setForegroundColor(COLOR_LINK);
            label.setFont(FONT_BOLD);
        }
        else
        {
            // A null foreground makes the label use its parent's colour again.
            label.setForegroundColor(null);
            label.setFont(FONT_MONO);
        }
    }

    public boolean isClickable()
    {
        return clickable;
    }
}
