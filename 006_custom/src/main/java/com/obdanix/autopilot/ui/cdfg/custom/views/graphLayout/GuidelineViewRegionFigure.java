/*
 * Draws a CDFG region as a 100 x 100 filled rounded rectangle with a 4-pixel outline in the region
 * border color, labeled in italics with the region's type name.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramFont;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCustomColors;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public class GuidelineViewRegionFigure extends RoundedRectangle{
    private CdfgRegion cdfgRegion;

    /**
     * The region is stored before createContents runs, because the label reads its type name.
     */
    public GuidelineViewRegionFigure(CdfgRegion cdfgRegion){
        this.cdfgRegion=cdfgRegion;
        setCornerDimensions(new Dimension(10,10));
        setForegroundColor(AutoPilotCustomColors.getColor("guideline_region_border_color"));
        setFill(true);
        setOpaque(true);       
        setLineWidth(4);
        setPreferredSize(new Dimension(100,100));
        setBackgroundColor(AutoPilotCustomColors.getColor("console_inputstream_color"));
        
        createContents();
    }

    /**
     * The label fills the width of a one-column grid and centers its text, so the type name stays
     * centered however wide the figure is drawn.
     */
    private void createContents(){
        setLayoutManager(new GridLayout());
        GridData gridData=new GridData(GridData.FILL_HORIZONTAL);
        
        Label label=new Label();
        label.setText(this.cdfgRegion.getTypeName());
        label.setTextAlignment(PositionConstants.CENTER);
        label.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
        label.setFont(AutoPilotDiagramFont.getFont("italic_style_font"));
        this.add(label,gridData);
    }
}
