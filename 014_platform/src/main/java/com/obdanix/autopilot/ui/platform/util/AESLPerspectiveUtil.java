/*
 * Builds toolbar items that switch the active page to one of three perspectives looked up by fixed
 * id, and switches a window's perspective on request. Each item getter takes a descriptor from the
 * workbench perspective registry and wraps it in the nested contribution item. That item's action
 * calls setPerspective on the page captured when the item was built. switchToAnalysisPerspective
 * and showPerspective go through the workbench instead; the first also checks a license feature
 * flag and the current perspective id before switching.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;

import org.eclipse.jface.internal.provisional.action.IToolBarManager2;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.internal.WorkbenchWindow;

public class AESLPerspectiveUtil extends AutoPilotPlatformUtil {

	public static PerspectiveBarManager getCurrentPerspectiveBarManager(){
		PerspectiveBarManager perspectiveBarManager = null;
		IWorkbenchWindow currentWindow = getActiveWorkbenchWindow();
		if(currentWindow != null && currentWindow instanceof WorkbenchWindow){
			WorkbenchWindow workbenchWindow = (WorkbenchWindow)currentWindow;
			IToolBarManager2 toolbarManager = workbenchWindow.getToolBarManager2();
			toolbarManager.getItems();
		}
		return perspectiveBarManager;
	}
	
	/**
	 * The page is fetched once here and held by the item's action, so running the item later
	 * always switches that same page, even if another window has become active.
	 */
	public static PerspectiveBarContributionItem getAnalysisPerspectiveBarItem(){
		PerspectiveBarContributionItem analysisPerspectiveBarItem = null;
		IPerspectiveDescriptor analysisPerspective = PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("com.obdanix.autopilot.ui.platform.DesignViewerPerspective");
		analysisPerspectiveBarItem = new PerspectiveBarContributionItem(analysisPerspective, getCurrentWorkbenchPage());
		return analysisPerspectiveBarItem;
	}

	public static PerspectiveBarContributionItem getDebugPerspectiveBarItem(){
		PerspectiveBarContributionItem debugPerspectiveBarItem = null;
		IPerspectiveDescriptor debugPerspective = PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("org.eclipse.debug.ui.DebugPerspective");
		debugPerspectiveBarItem = new PerspectiveBarContributionItem(debugPerspective, getCurrentWorkbenchPage());
		return debugPerspectiveBarItem;
	}
	
	public static PerspectiveBarContributionItem getSynthesisPerspectiveBarItem(){
		PerspectiveBarContributionItem debugPerspectiveBarItem = null;
		IPerspectiveDescriptor debugPerspective = PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("com.obdanix.autopilot.ui.platform.perspective");
		debugPerspectiveBarItem = new PerspectiveBarContributionItem(debugPerspective, getCurrentWorkbenchPage());
		return debugPerspectiveBarItem;
	}
	
	/**
	 * A null window makes this a no-op. A WorkbenchException from the switch is printed and
	 * swallowed, so callers cannot tell whether the perspective actually changed.
	 */
	public static void showPerspective(String perspectiveId, IWorkbenchWindow window){
		if(window == null){
			return;
		}
		try {
			window.getWorkbench().showPerspective(perspectiveId, window);
		} catch (WorkbenchException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * syncExec runs the body on the UI thread and blocks the caller until it finishes, so this can
	 * be called from a background thread.
	 */
	public static void switchToAnalysisPerspective(final IWorkbenchWindow window) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				IWorkbenchPage page = window.getActivePage();
				if (page == null) {
					return;
				}
				// Nothing happens when the license manager's feature check is off. When the design
				// viewer perspective is already showing, the switch is skipped as well.
				if((page != null)&&AutoPilotLicenseManager.isEnableBeatFeature()){
					if ( !page.getPerspective().getId().equals("com.obdanix.autopilot.ui.platform.DesignViewerPerspective") ){
						try {
							window.getWorkbench().showPerspective("com.obdanix.autopilot.ui.platform.DesignViewerPerspective", window);
						} catch (WorkbenchException e) {
							e.printStackTrace();
						}

						
					} 		
				}
			}
		});		

	}

	/** 4.x has no perspective bar classes: the bar is a tool bar, its item an action that switches the page to its perspective. */
	public static class PerspectiveBarManager extends org.eclipse.jface.action.ToolBarManager {}

	/**
	 * The action takes its label and icon from the descriptor, so the button shows the name and
	 * image of the perspective it opens.
	 */
	public static class PerspectiveBarContributionItem extends org.eclipse.jface.action.ActionContributionItem {
		public PerspectiveBarContributionItem(final IPerspectiveDescriptor perspective, final IWorkbenchPage page) {
			super(new org.eclipse.jface.action.Action(perspective.getLabel(), perspective.getImageDescriptor()) {
				public void run() { page.setPerspective(perspective); }
			});
		}
	}
}
