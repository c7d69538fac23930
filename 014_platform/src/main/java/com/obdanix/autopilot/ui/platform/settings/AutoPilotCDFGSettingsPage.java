/*
 * Shows a settings page with one checkbox that hides trivial operations for a single solution
 * file. createContents first takes the solution file from the page resource and then builds the
 * checkbox, whose initial state comes from that file's AutoPilotApsRepository. performOk writes
 * the checkbox state back to the same repository. When the value has changed, it also schedules a
 * CreateEMFFileFromADBJob on the solution's parent folder so the generated file is rebuilt with
 * the new filter setting.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.jobs.CreateEMFFileFromADBJob;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class AutoPilotCDFGSettingsPage extends AutoPilotSettingDialogPage {
	
	
	/**
	 * Set only when the page resource is an IFile. Both createContainer and performOk pass it to
	 * AutoPilotApsRepository.getInstance.
	 */
	private IFile solutionFile;
	private Button isFilterButton;
	
	public AutoPilotCDFGSettingsPage(Shell newShell,
			AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("open_cdfg_image"), newShell, containerDialog);
		
	}
	@Override
	protected Composite createContents(Composite parent) {
		IResource resources = this.getResource();
		// This must run before createContainer, because the repository lookup there uses
		// solutionFile.
		if(resources instanceof IFile) {
			solutionFile = (IFile) resources;
		}
		Composite composite = new Composite(parent,SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		createContainer(composite);		
		return composite;
	}
	private void createContainer(Composite composite) {
		composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		isFilterButton = new Button(composite,SWT.CHECK);
		isFilterButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		isFilterButton.setText("Hide the trivial operations (sext, trunc, bitselect, bitcast, zext) ");
		AutoPilotApsRepository  apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The checkbox starts from the saved repository flag, so OK with no change leaves the
		// stored value as it is.
		isFilterButton.setSelection(apsRepo.isHideTrivialOp());
	}
	
	@Override
	public void performOk() {
		AutoPilotApsRepository  apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The old value is read before setHideTrivialOp runs; otherwise the comparison below would
		// always see equal values.
		boolean oldHideTrivialOp = apsRepo.isHideTrivialOp();
		if(oldHideTrivialOp != isFilterButton.getSelection()) {
			// The job is scheduled only when the flag changed, and it gets the new selection. The
			// cast requires the solution file's parent to be a folder.
			CreateEMFFileFromADBJob createAEMFFileJob = new CreateEMFFileFromADBJob((IFolder) solutionFile.getParent(),isFilterButton.getSelection());
			createAEMFFileJob.schedule();
		}
		// The flag is stored and saved on every OK, even when it did not change.
		apsRepo.setHideTrivialOp(isFilterButton.getSelection());
		apsRepo.save();
		super.performOk();
	}

}
