/*
 * Synthesizes a subset of solutions that the user picks in a checklist dialog, then opens either
 * the single solution's synthesis report or a comparison editor across the chosen folders.
 * run(IAction) first checks that a project exists, that synthesis sources are listed and, for C
 * projects, that a top function is set. It then shows the selection dialog, maps each checked
 * folder to its solution file and offers to save dirty editors. A background thread makes each
 * chosen solution current through syncExec, runs a new AutoPilotSynthesisWorkbenchAction in batch
 * mode, and stops if that class's static cancel flag is set. Finally it restores the previously
 * active solution. Process events drive the enable/disable status published for the
 * "hls.run.selected.syn" id.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotSolutiionSelectionDialog;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.service.FlowServiceProvider;
import com.obdanix.autopilot.ui.platform.util.AESLPerspectiveUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtyEditorsHandle;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditorInput;

import java.util.ArrayList;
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
import org.eclipse.ui.ide.IDE;

public class AutoPilotSynthesisSelectedSolutionAction extends Action implements
		IWorkbenchWindowActionDelegate, IAutoPilotProcessListener, IHandler {
	/**
	 * Parent shell for the dialogs and the window passed to each batch run; it is replaced by
	 * init, execute and processStateChanged.
	 */
	private IWorkbenchWindow window;
	private IAction thisAction;
	public AutoPilotSynthesisSelectedSolutionAction() {
		// Registration happens at construction, so dispose is what detaches the listener from the
		// Activator.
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

		// Every solution folder is offered in the dialog; the user's checked subset is what gets
		// synthesized.
		final List<IFolder> allSolutionFolders = AutoPilotSolutionUtil
				.getAllSolutionFolders(project);
		AutoPilotAppRepository appRepo = AutoPilotAppRepository
				.getInstance(project);

		List<file> synSourcesFiles = appRepo.getSynSourceFiles();
		if (synSourcesFiles == null || synSourcesFiles.isEmpty()) {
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

		boolean isCProject = appRepo.isCProject();
		// The top function is read and checked only for C projects; a value of only spaces is
		// treated as empty.
		if (isCProject) {
			final String topModule = VivadoPlatformUtil.getTopModule();
			if (topModule == null || topModule.trim().equals("")) {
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
		}

		AutoPilotSolutiionSelectionDialog dialog = new AutoPilotSolutiionSelectionDialog(
				window.getShell(), allSolutionFolders, "synthesize");

		// 0 is JFace's OK return code. Closing or cancelling the dialog skips everything below,
		// including the save prompt.
		if (dialog.open() == 0) {
			final List<IFolder> checkedFolders = dialog
					.getCheckedSolutionFolders();
			// Captured before any switching so the last step can restore it.
			final IFile activeSolutionFile = AutoPilotSolutionUtil
					.getActiveSolution(project);

			final List<IFile> checkedFiles = new ArrayList<IFile>();
			for (IFolder folder : checkedFolders) {
				// A solution's file is expected to be the folder name plus ".aps" inside that
				// folder, for example solution1/solution1.aps. Folders without it are skipped, so
				// checkedFiles can be shorter than checkedFolders.
				IFile file = folder.getFile(folder.getName() + ".aps"); //$NON-NLS-1$
				if (file.exists()) {
					checkedFiles.add(file);
				}
			}
			
			AutoPilotDirtyEditorsHandle dirtyEditorHandle = new AutoPilotDirtyEditorsHandle(project, window);
			List<IEditorPart> dirtyEditorList = dirtyEditorHandle.getAllSynthesisRelateDirtyEditorInputs();
			IEditorPart[] dirtyEditors = new IEditorPart[dirtyEditorList.size()];
			dirtyEditorList.toArray(dirtyEditors);
			// Cancelling the save prompt aborts the run after the selection has already been made.
			boolean isCancel = dirtyEditorHandle.popupSaveDirtyEditorsDialog(dirtyEditors);
			if (isCancel) return;

			new Thread() {
				@Override
				public void run() {
					boolean isCancel = false;
					// If no checked folder had a solution file, the loop does nothing but the
					// report step below still runs.
					for (final IFile file : checkedFiles) {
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
						// The cancel flag is static on AutoPilotSynthesisWorkbenchAction and is
						// checked after every batch run; it also suppresses the report.
						if (AutoPilotSynthesisWorkbenchAction.isCancel()) {
							isCancel = true;
							break;
						}
					}

					if (!isCancel) {
						final String topModule = VivadoPlatformUtil.getTopModule();
						// The branch depends on the number of checked folders, not the number of
						// files synthesized. Exactly one folder opens its own report; any other
						// count, including zero, opens the comparison editor.
						if (checkedFolders.size() == 1) {
							IFolder solutionFolder = checkedFolders.get(0);
							// The report is looked up under the solution's syn/report folder for
							// the current top module, and nothing opens if that file does not
							// exist.
							final IFile reportFile = VivadoPlatformUtil
									.getSynthesisReportFile(
											solutionFolder.getFolder(
													"syn")
													.getFolder(
															"report"),
											topModule);
							if (reportFile.exists()) {
								Display.getDefault().syncExec(new Runnable() {
									@Override
									public void run() {
										try {
											AESLPerspectiveUtil
													.switchToAnalysisPerspective(window);
											// IDE.openEditor chooses the editor registered for the
											// report file and activates it because of the true
											// argument.
											IDE.openEditor(window.getActivePage(),reportFile, true);
										} catch (PartInitException e) {
											e.printStackTrace();
										}
									}
								});
							}
						} else {
							// open a multi-solution report editor
							Display.getDefault().syncExec(new Runnable() {
								@Override
								public void run() {
									// Only the checked folders are compared here, not every
									// solution in the project.
									AutoPilotCompareReportsEditorInput input = new AutoPilotCompareReportsEditorInput(
											checkedFolders, topModule);
									try {
										AESLPerspectiveUtil
												.switchToAnalysisPerspective(window);
										window.getActivePage()
												.openEditor(
														input,
														"com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditor");
									} catch (PartInitException e) {
										e.printStackTrace();
									}
								}
							});
						}
					}

					// restore the original solution
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							// This runs whether the loop completed or was cancelled, putting the
							// originally active solution back as current.
							AutoPilotPlatformUtil
									.setFileToCurrentSolution(activeSolutionFile);
						}
					});

				}
			}.start();
		}

	}

	@Override
	public void run() {
		// Passes itself as the IAction; run(IAction) ignores that argument.
		run(this);
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		AutoPilotSynthesisSelectedSolutionAction synSelectedAction = Activator
				.getDefault().getSynSelectAction();
		// The window is refreshed so the flow service is looked up for the current workbench
		// window.
		this.window = AutoPilotPlatformUtil.getWorkbenchWindow();
		boolean isEnable = true;
		// Both event types yield the same result: status is "disable" only when the state is 4 and
		// either action reference is non-null; otherwise it is "enable".
		if (event.getType() == 0) {
			if (event.getProcessState() == 4) {
				if (thisAction != null) {
					isEnable = false;
				}
				if (synSelectedAction != null) {
					isEnable = false;
				}
			} else {
				if (thisAction != null) {
					isEnable = true;
				}
				if (synSelectedAction != null) {
					isEnable = true;
				}

			}
		} else {
			if (event.getProcessState() == 4) {
				if (thisAction != null) {
					isEnable = false;
				}
				if (synSelectedAction != null) {
					isEnable = false;
				}
			} else {
				if (thisAction != null) {
					isEnable = true;
				}
				if (synSelectedAction != null) {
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
		// The id matches the selected-solutions synthesis entry in the flow service.
		FlowServiceProvider.getService(window).updateStatus(
				"hls.run.selected.syn", status);
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {

	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Uses the window from the command event so dialogs are parented to the window that issued
		// the command.
		window = HandlerUtil.getActiveWorkbenchWindow(event);
		run();
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {

	}
}
