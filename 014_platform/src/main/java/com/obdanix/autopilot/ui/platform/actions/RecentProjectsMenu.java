/*
 * Builds the recent projects menu from RecentProjectRepository, one push item per project,
 * labelled with its number, name and a shortened form of its project directory. fill clears the
 * menu and rebuilds it on every call except the first, which is skipped. The item for the
 * currently open project is disabled. Selecting an item goes through OpenProjectSelectionAdapter,
 * which asks to close the open project, optionally kills a running process, closes the project,
 * then opens the chosen one and schedules a state update on the UI thread.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.models.recentprojects.RecentProject;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;
import com.obdanix.autopilot.ui.platform.repository.RecentProjectRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Recent projects menu class
 */
public class RecentProjectsMenu extends ContributionItem  {
	
	/**
	 * Window whose shell and active page are used when opening a project.
	 */
	private IWorkbenchWindow widows;
	/**
	 * True only until the first fill call, which is skipped without touching the menu.
	 */
	private boolean isInitialInstance;

	public RecentProjectsMenu(IWorkbenchWindow w) {
		widows = w;
		isInitialInstance = true;
	}

	/**
	 * fill recent open projects into the menu given.
	 */
	@Override
	public void fill(Menu menu, int index) {
		
		// initial instance, do nothing and simply return.
		if (isInitialInstance) {
			isInitialInstance = false;
			return;
		}
		
		// remove all items before fill
		MenuItem[] items = menu.getItems();
		// Disposing the old items first keeps repeated fills from stacking duplicate entries.
		for (MenuItem item : items) {
			item.dispose();
		}
		
		RecentProjectRepository rpRepo = RecentProjectRepository.getInstance();
		
		List<RecentProject> rps = rpRepo.getRecentProjects();
		// An empty repository yields a single disabled " [Empty]    " placeholder, and the loop
		// below adds nothing.
		if (rps.isEmpty()) {
			MenuItem mi = new MenuItem(menu, SWT.PUSH);
			mi.setText(" [Empty]    ");
			mi.setEnabled(false);
		}
		
		//retrieve information of the currently opened project
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		
		int n = 1; 
		for (RecentProject rp : rps) { 
			MenuItem mi = new MenuItem(menu, SWT.PUSH); 
			
			String absolutePath = rp.getAppPath();
			File appFile = new File(absolutePath);
			String projectAbsolutePath = appFile.getParent();
			// The shown path is the directory containing the app file; a path with no parent skips
			// the label and listener for that entry.
			if (projectAbsolutePath == null)
				continue;
			String showPath = projectAbsolutePath;
			String seperator = File.separator;
			if (AutoPilotUtil.isWindows()) {
				if (AutoPilotCygwinUtil.isCygwin()) {
					// split takes a regular expression, so this string matches one literal
					// backslash under Cygwin; native Windows paths are instead passed through
					// convertBackSlash and split on "/".
					seperator = "\\\\";
				} else {
					seperator = "/";
					projectAbsolutePath = AutoPilotMinGWUtil.convertBackSlash(projectAbsolutePath);
				}
			}
			String[] fragments = projectAbsolutePath.split(seperator);
			if (fragments.length != 0) {
				// An absolute path such as "/a/b/c/d/e" splits into "", "a", "b", "c", "d", "e";
				// the leading empty fragment is dropped, leaving 5 fragments.
				if (fragments[0].equals("")) {					
					String[] newFragments = new String[fragments.length - 1];
					for (int i = 0; i < fragments.length - 1; i++) {
						newFragments[i] = fragments[i + 1];
					}
					fragments = newFragments;
				}
			}
			// Paths longer than four fragments keep the first and last three: the 5 fragments
			// above become "a/.../c/d/e", then "/a/.../c/d/e" once the leading separator is added
			// outside Cygwin.
			if (fragments.length > 4) {
				showPath = fragments[0] + File.separator + "..." + File.separator
						+ fragments[fragments.length - 3] + File.separator
						+ fragments[fragments.length - 2] + File.separator 
						+ fragments[fragments.length - 1];
				if (!AutoPilotCygwinUtil.isCygwin()) {
					showPath = File.separator + showPath;
				}
			}
			mi.setText(" " + n + ". " + rp.getName() + " " + "(" 
					+ showPath + ")"); 
			
			// When a project is open, its app file is located under the project location and the
			// matching entry is disabled, so the open project cannot be reopened from here.
			if (project != null) {
				IPath loc = project.getLocation();
				appFile = VivadoPlatformUtil.searchAppFile(new File(loc.toOSString()));
				
				if (appFile != null) {
					if (rp.getAppPath().equals(appFile.getAbsolutePath())) {
						mi.setEnabled(false);
					}					
				}
			}
			
			// Each listener holds its own RecentProject, so the item opens the project it was
			// built for.
			mi.addSelectionListener(new OpenProjectSelectionAdapter(rp));
			n++;
		}
	}
	
	@Override
	public boolean isDynamic() { 
		// Returning false means the contribution manager does not treat this item as dynamic.
		return false; 
	} 
	
	/**
	 * The menu selection adapter
	 */
	private class OpenProjectSelectionAdapter extends SelectionAdapter {
		private RecentProject rp;
		public OpenProjectSelectionAdapter(RecentProject rp) {
			this.rp = rp;
		}
		
		@Override
		public void widgetSelected(SelectionEvent e) {

			//get the currently opened AutoPilot Project
			IProject aProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
			
			//close the current opened project
			if (aProject != null) {
				// Cancelling here leaves the open project as it is and opens nothing.
				boolean isOk = MessageDialog.openConfirm(null, "Close Opened Project",
						"A project is still open. It will be closed before a new project can be opened.\n" +
						"Please click 'OK' to proceed and open a different project;\n" +
						"Click 'Cancel' to keep the current project open.");
				if (!isOk) {
					return;
				}
				
				// A running process must be killed before closing; declining the second prompt
				// also aborts the open.
				Process runningProcess = Activator.getDefault().getRunningProcess();
				if (runningProcess != null) {
					
					boolean confirm = MessageDialog.openConfirm(widows.getShell(), "Warning", 
							"The process is running now, kill it and continue ?");
					if (confirm) {
						Activator.getDefault().killRunningProcess();
					} else {
						return;
					}
				}

				// The old project is closed and the user selection path cleared before the new
				// project is opened.
				AutoPilotPlatformProjectUtil.closeProject(aProject);
				
				//reset the user settings
				Activator.getDefault().clearUserSelectionPath();
			}
			
			OpenProjectOperation opo = new OpenProjectOperation();
			File appFile = new File(rp.getAppPath());
			if (appFile != null) {
				// The project directory is the parent of the stored app path; with no parent
				// nothing is opened.
				File prjFile = appFile.getParentFile();
				if (prjFile != null) {
					opo.openAutoPilotProject(prjFile);
					
					// Posted with asyncExec so the selection change for the state update fires
					// after this selection handler has returned.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(
									widows.getActivePage());
						}
					});
				}
			}						
		}		
	}
}
