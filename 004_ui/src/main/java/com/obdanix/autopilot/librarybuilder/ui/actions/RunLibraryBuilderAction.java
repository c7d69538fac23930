/*
 * Eclipse action that regenerates two Tcl configuration files from a project's alb_config.xml and
 * then runs the library generator for the configured platform in the project's libgen folder. It
 * aborts if the configuration file carries error markers. A reader thread echoes the tool output
 * to a console and collects WARNING and ERROR lines. When the first tool ends, the resulting .dat
 * report is made read-only and opened, and a second GenLib.tcl step turns it into a .hlp file. A
 * user Job polls the shared isEnd and isCancel flags until the run finishes or is cancelled. The
 * workbench must call setActivePart and selectionChanged before run.
 */
package com.obdanix.autopilot.librarybuilder.ui.actions;

import com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;
import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIPlugin;
import com.obdanix.autopilot.librarybuilder.ui.LibraryBuilderRepository;
import com.obdanix.autopilot.librarybuilder.ui.console.ConsoleViewFactory;
import com.obdanix.autopilot.librarybuilder.ui.listeners.ILibraryBuilderRunListener;
import com.obdanix.autopilot.librarybuilder.ui.listeners.LibraryBuilderRunEvent;
import com.obdanix.autopilot.librarybuilder.ui.util.LibraryBuilderUIUtil;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;

public class RunLibraryBuilderAction implements IObjectActionDelegate {
	/**
	 * Last selection passed to selectionChanged; run acts only on an IProject as its first
	 * element.
	 */
	private ISelection selection;
	/**
	 * Part set by setActivePart; its site supplies the shell for dialogs and the page for opening
	 * editors.
	 */
	private IWorkbenchPart targetPart;
	/**
	 * Set on the UI thread when the run finishes, or when the .dat report is missing; the Job's
	 * polling loop ends when it becomes true.
	 */
	private boolean isEnd;
	/**
	 * Set by the Job when the user cancels; reader threads and UI callbacks check it and stop
	 * early.
	 */
	private boolean isCancel;
	/**
	 * Platform read from the configuration in run, then read again by generateHlpFile to choose
	 * the Xilinx or the shared GenLib.tcl.
	 */
	private PlatformType type = null;

	public RunLibraryBuilderAction() {

	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}

	/**
	 * Tcl keyword that starts each variable line written to config_lib.tcl.
	 */
	private static final String SET = "set";

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// AUTOPILOT_ROOT locates the generator scripts; without it the action prints a message and
		// does nothing.
		Map map = System.getenv();
		Object autopilotRoot = map.get("AUTOPILOT_ROOT");

		if (autopilotRoot == null) {
			System.out.println("autopilotRoot is null");
			return;
		}

		// Ends with a separator so that platform subfolders and script names can be appended
		// directly, e.g. root /ap gives
		// /ap/technology/generic/scripts/libgen/magma/GenLib_MagmaDat.tcl.
		String libFolder = autopilotRoot.toString() + File.separator
				+ "technology" + File.separator + "generic" + File.separator
				+ "scripts" + File.separator + "libgen" + File.separator;

		// The delegate instance is reused, so both flags are reset before each run.
		this.isEnd = false;
		this.isCancel = false;

