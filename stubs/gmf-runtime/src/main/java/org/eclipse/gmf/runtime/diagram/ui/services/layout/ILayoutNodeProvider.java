// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Lays out nodes (extension point org.eclipse.gmf.runtime.diagram.ui.layoutProviders). */
public interface ILayoutNodeProvider extends IProvider {
	Runnable layoutLayoutNodes(List layoutNodes, boolean offsetFromBoundingBox, IAdaptable layoutHint);
}
