/*
 * Runs the solution's tool steps through the program's own actions. The tests run in name order,
 * a_ through h_, with d0_ before d_ and the Only stop test before the process-tree one. They share
 * one project synthesized in synthesize, so later tests rely on earlier ones: the hierarchy test
 * reads synthesis results, and cosimulation follows csim. The last two tests rewrite top.c and
 * tb.c in the runs_src folder; h_ puts back the top.c that g_ broke.
 */
package com.obdanix.autopilot.tests.runs;

import static com.obdanix.autopilot.tests.runs.RunsProject.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.obdanix.autopilot.ui.common.AutoPilotViewIDs;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.models.norveDexLog.ApLog;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotRTLPackageWorkbenchAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSIMWorkbenchActionV2;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSynthesisWorkbenchAction;
import com.obdanix.autopilot.ui.platform.actions.CSimAction;
import com.obdanix.autopilot.ui.platform.console.AutoPilotConsole;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.repository.ApLogRepository;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotSettingsDialog;
import com.obdanix.autopilot.ui.platform.views.AutoPilotErrorLogView3;
import com.obdanix.autopilot.ui.platform.views.AutoPilotManpageView;
import com.obdanix.autopilot.ui.platform.views.NorveDexModuleHierarchyView;
import com.obdanix.autopilot.ui.report.editors.AutoPilotRPTFileEditor;

