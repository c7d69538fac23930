// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.View;

/** An edit part of a notation view. */
public interface IGraphicalEditPart extends org.eclipse.gef.GraphicalEditPart {
	View getNotationView();

	EObject resolveSemanticElement();

	TransactionalEditingDomain getEditingDomain();
}
