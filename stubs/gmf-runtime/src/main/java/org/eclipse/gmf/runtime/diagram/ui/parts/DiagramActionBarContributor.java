// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorActionBarContributor;

/** Routes the workbench's undo, redo and select all to the active diagram editor. */
public abstract class DiagramActionBarContributor extends EditorActionBarContributor {
	protected abstract Class getEditorClass();

	/**
	 * This stub routes only these three actions; GMF's contributor also fills menus and toolbars.
	 */
	public void setActiveEditor(IEditorPart editor) {
		if (!getEditorClass().isInstance(editor))
			return;
		ActionRegistry registry = editor.getAdapter(ActionRegistry.class);
		IActionBars bars = getActionBars();
		for (ActionFactory action : new ActionFactory[] { ActionFactory.UNDO, ActionFactory.REDO, ActionFactory.SELECT_ALL })
			bars.setGlobalActionHandler(action.getId(), registry.getAction(action.getId()));
		bars.updateActionBars();
	}
}