		if (selection instanceof IStructuredSelection) {
			final IStructuredSelection iss = (IStructuredSelection) selection;
			if (iss.isEmpty()) {
				return;
			}
			Object object = iss.getFirstElement();

			if (!(object instanceof IProject)) {
				return;
			}
			final IProject project = (IProject) object;
			IFile configureFile = project
					.getFile("alb_config.xml");
			LibraryBuilderRepository repo = new LibraryBuilderRepository(
					configureFile);
			DocumentRoot root = repo.loadConfigureXMLFile();
			// The library name later fixes the file names report/<libName>.dat and <libName>.hlp.
			final String libName = root.getLibraryConfigure().getApLibName();
			try {
				// Both Tcl files are written from the loaded configuration before the save prompt
				// and the marker check. A failure to write them is only printed, and the run goes
				// on.
				createConfigCompTclFile(configureFile); // create config_comp.tcl file
				createConfigLibFile(configureFile); // create config_lib.tcl file
			} catch (CoreException e) {
				e.printStackTrace();
			}
			this.saveDirtyConfigureEditor(configureFile);

			// check the configure file whether there are any error marker,
			// if so, show the error message to user and return directly.
			try {
				// Only problem markers on the file itself are read (no subtypes, depth zero). A
				// single error-severity marker stops the run.
				IMarker[] markers = configureFile.findMarkers(
						IMarker.PROBLEM, false, IResource.DEPTH_ZERO);
				for (int i = 0; i < markers.length; i++) {
					int code = (Integer) markers[i]
							.getAttribute(IMarker.SEVERITY);
					if (code == IMarker.SEVERITY_ERROR) {

						MessageDialog.openError(targetPart.getSite().getShell(),
								"Error",
								"There are errors in the configuration, please fix it and try again!");
						return;
					}
				}
			} catch (CoreException e1) {
				e1.printStackTrace();
			}

			// Refresh so the workspace sees the Tcl files written outside the resource API.
			refreshProject(project);
			final String path = project.getLocation().toOSString()
					+ File.separator + "libgen";
			final StringBuilder stringBuilder = new StringBuilder();
			// Redirect standard output to the console
			MessageConsole console = ConsoleViewFactory.getConsole();
			ConsoleViewFactory.showConsole();
			final MessageConsoleStream consoleStream = console.newMessageStream();
			// Replaces the process-wide standard output, so every later System.out.println,
			// including those on the reader threads, goes to the console.
			System.setOut(new PrintStream(consoleStream));			
			try {
				final File dir = new File(path);
				String[] cmd;
				try {
					type = LibraryBuilderUIUtil
							.getProjectTypeCode(configureFile);
				} catch (CoreException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				cmd = null;

				// Picks the generator command per platform. Magma runs talus, Synopsys runs
				// dc_shell-t -f, Altera runs quartus_sh -t and Xilinx runs xtclsh, each with its
				// own data-generation script.
				if (type == PlatformType.MAGMA) {
					cmd = new String[] { "talus", libFolder + "magma"
							+ File.separator + "GenLib_MagmaDat.tcl" };
				}

				if (type == PlatformType.SYNOPSYS){
					cmd = new String[] { "dc_shell-t", "-f", libFolder
							+ "synopsys" + File.separator + "GenLib_DcDat.tcl" };
				}
				if (type == PlatformType.ALTERA){
					cmd = new String[] { "quartus_sh",
							"-t",
							libFolder + "GenLib_AltDat.tcl" };
					
				}

				if (type == PlatformType.XILINX) {
					cmd = new String[] { "xtclsh", libFolder + "xilinx"
							+ File.separator + "GenLib_XilDat.tcl" };
				}

				// Both tools run with <project>/libgen as their working directory.
				ProcessBuilder processBuilder = new ProcessBuilder(cmd);
				processBuilder.directory(dir);
				// Merging stderr into stdout lets one reader thread drain all output, so neither
				// pipe can fill up and block the tool.
				processBuilder = processBuilder.redirectErrorStream(true);
				final Process process = processBuilder.start();
				
				// Reads the tool output until the process closes its stream, and only then
				// continues with the post-processing.
				Thread outputThread = new Thread() {
					public void run() {
						InputStream inputStream;
						try {
							inputStream = process.getInputStream();
							BufferedReader brOut = new BufferedReader(
									new InputStreamReader(inputStream));
							String line = null;
							while ((line = brOut.readLine()) != null) {
								if(isCancel) return;
								System.out.println(line);
								// Splits on runs of spaces, so tokens themselves never contain a
								// space.
								String[] contents = line.split(" +");
								computeRuntimeLogInfo(stringBuilder, contents);
							}
							// Runs after the output ends. It refreshes so the new .dat report
							// becomes visible and marks it read-only. A failure there is added to
							// the runtime log as an ERROR line.
							refreshProject(project);
							final IFolder libgen = project.getFolder("libgen");
							final IFolder report	=	libgen.getFolder("report");
							final IFile file = report.getFile(libName + ".dat");
							ResourceAttributes ra = new ResourceAttributes();
							ra.setReadOnly(true);
							try {
								file.setResourceAttributes(ra);
							} catch (CoreException e1) {
								stringBuilder.append("ERROR: ");
								stringBuilder.append(e1.getMessage());
								stringBuilder.append("\n");
								e1.printStackTrace();
							}
							// Editor work is posted to the display thread because SWT widgets may
							// only be touched there.
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									refreshProject(project);
									if(isCancel) return;
									// Checking whether or not the .dat file
									// exist
									if (!file.exists()) {
										System.err.println(
												"The .data file does not exist!");
										isEnd = true;
										return;
									}									
									openTextFile(file);									
									generateHlpFile(file);
								}

								// Runs the second step on the display thread but reads its output
								// on another thread. Its arguments are the .dat input and the .hlp
								// output, e.g. libName mylib gives libgen/report/mylib.dat and
								// libgen/mylib.hlp.
								private void generateHlpFile(IFile file) {
									String[] cmd2 = null;
									// Xilinx has its own GenLib.tcl under the xilinx folder; every
									// other platform uses the shared one. The script path is the
									// command itself.
									if (type == PlatformType.XILINX) {
										cmd2 = new String[] {
												libFolder + "xilinx"
														+ File.separator + "GenLib.tcl",
												dir + File.separator + "report"
														+ File.separator
														+ libName + ".dat",
												dir + File.separator + libName
														+ ".hlp" };
									} else {
										cmd2 = new String[] {
												libFolder + "GenLib.tcl",
												dir + File.separator + "report"
														+ File.separator
														+ libName + ".dat",
												dir + File.separator + libName
														+ ".hlp" };
									}

									ProcessBuilder processBuilder2 = new ProcessBuilder(
											cmd2);
									processBuilder2.directory(dir);
									processBuilder2 = processBuilder2.redirectErrorStream(true);

									try {
										final Process process2 = processBuilder2.start();
										// Same drain-and-log pattern as the first reader, keeping
										// the display thread free while GenLib.tcl runs.
										Thread outputThread2 = new Thread() {
											public void run() {
												InputStream inputStream;
												inputStream = process2.getInputStream();
												BufferedReader brOut = new BufferedReader(
														new InputStreamReader(inputStream));

												String line = null;
												try {
													while ((line = brOut.readLine()) != null) {
														if(isCancel) return;
														System.out.println(line);
														String[] contents = line.split(" +");
														computeRuntimeLogInfo(stringBuilder, contents);
													}
													// After the second tool ends, the UI thread opens
													// the .hlp file, writes the collected log and
													// notifies the run listeners.
													Display.getDefault().asyncExec(new Runnable() {
														public void run() {
															if(isCancel) return;
															refreshProject(project);
															// open the generated hlp file in the tcl editor
															final IFile hlpFile = project.getFile(
																	"libgen" + File.separator + libName + ".hlp");
															openTclFile(hlpFile);
															FileWriter fileWriter;
															try {
																// .runtime.log in libgen is overwritten with only
																// the WARNING and ERROR lines gathered from both
																// tools.
																fileWriter = new FileWriter(
																		new File(path + File.separator + ".runtime.log"));
																fileWriter.write(stringBuilder.toString());
																fileWriter.close();
																refreshProject(project);
																List<ILibraryBuilderRunListener> runListeners = AutoPilotLibraryUIPlugin.getDefault().getRunListeners();
																LibraryBuilderRunEvent event = new LibraryBuilderRunEvent();
																event.setProject(project);
																// Listeners registered with the plugin are told the
																// run on this project has ended, and only then is
																// isEnd set.
																for(int i = 0; i < runListeners.size(); i++){
																	ILibraryBuilderRunListener runListener = runListeners.get(i);
																	runListener.runningEnd(event);
																}
																isEnd = true;
															} catch (IOException e) {
																e.printStackTrace();
															}
														}
													});
													// The posted runnable does not use this stream, so
													// closing it right after posting is fine.
													brOut.close();
													inputStream.close();
												} catch (IOException e) {
													e.printStackTrace();
												}
											}
										};
										outputThread2.start();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							});
							// Closes the first tool's stream while the .hlp step may still be
							// running on its own thread.
							brOut.close();
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}

					/**
					 * Collects the warning and error lines of the tool output
					 * into the runtime log.
					 */
					private void computeRuntimeLogInfo(
							final StringBuilder stringBuilder, String[] contents) {
						// Each WARNING: or ERROR: token (case-insensitive) adds one log line with
						// that keyword first, followed by the other tokens in their order. For
						// example, "lib: warning: pin missing" gives "WARNING: lib: pin missing ".
						// A line holding both keywords adds two lines.
						for (int i = 0; i < contents.length; i++) {
							StringBuilder result = new StringBuilder();

							if (contents[i].trim().equalsIgnoreCase("WARNING:")
									|| contents[i].trim().equalsIgnoreCase("ERROR:")) {
								
								result.append(contents[i].toUpperCase()
										+ " ");
								for (int j = 0; j < i; j++) {

									result.append(contents[j]);
									result.append(" ");

								}

								for (int k = i + 1; k < contents.length; k++) {

									result.append(contents[k]);
									result.append(" ");

								}
								stringBuilder.append(result);
								stringBuilder.append("\n");
							}

						}
					}
				};

				// The reader starts before the Job is scheduled, so no output is lost while the
				// Job waits.
				outputThread.start();

				// job running
				Job lbJob = new Job("Library Builder") {
					// Passing -1 (IProgressMonitor.UNKNOWN) shows an indeterminate progress bar.
					// The loop checks cancellation and isEnd once per second.
					protected IStatus run(IProgressMonitor monitor) {
						monitor.beginTask("The "
								+ ObdaNixVersionControlUtil.productName
								+ " library builder is running", -1);
						while (!isEnd) {

							if (!monitor.isCanceled()) {

								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							} else {
								// On cancel, the flag is raised before the first tool is
								// destroyed, so its reader stops at the next line instead of
								// posting the report step.
								isCancel = true;
								process.destroy();
								System.out
										.println("The library builder has been canceled!");
								return Status.CANCEL_STATUS;
							}
						}

						return Status.OK_STATUS;
					}
				};
				// A user job shows a progress dialog that the user can cancel.
				lbJob.setUser(true);
				lbJob.schedule();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}
	}

	/**
	 * 
	 * @param configureFile
	 * @throws CoreException
	 */
	private void createConfigLibFile(IFile configureFile) throws CoreException {
		// Deletes and recreates config_lib.tcl. The libgen folder must already exist, or create
		// throws a CoreException.
		final IFile libConfFile = configureFile.getProject()
				.getFolder("libgen").getFile("config_lib.tcl");
		if (libConfFile.exists()) {
			libConfFile.delete(true, new NullProgressMonitor());
		}

		libConfFile.create(computeLibFileContent(configureFile), true,
				new NullProgressMonitor());
	}

	/**
	 * Builds the content of the config_lib.tcl file.
	 */
	private InputStream computeLibFileContent(IFile configureFile) {
		// The header lines end in "\n", while each set line ends in the platform line separator.
		// The last set line gets no separator.
		LibraryBuilderRepository repo = new LibraryBuilderRepository(
				configureFile);
		DocumentRoot root = repo.loadConfigureXMLFile();
		LibraryConfigure libraryConfigure = root.getLibraryConfigure();
		String lineSeparator = System.getProperty("line.separator");
		StringBuilder result = new StringBuilder();
		
		result
				.append("##########################################################################\n");
		result.append("# Copyright (C) 2009 "
				+ ObdaNixVersionControlUtil.productName
				+ " Design Technologies, Inc.\n");
		result.append("# " + ObdaNixVersionControlUtil.productName
				+ " Confidential. All rights reserved.\n");
		result.append("#\n");
		result.append("# Description:\n");
		result
				.append("# Specifies a tech lib or a tech lib preparation script for Lib Builder\n");
		result.append("#\n");
		result
				.append("###############################################################################\n");
		
		// ASIC: with a single user library, lib_prep_tcl_on is 0 and that library's path is given.
		// Otherwise it is 1 and ./run_lib.tcl is named as the preparation script.
		if (libraryConfigure instanceof ASICLibraryConfigure) {
			result.append(SET + " ap_lib_name "
					+ libraryConfigure.getApLibName()).append(lineSeparator);
			ASICLibraryConfigure alc = (ASICLibraryConfigure) libraryConfigure;
			AbstractUserLibConfiguration aulc = alc.getUserLibConfiguration();
			if (aulc instanceof SingleUserLibConfiguration) {
				result.append(SET + " lib_prep_tcl_on 0").append(lineSeparator);
				result.append(SET
						+ " user_ASIC_lib "
						+ ((SingleUserLibConfiguration) aulc).getLibFilePath());
			} else {
				result.append(SET + " lib_prep_tcl_on 1").append(lineSeparator);
				result.append(SET + " lib_prep_tcl ." + File.separator
						+ "run_lib.tcl");
			}

		}

		// FPGA: the library name and the family, device, package and speed are written as
		// g-prefixed variables. A configuration of neither kind gives a header-only file.
		if (libraryConfigure instanceof FPGALibraryConfigure) {
			result
					.append(SET + " gLibName "
							+ libraryConfigure.getApLibName()).append(lineSeparator);
			FPGALibraryConfigure flc = (FPGALibraryConfigure) libraryConfigure;
			result.append(SET + " gFamily " + flc.getFamily()).append(lineSeparator);
			result.append(SET + " gDevice " + flc.getDevice()).append(lineSeparator);
			result.append(SET + " gPackage " + flc.getPackage()).append(lineSeparator);
			result.append(SET + " gSpeed " + flc.getSpeed()).append(lineSeparator);
		}

		// Encoded with the platform default charset.
		return new ByteArrayInputStream(result.toString().getBytes());
	}

	/**
	 * create or replace configure tcl file in project.
	 * 
	 * @param configureFile
	 * @throws CoreException
	 */
	private void createConfigCompTclFile(IFile configureFile)
			throws CoreException {
		// Replaces config_comp.tcl in the same delete-then-create way as config_lib.tcl.
		IFile componentConfFile = configureFile.getProject().getFolder("libgen")
				.getFile("config_comp.tcl");
		if (componentConfFile.exists()) {
			componentConfFile.delete(true, new NullProgressMonitor());
		}

		componentConfFile.create(
				computeComponentFileContent(configureFile), true,
				new NullProgressMonitor());
	}

	/**
	 * Builds the content of the config_comp.tcl file.
	 */
	private InputStream computeComponentFileContent(IFile configureFile) {
		// One line per component item: "{type} {inputs} {widths} {}". For example, type add, 2
		// inputs and bitWidth "8,16" give "{add} {2} {8 16} {}". An empty item list gives an empty
		// file.
		StringBuilder result = new StringBuilder();
		LibraryBuilderRepository repo = new LibraryBuilderRepository(
				configureFile);
		DocumentRoot root = repo.loadConfigureXMLFile();
		ComponentConfigure componentConf = root.getComponentConfigure();
		List<ComponentItem> items = componentConf.getItems();
		String lineSeparator = System.getProperty("line.separator");
		for (int i = 0; i < items.size(); i++) {
			ComponentItem item = items.get(i);
			result.append("{");
			result.append(item.getType().getLiteral());
			result.append("} ");
			result.append("{");
			result
					.append(item.getInputNumber()
							+ "");
			result.append("} ");
			// Widths are split on commas without trimming, so "8, 16" keeps its space inside the
			// braces.
			String[] bitWidths = item.getBitWidth().split(",");
			result.append("{");
			for (int j = 0; j < bitWidths.length; j++) {
				result.append(bitWidths[j]);
				if (j != bitWidths.length - 1) {
					result.append(" ");
				}
			}
			result.append("} ");
			result.append("{");
			result.append("}");
			result.append(lineSeparator);
		}

		return new ByteArrayInputStream(result.toString().getBytes());
	}

	/**
	 * If an editor on configure.xml file is dirty, prompt user to save it.
	 * 
	 * @param configureFile
	 */
	private void saveDirtyConfigureEditor(IFile configureFile) {
		// Only editors whose input is this exact workspace file are offered for saving. If the
		// user declines, the run goes on with the saved content.
		IEditorPart[] dirtyEditors = this.targetPart.getSite()
				.getPage().getDirtyEditors();
		for (int i = 0; i < dirtyEditors.length; i++) {
			IEditorPart editorPart = dirtyEditors[i];
			if (editorPart.getEditorInput() instanceof FileEditorInput) {
				FileEditorInput fileEditorInput = (FileEditorInput) editorPart
						.getEditorInput();
				IFile file = fileEditorInput.getFile();
				if (file.equals(configureFile)) {
					boolean isSave = MessageDialog.openConfirm(
							this.targetPart.getSite().getShell(),
							"Save Resource",
							"The configure file has been modified, save before launching?");
					if (isSave) {
						editorPart.doSave(new NullProgressMonitor());
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param project
	 */
	private void refreshProject(IProject project) {
		// Full-depth refresh syncs the workspace with files the external tools wrote. Errors are
		// only printed. It is called from both the reader thread and the UI thread.
		try {
			project.refreshLocal(IResource.DEPTH_INFINITE,
					new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open dat file in editor when the dat file is generated.
	 * 
	 * @param datFile
	 */
	private void openTextFile(IFile datFile) {
		// Must run on the UI thread. It opens the report in the default text editor and makes its
		// viewer read-only, which relies on that editor being a TextEditor.
		try {
			IEditorPart editorPart = this.targetPart
					.getSite()
					.getPage()
					.openEditor(new FileEditorInput(datFile),
							"org.eclipse.ui.DefaultTextEditor");
				
			TextEditor te = (TextEditor) editorPart;			
			ITextViewer textViewer = (ITextViewer) te.getAdapter(ITextOperationTarget.class);			
			textViewer.setEditable(false);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts another UI runnable. It first reveals the file in the active part if that part
	 * supports selection targets, then opens and activates the file in the DLTK Tcl editor.
	 */
	private void openTclFile(final IFile tclFile) {
		final IWorkbenchPart focusPart = this.targetPart;
		this.targetPart.getSite().getShell().getDisplay().asyncExec(
				new Runnable() {
					@Override
					public void run() {						
						if (focusPart instanceof ISetSelectionTarget) {
							ISelection selection = new StructuredSelection(
									tclFile);
							((ISetSelectionTarget) focusPart)
									.selectReveal(selection);
						}						
						try {
							targetPart.getSite().getPage().openEditor(
									new FileEditorInput(tclFile),
									"org.eclipse.dltk.tcl.ui.editor.TclEditor",
									true);
						} catch (PartInitException e) {
							e.printStackTrace();
						}
												
					}
		});				
				
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Keeps the selection for run, which reads it only when the action fires.
		this.selection = selection;
	}

}
