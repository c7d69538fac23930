// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.common.core.service.Service;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Creates the edit part of a view through the registered edit part providers, else a plain one of its kind. */
public class EditPartService extends Service implements EditPartFactory {
	private static final EditPartService INSTANCE = new EditPartService();

	private EditPartService() {
		super("org.eclipse.gmf.runtime.diagram.ui.editpartProviders");
	}

	public static EditPartService getInstance() {
		return INSTANCE;
	}

	public EditPart createEditPart(EditPart context, Object model) {
		View view = (View) model;
		IEditPartProvider p = (IEditPartProvider) getProvider(new CreateGraphicEditPartOperation(view));
		if (p != null)
			return p.createGraphicEditPart(view);
		if (view instanceof Diagram)
			return new DiagramEditPart(view);
		return view instanceof Edge ? new ConnectionNodeEditPart(view) : new ShapeNodeEditPart(view);
	}
}
