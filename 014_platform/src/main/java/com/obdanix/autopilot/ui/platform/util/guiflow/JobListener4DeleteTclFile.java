/*
 * Removes a per-run Tcl script after its job ends, whatever the job's result; the folder and the
 * file name are fixed at construction.
 */
package com.obdanix.autopilot.ui.platform.util.guiflow;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Deletes a run's Tcl file from the solution folder once the job that ran it is done.
 */
public class JobListener4DeleteTclFile extends JobChangeAdapter {

	private IFolder solutionFolder;
	private VivadoHLSGUIFlowUtil.TclFileName tclFileName;

	public JobListener4DeleteTclFile(IFolder solutionFolder, VivadoHLSGUIFlowUtil.TclFileName tclFileName) {
		this.solutionFolder = solutionFolder;
		this.tclFileName = tclFileName;
	}

	@Override
	public void done(IJobChangeEvent event) {
		IFile tclFile = solutionFolder.getFile(tclFileName.toString());
		try {
			// A depth-zero refresh first syncs the workspace with disk, so a file written outside
			// the workspace is seen by exists() and deleted.
			tclFile.refreshLocal(0, new NullProgressMonitor());
			// force true deletes even when the workspace copy is out of sync with disk.
			if (tclFile.exists())
				tclFile.delete(true, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
