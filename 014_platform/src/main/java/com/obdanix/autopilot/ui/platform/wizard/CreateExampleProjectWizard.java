/*
 * Finish logic for the examples wizard: the selection page gives a template project directory and
 * the location page gives a target URI. performFinish closes the current project, copies the
 * template tree to the target, opens the copy through the app file found in it, makes it the
 * active solution and remembers the parent folder as the location. A copy failure shows the hidden
 * wizard again with an error and keeps it open.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.nio.channels.FileChannel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;

public class CreateExampleProjectWizard extends Wizard {

	ExampleProjectSelectionWizardPage selProjPage;
	ExampleProjectLocationWizardPage projLocPage;

	public CreateExampleProjectWizard() {
		setWindowTitle("Examples");
	}

	public void addPages() {
		selProjPage = new ExampleProjectSelectionWizardPage();
		projLocPage = new ExampleProjectLocationWizardPage();
		addPage(selProjPage);
		addPage(projLocPage);
	}

	public boolean performFinish() {
		// If the current project is not closed, finishing stops and the wizard stays open.
		boolean close = AutoPilotPlatformUtil.closeCurrentProject();

		if (!close)
			return false;
		String templatePath = selProjPage.getTemplateProjectPath();
		File from = new File(templatePath);

		URI location = projLocPage.getProjectLocation();
		String toPath;
		try {
			// The location URI is turned into a plain, decoded path. A URI that cannot form a URL
			// cancels finishing.
			location.toURL();
			toPath = location.getPath();
		} catch (MalformedURLException e) {
			return false;
		}
		File to = new File(toPath);

		this.getShell().setVisible(false);

		try {
			// Only the parent is created, because copyRecursive makes the target itself and throws
			// if it already exists.
			to.getParentFile().mkdirs();

			copyRecursive(from, to, 0);
		} catch (IOException e) {
			this.getShell().setVisible(true);
			MessageDialog.openError(this.getShell(), "Error",
					"Fail to create example project. Reason:\n" + e.getMessage());
			return false;
		}

		File projFile = null;
		// The first top-level subdirectory of the copy that holds an app file decides which
		// project is opened.
		for (File f : to.listFiles()) {
			if (f.isDirectory()) {
				projFile = VivadoPlatformUtil.searchAppFile(f);
				if (projFile != null) {
					break;
				}
			}
		}

		AutoPilotPlatformUtil.openProjectByAppFile(projFile.getAbsolutePath());

		expandToActiveSolution(projFile);
		
		// The folder holding the new project is remembered, e.g. /ws/ex/fir gives /ws/ex.
		AutoPilotUtil.changeDocStyle("Location", toPath.substring(0, toPath.lastIndexOf("/")));
        
		return true;
	}

	private void expandToActiveSolution(File projFile) {
		try {
			// The workspace project is looked up by the name of the directory holding the app
			// file.
			File projectPathFile = new File(projFile.getAbsolutePath()).getParentFile();
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			String projectName = projectPathFile.getName();
			IProject proj = root.getProject(projectName);
			AutoPilotPlatformUtil.activeSolution(proj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Indents two spaces per depth level, e.g. l = 2 prints '    src->src'.
	 */
	static void print(File f, File to, int l) {
		for (int i = 0; i < l; i++) {
			System.out.print("  ");
		}
		System.out.println(f.getName() + "->" + to.getName());
	}

	/**
	 * Makes to as a new directory and fills it from from, recursing with depth l + 1; a
	 * non-directory source or an existing target throws IOException, so nothing is merged.
	 */
	private static void copyRecursive(File from, File to, int l) throws IOException {
		print(from, to, l);
		if (from.isDirectory()) {
			if (to.exists()) {
				throw new IOException(to.getCanonicalPath() + " already exists");
			}
			boolean ok = to.mkdir();
			if (!ok) {
				throw new IOException("Fail to create directory: " + to.getCanonicalPath());
			}
			for (File f : from.listFiles()) {
				if (f.isFile()) {
					print(f, f, l + 1);
					copyFile(f, new File(to, f.getName()));
				} else {
					copyRecursive(f, new File(to, f.getName()), l + 1);
				}
			}
		} else {
			throw new IOException(from.getCanonicalPath() + " is not a directory");
		}
	}

	/**
	 * Copy and overwrite a file
	 */
	static void copyFile(File sourceFile, File destFile) throws IOException {
		// FileOutputStream truncates the file, so existing content is replaced by the source's
		// full size, copied from position 0.
		if (!destFile.exists()) {
			destFile.createNewFile();
		}

		FileChannel source = null;
		FileChannel destination = null;

		try {
			source = new FileInputStream(sourceFile).getChannel();
			destination = new FileOutputStream(destFile).getChannel();
			destination.transferFrom(source, 0, source.size());
		} finally {
			if (source != null) {
				source.close();
			}
			if (destination != null) {
				destination.close();
			}
		}
	}
}
