/*
 * Context-menu action on a workspace file that derives .cdfg and .cdfg_diagram workspace paths
 * next to the selected file. It then schedules a UI job that builds the diagram from that file and
 * opens it. selectionChanged and setActivePart store the selection and part that run reads later.
 * run does nothing unless the first selected element is an IFile.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.CreatAndOpenCDFGDiagramUIJob;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCDTUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class AutoPilotOpenCdfgForAdbContextAction implements IObjectActionDelegate {
	private ISelection selection;
	private IWorkbenchPart targetPart;

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}

	@Override
	public void run(IAction action) {
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		IStructuredSelection iss = (IStructuredSelection) selection;
		Object object = iss.getFirstElement();
		if (!(object instanceof IFile)) {
			return;
		}
		IFile file = (IFile) object;
		String dbCdfgFile = file.getLocation().toOSString();
		// Takes the text between the last separator and the last dot of the absolute location,
		// e.g. .../sol/db/top.adb gives top.
		String name = dbCdfgFile.substring(dbCdfgFile.lastIndexOf(File.separator) + 1, dbCdfgFile.lastIndexOf("."));
		// Joins the project name, the parent folder's project-relative path and the base name. For
		// example, a file at sol/db/top.adb in project proj gives /proj/sol/db/top.cdfg.
		String cdfgFileName = File.separator + file.getProject().getName() + File.separator
				+ file.getParent().getProjectRelativePath().toOSString() + File.separator + name + ".cdfg";
		String cdfgDiagramFileName = File.separator + file.getProject().getName() + File.separator
				+ file.getParent().getProjectRelativePath().toOSString() + File.separator + name + ".cdfg_diagram";
		IWorkbenchPage page = targetPart.getSite().getPage();
		// When the helper reports true for this diagram path on the current page, no new job is
		// scheduled.
		boolean isAvoid = AutoPilotCDTUtil.avoidOpenSameFileTwice(page, cdfgDiagramFileName);
		if (isAvoid) {
			return;
		}
		CreatAndOpenCDFGDiagramUIJob openCDFGDiagramJob = new CreatAndOpenCDFGDiagramUIJob(dbCdfgFile, cdfgFileName,
				cdfgDiagramFileName);
		openCDFGDiagramJob.schedule();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

}
