package org.eclipse.cdt.launch.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;

/**
 * Stands in for CDT's "Local C/C++ Application" launch shortcut: it ties C/C++ application configurations to C
 * projects (Run As and the Debug framework's configurations of a selected project) and launches the first
 * configuration of the selected project.
 */
public class ApplicationLaunchShortcut implements ILaunchShortcut {

	@Override
	public void launch(ISelection selection, String mode) {
		Object o = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		launch(Adapters.adapt(o, IResource.class), mode);
	}

	@Override
	public void launch(IEditorPart editor, String mode) {
		launch(Adapters.adapt(editor.getEditorInput(), IResource.class), mode);
	}

	private void launch(IResource resource, String mode) {
		ILaunchManager mgr = DebugPlugin.getDefault().getLaunchManager();
		try {
			// Only launches the first configuration whose project matches; CDT's shortcut creates
			// a configuration when none exists and lets the user choose among several.
			for (ILaunchConfiguration c : mgr.getLaunchConfigurations(mgr.getLaunchConfigurationType("org.eclipse.cdt.launch.applicationLaunchType")))
				if (resource != null && resource.getProject().equals(LocalApplicationLaunchDelegate.project(c))) {
					DebugUITools.launch(c, mode);
					return;
				}
		} catch (CoreException e) {
			DebugPlugin.log(e);
		}
		MessageDialog.openInformation(null, "Launch", "No C/C++ application launch configuration for " + (resource == null ? "the selection" : resource.getProject().getName()));
	}
}
