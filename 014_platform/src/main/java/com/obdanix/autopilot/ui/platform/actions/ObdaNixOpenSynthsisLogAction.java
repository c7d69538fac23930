package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Opens the log file named after getNewVersionName in the default text editor. It can be reached
 * as a window action delegate, as a plain action or as a command handler.
 */
public class ObdaNixOpenSynthsisLogAction extends Action implements
		IWorkbenchWindowActionDelegate, IAutoPilotProcessListener,IHandler {

	private IWorkbenchWindow window;
	private IProject currentProject;

	public ObdaNixOpenSynthsisLogAction() {
	}

	/**
	 * Selection in the workbench has been changed. We can change the state of
	 * the 'real' action here if we want, but this can only happen after the
	 * delegate has been created.
	 * 
	 * @see IWorkbenchWindowActionDelegate#selectionChanged
	 */
	public void selectionChanged(final IAction action, final ISelection selection) {
		
	}

	/**
	 * We can use this method to dispose of any system resources we previously
	 * allocated.
	 * 
	 * @see IWorkbenchWindowActionDelegate#dispose
	 */
	public void dispose() {

	}

	/**
	 * We will cache window object in order to be able to provide parent shell
	 * for the message dialog.
	 * 
	 * @see IWorkbenchWindowActionDelegate#init
	 */
	public void init(final IWorkbenchWindow window) {
		this.window = window;
	}


	/**
	 * The plain action entry forwards to the delegate entry. The window field must already be set
	 * by init or execute.
	 */
	@Override
	public void run() {
		run(this);
	}

	/**
	 * The action has been activated. The argument of the method represents the
	 * 'real' action sitting in the workbench UI.
	 * 
	 * @see IWorkbenchWindowActionDelegate#run
	 */
	public void run(final IAction action) {
		this.currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		// Returns silently when no project is open.
		if (currentProject == null) {
			return;
		}
		File projectLoc = new File(currentProject.getLocation().toOSString());
		// The log is looked for in the project folder's parent, not in the project. A project at
		// /work/proj has its log in /work.
		File prjParent = projectLoc.getParentFile();
		// If the parent folder is missing, nothing happens and no warning is shown.
		if (prjParent != null && prjParent.exists()) {
			File logFile = new File(prjParent, ObdaNixVersionControlUtil.getNewVersionName()+".log");
			if(logFile.exists()){
					try {
					// The absolute path goes through convertBackSlash before it is turned into an
					// IFile for the editor.
					IFile currentFile = AutoPilotPlatformUtil.createReferenceFile(AutoPilotMinGWUtil.convertBackSlash(logFile.getAbsolutePath()));
					IDE.openEditor(window.getActivePage(), currentFile, org.eclipse.ui.editors.text.EditorsUI.DEFAULT_TEXT_EDITOR_ID,true);
					
				} catch (PartInitException e) {
					e.printStackTrace();
				}
			}else{
				// The warning appears only when the parent folder exists but the log file does
				// not.
				MessageDialog.openWarning(window.getShell(), "Warning Info", "No log file was found!");
			}
		}
	}

	
	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
	
		
	}

	
	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {		
			
	}

	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The handler path does not go through init, so the window is taken from the workbench
		// here.
		this.window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// run never reads its action argument, so null is accepted.
		run(null);
		return null;
	}

	
	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {		
			
	}

}
