/*
 * Draws a CDFG block as an 80 x 80 filled rounded rectangle with a blue 3-pixel outline and the
 * block's name centered in italics inside it.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramColors;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramFont;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public class GuidelineViewBlockFigure extends RoundedRectangle{
    private CdfgBlock cdfgBlock;
    
    /**
     * The block is stored before createContents runs, because the label reads its name.
     */
    public GuidelineViewBlockFigure(CdfgBlock cdfgBlock){
        this.cdfgBlock=cdfgBlock;
        setCornerDimensions(new Dimension(8,8));
        setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
        setFill(true);
        setOpaque(true);       
        setLineWidth(3);
        setPreferredSize(new Dimension(80,80));
        setBackgroundColor(AutoPilotDiagramColors.getColor("console_inputstream_color"));
        
        createContents();
    }

    /**
     * A single-column grid with a horizontally filled label keeps the name centered across the
     * figure's full width.
     */
    private void createContents(){
        setLayoutManager(new GridLayout());
        GridData gridData=new GridData(GridData.FILL_HORIZONTAL);
        
        Label label=new Label();
        label.setText(this.cdfgBlock.getName());
        label.setTextAlignment(PositionConstants.CENTER);
        label.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
        label.setFont(AutoPilotDiagramFont.getFont("italic_style_font"));
        this.add(label,gridData);
    }
}