/** The tool steps of a solution run by the program's actions with the engine stand-in (stubs/tool). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ToolRunsTest {
	private static RunsProject p;
	private static IWorkbenchPage page;

	@BeforeClass
	public static void synthesize() throws Exception {
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		p = new RunsProject("runs", RunsProject.TOP, RunsProject.TB, "");
		// The simulation argument is stored before any run, so the csim test can find it echoed by
		// the test bench.
		AutoPilotAppRepository.getInstance(p.project).getRoot().getSimulation().setArgv("hello");
		AutoPilotAppRepository.getInstance(p.project).save();
		p.run(new AutoPilotSynthesisWorkbenchAction(), "csynth.tcl");
	}

	@AfterClass
	public static void close() throws Exception {
		page.closeAllEditors(false);
		p.delete();
	}

	private static List<String> logs(boolean errors) {
		// The flag chooses error logs or the other logs of the synthesis step, reduced to their
		// messages.
		return ApLogRepository.getInstance().getAutoSynLogs(errors).getLogs().stream().map(ApLog::getMessage).collect(Collectors.toList());
	}

	@Test
	public void a_synthesisTakesTheSolutionSettingsAndLogsTheWarnings() throws Exception {
		String xml = p.read("syn/report/top_csynth.xml");
		assertTrue(xml, xml.contains("<TargetClockPeriod>7.00</TargetClockPeriod>") && xml.contains("<Part>xc7k160tfbg484-1</Part>"));
		assertTrue(logs(false).toString(), logs(false).toString().contains("top.c:6: warning"));
		assertTrue(AutoPilotConsole.getInstance().getDocument().get().contains("Starting C synthesis"));
		assertTrue(page.getActiveEditor() instanceof AutoPilotRPTFileEditor);
	}

	@Test
	public void b_hierarchyHasTheModulesAndLatencies() throws Exception {
		NorveDexModuleHierarchyView view = (NorveDexModuleHierarchyView) page.showView(AutoPilotViewIDs.ID_NORVEDEX_MODULE_HIERARCHY);
		view.refreshModuleHierarchyView();
		// The hierarchy tree is the one with eight columns. Columns 0, 5 and 6 hold the module
		// name and two latency figures.
		Tree tree = RunsProject.find(page.getWorkbenchWindow().getShell(), Tree.class, t -> t.getColumnCount() == 8);
		TreeItem top = tree.getItem(0), mac = top.getItem(0);
		assertEquals("top 51 52", top.getText(0) + " " + top.getText(5) + " " + top.getText(6));
		assertEquals("mac 3 4", mac.getText(0) + " " + mac.getText(5) + " " + mac.getText(6));
	}

	@Test
	public void c_csimRunsTheTestBenchWithTheProjectArguments() throws Exception {
		p.run(new CSimAction(), "csim.tcl");
		String console = AutoPilotConsole.getInstance().getDocument().get();
		assertTrue(console, console.contains("top returned 100, argument hello"));
	}

	/** The cosimulation settings page's "Do not show this dialog box again" decides whether the run asks first. */
	@Test
	public void d0_cosimAsksWhileTheSettingsPageBoxIsUnticked() throws Exception {
		Display d = Display.getCurrent();
		// The loop runs twice. On the first pass the box is left unticked and the run must ask; on
		// the second it is ticked and the run must not.
		for (boolean ask : new boolean[] { true, false }) {
			AutoPilotSettingsDialog settings = new AutoPilotSettingsDialog(page.getWorkbenchWindow().getShell(), p.solution.getFile("solution1.aps"),
					AutoPilotApsRepository.getInstance(p.solution));
			settings.setBlockOnOpen(false);
			settings.open();
			Table pages = RunsProject.find(settings.getShell(), Table.class, t -> true);
			pages.setSelection(2); // the cosimulation page
			pages.notifyListeners(SWT.Selection, new Event());
			// Setup Only is unticked on the settings page, so a run that skips the dialog performs
			// the full cosimulation.
			button(settings.getShell(), "Do not show this dialog box again.").setSelection(!ask);
			button(settings.getShell(), "Setup Only").setSelection(false);
			button(settings.getShell(), "OK").notifyListeners(SWT.Selection, new Event());
			// dialogs[1] is set once the run has returned. It stops the poller when no dialog ever
			// appears, as on the ticked pass.
			int[] dialogs = { 0, 0 }; // dialogs seen, run ended
			d.timerExec(300, new Runnable() { // the dialog's OK with Setup Only ticked
				public void run() {
					for (Shell s : d.getShells())
						if (!s.isDisposed() && "Co-simulation Dialog".equals(s.getText()) && button(s, "OK") != null) {
							dialogs[0]++;
							button(s, "Setup Only").setSelection(true);
							button(s, "OK").notifyListeners(SWT.Selection, new Event());
						}
					if (dialogs[0] + dialogs[1] == 0)
						d.timerExec(300, this);
				}
			});
			p.run(new AutoPilotSIMWorkbenchActionV2(), "cosim.tcl");
			dialogs[1] = 1;
			assertEquals(ask ? 1 : 0, dialogs[0]);
			// Answering the dialog with Setup Only gives NA for Verilog in the report, while the
			// settings-page path gives Pass.
			assertTrue(p.read("sim/report/top_cosim.rpt").matches("(?s).*Verilog \\|\\s+" + (ask ? "NA" : "Pass") + " \\|.*"));
		}
	}

	private static Button button(Shell s, String text) {
		return RunsProject.find(s, Button.class, b -> b.getText().equals(text));
	}

	@Test
	public void d_cosimAndExportWriteTheirReports() throws Exception {
		p.run(new AutoPilotSIMWorkbenchActionV2(), "cosim.tcl");
		// The 51 in the report matches top's latency in the hierarchy test.
		assertTrue(p.read("sim/report/top_cosim.rpt").matches("(?s).*Verilog \\|\\s+Pass \\|\\s+51 .*"));
		p.run(new AutoPilotRTLPackageWorkbenchAction(), "export.tcl");
		// After cosimulation passes, the export must write its report, head its console output and
		// log an IMPL-1 message.
		assertTrue(p.read("impl/report/verilog/top_export.rpt").contains("ip_catalog"));
		// the export is headed and logged as the export step
		assertTrue(AutoPilotConsole.getInstance().getDocument().get().contains("Starting Export RTL ..."));
		assertTrue(ApLogRepository.getInstance().getAutoPackageLogs(false).getLogs().stream().anyMatch(l -> l.getMessage().contains("IMPL-1")));
	}

	@Test
	public void e_manPageViewListsTheEngineCommands() throws Exception {
		AutoPilotManpageView view = (AutoPilotManpageView) page.showView(AutoPilotManpageView.ID);
		assertTrue(view.getListViewer().getList().indexOf("csynth_design") >= 0);
	}

	/** The stop ends the launch whose start set the action running, not the user's other launches. */
	@Test
	public void f_stopEndsOnlyTheLaunchThatStartedTheRun() throws Exception {
		CSimAction csim = new CSimAction();
		List<DebugEvent> seen = new CopyOnWriteArrayList<>();
		IDebugEventSetListener after = events -> seen.addAll(Arrays.asList(events)); // added after csim, so csim had each event first
		DebugPlugin.getDefault().addDebugEventListener(after);
		Launch simulation = new Launch(null, "run", null), other = new Launch(null, "run", null);
		DebugPlugin.getDefault().getLaunchManager().addLaunches(new ILaunch[] { simulation, other });
		// Each sleep process runs for 60 seconds, long enough to outlast every wait below.
		IProcess first = DebugPlugin.newProcess(simulation, Runtime.getRuntime().exec(new String[] { "sleep", "60" }), "simulation");
		// The first process's creation is awaited before the second launch starts, so the action
		// ties itself to the simulation launch and not to the other one.
		assertTrue(waitFor(() -> seen(seen, first, DebugEvent.CREATE), 10000));
		Process user = Runtime.getRuntime().exec(new String[] { "sleep", "60" });
		IProcess second = DebugPlugin.newProcess(other, user, "other");
		// A second run of the action acts as the stop.
		csim.run();
		assertTrue(waitFor(() -> seen(seen, first, DebugEvent.TERMINATE), 10000));
		// The user's process must still be alive; only then is the other launch ended, and its
		// termination awaited, so no sleep is left running.
		assertTrue(user.isAlive());
		other.terminate();
		assertTrue(waitFor(() -> seen(seen, second, DebugEvent.TERMINATE), 10000));
		DebugPlugin.getDefault().removeDebugEventListener(after);
		DebugPlugin.getDefault().getLaunchManager().removeLaunches(new ILaunch[] { simulation, other });
	}

	private static boolean seen(List<DebugEvent> events, Object source, int kind) {
		// Sources are compared by identity, matching the exact IProcess objects made above.
		return events.stream().anyMatch(e -> e.getSource() == source && e.getKind() == kind);
	}

	@Test
	public void f_stopEndsTheProcessTree() throws Exception {
		// An endless loop in the test bench keeps csim running until it is stopped.
		RunsProject.write(p.project.getParent().getLocation().append("runs_src/tb.c").toFile(), "int main() { for (;;); }\n");
		boolean[] started = { false };
		// Sets the flag once a process event with type 4 and state 4 arrives; the or-assignment
		// keeps it true after that.
		IAutoPilotProcessListener started4 = e -> started[0] |= e.getType() == 4 && e.getProcessState() == 4;
		Activator.getDefault().addProcessChangedListener(started4);
		CSimAction csim = new CSimAction();
		csim.run();
		// The snapshot is taken once the running tool has a csim.exe among itself and its
		// descendants. The second run must then end every process in that snapshot.
		assertTrue(waitFor(() -> started[0] && tree().anyMatch(h -> h.info().command().orElse("").endsWith("csim.exe")), 30000));
		List<ProcessHandle> tree = tree().collect(Collectors.toList());
		csim.run();
		assertTrue(waitFor(() -> tree.stream().noneMatch(ProcessHandle::isAlive), 10000));
		Activator.getDefault().removeProcessChangedListener(started4);
		RunsProject.write(p.project.getParent().getLocation().append("runs_src/tb.c").toFile(), RunsProject.TB);
	}

	/** The running tool process and the processes it started. */
	private static Stream<ProcessHandle> tree() {
		Process tool = Activator.getDefault().getRunningProcess();
		// This is an empty stream while no tool process is running; otherwise it holds the tool's
		// handle followed by all its descendants.
		return tool == null ? Stream.empty() : Stream.concat(Stream.of(tool.toHandle()), tool.toHandle().descendants());
	}

	@Test
	public void g_errorsBecomeErrorLogEntries() throws Exception {
		RunsProject.write(p.project.getParent().getLocation().append("runs_src/top.c").toFile(), "int top(int in[8], int k) { return k +; }\n");
		p.run(new AutoPilotSynthesisWorkbenchAction(), "csynth.tcl");
		assertTrue(logs(true).toString(), logs(true).toString().contains("top.c:1: error"));
	}

	@Test
	public void h_csimErrorsReachTheOpenErrorsView() throws Exception {
		RunsProject.write(p.project.getParent().getLocation().append("runs_src/top.c").toFile(), RunsProject.TOP);
		RunsProject.write(p.project.getParent().getLocation().append("runs_src/tb.c").toFile(),
				"#include <stdio.h>\nint main() { printf(\"Error: result mismatch\\n\"); return 1; }\n");
		page.showView(AutoPilotErrorLogView3.ID);
		// The view is shown first so its visible three-column tree exists before the run sends
		// errors to it.
		Tree tree = RunsProject.find(page.getWorkbenchWindow().getShell(), Tree.class, t -> t.getColumnCount() == 3 && t.isVisible());
		p.run(new CSimAction(), "csim.tcl");
		// Waits up to 5 seconds for a CSimulation row whose children include the printed line.
		assertTrue(waitFor(() -> Arrays.stream(tree.getItems()).anyMatch(r -> r.getText().equals("CSimulation")
				&& Arrays.stream(r.getItems()).anyMatch(i -> i.getText().equals("Error: result mismatch"))), 5000));
	}
}
