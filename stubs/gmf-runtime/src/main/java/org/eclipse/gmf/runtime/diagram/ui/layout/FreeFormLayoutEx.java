// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.layout;

import org.eclipse.draw2d.FreeformLayout;

/** Places the figures of a diagram or compartment at their bounds. */
public class FreeFormLayoutEx extends FreeformLayout {
}
