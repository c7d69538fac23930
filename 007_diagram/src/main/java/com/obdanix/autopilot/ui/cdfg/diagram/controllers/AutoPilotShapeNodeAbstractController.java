/*
 * Serves as the base for the shape-node controllers: it keeps the controlled edit part and its
 * diagram's connection layer and supplies helpers that subclasses call from their hide, show and
 * border methods. controlShapeBorder strips or restores a figure's outline, compartment borders
 * and label visibility. hideAllChildrenEditPart walks the whole edit part subtree and hides the
 * block and node figures it finds. isShowBorder reads the border state back from label visibility,
 * which controlShapeBorder keeps in step.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Shape;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.ShapeCompartmentFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.OneLineBorder;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;

public abstract class AutoPilotShapeNodeAbstractController {

	private ShapeNodeEditPart shapeNodeEditPart;
	private ConnectionLayer conLayer;
	
	public AutoPilotShapeNodeAbstractController(ShapeNodeEditPart shapeNodeEditPart) {
		this.shapeNodeEditPart = shapeNodeEditPart;
		// Reaches the connection layer through the root's contents, which the cast requires to be
		// a DiagramEditPart.
		conLayer = (ConnectionLayer)((DiagramEditPart)this.shapeNodeEditPart.getRoot().getContents()).getLayer(LayerConstants.CONNECTION_LAYER);
	}
	
	public abstract void hide();
	public abstract void show();
	
	/**
	 * Always clears opacity, whether showing or hiding; only direct children are visited, so
	 * compartments or labels nested deeper keep their border and visibility.
	 */
	protected void controlShapeBorder(Shape shape,boolean isShow){
		
		shape.setOpaque(false);
		shape.setOutline(isShow);
		List<Figure> children = shape.getChildren();
		for(int i=0;i<children.size();i++){
			Figure figure = children.get(i);
			if(figure instanceof ShapeCompartmentFigure){
				((ShapeCompartmentFigure)figure).getBorder();
				if(isShow){
					((ShapeCompartmentFigure)figure).setBorder(new OneLineBorder());
				}else{
					((ShapeCompartmentFigure)figure).setBorder(null);
				}
			}
			if(figure instanceof WrapLabel){
				((WrapLabel)figure).setVisible(isShow);
			}
		}
	}
	
	protected void connectionLayerRepaint(){
		conLayer.repaint();
	}
	
	protected void hideAllChildrenEditPart(){
		List<ShapeNodeEditPart> shapeNodeEditParts = getAllShapeNodeChildren();
		for(int i=0;i<shapeNodeEditParts.size();i++){
			ShapeNodeEditPart shapeEditPart = shapeNodeEditParts.get(i);
			// Only the two block kinds and two node kinds are hidden; constants, ports, regions
			// and any other shape nodes in the subtree keep their visibility.
			if(shapeEditPart instanceof CdfgBlockEditPart){
				((CdfgBlockEditPart)shapeEditPart).getPrimaryShape().setVisible(false);
			}
			if(shapeEditPart instanceof CdfgBlock2EditPart){
				((CdfgBlock2EditPart)shapeEditPart).getPrimaryShape().setVisible(false);
			}
			if(shapeEditPart instanceof CdfgNodeEditPart){
				((CdfgNodeEditPart)shapeEditPart).getPrimaryShape().setVisible(false);
			}
			if(shapeEditPart instanceof CdfgNode2EditPart){
				((CdfgNode2EditPart)shapeEditPart).getPrimaryShape().setVisible(false);
			}
		}
	}
	
	private List<ShapeNodeEditPart> getAllShapeNodeChildren(){
		List<ShapeNodeEditPart> result = new ArrayList<ShapeNodeEditPart>();
		computeAllShapeNode(result,shapeNodeEditPart.getChildren());
		return result;
	}
	
	/**
	 * Recurses into every child, shape node or not, so nodes inside compartments are found;
	 * results come in depth-first order with each parent before its descendants.
	 */
	private void computeAllShapeNode(List<ShapeNodeEditPart> result,List children){
		for(int i=0;i<children.size();i++){
			if(children.get(i) instanceof ShapeNodeEditPart){
				result.add((ShapeNodeEditPart)children.get(i));
			}
			computeAllShapeNode(result,((EditPart)children.get(i)).getChildren());
		}
	}
	
	/**
	 * Reports the visibility of the first WrapLabel child only, and false when the shape has none.
	 */
	public static boolean isShowBorder(Shape shape){
		List<Figure> figures = shape.getChildren();
		for(int i=0;i<figures.size();i++){
			if(figures.get(i) instanceof WrapLabel){
				return ((WrapLabel)figures.get(i)).isVisible();
			}
		}
		return false;
	}
}
