/*
 * A background job that saves the trivial-operation setting, converts every .adb in the solution's
 * .autopilot/db folder into a sibling .aemf, and then refreshes the solution so the workspace sees
 * the results. All these jobs share one family, so AutoPilotCommonPlugin can ask whether any is
 * pending.
 */
package com.obdanix.autopilot.ui.common.jobs;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

import com.obdanix.autopilot.ui.common.AutoPilotCommonPlugin;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAEMFFileRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;

/**
 * Makes the EMF snapshots (.aemf) of every design database (.adb) of a solution again, with or
 * without the trivial operations: the choice is recorded in the solution file, where the
 * conversion reads it.
 */
public class CreateEMFFileFromADBJob extends Job {
	/**
	 * The class object is a unique key, and belongsTo compares it by identity.
	 */
	public static final Object FAMILY = CreateEMFFileFromADBJob.class;
	private final IFolder solutionFolder;
	private final boolean hideTrivialOp;

	public CreateEMFFileFromADBJob(IFolder solutionFolder, boolean hideTrivialOp) {
		super("Computing data for the schedule viewer");
		this.solutionFolder = solutionFolder;
		this.hideTrivialOp = hideTrivialOp;
	}

	@Override
	public boolean belongsTo(Object family) {
		return family == FAMILY;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFolder);
		apsRepo.setHideTrivialOp(hideTrivialOp);
		apsRepo.save();
		// Read from disk, not through the workspace; listFiles gives null if the folder is missing
		// or unreadable.
		File[] files = solutionFolder.getFolder(".autopilot").getFolder("db").getLocation().toFile().listFiles();
		IStatus result = Status.OK_STATUS;
		if (files != null) {
			for (File adb : files) {
				// Checked once per file; a cancel also skips the refresh.
				if (monitor.isCanceled())
					return Status.CANCEL_STATUS;
				String name = adb.getName();
				// Cuts the 4 characters of ".adb", so "top.adb" becomes "top.aemf" beside it. A
				// failure turns the result into a warning that names the last failed file.
				if (name.endsWith(".adb") && !AutoPilotAEMFFileRepository.createAEMFFile(adb,
						new File(adb.getParentFile(), name.substring(0, name.length() - 4) + ".aemf")))
					result = new Status(IStatus.WARNING, AutoPilotCommonPlugin.PLUGIN_ID, "No design graph was made of " + name);
			}
		}
		try {
			solutionFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			return e.getStatus();
		}
		return result;
	}
}
