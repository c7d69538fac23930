/*
 * Finds the source view page for one view id and either shows a file in it with given lines or
 * clears it. Each public method first looks the page up from the active workbench window and page,
 * opening the view when it is not already open. If any step of that lookup fails, the method
 * returns quietly. Reported errors are only printed.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView2;
import com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceViewPage;

import java.io.File;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;

public  class ShowHighlightLinesInShowSourceViewerHandler {
	public static final String C_SOURCE_VIEW_ID = "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView";
	public static final String VHDL_SOURCE_VIEW_ID = "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView";
	public static final String VERILOG_SOURCE_VIEW_ID = "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView";
	/**
	 * View id set in the constructor and used for both finding and opening the view; the class
	 * constants give three ids.
	 */
	private String viewId ;
	public ShowHighlightLinesInShowSourceViewerHandler(String viewId){
		this.viewId = viewId;
	}
	public void showHighLightLinesInShowSourceViewer(List<Integer> linenumbers,String sourceFileName,String fileDirectory) {
		ScheduleViewerCSourceViewPage sourceViewPage = getSourceViewPage();
		if(sourceViewPage == null){
			return;
		}
		// An empty line list leaves the viewer unchanged, even when a page was found.
		if(!linenumbers.isEmpty()) {
			try {
				// The full path is the directory and file name joined by the platform separator;
				// for example "src" and "main.c" give "src/main.c" on Unix.
				sourceViewPage.showContentInSourceViewer(fileDirectory+File.separator+sourceFileName, linenumbers);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		
		
	}
	 protected ScheduleViewerCSourceViewPage getSourceViewPage() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench == null)
			return null;
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null)
			return null;
		IWorkbenchPage page = window.getActivePage();

		if (page == null)
			return null;

		IViewPart viewPart = page.findView(viewId);
		/**
		 * viewPart might be null here ,we should use showView instead of
		 * findView 
		 */
		if (viewPart == null) {
			try {
				// If showView throws, viewPart stays null and the check below returns null.
				viewPart = page.showView(viewId);
			} catch (PartInitException e) {
				
				e.printStackTrace();
			}
		}
		if(viewPart == null)
			return null;
		// Any other kind of view registered under this id yields null rather than a cast failure.
		if (!(viewPart instanceof ScheduleViewerCSourceView2))
			return null;
		ScheduleViewerCSourceView2 sourceView = (ScheduleViewerCSourceView2) viewPart;

		IPage currentPage = sourceView.getCurrentPage();
		// The view's current page must be the source page; otherwise nothing is shown or cleared.
		if (!(currentPage instanceof ScheduleViewerCSourceViewPage))
			return null;
		ScheduleViewerCSourceViewPage sourceViewPage = (ScheduleViewerCSourceViewPage) currentPage;
		return sourceViewPage;
	}
	 public void clearViewer(){
		ScheduleViewerCSourceViewPage sourceViewPage = getSourceViewPage();
		if(sourceViewPage == null){
			return;
		}
		sourceViewPage.clearSourceViewer();
	}
	 
	 
}
