/*
 * Serves as a base action delegate that stores a workbench window and a project for subclasses.
 * run() forwards to run(IAction) with itself, so a subclass overrides only run(IAction) to handle
 * both direct calls and workbench proxy calls. All the other delegate methods do nothing here.
 */
package com.obdanix.autopilot.ui.platform.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class AutoPilotProjectEnableWorkbenchWindowAction extends Action implements IWorkbenchWindowActionDelegate {

	/**
	 * Set by init or setWindow; a subclass that overrides init without calling super leaves it
	 * null.
	 */
	private IWorkbenchWindow window;
	/**
	 * Set only through setAutopilotProject; nothing in this class reads it other than the getter.
	 */
	private IProject autopilotProject;
	
	public AutoPilotProjectEnableWorkbenchWindowAction() {
		super();
	}
	
	@Override
	public void dispose() {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {

	}

	@Override
	public void run() {
		// Passes itself as the action, so run(IAction) in subclasses must not rely on receiving a
		// workbench proxy.
		run(this);	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {

	}

	public IProject getAutopilotProject() {
		return autopilotProject;
	}

	public IWorkbenchWindow getWindow() {
		return window;
	}

	public void setWindow(IWorkbenchWindow window) {
		this.window = window;
	}

	public void setAutopilotProject(IProject autopilotProject) {
		this.autopilotProject = autopilotProject;
	}


	
	
}
