/*
 * Offers a Leave Feedback menu entry that opens the feedback URL. It works both as a JFace action
 * and as a window action delegate. run() routes through run(IAction), so both paths do the same
 * thing.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixCustomerSupportUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class GUIFeedBackAction extends Action implements IWorkbenchWindowActionDelegate {

	public GUIFeedBackAction(IWorkbenchWindow window) {
		super("Leave Feedback... ");
		this.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("guifeedback_image"));
	}

	@Override
	public void run() {
		// Passing itself keeps a single code path; run(IAction) ignores its argument.
		run(this);
	}

	@Override
	public void run(IAction action) {
		ObdaNixCustomerSupportUtil.openFeedbackURL();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
	}

}
