/*
 * Drives the C tooling through one shared project, copied from the install's example, with a small
 * C program compiled into it by gcc so that run and debug have a binary to start. project() builds
 * that project once and caches it in the static field. Every test calls it first, so test order
 * does not matter, and closeProject closes it after the class. The explorer tests expand the
 * view's tree and search its items. launch() clears old launches, runs a toolbar action and reads
 * the process console, which the run and debug tests both check for the program's output.
 */
package com.obdanix.autopilot.tests.cdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obdanix.autopilot.tests.runs.RunsProject.waitFor;

import com.obdanix.autopilot.ui.platform.actions.ObdaNixBaseLauchAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixDebugToolbarAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixRunToolbarAction;
import com.obdanix.autopilot.ui.platform.actions.OpenEditorPreferencesAction;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotLaunchUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.TextConsole;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import org.junit.AfterClass;
import org.junit.Test;

/**
 * The CDT stand-ins in the program: the explorer's C elements and its following of changes, the C editor's
 * preference pages, the project's C launch configurations, run and debug.
 */
public class CdtTest {
	/**
	 * Cached between tests; project() rebuilds it when it is null or has been closed.
	 */
	private static IProject project;

	/** A copy of the install's example opened as the program opens a project; Debug/a.out prints "hello" and its argument. */
	private static IProject project() throws Exception {
		if (project != null && project.isOpen())
			return project;
		// Every open workspace project is closed first, so the example becomes the workspace's
		// only open project, and so its first.
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			AutoPilotPlatformProjectUtil.closeProject(p);
		// AUTOPILOT_ROOT names the install; the copy goes under a new temporary directory, so each
		// rebuild starts from the untouched example.
		Path from = new File(System.getenv("AUTOPILOT_ROOT"), "examples/design/fir").toPath(), to = Files.createTempDirectory("cdt").resolve("fir");
		// Files.walk yields the root first, whose relative path is empty, and a directory before
		// its contents, so each folder is created before anything is copied into it; the try
		// closes the stream because walk holds directory handles open.
		try (Stream<Path> all = Files.walk(from)) {
			for (Path f : (Iterable<Path>) all::iterator)
				Files.copy(f, to.resolve(from.relativize(f).toString()));
		}
		Path c = to.resolve("hello.c");
		// main prints "hello " and its first argument, so with the saved input argument cdt the
		// console shows "hello cdt".
		Files.writeString(c, "#include <stdio.h>\nint main(int c, char **v) { printf(\"hello %s\\n\", v[1]); return 0; }\n");
		Files.createDirectories(to.resolve("fir_prj/Debug"));
		// gcc must be on the PATH; -g keeps debug symbols so gdb can stop at main, and a non-zero
		// exit status fails the setup.
		assertEquals(0, new ProcessBuilder("gcc", "-g", "-o", to.resolve("fir_prj/Debug/a.out").toString(), c.toString()).inheritIO().start().waitFor());
		new OpenProjectOperation().openAutoPilotProject(to.resolve("fir_prj").toFile());
		// Opening the project schedules background jobs; waiting up to 30000 ms for an idle job
		// manager keeps later steps from seeing a half-set-up project.
		waitFor(() -> Job.getJobManager().isIdle(), 30000);
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("fir_prj");
		// Stored as the program argument for launches of this project; the run and debug tests
		// look for its echo.
		AutoPilotLaunchUtil.saveInputArguments(project, "cdt");
		return project;
	}

	/** The project settings write the linker flags into the C build configuration, and read them back from it. */
	@Test
	public void linkerFlagsWrittenByTheSettingsAreReadBack() throws Exception {
		IProject p = project();
		AutoPilotPlatformUtil.saveLinkerFlags(p, "-L/opt/x -lm -static");
		ICConfigurationDescription cfg = CoreModel.getDefault().getProjectDescription(p).getActiveConfiguration();
		// Reading back quotes the -L path and may space the flags differently, so runs of
		// whitespace are collapsed before comparing: -L/opt/x -lm -static comes back as -L"/opt/x"
		// -lm -static.
		assertEquals("-L\"/opt/x\" -lm -static", AutoPilotPlatformUtil.getLinkerFlags(cfg, false).replaceAll("\\s+", " ").trim());
	}

	/** The program takes the workspace's first project: the example goes when these tests are done. */
	@AfterClass
	public static void closeProject() {
		if (project != null)
			AutoPilotPlatformProjectUtil.closeProject(project);
		project = null;
	}

	/**
	 * Calling setupProjectLaunchConfig again must not add configurations: two remain for the
	 * project, one per build configuration, and the active build configuration has its own.
	 */
	@Test
	public void openedProjectHasOneLaunchConfigurationPerBuildConfiguration() throws Exception {
		IProject p = project();
		AutoPilotLaunchUtil.setupProjectLaunchConfig(p); // as on the next open: the existing ones are found and kept
		ILaunchManager m = DebugPlugin.getDefault().getLaunchManager();
		// Only configurations stored as files inside this project count; local ones, whose
		// getFile() is null, are skipped.
		assertEquals(2, Arrays.stream(m.getLaunchConfigurations(AutoPilotLaunchUtil.getCLaunchConfigType()))
				.filter(c -> c.getFile() != null && p.equals(c.getFile().getProject())).count());
		assertNotNull(AutoPilotLaunchUtil.getLaunchConfigForActiveBuildConfig(p));
	}

