// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/** The tree item of a view that holds other views. */
public class TreeContainerEditPart extends TreeEditPart {
	public TreeContainerEditPart(Object model) {
		super(model);
	}
}
