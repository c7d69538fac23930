// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;

/** Asks for a layout of nodes; the hint adapts to the layout type (String) and the container edit part. */
public interface ILayoutNodeOperation extends IOperation {
	List getLayoutNodes();

	IAdaptable getLayoutHint();
}
