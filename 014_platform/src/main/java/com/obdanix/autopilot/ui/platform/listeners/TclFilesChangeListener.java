/*
 * When the base listener reports a changed editor whose dirty state has cleared, marks the
 * solution folder given at construction dirty. Editors titled exactly "script.tcl" are skipped,
 * since the title is compared case-sensitively.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtySolutionUtil;

import org.eclipse.core.resources.IFolder;
import org.eclipse.ui.texteditor.AbstractTextEditor;

class TclFilesChangeListener extends PropertyListener {

	private IFolder solutionMonitorSolutionFolder;
	
	public TclFilesChangeListener(AbstractTextEditor editor, IFolder solutionMonitorSolutionFolder) {
		super(editor);
		this.solutionMonitorSolutionFolder = solutionMonitorSolutionFolder;
	}

	@Override
	protected void changeDirtyFlag() {
		if (editor.getTitle().equals("script.tcl")) {
			return;
		}
		AutoPilotDirtySolutionUtil.setSolutionFolderDirty(solutionMonitorSolutionFolder);
	}

}
