/*
 * Lets the user pick one file from a single project through a workspace file-selection dialog.
 * OpenSingleFileSelection builds a ProjectResourceViewerFilter from the project and the allowed
 * extensions. It passes that filter as the only filter to
 * WorkspaceResourceDialog.openFileSelection and returns the first chosen file, or null.
 */
package com.obdanix.autopilot.librarybuilder.ui.dialogs;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.ui.dialogs.WorkspaceResourceDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;

public class AutoPilotProjectResourceDialog extends WorkspaceResourceDialog {

	public AutoPilotProjectResourceDialog(Shell parent,
			ILabelProvider labelProvider,
			ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
	}
	
	public static IFile OpenSingleFileSelection(IProject project, Shell shell, String msg, String[] fileExts)
	{
		ProjectResourceViewerFilter filter = 
			new ProjectResourceViewerFilter(project, fileExts);
		List<ViewerFilter> list = new ArrayList<ViewerFilter>();
		list.add(filter);

		// false turns off multiple selection and null means nothing is preselected; the dialog
		// title is built from the product name.
		IFile[] paths = WorkspaceResourceDialog.openFileSelection(
				shell, ObdaNixVersionControlUtil.productName + " File Selection Dialog", msg, 
				false, null, list);
		
		// A cancelled dialog and an empty choice both yield null, so callers must check for it.
		if (paths == null || paths.length <= 0)
			return null;
		
		return paths[0];
		
	}
	
	/**
	 * Shows only the given project and hides resources whose names start with a dot.
	 */
	private static class ProjectResourceViewerFilter extends ViewerFilter {

		private IProject project;
		private String[] extensions;

		public ProjectResourceViewerFilter(IProject project,
				String[] extensions) {
			this.project = project;
			this.extensions = extensions;
		}

		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			
			// Every project other than the given one is hidden, so the tree shows only that
			// project.
			if(element instanceof IProject) {
				IProject p = (IProject)element;
				if(project.equals(p)) {
					return true;
				}
				return false;
			}
			if(element instanceof IFolder) {
				IFolder folder = (IFolder)element;
				if(folder.getName().startsWith(".")) {
					return false;
				}
				return true;
			}
			if(element instanceof IFile) {
				IFile file = (IFile)element;
				if(file.getName().startsWith(".")) {
					return false;
				}
				// A null or empty extension list accepts every file whose name does not start with
				// a dot. Otherwise a plain suffix test is used: with {".xml"}, lib.xml is shown
				// and lib.txt is hidden. Null entries are skipped.
				if(extensions == null || extensions.length == 0) {
					return true;
				}
				for(String ext : extensions) {
					if(ext != null && file.getName().endsWith(ext)) {
						return true;
					}
				}
				return false;
			}
			// Any other element type passes the filter.
			return true;
		}
		
	}

}
