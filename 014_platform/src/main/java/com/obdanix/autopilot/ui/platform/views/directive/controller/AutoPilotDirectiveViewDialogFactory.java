/*
 * Creates the directive view's dialogs and shows its message boxes, all parented to one shared
 * static shell. shell and display are public static fields that must be assigned before any method
 * here is used. The factory methods only construct dialogs and leave opening to the caller.
 * errorDialog and messageDialog hand their work to display.asyncExec, so they may be called from a
 * non-UI thread such as a background job and return before the dialog appears.
 */
package com.obdanix.autopilot.ui.platform.views.directive.controller;

import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotGlobalArrayRefFuncDialog;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotInsertFunctionLabelDialog;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotInsertStatementLabelDialog;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotOverrideFunctionsDialog;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.DirectiveDialog;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class AutoPilotDirectiveViewDialogFactory {
	/**
	 * Shared parent for every dialog built here; it is read when a dialog is constructed or shown,
	 * so a reassignment affects only later dialogs.
	 */
	public static Shell shell;
	public static Display display;

	public static AutoPilotOverrideFunctionsDialog getOverrideFunctionsDialog(
			IASTFunctionDefinition funcDefine,
			List<AutoPilotNode> overrideFunctions,
			List<AutoPilotNode> allFunctions) {
		return new AutoPilotOverrideFunctionsDialog(funcDefine,
				overrideFunctions, AutoPilotDirectiveViewDialogFactory.shell,
				allFunctions);
	}

	public static AutoPilotInsertFunctionLabelDialog getInsertFunctionLabelDialog() {
		return new AutoPilotInsertFunctionLabelDialog(
				AutoPilotDirectiveViewDialogFactory.shell);
	}

	public static AutoPilotInsertStatementLabelDialog getInsertStatementLabelDialog() {
		return new AutoPilotInsertStatementLabelDialog(
				AutoPilotDirectiveViewDialogFactory.shell);
	}

	/**
	 * Because opening is queued with asyncExec, the caller is not blocked and cannot learn how the
	 * dialog was closed; the INFO|ERROR mask limits which child statuses the dialog displays.
	 */
	public static void errorDialog(final String title, final String message,
			final IStatus status) {
		display.asyncExec(new Runnable() {
			public void run() {
				ErrorDialog.openError(
						AutoPilotDirectiveViewDialogFactory.shell, title,
						message, status, IStatus.INFO | IStatus.ERROR);
			}
		});
	}

	public static void messageDialog(final String title, final String message) {
		display.asyncExec(new Runnable() {
			public void run() {
				MessageDialog.openInformation(
						AutoPilotDirectiveViewDialogFactory.shell, title,
						message);
			}
		});
	}

	/**
	 * The dialog comes back unopened; the insert operator, for example, sets extra options before
	 * calling open.
	 */
	public static DirectiveDialog getPragmaDialog(AutoPilotNode selectedNode) {

		return new DirectiveDialog(AutoPilotDirectiveViewDialogFactory.shell,
				selectedNode);
	}

	public static AutoPilotGlobalArrayRefFuncDialog getGlobalArrayRefFuncDialog(
			List<AutoPilotNode> functions) {
		return new AutoPilotGlobalArrayRefFuncDialog(
				AutoPilotDirectiveViewDialogFactory.shell, functions);
	}

}
