/*
 * Bundle activator that keeps the live instance in a static field, so getDefault is null outside
 * start and stop. It also asks the job manager about pending schedule-data jobs.
 */
package com.obdanix.autopilot.ui.common;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import com.obdanix.autopilot.ui.common.jobs.CreateEMFFileFromADBJob;

/**
 * The activator of the common bundle: holds its images and knows its running jobs.
 */
public class AutoPilotCommonPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.obdanix.autopilot.ui.common";
	private static AutoPilotCommonPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start, so the instance is published only once the bundle has started.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static AutoPilotCommonPlugin getDefault() {
		return plugin;
	}

	/** A job that writes the EMF files of a solution's design database is waiting or running. */
	public boolean isHasRunningCreateAEMFJob() {
		// find matches jobs through belongsTo and covers waiting, sleeping and running jobs.
		return Job.getJobManager().find(CreateEMFFileFromADBJob.FAMILY).length > 0;
	}
}
