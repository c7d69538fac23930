/*
 * Trims the diagram's right-click menu. It takes the contribution items built by the GMF base
 * provider and hides those whose ids appear in a fixed list, along with every item that has no id.
 * Items are hidden with setVisible(false) rather than removed, and the JFace menu manager skips
 * invisible entries when it fills the menu.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IWorkbenchPart;

public class AutoPilotDiagramContextMenuProvider extends DiagramContextMenuProvider {

    public AutoPilotDiagramContextMenuProvider(IWorkbenchPart part, EditPartViewer viewer) {
        super(part, viewer);

    }

    /**
     * Each item's id is compared by exact string equality against the fixed list. An item with id
     * "team.main" is hidden, while an item with any id not in the list keeps its current
     * visibility. The checks are independent ifs, but the listed ids all differ, so at most one
     * can match per item.
     */
    @Override
    public IContributionItem[] getItems() {
        IContributionItem[] ic = super.getItems();

        for (int i = 0; i < ic.length; i++) {
            IContributionItem ib = ic[i];
            // The null check must come before equals because getId() can return null; items
            // without an id fall to the else branch and are hidden as well.
            if (ib.getId() != null) {
                if (ib.getId().equals("org.eclipse.cdt.make.ui.menu")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("editMenu")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("org.eclipse.cdt.ui.cfgmenu")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("group.reorganize")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("org.eclipse.mylyn.resources.ui.interest.remove.element")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("org.eclipse.core.internal.registry.ConfigurationElementHandle@546b")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("team.main")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("org.eclipse.cdt.ui.excludeAction0")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("org.eclipse.cdt.managedbuilder.ui.popups.cleanFilesAction")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("org.eclipse.cdt.managedbuilder.ui.popups.buildFilesAction")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("restGroup")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("navigateGroup")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("viewMenu")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("buildGroup")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("propertiesGroup")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("com.obdanix.autopilot.ui.cdfg.diagram.actions.AutoPilotArrangeAllAction")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("showPropertiesViewAction")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("selectMenu")) {
                    ib.setVisible(false);
                }
                if (ib.getId().equals("org.eclipse.cdt.ui.rescfgmenu")) {
                    ib.setVisible(false);
                }
            }
            else {
                ib.setVisible(false);
            }
        }
        // Returns the same array the superclass produced, with hidden items left in place rather
        // than removed.
        return ic;
    }

}
