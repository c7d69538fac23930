/*
 * Supplies the navigator context menu entries for building, cleaning, running, debugging and C
 * simulation of the AutoPilot project. makeActions creates every action once while the group is
 * constructed. setContext then enables or disables all of them together, according to whether the
 * selection is exactly that project. fillContextMenu adds the C simulation entry, so setContext
 * must run before it for the entry's enabled state to match the selection.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixBuildAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixBuildCleanAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixBuildConfigAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixDebugToolbarAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixRunToolbarAction;
import com.obdanix.autopilot.ui.platform.actions.CSimAction;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.internal.ui.cview.BuildGroup;
import org.eclipse.cdt.ui.newui.CDTPropertyManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.internal.ui.actions.OpenDebugConfigurations;
import org.eclipse.debug.internal.ui.actions.OpenRunConfigurations;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.BuildAction;
import org.eclipse.ui.views.navigator.IResourceNavigator;
import org.eclipse.ui.views.navigator.ResourceNavigatorActionGroup;

/**
 * 
 * Action group that adds run and debug actions to a resource navigator context menu.
 * 
 */
public class AutoPilotRunAndDebugActionGroup extends ResourceNavigatorActionGroup {
	
	/**
	 * Set by setContext to the selected AutoPilot project, or null when the selection is anything
	 * else.
	 */
	private IProject project;

	private Action auoeslBuildAction;
	private Action obdanixCleanAction;
	private Action obdanixRunAction;
	private Action openRunConfigAction;
	private Action obdanixDebugAction;
	private Action openDebugConfigAction;

	private IAction csimAction;

	private BuildAction buildAction;


	private IAction[] actions;
	
	private Set<IAction> debugActions;
	
	
	public AutoPilotRunAndDebugActionGroup(IResourceNavigator navigator) {

		super(navigator);
		
	}

