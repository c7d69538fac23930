/*
 * Builds a project on disk and opens it for the run tests. Sources go in a sibling folder name +
 * "_src", next to a .app project file and solution1 with its .aps and directives. The project is
 * opened through the program's own open operation, after which its solution settings are set and
 * saved. Tests then start tool actions with run, read solution outputs with read, find widgets
 * with find and run the UI loop with waitFor. These must be called on the UI thread, since waitFor
 * relies on Display.getCurrent. delete removes the project together with its contents on disk.
 */
package com.obdanix.autopilot.tests.runs;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;

/** A project of C sources on disk, opened as the program opens one; its tool runs use the engine stand-in. */
public class RunsProject {
	/** top (latency 51: 2 + loop L1 8 x 6 + 1) calls mac (latency 3); line 6 makes a compiler warning. */
	static final String TOP = "#define N 8\nint mac(int a, int b) {\n  return a * b;\n}\nint top(int in[N], int k) {\n  char bias = 300;\n"
			+ "  int acc = bias;\nL1: for (int i = 0; i < N; i++) {\n    acc += mac(in[i], k);\n  }\n  return acc;\n}\n";
	/** Passes when top gives 44 + 2 * (0 + ... + 7); prints its first argument. */
	static final String TB = "#include <stdio.h>\nint top(int in[8], int k);\nint main(int argc, char **argv) {\n  int a[8];\n"
			+ "  for (int i = 0; i < 8; i++) a[i] = i;\n  int r = top(a, 2);\n  printf(\"top returned %d, argument %s\\n\", r, argc > 1 ? argv[1] : \"-\");\n"
			+ "  return r == 100 ? 0 : 1;\n}\n";

	final IProject project;
	final IFolder solution;

	/** Sources (top.c, tb.c) and solution1 with the given directives; clock period 7 ns, part xc7k160tfbg484-1. */
	RunsProject(String name, String top, String tb, String directives) throws Exception {
		// The program works on the workspace's first project: other tests' projects leave the workspace (not the disk).
		for (IProject other : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			other.delete(false, true, null);
		// ws is the workspace root on disk; the project directory and the source folder both sit
		// directly under it.
		File ws = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(), dir = new File(ws, name);
		write(new File(ws, name + "_src/top.c"), top);
		write(new File(ws, name + "_src/tb.c"), tb);
		write(new File(dir, name + ".app"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<project xmlns=\"http://www.obdanix.com/autopilot/ProjectFile\""
				+ " name=\"" + name + "\" top=\"top\" projectType=\"C/C++\"><files><file name=\"" + name + "_src/top.c\" tb=\"0\" cflags=\"\"/>"
				+ "<file name=\"../../" + name + "_src/tb.c\" tb=\"1\" cflags=\"\"/></files><solutions><solution name=\"solution1\" status=\"active\"/>"
				+ "</solutions><simulation argv=\"\"/></project>\n");
		write(new File(dir, "solution1/solution1.aps"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<solution xmlns=\"http://www.obdanix.com/autopilot/SolutionFile\"/>\n");
		write(new File(dir, "solution1/directives.tcl"), directives);
		// The opened project is then looked up by name, which relies on the name attribute written
		// into the .app file.
		new OpenProjectOperation().openAutoPilotProject(dir);
		project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// Waits up to 10 s for the intro page to go; the result is not checked.
		waitFor(() -> PlatformUI.getWorkbench().getIntroManager().getIntro() == null, 10000);
		solution = project.getFolder("solution1");
		AutoPilotApsRepository aps = AutoPilotApsRepository.getInstance(solution);
		// Clock 7 ns: ToolRunsTest expects 7.00 as the target period in the synthesis report.
		aps.setClockPeriod("7");
		aps.setTargetInformation("xc7k160t:fbg484:-1");
		aps.getAutoSynConf().setStopAskAgain(true);
		aps.getVerilogSimRTL().setActive(true);
		aps.getVHDLSimRTL();
		aps.getSystemCSimRTL();
		aps.getCoSimFlow().setDumpTrace("none");
		// The settings above only take effect for later runs once saved here.
		aps.save();
	}

	public static void write(File f, String text) throws Exception {
		// mkdirs lets callers pass nested paths such as "name_src/top.c"; an existing file is
		// overwritten.
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
	}

	String read(String path) throws Exception {
		// Refreshes first, so files the tool wrote on disk become visible as workspace resources;
		// returns null when the file does not exist.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		IFile f = solution.getFile(path);
		return f.exists() ? Files.readString(f.getLocation().toFile().toPath()) : null;
	}

	/** Runs the action and waits until its job deleted the Tcl file and the tool process ended. */
	void run(org.eclipse.jface.action.Action action, String tcl) {
		File f = solution.getFile(tcl).getLocation().toFile();
		// An array, so the lambda can update the flag.
		boolean[] written = { false };
		action.run();
		// Passes only once the Tcl file has appeared at least once and is gone again, with no
		// process running. A check for absence alone would pass before the action had written the
		// file. It gives up after 60 s, with the Tcl name as the failure message.
		assertTrue(tcl, waitFor(() -> (written[0] |= f.exists()) && !f.exists() && Activator.getDefault().getRunningProcess() == null, 60000));
		// Runs the UI loop one more second so updates that follow the end of the process are
		// handled before the caller checks results.
		waitFor(() -> false, 1000);
	}

	void delete() throws Exception {
		project.delete(true, true, null);
	}

	/** The first control of the type under c that passes the test. */
	static <T> T find(Control c, Class<T> type, Predicate<T> test) {
		// The search is depth-first and checks c itself before any of its children.
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		// A control that is not a Composite has no children to search.
		for (Control k : c instanceof Composite ? ((Composite) c).getChildren() : new Control[0])
			if (find(k, type, test) != null)
				return find(k, type, test);
		return null;
	}

	/** Runs the UI loop until the condition holds (true) or the time is out (false). */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		Display d = Display.getCurrent();
		// The condition is checked before the deadline, so a condition that is already true
		// returns true even when millis is 0.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			// When no event is pending, the 50 ms timer wakes sleep, so the condition and the
			// deadline are checked again at least every 50 ms. waitFor(() -> false, n) is
			// therefore a way to run the UI loop for n ms.
			if (!d.readAndDispatch()) {
				d.timerExec(50, () -> {});
				d.sleep();
			}
		}
		return true;
	}
}
