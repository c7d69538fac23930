// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

/** The context menu of a diagram: the standard groups with undo and redo; object contributions are added by the workbench. */
public class DiagramContextMenuProvider extends ContextMenuProvider {
	private final IWorkbenchPart part;

	public DiagramContextMenuProvider(IWorkbenchPart part, EditPartViewer viewer) {
		super(viewer);
		this.part = part;
	}

	/**
	 * Only the standard groups plus undo and redo are added; GMF's provider also fills the menu
	 * from contributionItemProviders extensions.
	 */
	public void buildContextMenu(IMenuManager menu) {
		GEFActionConstants.addStandardActionGroups(menu);
		ActionRegistry registry = part.getAdapter(ActionRegistry.class);
		if (registry == null)
			return;
		menu.appendToGroup(GEFActionConstants.GROUP_UNDO, registry.getAction(ActionFactory.UNDO.getId()));
		menu.appendToGroup(GEFActionConstants.GROUP_UNDO, registry.getAction(ActionFactory.REDO.getId()));
	}
}
