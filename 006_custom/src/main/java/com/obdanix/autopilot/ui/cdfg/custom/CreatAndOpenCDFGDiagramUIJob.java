/*
 * Runs on the UI thread to turn a synthesis database file into a CDFG model plus diagram file and
 * open the diagram in an editor. The constructors fix three paths up front: the source database on
 * disk and the workspace paths of the model and diagram files. runInUIThread checks the source
 * exists, reads the hide-trivial-operations setting from the active solution, asks
 * CdfgDiagramEditorUtil to create the diagram, and opens it only when the CDFG has schedule
 * information.
 */
package com.obdanix.autopilot.ui.cdfg.custom;

import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorUtil;
import com.obdanix.autopilot.ui.cdfg.diagram.part.Messages;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.progress.UIJob;

public class CreatAndOpenCDFGDiagramUIJob extends UIJob {

	private File sourceFile;

	private String cdfgFileName;

	private String cdfgDiagramFileName;

	/**
	 * Takes the three paths as given: an OS file path for the source and workspace-relative paths
	 * for the outputs.
	 */
	public CreatAndOpenCDFGDiagramUIJob(String dbCdfgFile, String cdfgFileName,
			String cdfgDiagramFileName) {
		super("Create and Open diagram");
		setPriority(Job.SHORT);
		setUser(true);
		this.cdfgFileName = cdfgFileName;
		this.cdfgDiagramFileName = cdfgDiagramFileName;
		this.sourceFile = new File(dbCdfgFile);
	}

	public CreatAndOpenCDFGDiagramUIJob(IFile adbFile) {
		super("Create and Open diagram");
		setPriority(Job.SHORT);
		setUser(true);

		// Only a file that does not exist is retried, with every "::" in its name replaced by "_";
		// the retried file may also be missing, which runInUIThread reports.
		if (!adbFile.exists()) {
			if (adbFile.getName().contains("::")) {
				IContainer adbContainer = adbFile.getParent();
				adbFile = adbContainer.getFile(new Path(adbFile.getName()
						.replace("::", "_")));
			}
		}

		this.sourceFile = new File(adbFile.getLocation().toOSString());

		// Builds the workspace path "/project/relative-path". For example, "/proj/db/top.adb" ends
		// up as the base "/proj/db/top".
		String temp = File.separator + adbFile.getProject().getName()
				+ File.separator + adbFile.getProjectRelativePath().toOSString();

		// Cuts four characters, the length of the ".adb" suffix, and appends ".cdfg", so
		// "/proj/db/top.adb" becomes "/proj/db/top.cdfg". A name with a different suffix length
		// gets a wrong base.
		this.cdfgFileName = temp.substring(0, temp.length() - 4)
				+ AutoPilotCustomConstants.CDFG_FILE_EXTENSION_NAME;

		this.cdfgDiagramFileName = temp.substring(0, temp.length() - 4)
				+ AutoPilotCustomConstants.CDFG_DIAGRAM_FILE_EXTENSION_NAME;
	}

	@Override
	public IStatus runInUIThread(IProgressMonitor monitor) {
		// -1 is IProgressMonitor.UNKNOWN, which gives an indeterminate progress bar.
		monitor.beginTask("begin......", -1);

		if (!sourceFile.exists()) {
			MessageDialog
					.openWarning(null, "Warning",
							"The CDFG has not been created yet. Please run synthesis first.");
			// Cancel status after the warning, so no diagram is created.
			return Status.CANCEL_STATUS;
		}

		// Defaults to hiding trivial operations when there is no active solution.
		boolean isHideTrivialOp = true;
		IFile activeSolutionFile = AutoPilotSolutionUtil
				.getActiveSolution(AutoPilotProjectUtil
						.getRCPAutoPilotProject());
		if (activeSolutionFile != null) {
			AutoPilotApsRepository apsRepo = AutoPilotApsRepository
					.getInstance(activeSolutionFile);
			isHideTrivialOp = apsRepo.isHideTrivialOp();
		}

		Resource diagram = null;
		// The model and diagram URIs refer to workspace paths and are not re-encoded.
		diagram = CdfgDiagramEditorUtil.createDiagram(URI
				.createPlatformResourceURI(cdfgDiagramFileName, false), URI
				.createPlatformResourceURI(cdfgFileName, false),
				new NullProgressMonitor(), sourceFile, isHideTrivialOp);
		// A null result ends the job quietly, with no editor opened.
		if (diagram == null) {
			return Status.OK_STATUS;
		}

		// Assumes the resource's first root object is the notation Diagram.
		Diagram d = (Diagram) diagram.getContents().get(0);
		if (d.getElement() instanceof DBCdfg) {
			DBCdfg cdfg = (DBCdfg) d.getElement();

			// A CDFG without schedule information is created but not opened.
			if (cdfg.getScheduleInfo().size() == 0) {
				return Status.OK_STATUS;
			}
		}

		try {
			CdfgDiagramEditorUtil.openDiagram(diagram);
		} catch (PartInitException e) {
			// An editor that fails to open is reported in an error dialog on a new Shell, and the
			// job still returns OK.
			ErrorDialog.openError(new Shell(),
					Messages.CdfgCreationWizardOpenEditorError, null, e
							.getStatus());
		}

		return Status.OK_STATUS;
	}
}
