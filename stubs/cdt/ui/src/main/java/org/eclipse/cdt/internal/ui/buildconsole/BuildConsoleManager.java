package org.eclipse.cdt.internal.ui.buildconsole;

import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.osgi.service.prefs.Preferences;

/** Stands in for CDT UI's build console manager: the per-project build log settings. */
public class BuildConsoleManager {

	public Preferences getBuildLogPreferences(IProject project) {
		return new ProjectScope(project).getNode(CUIPlugin.PLUGIN_ID).node("buildConsole");
	}
}