	/**
	 * Depth-first, pre-order search of the tree items by exact label; returns the first match or
	 * null. It only sees items SWT has already created, hence the expandAll in explorer().
	 */
	private static TreeItem find(TreeItem[] items, String text) {
		for (TreeItem i : items) {
			TreeItem found = text.equals(i.getText()) ? i : find(i.getItems(), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Shows the project explorer, takes its TreeViewer by adapter and expands every node so that
	 * nested items exist for find.
	 */
	private static TreeViewer explorer() throws Exception {
		TreeViewer v = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(AutoPilotProjectExplorer.ID)
				.getAdapter(TreeViewer.class);
		v.expandAll();
		return v;
	}

	/**
	 * The explorer's items carry CDT model elements, and fir.c adapts to the workspace file under
	 * the project's source folder.
	 */
	@Test
	public void explorerShowsTheProjectsCFiles() throws Exception {
		IProject p = project();
		TreeViewer v = explorer();
		TreeItem item = find(v.getTree().getItems(), "fir.c");
		assertTrue(item.getData() instanceof ICElement);
		assertEquals(p.getFile("source/fir.c"), Adapters.adapt(item.getData(), IFile.class));
	}

	/** A file linked as Project > New Source File... links it shows in the explorer's tree with no refresh of the view. */
	@Test
	public void explorerFollowsANewSourceFile() throws Exception {
		IProject p = project();
		TreeViewer v = explorer();
		// The file is written beside the project directory, not inside it, so it reaches the
		// project only through the link.
		File f = new File(p.getLocation().toFile().getParentFile(), "added.c");
		Files.writeString(f.toPath(), "int added(int a) { return a; }\n");
		new AutoPilotFileOperation(p.getFolder("source").getFile(f.getName())).createLinkFile(f, true);
		// The tree follows the change asynchronously; it has 5000 ms to show the new item.
		assertTrue(waitFor(() -> find(v.getTree().getItems(), "added.c") != null, 5000));
	}

	/** Window > Editor Preferences... opens on the C editor page; the workbench's preference tree keeps the pages it shows. */
	@Test
	public void editorPreferencesOpenOnTheCEditorPage() {
		// One-element array so the timer's lambda can hand the selected page id back to the test.
		String[] selected = { null };
		Display d = Display.getCurrent();
		// run() below opens a modal dialog and blocks. This timer fires 500 ms later inside the
		// dialog's event loop, records the selected page and closes the dialog so run() returns.
		// If no preference dialog is open by then, selected stays null and the assertion fails.
		d.timerExec(500, () -> {
			for (Shell s : d.getShells())
				if (s.getData() instanceof PreferenceDialog) {
					PreferenceDialog dialog = (PreferenceDialog) s.getData();
					selected[0] = ((IPreferenceNode) dialog.getTreeViewer().getStructuredSelection().getFirstElement()).getId();
					dialog.close();
				}
		});
		new OpenEditorPreferencesAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow()).run();
		assertEquals("org.eclipse.cdt.ui.preferences.CEditorPreferencePage", selected[0]);
		// Node paths are page ids separated by '/', parent first; each find asserts that a page is
		// kept at that place in the tree.
		PreferenceManager m = PlatformUI.getWorkbench().getPreferenceManager();
		assertNotNull(m.find("org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Editors"));
		assertNotNull(m.find("org.eclipse.cdt.ui.preferences.CPluginPreferencePage/org.eclipse.cdt.ui.preferences.CodeFormatterPreferencePage"));
		assertNotNull(m.find("com.obdanix.autopilot.ui.platform.preferences.NorveDexPreferencePage"));
		assertNotNull(m.find("org.eclipse.ui.preferencePages.Workbench/org.eclipse.ui.preferencePages.Perspectives"));
	}

	/** Runs the action, sends the input to the process and gives its console's text once it ended with 0. */
	private static String launch(ObdaNixBaseLauchAction action, String input) throws Exception {
		// Makes sure the project exists and is open before the action looks for it.
		project();
		ILaunchManager m = DebugPlugin.getDefault().getLaunchManager();
		// Old launches are removed so that index 0 of getLaunches is the one this action starts.
		m.removeLaunches(m.getLaunches());
		action.run();
		assertTrue(waitFor(() -> m.getLaunches().length > 0 && m.getLaunches()[0].getProcesses().length > 0, 20000));
		IProcess proc = m.getLaunches()[0].getProcesses()[0];
		// Input goes to the process's standard input; for the debug action this feeds commands to
		// gdb.
		if (input != null)
			proc.getStreamsProxy().write(input);
		assertTrue(waitFor(proc::isTerminated, 20000));
		// Only a clean exit with status 0 gets as far as the console check.
		assertEquals(0, proc.getExitValue());
		// Console output may lag behind termination. This waits up to 5000 ms for the program's
		// line but does not assert; the callers check the text, which they get in any case.
		waitFor(() -> DebugUITools.getConsole(proc) != null && ((TextConsole) DebugUITools.getConsole(proc)).getDocument().get().contains("hello cdt"), 5000);
		return ((TextConsole) DebugUITools.getConsole(proc)).getDocument().get();
	}

	@Test
	public void runActionRunsTheProgramIntoTheConsole() throws Exception {
		assertTrue(launch(new ObdaNixRunToolbarAction(), null).contains("hello cdt"));
	}

	@Test
	public void debugActionRunsTheProgramUnderGdbStoppedAtMain() throws Exception {
		// gdb stops at the breakpoint on main, continue lets the program print and end, and quit
		// closes gdb so the process exits with 0.
		String out = launch(new ObdaNixDebugToolbarAction(), "continue\nquit\n");
		assertTrue(out, out.contains("Breakpoint 1, main") && out.contains("hello cdt"));
	}
}
