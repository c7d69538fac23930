// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import org.eclipse.gmf.runtime.notation.Node;

/** A node to lay out, with its current height. */
public interface ILayoutNode {
	Node getNode();

	int getHeight();
}
