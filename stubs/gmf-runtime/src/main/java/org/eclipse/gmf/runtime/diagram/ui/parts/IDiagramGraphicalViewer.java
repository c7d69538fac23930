// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.GraphicalViewer;

/** The graphical viewer of a diagram editor. */
public interface IDiagramGraphicalViewer extends GraphicalViewer {
}
