/*
 * Serves the shape editor's context menu without adding any actions of its own; what appears
 * depends only on what others contributed and the filter applied on every getItems call.
 */
package com.obdanix.autopilot.ui.cdfg.custom.providers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

/**
 * Context menu that keeps only contributions whose id starts with "com.obdanix" and drops all
 * separators.
 */
public class ShapeEditorContextMenuProvider 
		extends ContextMenuProvider {
	
	/**
	 * Kept from construction; the methods shown here never read it.
	 */
	private ActionRegistry actionRegistry;

	public ShapeEditorContextMenuProvider(EditPartViewer viewer, ActionRegistry actionRegistry) {
		super(viewer);
		this.actionRegistry = actionRegistry;
	}

	/**
	 * Adds nothing, so every visible entry must come from other contributions that pass the filter
	 * in getItems.
	 */
	@Override
	public void buildContextMenu(IMenuManager menu) {
	}
	
	@Override
	public IContributionItem[] getItems() {
		// The filter builds a new list each call and never removes anything from the menu manager.
		IContributionItem[] items = super.getItems();
		List<IContributionItem> result = new ArrayList<IContributionItem>();
		for(IContributionItem item: items){
			if(item instanceof Separator){
				continue;
			}
			String id = item.getId();
			// The prefix test is case-sensitive, so an id in another namespace is dropped while
			// any id beginning with the exact prefix is kept.
			if(id.startsWith("com.obdanix")){
				result.add(item);
			}
		}
		
		// The array is sized exactly to the kept count, so toArray fills it in place; when nothing
		// passes, the result is a zero-length array.
		IContributionItem[] result1 = new IContributionItem[result.size()];
		
		result.toArray(result1);
		return result1;
	}

}
