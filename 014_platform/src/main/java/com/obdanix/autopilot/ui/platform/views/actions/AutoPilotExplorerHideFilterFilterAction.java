/*
 * Toggle action that hides resources in the project explorer tree through a ViewerFilter. init
 * installs the filter at once, so hiding is on before the action is ever run. run then adds or
 * removes the same filter instance to match the action's checked state. select decides per
 * element, using folder-name sets and the solution-folder test from the util classes.
 */
package com.obdanix.autopilot.ui.platform.views.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer;

import org.eclipse.cdt.internal.core.model.BinaryContainer;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/**
 * AutoPilot hide folder filter action
 */
public class AutoPilotExplorerHideFilterFilterAction implements
		IViewActionDelegate {

	private IViewPart view;
	private HideFileViewFilter filter;
	private TreeViewer viewer;

	@Override
	public void init(IViewPart view) {
		this.view = view;
		filter = new HideFileViewFilter();
		AutoPilotProjectExplorer explorer = (AutoPilotProjectExplorer) this.view;
		viewer = explorer.getTreeViewer();
		// The filter is added here without checking the action's state, so the tree starts
		// filtered.
		viewer.addFilter(filter);

	}

	@Override
	public void run(IAction action) {
		if (action.isChecked()) {
			viewer.addFilter(filter);
		} else {
			viewer.removeFilter(filter);
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

	}

	/**
	 * Hide file view filter
	 */
	private class HideFileViewFilter extends ViewerFilter {

		@Override
		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			// The element is resolved to a resource, directly or through its IResource adapter.
			// Binary containers are always hidden. Elements that yield no resource are always
			// shown.
			IResource res = null;
			if (element instanceof BinaryContainer) {
				return false;
			} else if (element instanceof IResource) {
				res = (IResource) element;
			} else if (element instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) element;
				res = adaptable.getAdapter(IResource.class);
			}
			if (res == null) {
				return true;
			}
			// Names starting with "." are hidden before any other rule, so this applies to
			// projects too.
			if (res.getName().startsWith(".")) {
				return false;
			}
			if (res instanceof IProject) {
				return true;
			}
			if (res instanceof IFolder) {
				IFolder folder = (IFolder) res;
				if (AutoPilotPlatformUtil.isSolutionFolder(folder)) {
					return true;
				} else if (folder.getParent() instanceof IProject) {
					if (AutoPilotResourceManagementUtil.TOP_FOLDER_NAMES
							.contains(folder.getName())) {
						return true;
					} else {
						return false;
					}
				} else if (folder.getParent() instanceof IFolder
						&& folder.getParent().getName().equals("testbench")) {
					return true;
				} else {
					// This branch is reached only when the parent is not a project, so the parent
					// is treated as a folder. A child of a solution folder is shown if its name is
					// in SOLUTION_FOLDER_NAMES.
					IFolder parentFolder = (IFolder) folder.getParent();
					if (AutoPilotPlatformUtil.isSolutionFolder(parentFolder)) {
						if (AutoPilotResourceManagementUtil.SOLUTION_FOLDER_NAMES
								.contains(folder.getName())) {
							return true;
						}
					}
					// Climbs the ancestors up to the project and shows the folder if any
					// ancestor's name is in SOLUTION_FOLDER_NAMES. If none matches, the folder
					// falls through and is hidden by the final return.
					IContainer parentContainer = parentFolder;
					while (!(parentContainer instanceof IProject)) {
						if (AutoPilotResourceManagementUtil.SOLUTION_FOLDER_NAMES
								.contains(parentContainer.getName())) {
							return true;
						}
						parentContainer = parentContainer.getParent();
					}
				}
			}
			// Files at the project root are hidden, and so are files directly inside a solution
			// folder. Every other file is shown.
			if (res instanceof IFile) {
				IFile file = (IFile) res;
				if (file.getParent() instanceof IProject) {
					return false;
				}
				IFolder parentFolder = (IFolder) file.getParent();
				if (AutoPilotPlatformUtil.isSolutionFolder(parentFolder)) {
					return false;
				} else {
					return true;
				}
			}
			// Folders that no rule above accepted, and any other resource kind, are hidden.
			return false;
		}

	}
}
