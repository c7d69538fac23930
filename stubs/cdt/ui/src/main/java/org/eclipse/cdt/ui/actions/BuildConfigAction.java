package org.eclipse.cdt.ui.actions;

import java.util.HashSet;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.BuildAction;

/** Stands in for CDT UI's "build configuration" action: makes the named configuration active and builds the projects. */
public class BuildConfigAction extends Action {
	private final HashSet<IProject> projects;
	private final String configName;
	private final BuildAction buildAction;

	public BuildConfigAction(HashSet<IProject> projects, String configName, String displayName, int accel, BuildAction buildAction) {
		super("&" + accel + " " + displayName);
		this.projects = projects;
		this.configName = configName;
		this.buildAction = buildAction;
	}

	@Override
	public void run() {
		for (IProject project : projects) {
			ICProjectDescription desc = CoreModel.getDefault().getProjectDescription(project);
			ICConfigurationDescription cfg = desc == null ? null : desc.getConfigurationByName(configName);
			if (cfg == null)
				continue;
			desc.setActiveConfiguration(cfg);
			try {
				CoreModel.getDefault().setProjectDescription(project, desc);
			} catch (CoreException e) {
				CCorePlugin.log(e);
			}
		}
		buildAction.selectionChanged(new StructuredSelection(projects.toArray()));
		buildAction.run();
	}
}
