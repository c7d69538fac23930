/*
 * Handles the button that creates a new source file for a project and lists it in a table of file
 * models. widgetSelected asks for the file through newFileOperation, starting from the plugin's
 * remembered selection path and then updating it. If a row with the same file name exists and the
 * user confirms, that row is replaced. The file is then linked into the project's source folder.
 * Afterwards the viewer input is reset and the project's synthesis source list and tcl files are
 * refreshed, using the app repository when one was supplied.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

public class NewSourceFileSelectionListener extends SelectionAdapter {

	private TableViewer viewer;

	private IProject project;

	private Shell shell;

	/**
	 * Null when built with the three-argument constructor, which makes widgetSelected call the
	 * project-only updateSynsourceFiles overload.
	 */
	private AutoPilotAppRepository appRepo;

	public NewSourceFileSelectionListener(TableViewer viewer, IProject project, Shell shell) {
		this.viewer = viewer;
		this.project = project;
		this.shell = shell;
	}

	public NewSourceFileSelectionListener(TableViewer viewer, IProject project, Shell shell, AutoPilotAppRepository appRepo) {
		this.appRepo = appRepo;
		this.viewer = viewer;
		this.project = project;
		this.shell = shell;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {

		String fullFilePath = AutoPilotResourceManagementUtil.newFileOperation(shell, Activator.getDefault().getUserSelectionPath());

		@SuppressWarnings("unchecked")
		List<AddRemoveFileModel> input = (List<AddRemoveFileModel>) this.viewer.getInput();

		File originFile = new File(fullFilePath);
		Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());

		// Matching is by file name only, so /a/top.c and /b/top.c count as the same entry, because
		// both would link to source/top.c.
		AddRemoveFileModel model = this.getExistInInput(input, originFile);
		if (model != null) {
			String message = new StringBuilder("'").append(originFile.getName()).append("'").append(" exists. Do you want to overwrite?").toString();
			AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(),
					"Confirm Overwriting",
					null,
					message,
					3,
					null,
					0);
			messageDialog.open();
			// Cancelling returns with nothing changed except the remembered selection path, which
			// was already updated above.
			if (!messageDialog.isOkPressed()) {
				return;
			}

			// delete the item and file
			input.remove(model);
			IFile file = this.project.getFile(model.getProjectRelativePath());
			// exists() skips the delete for a row whose link is no longer in the workspace.
			if (file.exists()) {
				// only delete the link file.
				AutoPilotFileOperation fo = new AutoPilotFileOperation(file);
				fo.deleteLinkFile();
			}

		}

		IFolder srcFolder = this.project.getFolder("source");
		// Example: for origin /work/top.c the path is the source folder path, the platform
		// separator and top.c, giving source/top.c on Unix-like systems. The same string locates
		// the IFile below and is stored in the model.
		String projectRelativePath = new StringBuilder()
				.append(srcFolder.getProjectRelativePath().toOSString())
				.append(File.separator)
				.append(originFile.getName()).toString();
		AddRemoveFileModel fileModel = new AddRemoveFileModel(projectRelativePath, originFile);

		IFile file = this.project.getFile(projectRelativePath);
		if (file != null) {
			AutoPilotFileOperation fo = new AutoPilotFileOperation(file);
			fo.createLinkFile(originFile, true);

			// The model is added only after createLinkFile has been called, so the new row goes to
			// the end of the list.
			input.add(fileModel);

		}

		this.viewer.setInput(input);

		// The synthesis source list is updated first, through the repository overload when appRepo
		// is set, and then updateAllTclFiles runs for the project.
		if (appRepo != null) {
			AutoPilotResourceManagementUtil.updateSynsourceFiles(project, appRepo);
		} else {
			AutoPilotResourceManagementUtil.updateSynsourceFiles(project);
		}

		AutoPilotResourceManagementUtil.updateAllTclFiles(project);

	}

	private AddRemoveFileModel getExistInInput(List<AddRemoveFileModel> input, File originFile) {
		for (AddRemoveFileModel model : input) {
			if (model.getOriginFile().getName().equals(originFile.getName())) {
				return model;
			}
		}
		return null;
	}

}
