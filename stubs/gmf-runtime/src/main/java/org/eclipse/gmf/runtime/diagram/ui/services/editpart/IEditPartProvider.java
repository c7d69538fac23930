// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.notation.View;

/** Creates edit parts for views (extension point org.eclipse.gmf.runtime.diagram.ui.editpartProviders). */
public interface IEditPartProvider extends IProvider {
	GraphicalEditPart createGraphicEditPart(View view);
}
