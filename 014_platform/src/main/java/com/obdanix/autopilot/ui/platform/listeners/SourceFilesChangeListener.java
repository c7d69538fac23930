/*
 * When the base listener reports an editor whose dirty state has cleared and whose text has
 * changed since construction, calls setAllSolutionFolderDirty for the project of the edited file.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtySolutionUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.texteditor.AbstractTextEditor;

class SourceFilesChangeListener extends PropertyListener {
	private IFile file;
	
	public SourceFilesChangeListener(AbstractTextEditor editor, IFile file) {
		super(editor);
		this.file = file;
	}

	@Override
	protected void changeDirtyFlag() {
		IProject project = file.getProject();
		AutoPilotDirtySolutionUtil.setAllSolutionFolderDirty(project);
	}

}
