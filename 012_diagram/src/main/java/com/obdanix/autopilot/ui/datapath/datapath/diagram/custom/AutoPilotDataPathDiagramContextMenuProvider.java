/*
 * Filters the diagram editor's right-click menu. It takes the contribution items built by the GMF
 * base provider and hides any whose id is null, equals one of a fixed set of ids, or starts with
 * one of several prefixes. It returns the same array with only the visibility flags changed.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchPart;

public class AutoPilotDataPathDiagramContextMenuProvider extends
		DiagramContextMenuProvider {

	public AutoPilotDataPathDiagramContextMenuProvider(IWorkbenchPart part,
			EditPartViewer viewer) {
		super(part, viewer);

	}

	@Override
	public IContributionItem[] getItems() {
		IContributionItem[] items = super.getItems();
		// Items are only hidden, never removed, so the array's length and order stay as the base
		// provider built them. A null id hides the item and skips the string tests, which would
		// otherwise throw.
		for (IContributionItem item : items) {
			String id = item.getId();
			if (id == null) {
				item.setVisible(false);
				continue;
			}
			if (id.equals("buildGroup")) {
				item.setVisible(false);
			}

			if (id.startsWith("org.eclipse.cdt.ui")) {
				item.setVisible(false);
			}

			if (id.equals("additions")) {
				item.setVisible(false);
			}

			if (id.startsWith("com.obdanix.autopilot.ui.cdfg.diagram")) {
				item.setVisible(false);
			}

			if (id.startsWith("org.eclipse.cdt.managedbuilder.ui")) {
				item.setVisible(false);
			}

			if (id.startsWith("org.eclipse.cdt.make.ui")) {
				item.setVisible(false);
			}

			if (id.startsWith("org.eclipse.mylyn")) {
				item.setVisible(false);
			}
			
			if (id.startsWith("editMenu")) {
				item.setVisible(false);
			}
			
			if(id.equals("com.obdanix.autopilot.ui.datapath.diagram.LoadResourceAction")){
				item.setVisible(false);
			}
		}
		return items;
	}

}
