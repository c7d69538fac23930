/*
 * Adds a loop icon to the header of a region figure, and the icon opens a dialog showing pipelined
 * loop details for that region. The shape figure is taken from the region edit part at
 * construction. go first switches the shape's grid to two columns and adjusts child constraints.
 * It then either removes plain labels and adds an ObdaNixCollapseExpandIconLabel, or adds a plain
 * Label and removes those icon labels. The collapse flag only picks which of the two is used,
 * since both carry the same image, tooltip and click action.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramImages;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.gmf.runtime.diagram.ui.figures.ShapeCompartmentFigure;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;

public class PipelineRegionIconControl {
	private boolean isCollapse;
	private RoundedRectangle shapeFigure;
	private DiagramEditor diagramEditor;
	private CdfgRegionEditPart regionEditPart;
	public PipelineRegionIconControl(boolean isCollapse,
			CdfgRegionEditPart regionEditPart, DiagramEditor diagramEditor) {
		this.isCollapse = isCollapse;
		this.shapeFigure = regionEditPart.getPrimaryShape();
		this.regionEditPart = regionEditPart;
		this.diagramEditor =diagramEditor;
	}
	public void go(){
		this.setTopLayoutData();
		// One tooltip label is built per call and attached to whichever icon the chosen branch
		// creates.
		final Label tooltipLabel = new Label();
		tooltipLabel.setText("Show loop details");
		
		if(!isCollapse){
            // Copying the child list allows removal inside the loop. Every plain Label except icon
            // labels goes, including a loop icon left by an earlier call in the other branch.
            List children = new ArrayList(shapeFigure.getChildren());
			for(Object o: children){
				if(o instanceof ObdaNixCollapseExpandIconLabel ){
					continue;
				}
				if(o instanceof Label){
					shapeFigure.repaint();
					shapeFigure.remove((Label)o);
				}
		   }
			ObdaNixCollapseExpandIconLabel collapseExpandLabel =  new ObdaNixCollapseExpandIconLabel();	
		    collapseExpandLabel.addMouseListener(new MouseListener() {	
			public void mousePressed(MouseEvent me) {
				// A press changes no collapse state and only opens the dialog on the editor's
				// shell for this region.
				ShowPipleLinedLoopDialog dialog = new ShowPipleLinedLoopDialog(diagramEditor.getSite().getShell(),regionEditPart);
				dialog.open();
			}
			public void mouseReleased(MouseEvent me) {
			}
			public void mouseDoubleClicked(MouseEvent me) {
			}	
		 });
	     GridData gd = new GridData(896);
	     collapseExpandLabel.setIcon(AutoPilotDiagramImages.getImage("loop_object_image"));
	     collapseExpandLabel.setToolTip(tooltipLabel);
	     // place the icon right after the first child of the shape
	     shapeFigure.add(collapseExpandLabel,gd,1);
			
		}else{
	         // This is a plain Label, so the loop below removes only
	         // ObdaNixCollapseExpandIconLabel instances and keeps this icon.
	         Label expandLabel  = new Label();		     
	    	 expandLabel.addMouseListener(new MouseListener() {
	         public void mousePressed(MouseEvent me) {
	        	ShowPipleLinedLoopDialog dialog = new ShowPipleLinedLoopDialog(diagramEditor.getSite().getShell(),regionEditPart);
				dialog.open();				
			 }
		     public void mouseReleased(MouseEvent me) {
			 }
		     public void mouseDoubleClicked(MouseEvent me) {
			 }});
			
	    	 expandLabel.setIcon(AutoPilotDiagramImages.getImage("loop_object_image"));
	    	 expandLabel.setToolTip(tooltipLabel);
	    	 GridData gd = new GridData(896);
			 shapeFigure.add(expandLabel, gd, 1);
			 // Iterates a copy so icon labels can be removed mid-loop.
			 List children = new ArrayList(shapeFigure.getChildren());
			 for(Object o: children){
				if(o instanceof ObdaNixCollapseExpandIconLabel ){
					shapeFigure.remove((ObdaNixCollapseExpandIconLabel)o);
				}
				if(o instanceof Label){}
			 }	
	     }
	
	    }
	// Switches to a two-column layout, narrows wide header children and lets the compartment span both columns.
	private void setTopLayoutData() {
    	// Requires the shape to use a GridLayout. The column count is changed in place before any
    	// constraint is read, and the same manager is set on the figure again.
    	GridLayout gl = (GridLayout)this.shapeFigure.getLayoutManager();
    	gl.numColumns = 2;
    	this.shapeFigure.setLayoutManager(gl);
     	List chi = shapeFigure.getChildren();
   	    for(Object o: chi){
   	    	
			if(!(o instanceof ShapeCompartmentFigure)){
				    	IFigure f = (IFigure)o;
				    	GridData gridData = (GridData)this.shapeFigure.getLayoutManager().getConstraint(f);
					    // For example, a shape 300 wide and a child 290 wide give 290 >= 278, so
					    // the child's widthHint becomes 278 and leaves room for the icon. Narrower
					    // children keep their constraints.
					    if(f.getBounds().width>=this.shapeFigure.getBounds().width-22){
						   gridData.widthHint = this.shapeFigure.getBounds().width-22;				
						   this.shapeFigure.getLayoutManager().setConstraint(f,gridData);
					    }
			    }else{
			    	ShapeCompartmentFigure sFigure = (ShapeCompartmentFigure)o;
			    	GridData shapeGridData = (GridData)this.shapeFigure.getLayoutManager().getConstraint(sFigure);
			    	// With two columns, spanning both keeps the compartment as wide as the shape
			    	// rather than one cell.
			    	shapeGridData.horizontalSpan = 2;
					this.shapeFigure.getLayoutManager().setConstraint(sFigure, shapeGridData);
			    }
	    }
	}

}
