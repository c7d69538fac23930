/*
 * Context-menu provider for an edit-part viewer. Each time the menu is built, it adds the standard
 * GEF action groups and then two freshly created actions bound to the stored diagram edit part and
 * viewer: AutoPilotShowNodesConnectionsContextAction and the region/block border toggle.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IMenuManager;

public class AutoPilotOutlineContextMenuProvider extends ContextMenuProvider {

	private EditPartViewer viewer;
	private DBCdfgEditPart dbCdfgEditPart;
	
	public AutoPilotOutlineContextMenuProvider(EditPartViewer viewer,
			DBCdfgEditPart dbCdfgEditPart) {
		super(viewer);
		this.viewer=viewer;
		this.dbCdfgEditPart=dbCdfgEditPart;
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		GEFActionConstants.addStandardActionGroups(menu);
		menu.add(new AutoPilotShowNodesConnectionsContextAction(dbCdfgEditPart, viewer));
		menu.add(new AutoPilotDisplayHideRegionBlockAction(dbCdfgEditPart, viewer));
	}

}