	/**
	 * The superclass calls this during construction, before this class's field initializers run,
	 * so a field given an initializer here would overwrite what this method assigns.
	 */
	@Override
	protected void makeActions() {
		
		auoeslBuildAction = new ObdaNixBuildAction();
		auoeslBuildAction.setText("Build");
		// Only the build, clean, run and debug actions go into the activator's shared
		// process-state list; the two configuration openers and the C simulation action are left
		// out.
		Activator.getDefault().getAllBasedOnProcessStateActions().add(auoeslBuildAction);
		
		obdanixCleanAction = new ObdaNixBuildCleanAction();
		obdanixCleanAction.setText("Clean");
		Activator.getDefault().getAllBasedOnProcessStateActions().add(obdanixCleanAction);
		
		obdanixRunAction = new ObdaNixRunToolbarAction();
		obdanixRunAction.setText("Run ");
		Activator.getDefault().getAllBasedOnProcessStateActions().add(obdanixRunAction);
		
		openRunConfigAction = new OpenRunConfigurations();
		
		obdanixDebugAction = new ObdaNixDebugToolbarAction();
		obdanixDebugAction.setText("Debug");
		Activator.getDefault().getAllBasedOnProcessStateActions().add(obdanixDebugAction);
		
		openDebugConfigAction = new OpenDebugConfigurations();
		
		
		auoeslBuildAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("build_project_image"));
		obdanixRunAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("run_project_image"));
		obdanixDebugAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("debug_project_image"));
		obdanixCleanAction.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("clean_project_image"));
		
		
		csimAction = new CSimAction();
		csimAction.setText("Run C Simulation");
		
		// All seven actions share one enabled state, set in bulk by setContext.
		actions = new IAction[]{
				obdanixCleanAction,
				auoeslBuildAction, obdanixRunAction,
				openRunConfigAction, obdanixDebugAction,
				openDebugConfigAction, csimAction
		};
		
		debugActions = new HashSet<IAction>();
		debugActions.add(obdanixDebugAction);
		debugActions.add(openDebugConfigAction);
		
		// navigator is the inherited field, which the superclass assigns before it calls this
		// method.
		IWorkbenchWindow window = navigator.getViewSite().getWorkbenchWindow();
		buildAction = new BuildGroup.CDTBuildAction(window, 10);

		// Actions that are also workbench window delegates are given the window through init
		// before they can run; the others are left unchanged.
		for (IAction action : actions) {
			if (action instanceof IWorkbenchWindowActionDelegate) {
				IWorkbenchWindowActionDelegate wwad = (IWorkbenchWindowActionDelegate) action;
				wwad.init(window);
			}
		}
	}
	
	@Override
	public void setContext(ActionContext context) {
		super.setContext(context);
		
		// A single element adapting to any project other than the AutoPilot one is treated like no
		// project, so every action is disabled; the comparison uses identity, not equals.
		IProject proj = getPrjectFromContext(context);
		if (proj != AutoPilotProjectUtil.getRCPAutoPilotProject()) {
			proj = null;
		}

		for (IAction action : actions) {
			action.setEnabled(proj != null);
		}
		
		project = proj;

	}
	
	/**
	 * Gets the project used in the context.
	 */
	protected IProject getPrjectFromContext(ActionContext context) {
		// A null context, a non-structured selection, or a selection with zero or several elements
		// all yield null.
		if (context == null) {
			return null;
		}
		ISelection sel = context.getSelection();
		IStructuredSelection ss = null;
		if (sel instanceof IStructuredSelection)
			ss = (IStructuredSelection) sel;

		if (ss == null || ss.size() != 1) {
			return null;
		}
		
		IProject proj = null;

		Object obj = ss.getFirstElement();
		// Non-adaptable elements give null; adaptable ones give whatever their IProject adapter
		// returns, which may itself be null.
		if (obj instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) obj;
			proj = adaptable.getAdapter(IProject.class);
		}

		return proj;
	}


	/**
	 * The C simulation action appears with whatever enabled state setContext last gave it.
	 */
	@Override
	public void fillContextMenu(IMenuManager menu) {
		
		// only the C simulation action is shown; the rest of the menu is skipped
		menu.add(csimAction);
		if (System.currentTimeMillis() > 0) {
			return;
		}
		
		MenuManager runAndDebug = new MenuManager("C/C++ Simulation");
		menu.add(runAndDebug);
		
		boolean processRunning = Activator.getDefault().getRunningProcess() != null;
		for (IAction action : actions) {
			action.setEnabled(!processRunning);
		}
		
		//If no project is selected we are done.
		if (project == null) {
			return;
		}
		
		String cc; //the current C compiler command
		try {
			cc = AutoPilotPlatformUtil.getCCompilerCommand(project);
		} catch (CoreException e) {
			//fall back to the default compiler
			cc = "gcc";
		}
		boolean isAutocc = "apcc".equals(cc);

		ICProjectDescription desc = CDTPropertyManager.getProjectDescription(project);

		String activeCfgName = '\'' + desc.getActiveConfiguration().getName() + '\'';

		runAndDebug.add(obdanixCleanAction);
		runAndDebug.add(auoeslBuildAction);
		
		if (desc.getActiveConfiguration() != null) {
			auoeslBuildAction.setText("Build " + activeCfgName);
		}

		// build configurations
		MenuManager setActiveBuildConfig = new MenuManager("Build Configurations");
		runAndDebug.add(setActiveBuildConfig);
		
		ICConfigurationDescription[] configs = desc.getConfigurations();
		HashSet<IProject> projects = new HashSet<IProject>();
		projects.add(project);
		int i = 1;
		for (ICConfigurationDescription config : configs) {

			IAction action = new ObdaNixBuildConfigAction(projects, config.getName(), config.getName(), i++, buildAction);

			// check the active build configuration
			if (config.equals(desc.getActiveConfiguration())) {
				action.setChecked(true);
			}

			setActiveBuildConfig.add(action);
			
			// disable actions while a process is running
			boolean enable = !processRunning;
			action.setEnabled(enable);
			
		}

		obdanixCleanAction.setText("Clean " + activeCfgName);
		
		runAndDebug.add(obdanixDebugAction);
		runAndDebug.add(obdanixRunAction);
		
		for (IAction act : debugActions) {
			act.setEnabled(!processRunning && !isAutocc);
		}
		
	}
	
}
