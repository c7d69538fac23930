/*
 * Builds the initial layout of the main perspective around the editor area. The project explorer
 * sits on the left, console and log views sit below, and outline and directive views sit on the
 * right. Placeholders reserve spots for views that appear only when opened, and closeable flags
 * decide which views users may close.
 */
package com.obdanix.autopilot.ui.platform;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspective implements IPerspectiveFactory {
	public static final String ID = "com.obdanix.autopilot.ui.platform.perspective";
	public void createInitialLayout(IPageLayout layout) {
		// Get the editor area.
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(true);
		
		// Left: project explorer and CDFG resource tree placeholder
	    IFolderLayout  left = layout.createFolder("left", IPageLayout.LEFT, 0.25f, editorArea);
	    left.addView("com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer");
	    // A placeholder reserves this spot, so the CDFG resource tree view docks here when it is
	    // opened later.
	    left.addPlaceholder("com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreeView");
	    
	    //Bottom: Console view, AutoPilot error and warning logs and placeholders
	    IFolderLayout bottom = layout.createFolder(
	    	"bottom", IPageLayout.BOTTOM, 0.7f, editorArea);
	    bottom.addView("org.eclipse.ui.console.ConsoleView");
	    layout.getViewLayout("org.eclipse.ui.console.ConsoleView").setCloseable(true);
	    bottom.addView("com.obdanix.autopilot.ui.platform.views.AutoPilotErrorLogView");
	    bottom.addView("com.obdanix.autopilot.ui.platform.views.AutoPilotWarningLogView");
	    bottom.addPlaceholder("com.obdanix.autopilot.ui.platform.views.AutoPilotManpageView");
	    layout.getViewLayout("com.obdanix.autopilot.ui.platform.views.AutoPilotManpageView").setCloseable(true);	    
	    bottom.addPlaceholder(IPageLayout.ID_PROP_SHEET);
	    layout.getViewLayout(IPageLayout.ID_PROP_SHEET).setCloseable(true);
	    bottom.addPlaceholder("com.obdanix.autopilot.ui.cdfg.custom.views.SearchCDFGNodesView");
	    // Unlike the other bottom views, the CDFG node search view cannot be closed.
	    layout.getViewLayout("com.obdanix.autopilot.ui.cdfg.custom.views.SearchCDFGNodesView").setCloseable(false);
	    bottom.addPlaceholder("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView");
	    bottom.addPlaceholder("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView");
	    bottom.addPlaceholder("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView");
	    layout.getViewLayout("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView").setCloseable(true);
	    layout.getViewLayout("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView").setCloseable(true);
	    layout.getViewLayout("com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView").setCloseable(true);
	    
	    // Right: Outline view and AutoPilot Directive view
	    IFolderLayout right = layout.createFolder("right", 
	    		IPageLayout.RIGHT, 0.65f, editorArea);
	    // A ratio of 0.65 keeps 65% of the width for the editor. For a 1200-pixel-wide area, the
	    // left folder takes 300 pixels and the right folder takes 35% of the remaining 900, about
	    // 315 pixels.
	    right.addView(IPageLayout.ID_OUTLINE);
	    right.addView("com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2");
	    // The CDFG resource tree view gets a Show View shortcut, which matches its placeholder in
	    // the left folder.
	    layout.addShowViewShortcut("com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreeView");

    }
}
