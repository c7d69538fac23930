/*
 * Adds a collapse or expand icon to the header of a rounded block figure and wires it to toggle a
 * container's collapsed state. go first adjusts the grid constraints of the shape's children. It
 * then either removes plain labels and adds a collapse icon, or adds a plain-label expand icon and
 * removes collapse icons. A press on either icon flips the state held by the container control and
 * asks a new configurer for the editor to lay out block regions again.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.collapse;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramImages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.gmf.runtime.diagram.ui.figures.ShapeCompartmentFigure;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.swt.widgets.Display;

public class CollapseExpandIconControl {
	/**
	 * Fixed at construction. It picks the branch in go, and a click passes its negation to the
	 * container.
	 */
	private boolean isCollapse;
	private RoundedRectangle shapeFigure;
	private AbstractObdaNixContainerControl cecontrol;
	private DiagramEditor diagramEditor;
	public CollapseExpandIconControl(boolean isCollapse,
			RoundedRectangle shapeFigure,AbstractObdaNixContainerControl cecontrol,DiagramEditor diagramEditor) {
		this.isCollapse = isCollapse;
		this.shapeFigure = shapeFigure;
		this.cecontrol = cecontrol;
		this.diagramEditor =diagramEditor;
	}
	public void go(){
		this.setTopLayoutData();
		if(!isCollapse){

			// Iterates over a copy so children can be removed inside the loop without disturbing
			// the figure's live child list. Every plain Label is dropped, including an expand icon
			// left by an earlier call, while collapse icons are kept.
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
				// Passes the negation of the state captured at construction, not a value read back
				// from the container, then rebuilds the layout through a fresh configurer for the
				// same editor.
				cecontrol.setCollapse(!isCollapse);
				AutoPilotDiagramEditorConfigurer configure = new AutoPilotDiagramEditorConfigurer(diagramEditor);
				configure.updateBlockRegionLayout();
			}
			public void mouseReleased(MouseEvent me) {
			}
			public void mouseDoubleClicked(MouseEvent me) {
			}	
		 });
	     GridData gd = new GridData(896);
	     collapseExpandLabel.setIcon(AutoPilotDiagramImages.getImage("collapse_all_image"));
	     collapseExpandLabel.setBackgroundColor(Display.getDefault().getSystemColor(6));
	     // place the icon right after the first child of the shape
	     shapeFigure.add(collapseExpandLabel,gd,1);
			
		}else{
	         // The expand icon is a plain Label, not an ObdaNixCollapseExpandIconLabel, so the
	         // removal loop below leaves it in place. Only one of the two icons stays in the
	         // header.
	         Label expandLabel  = new Label();		     
	    	 expandLabel.addMouseListener(new MouseListener() {
	         public void mousePressed(MouseEvent me) {
				cecontrol.setCollapse(!isCollapse);
				AutoPilotDiagramEditorConfigurer configure = new AutoPilotDiagramEditorConfigurer(diagramEditor);
				configure.updateBlockRegionLayout();
			 }
		     public void mouseReleased(MouseEvent me) {
			 }
		     public void mouseDoubleClicked(MouseEvent me) {
			 }});
		     
	    	 expandLabel.setIcon(AutoPilotDiagramImages.getImage("expand_all_image"));
	    	 GridData gd = new GridData(896);
			 shapeFigure.add(expandLabel, gd, 1);
			 // Copying the children again lets collapse icons be removed while iterating.
			 List children = new ArrayList(shapeFigure.getChildren());
			 for(Object o: children){
				if(o instanceof ObdaNixCollapseExpandIconLabel ){
					shapeFigure.remove((ObdaNixCollapseExpandIconLabel)o);
				}
				if(o instanceof Label){}
			 }
	     }
	
	    }
		// Narrows wide header children to leave room for the icon and lets the compartment span both columns.
		private void setTopLayoutData() {
			List chi = shapeFigure.getChildren();
			for(Object o: chi){	
				if(!(o instanceof ShapeCompartmentFigure)){
				    	IFigure f = (IFigure)o;
				    	// Assumes every child has a GridData constraint in the shape's layout
				    	// manager, since the cast fails otherwise.
				    	GridData gridData = (GridData)this.shapeFigure.getLayoutManager().getConstraint(f);
					    // A child at least as wide as the shape minus 22 is capped to that width.
					    // For example, a shape 200 wide and a child 190 wide give 190 >= 178, so
					    // widthHint becomes 178, while a child 150 wide keeps its constraint.
					    if(f.getBounds().width>=this.shapeFigure.getBounds().width-22){
						   gridData.widthHint = this.shapeFigure.getBounds().width-22;
						   this.shapeFigure.getLayoutManager().setConstraint(f,gridData);
					    }
			    }else{
			    	ShapeCompartmentFigure sFigure = (ShapeCompartmentFigure)o;
			    	GridData shapeGridData = (GridData)this.shapeFigure.getLayoutManager().getConstraint(sFigure);
			    	// Spanning both columns lets the compartment take the full width instead of a
			    	// single grid cell.
			    	shapeGridData.horizontalSpan = 2;
					this.shapeFigure.getLayoutManager().setConstraint(sFigure, shapeGridData);
			    }
	    }
	}
}
