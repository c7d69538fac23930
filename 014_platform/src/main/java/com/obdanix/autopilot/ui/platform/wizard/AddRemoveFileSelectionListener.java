package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;

import java.io.File;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * A SelectionListener implementation for adding files to a Table.
 *
 * 
 */
public class AddRemoveFileSelectionListener extends SelectionAdapter {

	/** The Shell of this Listener */
	private Shell shell;

	/** The selected TableViewer */
	protected TableViewer viewer;

	/**
	 * Set value to members
	 * 
	 * @param shell
	 *            The shell of this panel
	 * @param viewer
	 *            The selected TableViewer
	 */
	public AddRemoveFileSelectionListener(Shell shell, TableViewer viewer) {
		this.shell = shell;
		this.viewer = viewer;
	}

	/**
	 * Getter for the Shell member field.
	 *
	 * @return a shell object.
	 */
	public Shell getShell() {
		return shell;
	}

	/**
	 * implement Selection event.
	 *
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		FileDialog fileDialog = new FileDialog(getShell(), SWT.MULTI | SWT.OPEN);
		fileDialog.setFilterPath(Activator.getDefault().getUserSelectionPath());
		fileDialog.open();
		// If the array is empty, the loop does nothing and the unchanged input is set again.
		String[] selectedFiles = fileDialog.getFileNames();
		if (selectedFiles == null) {
			return;
		}
		// File names from the dialog are relative to this directory and are joined with it below.
		String dirPath = fileDialog.getFilterPath();

		// The viewer input must be a mutable List<AddRemoveFileModel>, because it is changed in
		// place.
		List<AddRemoveFileModel> input = (List<AddRemoveFileModel>) viewer.getInput();
		for (int i = 0; i < selectedFiles.length; i++) {
			String fullFilePath = dirPath.trim() + File.separator + selectedFiles[i].trim();
			File file = new File(fullFilePath);
			if (!file.exists()) {
				StringBuilder sb = new StringBuilder();
				sb.append("The file '").append(selectedFiles[i]).append("'")
						.append(" could not be found. Check the file name and try again.");

				MessageDialog filenotFoundDialog = new MessageDialog(shell, "Add Files", null, sb.toString(),
						MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0);
				filenotFoundDialog.open();
				// Stops at the first missing file. Files added before it stay in the list, and the
				// input is still applied below.
				break;
			}
			// Stores the last accepted file's absolute path as the starting location for the next
			// dialog.
			Activator.getDefault().setUserSelectionPath(file.getAbsolutePath());
			AddRemoveFileModel fileModel = new AddRemoveFileModel(file.getName(), file);
			// Check whether the added file is exist in the table or not
			AddRemoveFileModel model = getExistFileInInput(input, file);
			// If the file is existed, pop up a dialog. Otherwise, add file to
			// table
			if (model != null) {
				StringBuilder sb = new StringBuilder();
				sb.append("'").append(file.getName()).append("'").append(" exists. Do you want to overwrite?");
				String title = "Confirm Overwriting";
				AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(), title, null,
						sb.toString(), MessageDialog.QUESTION, null, 0);
				messageDialog.open();
				// OK replaces the old entry, with the new one appended at the end. No skips only
				// this file. Any other close stops the batch; earlier additions stay in the list,
				// and setInput and updateInput below still run.
				if(messageDialog.isOkPressed()) {
					input.remove(model);
				} else if (!messageDialog.isNoPressed()) {
					break;
				} else {
					continue;
				}
			}
			input.add(fileModel);
		}

		viewer.setInput(input);
		updateInput(input);
	}

	/**
	 * Matches only folder entries, and matches by name alone.
	 */
	AddRemoveFileModel getExistFolderInInput(List<AddRemoveFileModel> input, File originFolder) {
		for (AddRemoveFileModel model : input) {
			// only compare with folder element
			if(model.isFolder() && model.getOriginFile().getName().equals(originFolder.getName())) {
				return model;
			}
		}
		return null;
	}

	/**
	 * Finds a non-folder entry in the input with the same name as the given file.
	 *
	 * @param input
	 *            the current table input
	 * @param originFile
	 *            the file to look for
	 * @return the matching entry, or null if none exists
	 */
	protected AddRemoveFileModel getExistFileInInput(List<AddRemoveFileModel> input, File originFile) {
		for (AddRemoveFileModel model : input) {
			// only compare with not-folder element
			if (!model.isFolder() && model.getOriginFile().getName().equals(originFile.getName())) {
				return model;
			}
		}
		return null;
	}

	/**
	 * Hook called after the viewer input is set; does nothing by default.
	 */
	protected void updateInput(List<AddRemoveFileModel> input) {}
}
