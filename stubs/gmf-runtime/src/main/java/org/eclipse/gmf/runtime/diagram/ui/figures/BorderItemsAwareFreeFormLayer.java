// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.FreeformLayer;

/** The layer holding the child figures of a compartment. */
public class BorderItemsAwareFreeFormLayer extends FreeformLayer {
}
