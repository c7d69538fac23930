/*
 * A "Properties" action for one workspace file. It opens the property dialog and, if the file's
 * location changed while the dialog was open, updates the matching entry in the project's app
 * file. An entry matches when both its testbench flag and its name suffix agree with the file. The
 * new name is stored relative to the project's working directory and adjusted for Cygwin or MinGW
 * on Windows, and the repository is then saved.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.dialogs.PropertyDialog;

public class AutoPilotFilePropertiesAction extends Action {
	private IFile ifileObject;

	private IWorkbenchWindow window;
	
	public AutoPilotFilePropertiesAction(IFile file,
			IWorkbenchWindow window) {
		this.ifileObject = file;
		this.window = window;

		this.setText("Properties");
	}
	
	public void run() {
		// "AutoPilot" is the page id the dialog opens on. If the call returns null, no dialog is
		// shown and nothing is updated.
		PropertyDialog dialog = PropertyDialog.createDialogOn(
				window.getShell(), "AutoPilot", ifileObject);
		
		if(dialog==null){
			return;
		}
		
		dialog.getTreeViewer().expandAll();
		// The OS path is captured before and after the modal dialog, so a rename or move made
		// inside it can be detected.
		String oldPath = ifileObject.getLocation().toOSString();
		dialog.open();
		String newPath = ifileObject.getLocation().toOSString();

		updateFileLocationInAppFile(newPath, oldPath);
	}

	private void updateFileLocationInAppFile(final String newPath,
			final String oldPath) {
		// If the path is unchanged, the method returns early and skips both the search and the
		// save.
		if (newPath.equals(oldPath)) {
			return;
		}
		AutoPilotAppRepository appRepo = AutoPilotAppRepository
				.getInstance(ifileObject.getProject());
		project root = appRepo.getRoot();
		EList<file> sourceFiles = root
				.getFiles().getFile();

		// Only the first entry that matches both type and name is renamed. The save below runs
		// even when no entry matched.
		for (file fileObjectInAppFile : sourceFiles) {
			if (isSameFileType(fileObjectInAppFile, ifileObject)
					&& isSameFileName(fileObjectInAppFile, ifileObject)) {
				fileObjectInAppFile.setName(getRelativePath(newPath));
				break;
			}
		}

		appRepo.save();
	}

	private boolean isSameFileName(final file appFile, final IFile ifile) {
		// This is a suffix test, so an entry named "src/foo.c" matches a file named "foo.c".
		return appFile.getName().endsWith(ifile.getName());
	}
	
	private boolean isSameFileType(final file appFile, final IFile ifile) {
		// Both sides are reduced to a testbench flag, and the entries match when the two flags are
		// equal, whether both true or both false.
		if (isAppTestBenchFile(appFile.getTb()) == isTestBenchIFile(ifile)) {
			return true;
		}
		return false;

	}
	
	private boolean isAppTestBenchFile(final String testBenchValue) {
		try {
			// Numbers above 0 count as testbench, so "2" gives true while "0" and "-1" give false.
			// Non-numeric text counts only if it trims to "true" in any case, so " TRUE " gives
			// true and "yes" gives false.
			int value = Integer.parseInt(testBenchValue);
			if (value <= 0) {
				return false;
			} else {
				return true;
			}
		} catch (NumberFormatException e) {
			if (testBenchValue.trim().toLowerCase().equals("true")) {
				return true;
			}
			return false;
		}
	}
	private boolean isTestBenchIFile(final IFile file) {
		String path=file.getParent().getFullPath().toOSString();
		// The check is on the parent folder's workspace path, so "/proj/TestBench" qualifies while
		// "/proj/src" does not.
		return path.trim().toLowerCase().endsWith("testbench");
	}
	
	
	private String getRelativePath(String newPath){
		// The working directory depends on the testbench flag, so testbench and source files are
		// made relative to their own directories.
		String relatviePath =  AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(new File(AutoPilotPlatformUtil.getWrokingDirectory(ifileObject.getProject(),isTestBenchIFile(ifileObject))), newPath);
		boolean isCygwin=AutoPilotCygwinUtil.isCygwin();
		boolean isWindows=AutoPilotUtil.isWindows();
		
		// On Windows the path is turned into Cygwin form or passed through the MinGW back-slash
		// conversion. On other systems it is returned as computed.
		if (isWindows) {
			if (isCygwin) {
				relatviePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(relatviePath);
			} else {		
				relatviePath = AutoPilotMinGWUtil.convertBackSlash(relatviePath);

			}
		}
		return relatviePath;
	}

}
