/*
 * Builds the initial page layout of the design viewer perspective. It shows the editor area with
 * two action sets, a fixed module hierarchy on the left, performance and CDFG resource tree views
 * beneath it, and an empty folder on the right.
 */
package com.obdanix.autopilot.ui.platform;

import com.obdanix.autopilot.ui.common.AutoPilotViewIDs;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IViewLayout;

public class DesignViewerPerspective implements IPerspectiveFactory {
	public static final String ID = "com.obdanix.autopilot.ui.platform.DesignViewerPerspective";
	 public void createInitialLayout(IPageLayout layout) {
			// Get the editor area.
			String editorArea = layout.getEditorArea();
			
			layout.setEditorAreaVisible(true);
			
			//solution action set
			layout.addActionSet("com.obdanix.autopilot.ui.platform.solutionactionSet");
			layout.addActionSet("com.obdanix.autopilot.ui.platform.autoPilotSettingsActionSet");
			
			// Top left: module hierarchy view, fixed in place
		    IFolderLayout left = layout.createFolder("left", IPageLayout.LEFT, 0.25f, editorArea);
		    left.addView(AutoPilotViewIDs.ID_NORVEDEX_MODULE_HIERARCHY);
		    IViewLayout view = layout.getViewLayout(AutoPilotViewIDs.ID_NORVEDEX_MODULE_HIERARCHY);
		    // The user can neither close nor move the hierarchy view.
		    view.setCloseable(false);
		    view.setMoveable(false);	 
		    
		    // Bottom left: performance view and CDFG resource tree view
		    IFolderLayout bottomLeft = layout.createFolder("bottomLeft", 
		    		IPageLayout.BOTTOM, (float) 0.5, AutoPilotViewIDs.ID_NORVEDEX_MODULE_HIERARCHY);
		    // The bottom-left folder splits the space of the hierarchy view in half (ratio 0.5
		    // against that view), not the space of the editor area.
		    bottomLeft.addView(AutoPilotViewIDs.ID_NORVEDEX_PERFORMANCE);
		    bottomLeft.addView("com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreeView");
		    
		    // A ratio of 0.75 leaves the editor three quarters of its remaining width, so the
		    // right folder takes the last quarter; no views are added to it.
		    layout.createFolder("right", IPageLayout.RIGHT, (float)0.75 , editorArea);
	
		    layout.addShowViewShortcut("com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreeView");
		    layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
	 }
    
    
}
