/*
 * Opens the Gantt view editor on the adb file of a module chosen in the module hierarchy view,
 * then returns focus to that view. The window and module are fixed at construction, and run reads
 * both.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class OpenSheduleViewerActionInModuleHierarchyView extends Action {
	private IWorkbenchWindow window = null;
	private ModuleInfo selectdModule = null;
	
	public OpenSheduleViewerActionInModuleHierarchyView(IWorkbenchWindow window,ModuleInfo selectedModule){
		this.window = window;		
		this.selectdModule = selectedModule;
	}
	
	@Override
	public void run() {	
		//open the Gantt view editor on the selected module's adb file
		String moduleName = selectdModule.getName();		
		IFile moduleInfoFile = AutoPilotPlatformUtil.getAdbFileforActiveSolution(moduleName);
		try {
			// The true flag activates the editor, which takes focus from the hierarchy view; the
			// job below is what gives focus back.
			IDE.openEditor(window.getActivePage(), moduleInfoFile,"com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor",true);
			//give focus back to the module hierarchy view
			Job job = new Job("") {
				protected IStatus run(IProgressMonitor monitor) {
		        	 Display.getDefault().syncExec(new Runnable(){
						@Override
						public void run() {
							IWorkbenchPage activePage = window.getActivePage();
							IViewPart view = activePage.findView("com.obdanix.autopilot.ui.platform.views.NorveDexModuleHierarchyView");
							activePage.activate(view);
						}									
			        }); 
				return Status.OK_STATUS; 
				}
			};
			job.schedule();		
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void runWithEvent(Event event) {
		// Delegates unchanged to the JFace implementation, which ends in run.
		super.runWithEvent(event);
	}
}
