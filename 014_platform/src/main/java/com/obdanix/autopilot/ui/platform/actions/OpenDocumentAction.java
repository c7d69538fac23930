/*
 * Opens a document with the operating system's associated program through SWT Program.launch. The
 * path is checked in the constructor, so an action exists only for a path that was an existing
 * regular file when it was built.
 */
package com.obdanix.autopilot.ui.platform.actions;

import java.io.File;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.PlatformUI;

/**
 * Open Document Action
 *
 */
public class OpenDocumentAction extends Action {
  //pdf path
  private String docPath;

  /**
   * Constructor
   * @param docPath docPath
   */
  public OpenDocumentAction(String docPath) {
    this.setDocPath(docPath);
  }

  private void setDocPath(String docPath) {
    if(docPath == null) {
      // A null path, or one that is not an existing regular file, makes the constructor throw
      // IllegalArgumentException.
      throw new IllegalArgumentException("document path is null");
    }
    File f = new File(docPath);
    if(!f.isFile()) {
      throw new IllegalArgumentException("document is not a file: " + docPath);
    }
    this.docPath = docPath;
  }

  @Override
  public void run() {
    // launch returns false when it cannot start a program for the file; that case is shown in an
    // error dialog on the active window.
    boolean ok = Program.launch(docPath);
    if(!ok) {
      MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Error", "Fail to open " + docPath);
    }

  }
}
