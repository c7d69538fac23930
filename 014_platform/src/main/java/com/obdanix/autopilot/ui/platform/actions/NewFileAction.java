/*
 * Command handler that asks the user for a file through
 * AutoPilotResourceManagementUtil.newFileOperation and opens the chosen file in the workbench
 * editor registered for it. execute delegates to run. The dialog starts in the folder that
 * contains the AutoPilot project, or in the project folder when it has no parent, or with an empty
 * path when there is no project.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * submenu under menu New->File
 */
public class NewFileAction extends AbstractHandler {
  public void run() {
    IWorkbenchWindow window = PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow();

    String filterPath = "";

    IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();

    if (project != null) {
      File projectLoc = new File(project.getLocation().toOSString());
      // For a project located at /work/ws/proj the dialog starts in /work/ws; getParentFile
      // returns null only when the location is a filesystem root.
      File prjContainer = projectLoc.getParentFile();

      if (prjContainer != null) {
        filterPath = prjContainer.getAbsolutePath();
      } else {
        filterPath = projectLoc.getAbsolutePath();
      }
    }

    String filePath = AutoPilotResourceManagementUtil.newFileOperation(
        window.getShell(), filterPath);

    if (filePath != null) {

      IFileStore fileStore = EFS.getLocalFileSystem().getStore(
          new Path(filePath));

      // Only an existing regular file is opened; a directory, or a path that does not exist on
      // disk, is ignored without a message.
      if (!fileStore.fetchInfo().isDirectory() && fileStore.fetchInfo().exists()) {
        IWorkbenchPage page = window.getActivePage();

        try {
          IDE.openEditorOnFileStore(page, fileStore);
        } catch (PartInitException e) {

          // If the editor fails to open, the error is printed to standard error and the user sees
          // nothing.
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException {
    // The event is not read, and the result is always null.
    this.run();
    return null;
  }
}
