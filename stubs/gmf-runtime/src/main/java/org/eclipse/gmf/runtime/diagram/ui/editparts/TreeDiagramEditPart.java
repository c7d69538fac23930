// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/** The tree item of a diagram view: the root of an outline. */
public class TreeDiagramEditPart extends TreeEditPart {
	public TreeDiagramEditPart(Object model) {
		super(model);
	}
}
