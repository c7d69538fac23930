/*
 * Restricts the explorer's Move action so that the project and the elements that make up its fixed
 * structure cannot be moved. Only the first selected element is checked; anything not blocked is
 * passed to the standard navigator check.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.navigator.ResourceNavigatorMoveAction;

public class AutoPilotExplorerResourceNavigatorMoveAction extends ResourceNavigatorMoveAction {

	public AutoPilotExplorerResourceNavigatorMoveAction(Shell shell, StructuredViewer structureViewer) {
		super(shell, structureViewer);
	}

	@Override
	public void run() {
		super.run();
	}
	
	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		Object firstElement = selection.getFirstElement();
		// Projects are never movable.
		if (firstElement instanceof IProject) {
			return false;
		}
		
		if (firstElement instanceof IFolder) {
			IFolder folder = (IFolder)firstElement;
			// Names are compared case-sensitively, so a folder called "Source" is not blocked.
			if (folder.getName().equals("source")
					|| folder.getName().equals("constraints")
					|| folder.getName().equals("testbench")) {
				return false;
			}
			if (AutoPilotPlatformUtil.isSolutionFolder(folder)) {
				return false;
			}
		}
		
		if (firstElement instanceof IFile &&
				((IFile)firstElement).getFileExtension() != null) {
			IFile file = (IFile)firstElement;
			// The extension check is exact-case, so "APS" falls through to the default check.
			if (file.getFileExtension().equals("app")
					|| file.getFileExtension().equals("aps")
					|| file.getFileExtension().equals("directive")) {
				return false;
			}
			
			if (file.getFileExtension().equals("tcl")) {
				// Only the solution's default Tcl file is blocked; other .tcl files remain
				// movable.
				if (AutoPilotSolutionUtil.isSolutionDefaultTCLFile(file)) {
					return false;
				}
			}
		}
		
		// The remaining elements of a multi-selection are judged only by the superclass.
		return super.updateSelection(selection);
	}

}
