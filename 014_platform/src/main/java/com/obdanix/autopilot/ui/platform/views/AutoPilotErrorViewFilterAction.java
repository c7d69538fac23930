/*
 * Lets the user choose which job types appear in the error or the warning log view, and applies
 * that choice. run builds a FilterDialog for the error or the warning set, depending on the view's
 * type. The dialog reads its checkbox states from ApLogRepository, and on OK it writes them back
 * and saves the repository. Only after that does run read the flags again from the repository and
 * pass them to the view, so the repository is the single store shared by the dialog and the view.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.repository.ApLogRepository;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class AutoPilotErrorViewFilterAction implements IViewActionDelegate{

	private IViewPart view;

	public void init(IViewPart view) {
		this.view = view;
	}

	public void run(IAction action) {
		if(!(view instanceof AutoPilotErrorLogView2)) {
			return;
		}
		AutoPilotErrorLogView2 logView = (AutoPilotErrorLogView2) view;
		final ApLogRepository apLogRepo = ApLogRepository.getInstance();
		
		boolean showError = false;
		boolean showWarning = false;
		// showError picks which set of flags the repository reads and writes. showWarning is
		// passed only to the view. A view that is neither type gets false for both flags and uses
		// the warning set of flags.
		if(logView instanceof AutoPilotErrorLogView3) {
			showError = true;
		}
		if(logView instanceof AutoPilotWarningLogView) {
			showWarning = true;
		}
		FilterDialog dialog = new FilterDialog(view.getSite().getShell(), apLogRepo, showError);
		// The view filter changes only when the user confirms. Cancel leaves both the repository
		// and the view untouched.
		if(dialog.open()==Dialog.OK) {
			
			// isShowMG has no checkbox in this dialog, so the view receives whatever value the
			// repository already holds for it.
			logView.updateViewerFilter(showError, showWarning, apLogRepo.isShowSyn(showError), apLogRepo.isShowSim(showError),
					apLogRepo.isShowMG(showError),
					apLogRepo.isShowPackage(showError), apLogRepo.isShowCSim(showError));
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	
	/**
	 * A modal dialog with four checkboxes. It edits the repository flags for the one log kind
	 * given by isError.
	 */
	private class FilterDialog extends Dialog{
		
		private ApLogRepository apLogRepo;
		private boolean isError;
		private Button synButton;
		private Button simButton;
		private Button packageButton;
		private Button csimButton;

		protected FilterDialog(Shell parentShell,ApLogRepository apLogRepo,boolean isError) {
			super(parentShell);
			this.apLogRepo = apLogRepo;
			this.isError = isError;
		}
		
		@Override
		protected Control createDialogArea(Composite parent) {
			Composite composite = (Composite) super.createDialogArea(parent);
			composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
			
			Group jobGroup = new Group(composite, SWT.NONE);
			jobGroup.setText("Job Type");
			jobGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
			jobGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
			
			synButton = new Button(jobGroup, SWT.CHECK);
			synButton.setText("Synthesis");
			simButton = new Button(jobGroup, SWT.CHECK);
			simButton.setText("Cosimulation");
			
			csimButton = new Button(jobGroup, SWT.CHECK);
			csimButton.setText("CSimulation");
			
			packageButton = new Button(jobGroup, SWT.CHECK);
			packageButton.setText(ObdaNixVersionControlUtil.rtlPackager);
			
			
			// The checkboxes start from the stored flags, so reopening the dialog shows the last
			// saved choice.
			synButton.setSelection(this.apLogRepo.isShowSyn(isError));
			simButton.setSelection(this.apLogRepo.isShowSim(isError));
			packageButton.setSelection(this.apLogRepo.isShowPackage(isError));
			csimButton.setSelection(this.apLogRepo.isShowCSim(isError));
			
			return composite;
		}

		@Override
		protected void okPressed() {
			// The flags must be stored before super.okPressed closes the dialog and disposes the
			// buttons; after that, getSelection could no longer be read.
			this.apLogRepo.setShowSyn(synButton.getSelection(),isError);
			this.apLogRepo.setShowSim(simButton.getSelection(),isError);
			this.apLogRepo.setShowCSim(csimButton.getSelection(),isError);
			this.apLogRepo.setShowPackage(packageButton.getSelection(),isError);
			apLogRepo.save();
			super.okPressed();
		}
		/**
		 * Returns the initial size of the dialog.
		 *
		 * @return the initial size of the dialog
		 */
		protected Point getInitialSize() {
			// Fixed starting size in pixels, used instead of the size the dialog's contents would
			// ask for.
			return new Point(300, 230);
		}
		
		@Override
		protected void configureShell(Shell newShell) {
			newShell.setText("Log Filters");
			super.configureShell(newShell);
		}
	}
}
