// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/** The drag and drop role; dropping model elements on a diagram is not offered. */
public class DragDropEditPolicy extends AbstractEditPolicy {
}
