/*
 * Runs C synthesis for the active solution of the current project and lets the same entry point
 * stop a synthesis that is already running. run() either cancels the running job or checks the
 * project settings, asks to save dirty editors, writes the csynth Tcl file and calls runAutopilot.
 * runAutopilot then schedules a background Job that clears logs, deletes old output folders,
 * starts the external tool through runCmd, streams its output to the console and opens the
 * top-module report. Process-state events with type 0 and states 4, 5 and 6 mark started, stopped
 * and ended. processStateChanged turns those events into the toolbar icon, text and tooltip that
 * updateElement applies, and into the enable state of the run command.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.console.AutoPilotConsole;
import com.obdanix.autopilot.ui.platform.console.StreamToConsole;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.process.AutoPilotProcessHandler;
import com.obdanix.autopilot.ui.platform.repository.ApLogRepository;
import com.obdanix.autopilot.ui.platform.service.FlowServiceProvider;
import com.obdanix.autopilot.ui.platform.util.AutoPilotConsoleUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtyEditorsHandle;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotProcessUtil;
import com.obdanix.autopilot.ui.platform.util.guiflow.JobListener4DeleteTclFile;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.menus.UIElement;

/**
 * Serves as a JFace action, a workbench window delegate, a pulldown delegate, a command handler
 * and a process-state listener, so all of these paths end in the same run and event logic.
 */
