// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.notation.View;

/** The edit part of an edge view that stands for a model element. */
public class ConnectionNodeEditPart extends ConnectionEditPart {
	public ConnectionNodeEditPart(View view) {
		super(view);
	}
}
