/*
 * Opens the compare-reports editor for a caller-supplied list of solution folders, with the active
 * solution placed first. The caller must pass the folders through setSolutionFolders before run.
 * run sorts that same list in place with FolderComparator and passes it, with the top module, to
 * the editor input.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditorInput;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public class CompareReportsSolutionAction extends Action {

	private IWorkbenchWindow window;

	/**
	 * Held by reference, so the sort in run reorders the caller's list as well.
	 */
	private List<IFolder> solutionFolders;

	public CompareReportsSolutionAction(IWorkbenchWindow window) {
		this.window = window;
		setText("Compare Reports...");
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("compare_report_image"));
	}

	@Override
	public void run() {
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project == null) {
			return;
		}
		IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return;
		String topModule = VivadoPlatformUtil.getTopModule();
		sortFolders(solutionFolders);
		AutoPilotCompareReportsEditorInput input = new AutoPilotCompareReportsEditorInput(solutionFolders, topModule);
		try {
			page.openEditor(input, "com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditor");
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

	public void setSolutionFolders(List<IFolder> solutionFolders) {
		this.solutionFolders = solutionFolders;
	}

	private void sortFolders(List<IFolder> solutionFolders) {
		// A new comparator per sort reads the active solution as it is at that moment.
		Collections.sort(solutionFolders, new FolderComparator());
	}

	class FolderComparator implements Comparator<IFolder> {
		private String activeSolutionName;

		public FolderComparator() {
			IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
			IFolder activeSolution = AutoPilotSolutionUtil.getActiveSolutionFolder(project);
			// Only folder names are compared, so any folder with the same name as the active
			// solution is also put first.
			this.activeSolutionName = activeSolution.getName();
		}

		public int compare(IFolder f1, IFolder f2) {
			if (f1.getName().equals(activeSolutionName)) {
				return -1;
			} else if (f2.getName().equals(activeSolutionName)) {
				return 1;
			}
			// The remaining folders sort by name ignoring case. For example, with active solB,
			// [solc, solB, SolA] sorts to [solB, SolA, solc].
			return f1.getName().compareToIgnoreCase(f2.getName());
		}
	}
}
