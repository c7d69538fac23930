/*
 * Holds the C, C++ and header file extensions, checks whether a workbench page already has an
 * editor on a workspace file, and removes some platform preference pages from the preference
 * dialog.
 */
package com.obdanix.autopilot.ui.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * C source extensions, editor reuse and the preference pages the GUI shows.
 */
public class AutoPilotCDTUtil {
	public static List<String> cExtensions = Arrays.asList(".c");
	/**
	 * Case-sensitive: ".C" counts as C++ while ".c" is in the C list.
	 */
	public static List<String> cppExtensions = Arrays.asList(".cpp", ".cc", ".cxx", ".c++", ".C");
	public static List<String> headExtensions = Arrays.asList(".h", ".hpp", ".hh", ".hxx");
	/** Root preference pages of the platform that have no use in the GUI. */
	static final List<String> UNWANTED_PAGES = Arrays.asList("org.eclipse.help.ui.browsersPreferencePage",
			"org.eclipse.equinox.internal.p2.ui.sdk.ProvisioningPreferencePage", "org.eclipse.team.ui.TeamPreferences");

	public static List<String> getAllCExtensions() {
		// A new list on each call, so callers may change it without touching the shared fixed-size
		// lists.
		List<String> all = new ArrayList<String>(cExtensions);
		all.addAll(cppExtensions);
		all.addAll(headExtensions);
		return all;
	}

	/**
	 * When an editor of the page already shows the file (a workspace path), it is brought to the
	 * front and true is returned; false otherwise, also without a page.
	 */
	public static boolean avoidOpenSameFileTwice(IWorkbenchPage page, String fullPath) {
		if (page == null)
			return false;
		// fullPath is workspace-relative with the project first, as "/proj/src/a.c"; getFile needs
		// at least a project and a file segment.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fullPath));
		IEditorPart editor = page.findEditor(new FileEditorInput(file));
		if (editor == null)
			return false;
		// Activating the found editor lets the caller skip opening a second one; the caller opens
		// the file only on false.
		page.activate(editor);
		return true;
	}

	public static void hideUnWantedPerferencePages() {
		PreferenceManager manager = PlatformUI.getWorkbench().getPreferenceManager();
		// Ids are removed at the root of the manager; an id that is not present is ignored.
		for (String id : UNWANTED_PAGES)
			manager.remove(id);
	}
}