public class AutoPilotSynthesisWorkbenchAction extends Action implements
    IWorkbenchWindowActionDelegate, IAutoPilotProcessListener, IWorkbenchWindowPulldownDelegate2, IHandler, IElementUpdater {
  private IWorkbenchWindow window;

  private IProject currentProject;

  private IAction pluginAction;

  /**
   * Holds the most recently scheduled synthesis job. run() uses its RUNNING state to choose
   * between starting and stopping, and the pulldown menu uses it to show no entries while a job
   * runs.
   */
  private Job runJob;

  /**
   * Set from the size of the error list filled in runCmd and reported by the job through
   * showResultMessage.
   */
  private int errorMessageCount;

  private int warningMessageCount;

  /**
   * This field is static, so every instance shares it, including the ones fill() creates for the
   * menu. Any of them can see and kill the most recently started process.
   */
  private static Process child;

  /**
   * This flag is static and exposed through isCancel(). The job checks it after runCmd returns, so
   * it returns CANCEL_STATUS and skips the report when a stop was requested.
   */
  private static boolean isCancel;
  /**
   * Set by runBatch(). No method here clears it, so once it is set, later runs of this instance
   * also skip the dirty-editor dialog, wait for the job and leave the report closed.
   */
  private boolean runBatch;

  private AutoPilotConsole console;

  /**
   * Set to the OS path of the csynth Tcl file in executeSynthesis. It is passed to the tool as its
   * argument and given to the process handler and to Activator.setRunningProcess.
   */
  private String tclFilePath;

  /**
   * Shared by runCmd, which opens it and pumps process output through it, and the cancel branch of
   * run, which closes it.
   */
  private StreamToConsole streamToConsole = new StreamToConsole();

  public void init(IWorkbenchWindow window) {
    this.window = window;
  }

  /**
   * The constructor registers this instance as a process listener, so each instance needs a
   * matching dispose() to unregister it. That includes the extra instances built in fill().
   */
  public AutoPilotSynthesisWorkbenchAction() {
    setText("C Synthesis");
    setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("auto_syn_action_image"));
    Activator.getDefault().addProcessChangedListener(this);
    window = AutoPilotPlatformUtil.getWorkbenchWindow();
  }

  public void dispose() {
    Activator.getDefault().removeProcessChangedListener(this);
  }

  public void run() {
    run(this);
  }

  /**
   * Marks this instance as batch before running. executeSynthesis then runs without the save
   * dialog, and runAutopilot blocks on join until the job finishes.
   */
  public void runBatch() {
    runBatch = true;
    run(this);
  }

  /**
   * Acts as a toggle. If this instance's job is RUNNING, the call stops it and returns; otherwise
   * it starts a new synthesis. It returns at once when no project is found.
   */
  public void run(IAction action) {
    isCancel = false;
    window = AutoPilotPlatformUtil.getWorkbenchWindow();
    currentProject = AutoPilotProjectUtil.getRCPAutoPilotProject();
    if (currentProject == null) {
      return;
    }

    // check whether the current active solution has already run
    // If so, first stop the running task
    if (runJob != null && runJob.getState() == Job.RUNNING) {
      // Set before the process tree is killed, so that when the blocked runCmd returns, the job
      // sees the flag and returns CANCEL_STATUS.
      isCancel = true;
      if (child != null) {
          AutoPilotProcessHandler processHandler = new AutoPilotProcessHandler(child,tclFilePath);
          processHandler.killProcessTree();
      }

      AutoPilotConsole console = AutoPilotConsole.getInstance();
      String cancelMessage = "Task has been canceled!";
      console.addMsgToConsole(cancelMessage, console.getRedMessageConsoleStream());
      streamToConsole.close();

      // Marks the job done with CANCEL_STATUS, then sends the stopped event so listeners restore
      // the synthesis icon and text.
      runJob.done(Status.CANCEL_STATUS);
      // notify that the cSynthesis task has been cancelled (type 0, state 5: stopped)
      AutoPilotProcessUtil.fireProcessChanged(0, 5, runJob);

      return;
    }

    try {
      // Settings are updated before any check. A CoreException is only printed, and the run goes
      // on.
      AutoPilotPlatformUtil.updateCProjectSetting(currentProject);
    } catch (CoreException e) {
      e.printStackTrace();
    }

    if (runBatch) {
      // only execute synthesis command
      executeSynthesis();
    } else {
      // ask user whether save dirty editor if there is dirty editor
      AutoPilotDirtyEditorsHandle dirtyEditorHandle =
          new AutoPilotDirtyEditorsHandle(currentProject, window);
      List<IEditorPart> dirtyEditorList =
          dirtyEditorHandle.getAllSynthesisRelateDirtyEditorInputs();
      // Copies the list into an array because popupSaveDirtyEditorsDialog takes an array. An empty
      // list gives a zero-length array.
      IEditorPart[] dirtyEditors = new IEditorPart[dirtyEditorList.size()];
      dirtyEditorList.toArray(dirtyEditors);
      // ask user whether save dirty editor
      boolean isCancel = dirtyEditorHandle.popupSaveDirtyEditorsDialog(dirtyEditors);
      if (isCancel) {
        return;
      }

      // execute synthesis command
      executeSynthesis();
    }
  }

  /**
   * Checks run in this order, and each failure shows a warning and stops the run: active solution,
   * then non-empty synthesis sources, then for C projects a non-blank top function. Only after
   * these does it close editors, refresh, write the Tcl file and hand off to runAutopilot.
   */
  private void executeSynthesis() {
    // check whether project contains active aps in appsetting
    AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(currentProject);
    IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(appRepo);
    //is Aps file exist
    if (activeSolutionFile == null) {
      MessageDialog.openWarning(window.getShell(), "No Active Solution",
          "Please set an active solution first!");
      return;
    }

    // Check whether the synthesis source is empty
    List<file> synSourcesFiles = appRepo.getSynSourceFiles();
    if (synSourcesFiles == null || synSourcesFiles.isEmpty()) {
      // syncExec shows the dialog on the UI thread and waits, so the return below happens after
      // the user closes it, whichever thread called.
      Display.getDefault().syncExec(new Runnable() {
        public void run() {
          MessageDialog.openWarning(window.getShell(), "Synthesis source is empty",
              "The synthesis source files must be specified !");
        }
      });
      return;
    }

    //check top function is empty
    boolean isCProject = appRepo.isCProject();
    if (isCProject) {
      String topmodule = appRepo.getTopModule();
      // The value is trimmed, so a top function made only of spaces counts as empty. A null value
      // also counts as empty.
      if (topmodule == null || topmodule.trim().equals("")) {
        Display.getDefault().syncExec(new Runnable() {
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

    // Close the editors of files in the syn and db folders before running synthesis
    final IFolder solutionFolder = (IFolder) activeSolutionFile.getParent();
    final IFolder synFolder = solutionFolder.getFolder("syn");
    if (synFolder.exists()) {
      Display.getDefault().syncExec(new Runnable() {
        public void run() {
          CommonUIUtil.closeAllFileEditorsInFolder(window, synFolder);
        }
      });
    }
    IFolder autopilotFolder = solutionFolder.getFolder(".autopilot");
    if (autopilotFolder.exists()) {
      final IFolder dbFolder = autopilotFolder.getFolder("db");
      if (dbFolder.exists()) {
        Display.getDefault().syncExec(new Runnable() {
          public void run() {
            CommonUIUtil.closeAllFileEditorsInFolder(window, dbFolder);
          }
        });
      }
    }

    // refresh local before run command
    try {
      // Refreshes the whole project so that the workspace matches the disk before the Tcl file is
      // written and the folders are deleted.
      currentProject.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
    } catch (CoreException e) {
      e.printStackTrace();
    }

    // add commands to default(syn) tcl file
    tclFilePath =
        solutionFolder
            .getFile(new Path(VivadoHLSGUIFlowUtil.TclFileName.csynth.toString())).getLocation()
            .toOSString();
    // An empty command array is passed, so the csynth Tcl file holds only what
    // addCommandsToTclFile writes for the project itself.
    String[] commands = new String[] {};
    VivadoHLSGUIFlowUtil.instance().addCommandsToTclFile(currentProject, commands,
        VivadoHLSGUIFlowUtil.TclFileName.csynth);

    // The working directory is two levels above the solution folder. For example, solution
    // /w/proj/solution1 has parent /w/proj and grandparent /w, and the tool runs in /w.
    File solutionFile = solutionFolder.getLocation().toFile();
    if (solutionFile.getParentFile() == null) {
      return;
    }
    File file = solutionFile.getParentFile().getParentFile();
    // Under MinGW the Tcl path gets its backslashes converted before it becomes the process
    // argument.
    if (AutoPilotUtil.isMinGW()) {
      tclFilePath = AutoPilotMinGWUtil.convertBackSlash(tclFilePath);
    }
    runAutopilot(file, tclFilePath, activeSolutionFile, appRepo);
  }

  /**
   * Builds and schedules the synthesis Job. The arg parameter is the Tcl file path, and file is
   * the process working directory. The Job body runs on a worker thread, so every UI work inside
   * it goes through Display.
   */
  public void runAutopilot(File file, String arg, IFile activeSolutionFile,
      final AutoPilotAppRepository appRepo) {
    // initial console
    Display.getDefault().syncExec(new Runnable() {
      @Override
      public void run() {
        console = AutoPilotConsole.getInstance();
      }
    });

    runJob = new Job(ObdaNixVersionControlUtil.productName+" Synthesis") {
      public IStatus run(IProgressMonitor monitor) {
        // reset log files
        ApLogRepository apLogRepo = ApLogRepository.getInstance();
        // Clears flow logs for the active solution twice, once with true and once with false, then
        // saves the repository before the started event is sent.
        apLogRepo.clearAllFlowLogsForActiveSolution(true);
        apLogRepo.clearAllFlowLogsForActiveSolution(false);
        apLogRepo.save();

        // notify that you have started a project cSynthesis task (state 4: started)
        AutoPilotProcessUtil.fireProcessChanged(0, 4, this);

        // A total of -1 equals IProgressMonitor.UNKNOWN, so the monitor shows indeterminate
        // progress.
        monitor.beginTask("begin......", -1);

        // Console stress output, enabled only when _CONSOLE_TEST is true. Each of the 655360
        // iterations writes one 16 KB block, so every 64 blocks add 1 MB. At i = 128 the message
        // reads "Wrote : 2M", and the full loop writes 10 GB.
        if (_CONSOLE_TEST) {
          System.out.println("---------- TEST Console IO ----------------");
          console.addMsgToConsole("-------------- TEST Console IO ---------------",
              console.getBlackMessageConsoleStream());
          for (int i = 0; i < 10 * 64 * 1024; i++) {
            console.addMsgToConsole(_SS_, console.getBlackMessageConsoleStream());
            if (i % 16 == 0) {
              String msg = "Wrote : " + (i / (64)) + "M";
              System.out.println(msg);
              console.addMsgToConsole(msg, console.getBlackMessageConsoleStream());
            }
          }
        }
        String headMessage = "Starting C synthesis ...";
        console.addMsgToConsole(headMessage, console.getBlackMessageConsoleStream());

        // The echoed command line is built from the tool command after dealwithLoaderOption. When
        // AutoPilotCygwinUtil.isCygwin() is true, the Tcl path is shown in the converted Unix form
        // that runCmd passes.
        String cmdStr = AutoPilotUtil.getAutoPilotCmd();
        String cmdToPrint = cmdStr;
        cmdToPrint = AutoPilotUtil.dealwithLoaderOption(cmdToPrint);
        if (AutoPilotCygwinUtil.isCygwin()) {
          String linuxPath = AutoPilotCygwinUtil.convertFromWinIntoLinuxFormat(arg);
          console.addMsgToConsole(cmdToPrint + " " + linuxPath,
              console.getPinkMessageConsoleStream());
        } else {
          console.addMsgToConsole(cmdToPrint + " " + arg, console.getPinkMessageConsoleStream());
        }

        // delete the syn folder and autopilot folder
        IFolder solutionFolder = (IFolder) activeSolutionFile.getParent();
        if (solutionFolder == null)
          return Status.OK_STATUS;
        IFolder synFolder = solutionFolder.getFolder("syn");
        if (synFolder != null && synFolder.exists()) {
          try {
            synFolder.delete(true, new NullProgressMonitor());
          } catch (CoreException e) {
            e.printStackTrace();
          }
          try {
            solutionFolder.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
          } catch (CoreException e) {
            e.printStackTrace();
          }
        }
        IFolder autopilotFolder = solutionFolder.getFolder(".autopilot");
        if (autopilotFolder != null && autopilotFolder.exists()) {
          try {
            autopilotFolder.delete(true, new NullProgressMonitor());
          } catch (CoreException e) {
            e.printStackTrace();
          }
          try {
            solutionFolder.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
          } catch (CoreException e) {
            e.printStackTrace();
          }
        }

        // runCmd blocks this job thread until the console stream returns. An IOException from
        // starting the process is only printed, and the job goes on to the cancel check.
        try {
          runCmd(monitor, cmdStr, arg, file, activeSolutionFile);
        } catch (IOException e1) {
          e1.printStackTrace();
        }

        if (isCancel) {
          return Status.CANCEL_STATUS;
        }

        try {
          currentProject.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (CoreException e) {
          e.printStackTrace();
        }

        // open the synthesis report for top module after the task ends,
        // only in non-batch mode
        final IFolder reportFolder =
            activeSolutionFile.getParent().getFolder(new Path("syn")).getFolder("report");
        if (reportFolder.exists() && activeSolutionFile.exists()) {
          final String topModule = AutoPilotPlatformUtil.getTopModule(appRepo);

          // set solution dirty flag as false
          final AutoPilotApsRepository apsRepository =
              AutoPilotApsRepository.getInstance(activeSolutionFile);
          boolean isSolutionDirty = apsRepository.isSolutionDirty();
          if (isSolutionDirty) {
            apsRepository.setSolutionDirty(false);
            apsRepository.save();
          }

          final IFile reportFile =
              VivadoPlatformUtil.getSynthesisReportFile(reportFolder, topModule);
          // asyncExec lets the job continue to the ended event without waiting for the editor to
          // open. The runBatch check is made later, on the UI thread.
          Display.getDefault().asyncExec(new Runnable() {
            public void run() {
              if (!runBatch) {
                AutoPilotLicenseManager.isEnableBeatFeature();
                openTopModuleReportFile(reportFile);
              }
            }
          });
        }

        // notify that synthesis has ended (state 6: ended)
        AutoPilotProcessUtil.fireProcessChanged(0, 6, this);

        // The counts come from the runCmd that just finished, so each run shows its own errors and
        // warnings.
        CommonUIUtil.showResultMessage(warningMessageCount, errorMessageCount, "C Synthesis",
            window);

        return Status.OK_STATUS;
      }

    };
    //for autopilot files
    final IFolder solutionFolder = (IFolder) activeSolutionFile.getParent();
    // The listener is added before schedule(), so it sees every state change of this job. It
    // receives the solution folder and the csynth Tcl name.
    runJob.addJobChangeListener(new JobListener4DeleteTclFile(solutionFolder,
        VivadoHLSGUIFlowUtil.TclFileName.csynth));
    runJob.schedule();
    // in batch mode, wait until the job has finished
    if (runBatch) {
      try {
        runJob.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // Sends the stopped event, state 5. In batch mode it follows the job's end. Otherwise it is
    // sent right after scheduling, while the job may still be running.
    fireProcessChangeEvent(runJob);

  }

  private void fireProcessChangeEvent(Job job) {
    // notify that the cSynthesis task has stopped (state 5)
    AutoPilotProcessUtil.fireProcessChanged(0, 5, job);
  }

  /**
   * Refreshes the report's folder first so that a file written by the external process is visible.
   * It opens the file in the active page and activates the editor. A missing file, a missing page
   * or a PartInitException each leave nothing opened.
   */
  public void openTopModuleReportFile(IFile reportFile) {
    try {
      reportFile.getParent().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
    } catch (CoreException e1) {
      e1.printStackTrace();

    }
    if (reportFile.exists()) {
      IWorkbenchPage page = window.getActivePage();
      if (page == null)
        return;

      try {
        if (reportFile.exists()) {
          IDE.openEditor(page, reportFile, true);
        }
      } catch (PartInitException e) {
      }
    }

  }

  /**
   * Resets both counts, builds the command (tool, loader options from checkLoaderOption, then the
   * Tcl path) and starts the process in the given directory. It then pumps merged output to the
   * console and stores the error and warning counts.
   */
  private void runCmd(IProgressMonitor monitor, String cmdStr, String arg, File file,
      IFile activeSolutionFile) throws IOException {
    errorMessageCount = 0;
    warningMessageCount = 0;

    ArrayList<String> cmdArray = new ArrayList<String>();
    cmdArray.add(cmdStr);
    AutoPilotUtil.checkLoaderOption(cmdArray);
    cmdArray.add(arg);
    String[] cmd = new String[cmdArray.size()];
    cmdArray.toArray(cmd);

    // When AutoPilotCygwinUtil.isCygwin() is true, the built array is replaced by bash --login -c
    // "cd <dir>;<tool> <tcl> --workspace-prefix <parent of project dir>". Every path is converted
    // to Unix form, and the checkLoaderOption entries are not used in this branch. It returns
    // before starting anything if the project directory has no parent.
    if (AutoPilotCygwinUtil.isCygwin()) {
      arg = AutoPilotCygwinUtil.convertFromWinIntoLinuxFormat(arg);
      String workingDirectory = file.getAbsolutePath();
      workingDirectory = AutoPilotCygwinUtil.convertFromWinIntoLinuxFormat(workingDirectory);
      String autopilot = AutoPilotUtil.getAutoPilotCmd();
      if (activeSolutionFile.getProject().getLocation().toFile().getParent()==null){
        return;
      }
      String command =
          "cd " + workingDirectory + ";" + autopilot + " " + arg + " " + "--workspace-prefix" + " "
              + AutoPilotCygwinUtil.convertFromWinIntoLinuxFormat(activeSolutionFile.getProject()
                  .getLocation().toFile().getParent());
      cmd = new String[] {AutoPilotCygwinUtil.getBashCommand(), "--login", "-c", command};
    }

    AutoPilotConsole console = AutoPilotConsole.getInstance();

    ProcessBuilder processBuilder = new ProcessBuilder(cmd);
    processBuilder.directory(file);
    // Merging stderr into stdout lets the single reader below see every message in the order the
    // tool wrote it, so errors and warnings are both counted.
    processBuilder = processBuilder.redirectErrorStream(true);

    // Stored in the static field and registered with Activator right after start, so a cancel from
    // run() can find the process while output is being read.
    child = processBuilder.start();
    Activator.getDefault().setRunningProcess(child,tclFilePath);

    InputStream inputStream = child.getInputStream();
    BufferedReader brOut = new BufferedReader(new InputStreamReader(inputStream));

    List<String> errorWarningInfoList = new ArrayList<String>();
    List<String> warningInfoList = new ArrayList<String>();

    streamToConsole.open();
    // writeToConsole fills errorWarningInfoList and warningInfoList with matched lines. Their
    // sizes become the counts reported at the end of the job.
    streamToConsole.writeToConsole(brOut, console, errorWarningInfoList, warningInfoList,
        AutoPilotConsoleUtil.NorveDexAction.SYNTHESIS);
    errorMessageCount = errorWarningInfoList.size();
    warningMessageCount = warningInfoList.size();

    // Clears the running process once the output has been read. The null check covers the case
    // where the Activator is gone.
    if (Activator.getDefault() != null) {
      Activator.getDefault().setRunningProcess(null,null);
    }

    inputStream.close();
    brOut.close();
  }

  public void selectionChanged(IAction action, ISelection selection) {

  }

  public void setWindow(IWorkbenchWindow window) {
    this.window = window;
  }

  /**
   * Events whose type is not 0 only switch the hls.run.syn flow status: disabled on state 4 when
   * an action is present, enabled otherwise. Type 0 events set the icon, text and tooltip fields,
   * then refresh the csynthesis command elements so updateElement applies them.
   */
  @Override
  public void processStateChanged(AutoPilotProcessListenerEvent event) {
    window = AutoPilotPlatformUtil.getWorkbenchWindow();
    final IAction synAction = Activator.getDefault().getSynAction();

    // events of other types than 0: update the enable status of run synthesis
    if (event.getType() != 0) {

      boolean isEnable = true;

      if (event.getProcessState() == 4) {
        if (pluginAction != null) {
          isEnable = false;
        }
        if (synAction != null) {
          isEnable = false;
        }

      } else {
        if (pluginAction != null) {
          isEnable = true;
        }
        if (synAction != null) {
          isEnable = true;
        }
      }

      // The string given to updateStatus is always "enable" or "disable", based on isEnable.
      String status = null;
      if (isEnable) {
        status = "enable";
      } else {
        status = "disable";
      }

      // Update run synthesis status
      FlowServiceProvider.getService(window).updateStatus("hls.run.syn", status);
    }


    // update the run synthesis image, text and tooltip when the ObdaNix state changed
    if (event.getType() == 0) {
      // started: show the stop image and text
      if (event.getProcessState() == 4) {
        if (pluginAction != null) {
          ui_icon = AutoPilotPlatFormImages.getImageDescriptor("stop_launch_image");
          ui_text = "Stop C Synthesis";
          ui_tooltip = "Stop C Synthesis";
        }
        if (synAction != null) {
          ui_icon = AutoPilotPlatFormImages.getImageDescriptor("stop_launch_image");
          ui_text = "Stop C Synthesis";
          ui_tooltip = "Stop C Synthesis";
        }
      }
      // stopped or ended: show the synthesis image and text
      if (event.getProcessState() == 5||
          (event.getProcessState() == 6)) {
        if (pluginAction != null) {
          ui_icon = AutoPilotPlatFormImages.getImageDescriptor("auto_syn_action_image");
          ui_text = "Active Solution";
          ui_tooltip = "C Synthesis";
        }
        if (synAction != null) {
          ui_icon = AutoPilotPlatFormImages.getImageDescriptor("auto_syn_action_image");
          ui_text = "Active Solution";
          ui_tooltip = "C Synthesis";
        }
      }

      // refreshElements() invokes updateElement(), then the image can be updated
      ICommandService commandService =
          window.getService(ICommandService.class);
      if (commandService == null) {
        return;
      }
      commandService.refreshElements("com.obdanix.autopilot.ui.platform.command.csynthesis", null);

    }
  }

  /**
   * Adds three entries to the menu in order: active solution, all solutions, and select solutions.
   * Each entry is a new action instance. The first is a new instance of this class with no image
   * and its own event registration.
   */
  public void fill(Menu m) {
    AutoPilotSynthesisWorkbenchAction opa = new AutoPilotSynthesisWorkbenchAction();
    opa.setText(" Active Solution");
    opa.init(window);
    opa.setImageDescriptor(null);
    opa.selectionChanged(opa, StructuredSelection.EMPTY);
    ActionContributionItem item2 = new ActionContributionItem(opa);
    item2.fill(m, -1);

    AutoPilotSynthesisAllSolutionsAction osra = new AutoPilotSynthesisAllSolutionsAction();
    osra.setText(" All Solutions");
    osra.init(window);
    osra.selectionChanged(osra, StructuredSelection.EMPTY);
    ActionContributionItem item = new ActionContributionItem(osra);
    item.fill(m, -1);

    AutoPilotSynthesisSelectedSolutionAction oira = new AutoPilotSynthesisSelectedSolutionAction();
    oira.setText(" Select Solutions...");
    oira.init(window);
    oira.selectionChanged(oira, StructuredSelection.EMPTY);
    ActionContributionItem item3 = new ActionContributionItem(oira);
    item3.fill(m, -1);

  }

  /**
   * Before each show, the menu's old items are disposed and the entries are built again, so each
   * run of fill starts with an empty menu. The menu stays empty while this instance's job is
   * RUNNING.
   */
  private void initMenu() {
    fCreatedMenu.addMenuListener(new MenuAdapter() {
      public void menuShown(MenuEvent e) {
        Menu m = (Menu) e.widget;
        MenuItem[] items = m.getItems();
        for (int i = 0; i < items.length; i++) {
          items[i].dispose();
        }

        // no drop-down entries while synthesis is running
        if (runJob != null && runJob.getState() == Job.RUNNING) {
          return;
        }

        fill(m);
      }
    });
  }

  private Menu fCreatedMenu;

  /**
   * Only the Control-based getMenu builds a menu; this overload gives none.
   */
  public Menu getMenu(Menu parent) {
    return null;
  }

  /**
   * Disposes any menu made by an earlier call before creating the new one, so at most one created
   * menu exists per instance.
   */
  public Menu getMenu(Control parent) {
    if (fCreatedMenu != null) {
      fCreatedMenu.dispose();
    }

    fCreatedMenu = new Menu(parent);
    initMenu();
    return fCreatedMenu;
  }

  public static boolean isCancel() {
    return isCancel;
  }

  /**
   * A 16384-byte block for the console test. Index i becomes a newline when i is a multiple of 64
   * and '-' otherwise, so bytes 0 and 64 are newlines and bytes 1 to 63 are dashes.
   */
  static byte[] bb = new byte[1024 * 16];
  static {
    for (int i = 0; i < bb.length; i++) {
      bb[i] = (byte) (i % 64 == 0 ? '\n' : '-');
    }
  }
  static String _SS_ = new String(bb);
  static boolean _CONSOLE_TEST = false;

  /**
   * The icon, text and tooltip are set by processStateChanged and read by updateElement. Each
   * stays null until the first type 0 event.
   */
  private ImageDescriptor ui_icon;

  private String ui_text;

  private String ui_tooltip;

  @Override
  public void addHandlerListener(IHandlerListener handlerListener) {
  }

  /**
   * The command handler path takes its window from the execution event before calling run(), which
   * then reloads it from AutoPilotPlatformUtil.
   */
  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException {
    window = HandlerUtil.getActiveWorkbenchWindow(event);
    run();
    return null;
  }

  @Override
  public void removeHandlerListener(IHandlerListener handlerListener) {

  }

  /**
   * Called when command elements are refreshed. Only non-null fields are applied, so before any
   * type 0 event the element keeps its own icon, text and tooltip.
   */
  @Override
  public void updateElement(UIElement element, Map parameters) {


    if (ui_icon != null) {
      element.setIcon(ui_icon);
    }

    if (ui_tooltip != null) {
      element.setTooltip(ui_tooltip);
    }

    if (ui_text != null) {
      element.setText(ui_text);
    }
  }
}
