// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;

/** Asks for a diagram of the given kind (its semantic hint) on a semantic element. */
public class CreateDiagramViewOperation extends CreateViewOperation {
	public CreateDiagramViewOperation(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		super(Diagram.class, semanticAdapter, null, diagramKind, preferencesHint);
	}
}
