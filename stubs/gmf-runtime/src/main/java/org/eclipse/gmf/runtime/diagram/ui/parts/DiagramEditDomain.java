// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IEditorPart;

/** The edit domain of a diagram editor; its command stack executes and undoes the diagram's commands. */
public class DiagramEditDomain extends DefaultEditDomain {
	public DiagramEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}

	/**
	 * This stub returns the plain GEF command stack, whereas GMF returns a DiagramCommandStack.
	 */
	public CommandStack getDiagramCommandStack() {
		return getCommandStack();
	}
}
