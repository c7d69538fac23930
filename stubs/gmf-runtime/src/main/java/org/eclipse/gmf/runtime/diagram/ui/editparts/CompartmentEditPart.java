// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.notation.View;

/** A part of a node's figure: a label or a compartment. */
public abstract class CompartmentEditPart extends GraphicalEditPart {
	public CompartmentEditPart(View view) {
		super(view);
	}
}
