/*
 * Checks how the program starts, in three ways. It inspects the workbench window that is already
 * open in the test run: its perspective, the two ends of its menu bar and the project explorer. It
 * launches the program separately through the launcher script and watches which of its windows
 * appear on screen. It calls the plug-in's private ini-writing method by reflection under a
 * temporary home directory. The second test needs AUTOPILOT_ROOT and an X display with xdotool;
 * the third switches user.home and always restores it.
 */
package com.obdanix.autopilot.tests.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.junit.Test;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.Perspective;

/** The program's workbench as its advisors open it, and what its plug-in writes at start. */
public class StartTest {

	@Test
	public void windowOpensInTheSynthesisPerspectiveWithTheProgramsMenus() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		assertEquals(Perspective.ID, window.getActivePage().getPerspective().getId());
		StringBuilder menus = new StringBuilder();
		// The cast to the internal WorkbenchWindow reaches the menu bar manager; & is stripped
		// because it marks mnemonics in menu texts.
		for (IContributionItem item : ((WorkbenchWindow) window).getMenuBarManager().getItems())
			if (item instanceof MenuManager)
				menus.append(((MenuManager) item).getMenuText().replace("&", "")).append(' ');
		// Only the first two and last two menus are checked, so the program's own menus in between
		// may vary.
		assertTrue(menus.toString(), menus.toString().startsWith("File Edit "));
		assertTrue(menus.toString(), menus.toString().endsWith("Window Help "));
		assertTrue(window.getActivePage().findView("com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer") != null);
	}

	/** The program itself, started as a user starts it: the refusing licence tool keeps the workbench closed. */
	@Test
	public void refusedLicenceShowsTheRefusalInsteadOfTheWorkbench() throws Exception {
		// The installation root is two levels above AUTOPILOT_ROOT, and the launcher script sits
		// under it.
		File top = new File(System.getenv("AUTOPILOT_ROOT")).getParentFile().getParentFile();
		File install = Files.createTempDirectory("refused").toFile();
		// An empty temporary directory is passed as the first launcher argument, and all output
		// goes to a log file beside it.
		Process program = new ProcessBuilder(top + "/launcher/start.sh", install.getPath(),
				"com.obdanix.autopilot.ui.platform.application", "--").redirectErrorStream(true)
				.redirectOutput(new File(install.getPath() + ".log")).start();
		try {
			String windows = "";
			// Polls every 500 ms, for up to 60 s, until any window of the process is visible.
			for (int i = 0; i < 120 && windows.isEmpty(); i++) {
				Thread.sleep(500);
				windows = shownWindows(program.pid());
			}
			// Waits 2 s more, so a workbench window opening after the first window would also be
			// listed; only the error dialog may be shown.
			Thread.sleep(2000);
			assertEquals("ErrorDialog ", shownWindows(program.pid()));
		} finally {
			// Kills the program whatever the outcome, and waits until it has ended.
			program.destroyForcibly().waitFor();
		}
	}

	/** The names of the process's windows on the screen. */
	private static String shownWindows(long pid) throws Exception {
		// The visible windows and the process's windows are two separate searches; only windows in
		// both are named, each followed by a space, as in "ErrorDialog ".
		List<String> visible = Arrays.asList(run("xdotool", "search", "--onlyvisible", "--name", ".").split("\\s+"));
		StringBuilder names = new StringBuilder();
		for (String window : run("xdotool", "search", "--pid", "" + pid).split("\\s+"))
			if (visible.contains(window))
				names.append(run("xdotool", "getwindowname", window)).append(' ');
		return names.toString();
	}

	private static String run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes()).trim();
		p.waitFor();
		// Output containing that notice is treated as finding nothing, so a search with no match
		// adds no names.
		return out.contains("Defaulting to search window name") ? "" : out;
	}

	@Test
	public void iniFileIsWrittenOnceAndAnExistingOneIsLeftAlone() throws Exception {
		String home = System.getProperty("user.home");
		File dir = Files.createTempDirectory("home").toFile();
		// The method is private, so it is called through reflection after setAccessible.
		Method creatHlsIni = Activator.class.getDeclaredMethod("creatHlsIni");
		creatHlsIni.setAccessible(true);
		try {
			// user.home is switched before the config path is read, and the first call must create
			// the file there from nothing.
			System.setProperty("user.home", dir.getPath());
			File ini = new File(AutoPilotUtil.getConfigFile());
			creatHlsIni.invoke(Activator.getDefault());
			assertTrue(new String(Files.readAllBytes(ini.toPath())).startsWith("OPENDOC_NAV=true\nLocation="));
			// Replaces the written file with other content; the second call must leave that
			// content exactly as it is.
			Files.write(ini.toPath(), "OPENDOC_NAV=false".getBytes());
			creatHlsIni.invoke(Activator.getDefault());
			assertEquals("OPENDOC_NAV=false", new String(Files.readAllBytes(ini.toPath())));
		} finally {
			// Restored in finally, so a failed assertion does not leave other tests with the
			// temporary home.
			System.setProperty("user.home", home);
		}
	}
}
