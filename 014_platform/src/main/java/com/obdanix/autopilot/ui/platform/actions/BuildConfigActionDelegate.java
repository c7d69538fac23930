/*
 * Adapts CDT's BuildConfigAction to the IActionDelegate interface. The constructor builds the
 * wrapped action from its arguments, and run forwards to it, ignoring the IAction it is given.
 * Selection changes are ignored, so the project set stays fixed after construction.
 */
package com.obdanix.autopilot.ui.platform.actions;

import java.util.HashSet;

import org.eclipse.cdt.ui.actions.BuildConfigAction;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.BuildAction;

class BuildConfigActionDelegate implements IActionDelegate
{
	private BuildConfigAction action;

	public BuildConfigActionDelegate(HashSet<IProject> projects, String configName, String displayName, int accel, BuildAction buildAction)
	{
		action = new BuildConfigAction(projects, configName, displayName, accel, buildAction);
	}

	@Override
	public void run(IAction action)
	{
		this.action.run();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection)
	{
	}
}
