/*
 * Runs synthesis on every solution of the current project, one after another on a background
 * thread, then opens a comparison report across all solution folders and makes the earlier active
 * solution current again. run(IAction) checks its preconditions on the calling thread and offers
 * to save dirty synthesis-related editors before starting work. The worker thread makes each
 * solution current through syncExec and runs a fresh AutoPilotSynthesisWorkbenchAction in batch
 * mode. That class's static cancel flag stops the loop and skips the report. The class can be
 * driven as a JFace action, a window action delegate or a command handler, and it publishes
 * enable/disable status for the "hls.run.all.syn" id as process events arrive.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.service.FlowServiceProvider;
import com.obdanix.autopilot.ui.platform.util.AESLPerspectiveUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtyEditorsHandle;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditorInput;

import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

public class AutoPilotSynthesisAllSolutionsAction extends Action implements
		IWorkbenchWindowActionDelegate, IAutoPilotProcessListener, IHandler {
	/**
	 * Parent shell for the warning dialogs, and the window handed to each batch synthesis run;
	 * init, execute and every processStateChanged call replace it.
	 */
	private IWorkbenchWindow window;
	private IAction thisAction;
	public AutoPilotSynthesisAllSolutionsAction() {
		// The listener is registered as soon as an instance exists, so dispose must be called to
		// remove it from the Activator.
		Activator.getDefault().addProcessChangedListener(this);
		window = AutoPilotPlatformUtil.getWorkbenchWindow();
	}

	@Override
	public void dispose() {
		Activator.getDefault().removeProcessChangedListener(this);
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	@Override
	public void run(IAction action) {
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null) {
			return;
		}

		// Collected before the thread starts and declared final so the anonymous worker can read
		// them without touching the project from its own thread.
		final List<IFile> allSolutionFiles = AutoPilotSolutionUtil
				.getAllSolutions(project);
		// Remembered so the loop's solution switching can be undone once synthesis ends, whether
		// it finished or was cancelled.
		final IFile activeSolutionFile = AutoPilotSolutionUtil
				.getActiveSolution(project);
		final List<IFolder> allSolutionFolders = AutoPilotSolutionUtil
				.getAllSolutionFolders(project);
		AutoPilotAppRepository appRepo = AutoPilotAppRepository
				.getInstance(project);

		List<file> synSourcesFiles = appRepo.getSynSourceFiles();
		if (synSourcesFiles == null || synSourcesFiles.isEmpty()) {
			// syncExec puts the dialog on the UI thread even when run is called from elsewhere,
			// and it blocks until the user closes it.
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					MessageDialog.openWarning(window.getShell(),
							"Synthesis source is empty",
							"The synthesis source files must be specified !");
				}
			});
			return;
		}

		final String topModule = VivadoPlatformUtil.getTopModule();
		boolean isCProject = appRepo.isCProject();
		// A top function is required only for C projects; a value of only spaces counts as empty.
		if (isCProject && (topModule == null || topModule.trim().equals(""))) {
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					MessageDialog
							.openWarning(
									window.getShell(),
									"Top function is empty",
									"Top function must be specified ! \n    (Project Settings->Synthesis->Top Function)");
				}
			});
			return;
		}

		AutoPilotDirtyEditorsHandle dirtyEditorHandle = new AutoPilotDirtyEditorsHandle(project, window);
		List<IEditorPart> dirtyEditorList = dirtyEditorHandle.getAllSynthesisRelateDirtyEditorInputs();
		IEditorPart[] dirtyEditors = new IEditorPart[dirtyEditorList.size()];
		dirtyEditorList.toArray(dirtyEditors);
		// A true result means the user cancelled the save prompt, so no synthesis starts.
		boolean isCancel = dirtyEditorHandle.popupSaveDirtyEditorsDialog(dirtyEditors);
		if (isCancel) return;

		// Synthesis runs off the UI thread so the workbench stays responsive, and every UI change
		// inside is sent back through syncExec.
		new Thread() {
			@Override
			public void run() {
				boolean isCancel = false;
				System.out.println("Synthesis all");
				// The current-solution switch is synchronous, so it completes before runBatch
				// starts. With three solutions and a cancel during the second, the third is never
				// run, no report opens, and the original solution is still restored.
				for (final IFile file : allSolutionFiles) {
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							AutoPilotPlatformUtil
									.setFileToCurrentSolution(file);
						}
					});
					AutoPilotSynthesisWorkbenchAction synAction = new AutoPilotSynthesisWorkbenchAction();
					synAction.init(window);
					synAction.runBatch();
					// The cancel flag is static on AutoPilotSynthesisWorkbenchAction and is read
					// after each batch run.
					if (AutoPilotSynthesisWorkbenchAction.isCancel()) {
						isCancel = true;
						break;
					}
				}

				if (!isCancel) {
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							// open a multi-solution report editor
							String topModule = VivadoPlatformUtil.getTopModule();
							AutoPilotCompareReportsEditorInput input = new AutoPilotCompareReportsEditorInput(
									allSolutionFolders, topModule);
							try {
								// The perspective is switched first, so the compare editor opens
								// on that perspective's active page.
								AESLPerspectiveUtil
										.switchToAnalysisPerspective(window);
								window.getActivePage()
										.openEditor(
												input,
												"com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditor");
							} catch (PartInitException e) {
								// A failure to open the editor is only printed, and the restore
								// step below still runs.
								e.printStackTrace();
							}
						}
					});
				}

				// restore the original solution
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
						// This runs on both the completed and the cancelled path, so the user is
						// left on the solution that was active before the batch.
						AutoPilotPlatformUtil
								.setFileToCurrentSolution(activeSolutionFile);
					}
				});
			}
		}.start();
	}

	@Override
	public void run() {
		// Passes itself as the IAction, so run(IAction) does not depend on its argument.
		run(this);
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		// The Activator's shared instance is the one whose presence decides enablement. The window
		// is refreshed so the flow service below is looked up for the current window.
		AutoPilotSynthesisAllSolutionsAction synAllAction = Activator
				.getDefault().getSynAllAction();
		this.window = AutoPilotPlatformUtil.getWorkbenchWindow();
		boolean isEnable = true;
		// Both event types follow the same rule: state 4 disables when either action reference is
		// set, and any other state enables. For type 0, a non-4 state also enables the Activator's
		// instance directly.
		if (event.getType() == 0) {
			if (event.getProcessState() == 4) {
				if (thisAction != null) {
					isEnable = false;
				}
				if (synAllAction != null) {
					isEnable = false;
				}
			} else {
				if (thisAction != null) {
					isEnable = true;
				}
				if (synAllAction != null) {
					synAllAction.setEnabled(true);
				}
			}
		} else {
			if (event.getProcessState() == 4) {
				if (thisAction != null) {
					isEnable = false;
				}
				if (synAllAction != null) {
					isEnable = false;
				}
			} else {
				if (thisAction != null) {
					isEnable = true;
				}
				if (synAllAction != null) {
					isEnable = true;
				}
			}

		}
		String status = null;
		if (isEnable) {
			status = "enable"; //$NON-NLS-1$
		} else {
			status = "disable"; //$NON-NLS-1$
		}
		// The status string goes to the flow service under the all-solutions synthesis id.
		FlowServiceProvider.getService(window).updateStatus(
				"hls.run.all.syn", status); //$NON-NLS-1$
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {

	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Takes the window from the command event before delegating, so the dialogs use the window
		// that issued the command.
		window = HandlerUtil.getActiveWorkbenchWindow(event);
		run();
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {

	}

}
