// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.figures;

/** The figure of a shape compartment. */
public class ShapeCompartmentFigure extends ResizableCompartmentFigure {
	public ShapeCompartmentFigure(String title) {
		super(title);
	}
}
