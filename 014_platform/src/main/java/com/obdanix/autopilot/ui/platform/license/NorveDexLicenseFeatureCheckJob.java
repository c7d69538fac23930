package com.obdanix.autopilot.ui.platform.license;

import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Background job that starts one license process, checks in its initially checked-out feature,
 * then consumes and releases licenses before ending the process.
 */
public class NorveDexLicenseFeatureCheckJob extends Job {

	public NorveDexLicenseFeatureCheckJob() {
		super("consume license...");
		setUser(true);
		setPriority(Job.SHORT);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// Every later call uses this same process handle, and exitNorveDexProcess is the last
		// call made with it.
		Process proc = AutoPilotLicenseManager.getInstance(); // spawn vivado_hls process to consume licenses;
		// check in initial checked out feature;
		if (!AutoPilotLicenseManager.isInvalidLicense()) {
			String feature = AutoPilotLicenseManager.getInitialCheckedutFeature();
			// An empty feature name means nothing was checked out at start, so nothing is checked
			// in.
			if (!feature.equals(""))
				AutoPilotLicenseManager.checkedInSpecifiedFeature(proc, feature);
		}
		AutoPilotLicenseManager.consumeLicense(proc); // consume licenses;
		AutoPilotLicenseManager.releaseLicense(proc);
		AutoPilotLicenseManager.isHLSBETAExist(proc);
		AutoPilotLicenseManager.exitNorveDexProcess(proc);
		return Status.OK_STATUS;
	}

}
