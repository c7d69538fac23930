package org.eclipse.cdt.ui.actions;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;
import org.eclipse.ui.actions.BuildAction;

/**
 * Stands in for CDT UI's "build active configuration" pull-down: the button builds the selected projects, the menu
 * holds one entry per build configuration of those projects, made by {@link #makeAction}.
 */
public class BuildActiveConfigMenuAction implements IWorkbenchWindowPulldownDelegate2 {
	private IWorkbenchWindow window;
	private final Set<IProject> projects = new LinkedHashSet<>();
	private Menu menu;

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		projects.clear();
		if (selection instanceof IStructuredSelection)
			for (Object o : ((IStructuredSelection) selection).toList()) {
				IResource r = Adapters.adapt(o, IResource.class);
				if (r != null)
					projects.add(r.getProject());
			}
	}

	@Override
	public void run(IAction action) {
		BuildAction build = new BuildAction(window, IncrementalProjectBuilder.INCREMENTAL_BUILD);
		build.selectionChanged(new StructuredSelection(projects.toArray()));
		build.run();
	}

	@Override
	public Menu getMenu(Control parent) {
		return fill(new Menu(parent));
	}

	@Override
	public Menu getMenu(Menu parent) {
		return fill(new Menu(parent));
	}

	private Menu fill(Menu m) {
		dispose();
		menu = m;
		Set<String> names = new LinkedHashSet<>();
		for (IProject p : projects) {
			ICProjectDescription desc = CoreModel.getDefault().getProjectDescription(p, false);
			if (desc != null)
				for (ICConfigurationDescription cfg : desc.getConfigurations())
					names.add(cfg.getName());
		}
		int accel = 0;
		for (String name : names)
			new ActionContributionItem(makeAction(name, new StringBuffer(name), accel++)).fill(menu, -1);
		return menu;
	}

	protected IAction makeAction(String sName, StringBuffer builder, int accel) {
		return new BuildConfigAction(new java.util.HashSet<>(projects), sName, builder.toString(), accel + 1,
				new BuildAction(window, IncrementalProjectBuilder.INCREMENTAL_BUILD));
	}

	@Override
	public void dispose() {
		if (menu != null)
			menu.dispose();
		menu = null;
	}
}
