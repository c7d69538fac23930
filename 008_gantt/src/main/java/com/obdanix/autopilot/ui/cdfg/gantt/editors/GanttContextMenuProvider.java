/*
 * Builds the Gantt viewer's context menu from three actions found in an ActionRegistry under fixed
 * IDs: go to source, Verilog and VHDL. Each action is placed in GEF's standard view group.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editors;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class GanttContextMenuProvider extends ContextMenuProvider {
    private ActionRegistry actionRegistry;

    
    /**
     * Creates a new GanttContextMenuProvider associated with the given viewer and
     * action registry.
     * 
     * @param viewer
     *            the viewer
     * @param registry
     *            the action registry
     */
    public GanttContextMenuProvider(EditPartViewer viewer, ActionRegistry registry) {
        super(viewer);
        setActionRegistry(registry);
    }

    /**
     * @see org.eclipse.gef.ContextMenuProvider#buildContextMenu(org.eclipse.jface.action.IMenuManager)
     */
    public void buildContextMenu(IMenuManager menu) {
        // The standard groups are added first, because appendToGroup needs GROUP_VIEW to be
        // present already.
        GEFActionConstants.addStandardActionGroups(menu);

        IAction action;
        String[] ids = new String[] {"com.obdanix.autopilot.ui.cdfg.gantt.goto_source",
                "com.obdanix.autopilot.ui.cdfg.gantt.goto_verilog", "com.obdanix.autopilot.ui.cdfg.gantt.goto_vhdl"};
        for(String id: ids) {
            // Each ID must be registered, or getAction yields null and the next call fails.
            action = getActionRegistry().getAction(id);
            // Passing the action's own isEnabled result to setEnabled stores the state computed
            // for the current selection. Listeners are notified whenever it differs, so the menu
            // item reflects it.
            action.setEnabled(action.isEnabled());
            menu.appendToGroup(GEFActionConstants.GROUP_VIEW, action);
        }
    }

    private ActionRegistry getActionRegistry() {
        return actionRegistry;
    }
    
    private void setActionRegistry(ActionRegistry registry) {
        actionRegistry = registry;
    }
}
