/*
 * Each showPage call reaches the page's private applyButton field by reflection on PreferencePage
 * and adds a mouse listener to it; it does the same for every subnode recursively. Mouse-up on
 * Apply, or OK, creates and schedules a fresh background Job that exports the preference file 500
 * ms later. createDialogOn builds the dialog and calls create before returning, so open can open
 * the shell early and move focus onto the initial page. The window location is kept in a fixed
 * section of the workbench dialog settings.
 */
package com.obdanix.autopilot.ui.platform.handlers;

import com.obdanix.autopilot.ui.platform.prefrences.AutoPilotPreferenceUtil;

import java.lang.reflect.Field;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.WorkbenchActivityHelper;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.dialogs.FilteredPreferenceDialog;

/**
 * Preference dialog that can be opened on a given page and exports the
 * preference file after OK or a page's Apply button is pressed.
 */
@SuppressWarnings("restriction")
public class NorveDexPreferenceDialog extends FilteredPreferenceDialog {
	/**
	 * One listener is shared by all Apply buttons, and only mouse-up acts. Keyboard activation of
	 * Apply does not schedule an export.
	 */
	private MouseListener applyButtonClickListener = new MouseListener() {
		@Override
		public void mouseDoubleClick(MouseEvent e) {
			// empty body
		}

		@Override
		public void mouseDown(MouseEvent e) {
			// empty body
		}

		@Override
		public void mouseUp(MouseEvent e) {
			getExportJob().schedule(500L);
		}
	};
	private static final String DIALOG_SETTINGS_SECTION = "WorkbenchPreferenceDialogSettings"; //$NON-NLS-1$
	private String initialPageId;

	/**
	 * A new Job is built on each call, so every click or OK schedules its own export off the UI
	 * thread.
	 */
	private Job getExportJob() {
		return new Job("Export GUI Preference") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				AutoPilotPreferenceUtil.exportPreferenceFile();
				return Status.OK_STATUS;
			}
		};
	}

	@Override
	protected boolean showPage(IPreferenceNode node) {
		// The listener is added after super.showPage, because the page's controls, and so its
		// Apply button, are created there.
		boolean isSuccess = super.showPage(node);
		addApplyButtonClickListener(node);
		return isSuccess;
	}

	private void addApplyButtonClickListener(IPreferenceNode node) {
		// A node whose page has not been created yet is skipped together with all of its subnodes,
		// since the recursion below is never reached.
		if (node == null || node.getPage() == null)
			return;
		IPreferencePage page = node.getPage();
		Class<? extends Object> pageClass = page.getClass();
		// walk up to PreferencePage, which declares the private applyButton field
		while (!pageClass.getName().equals(
				"org.eclipse.jface.preference.PreferencePage")
				&& pageClass.getSuperclass() != null)
			pageClass = pageClass.getSuperclass();
		// If the walk ends at a class other than PreferencePage, the field lookup throws
		// NoSuchFieldException, which is only printed.
		addListenerToApplyButton(page, pageClass);
		for (IPreferenceNode subNode : node.getSubNodes())
			addApplyButtonClickListener(subNode);
	}

	private void addListenerToApplyButton(IPreferencePage page,
			Class<? extends Object> pageClass) {
		try {
			Field applyButtonField = pageClass
					.getDeclaredField("applyButton");
			applyButtonField.setAccessible(true);
			try {
				// Null when the page has not created an Apply button; such pages get no listener.
				Button applyButton = (Button) applyButtonField.get(page);
				if (applyButton != null) {
					applyButton.addMouseListener(applyButtonClickListener);
				}
			} catch (IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
		}
	}

	public static final NorveDexPreferenceDialog createDialogOn(
			String preferencePageId) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow workbenchWindow = workbench
				.getActiveWorkbenchWindow();
		Shell parentShell = null;
		// With no active workbench window the dialog gets a null parent shell.
		if (workbenchWindow != null) {
			parentShell = workbenchWindow.getShell();
		}
		PreferenceManager preferenceManager = PlatformUI.getWorkbench()
				.getPreferenceManager();
		NorveDexPreferenceDialog dialog = new NorveDexPreferenceDialog(
				parentShell, preferenceManager);
		if (preferencePageId != null) {
			// setSelectedNode picks the tree node to show, while setInitialPage records the id
			// that open uses to decide on focus handling.
			dialog.setSelectedNode(preferencePageId);
			dialog.setInitialPage(preferencePageId);
		}
		// The shell must exist here, both for the help context set next and for the focus logic in
		// open.
		dialog.create();
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(dialog.getShell(),
						"org.eclipse.ui.preference_dialog_context");
		return dialog;
	}

	/**
	 * Create a preference dialog on the given shell.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param manager
	 *            the preference manager
	 */
	public NorveDexPreferenceDialog(Shell parentShell, PreferenceManager manager) {
		super(parentShell, manager);
	}

	@Override
	public boolean close() {
		return super.close();
	}

	@Override
	protected IPreferenceNode findNodeMatching(String nodeId) {
		IPreferenceNode node = super.findNodeMatching(nodeId);
		// A node hidden by workbench activity filtering is treated as not found.
		if (WorkbenchActivityHelper.filterItem(node))
			return null;

		return node;
	}

	@Override
	protected void okPressed() {
		super.okPressed();
		// Scheduled after super.okPressed, so the pages have run their OK handling and stored
		// their values before the export starts.
		getExportJob().schedule(500L);
	}

	@Override
	protected IDialogSettings getDialogBoundsSettings() {
		IDialogSettings settings = WorkbenchPlugin.getDefault()
				.getDialogSettings();
		// The section is created on first use and reused afterwards.
		IDialogSettings section = settings.getSection(DIALOG_SETTINGS_SECTION);
		if (section == null) {
			section = settings.addNewSection(DIALOG_SETTINGS_SECTION);
		}
		return section;
	}

	@Override
	protected int getDialogBoundsStrategy() {
		// Only the window location is persisted between openings, not its size.
		return DIALOG_PERSISTLOCATION;
	}

	/**
	 * Opens this dialog; if an initial page id was set, the shell is opened
	 * first and the selected page gets the focus.
	 * 
	 * @return the return code
	 */
	@Override
	public int open() {
		// This only acts when setInitialPage was called and a page is current. Otherwise it goes
		// straight to super.open.
		IPreferencePage selectedPage = getCurrentPage();

		// Open the dialog first.
		if (initialPageId != null && selectedPage != null) {
			final Shell shell = getShell();
			if (shell != null && !shell.isDisposed()) {
				shell.open();

				final Control control = selectedPage.getControl();
				// Walks up from the focused control. If the walk reaches null, focus lies outside
				// the page's control, so the page is given focus.
				Control focus = shell.getDisplay().getFocusControl();
				while (focus != null && focus != control) focus = focus.getParent();
				if (focus == null) {
					control.setFocus();
				}
			}
		}
		// super.open still runs after the early shell.open; it shows the shell and runs the
		// dialog.
		return super.open();
	}

	/**
	 * Set the initial page Id to be opened on.
	 * 
	 * @param pageId
	 */
	public void setInitialPage(String pageId) {
		this.initialPageId = pageId;
	}
}
