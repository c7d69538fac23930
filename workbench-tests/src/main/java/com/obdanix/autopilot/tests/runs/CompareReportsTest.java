/*
 * Checks the report comparison editor. It writes a synthesis report XML for two solution folders,
 * given in reverse name order, and runs the comparison action. It then flattens the editor's
 * three-column table into one string, so both the column order and every figure can be checked.
 * After that it rewrites one report and compares again, to see that the new figures are read. The
 * test creates the project field, and close closes all editors and deletes the project after each
 * test.
 */
package com.obdanix.autopilot.tests.runs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

import com.obdanix.autopilot.ui.platform.actions.CompareReportsSolutionAction;
import com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditor;

/** Two solutions' hand-written synthesis reports side by side in the comparison editor. */
public class CompareReportsTest {
	private RunsProject p;

	/**
	 * Writes a minimal report whose best and worst latency both equal latency and whose FF count
	 * is twice it, so solution1 with 51 gives "Latency min:51" and "FF:102". It returns the folder
	 * handle without refreshing the workspace.
	 */
	private IFolder solution(String name, int latency) throws Exception {
		RunsProject.write(p.project.getLocation().append(name + "/syn/report/top_csynth.xml").toFile(),
				"<profile><UserAssignments><TargetClockPeriod>10.00</TargetClockPeriod></UserAssignments><PerformanceEstimates>"
						+ "<SummaryOfOverallLatency><Best-caseLatency>" + latency + "</Best-caseLatency><Worst-caseLatency>" + latency
						+ "</Worst-caseLatency></SummaryOfOverallLatency></PerformanceEstimates><AreaEstimates><Resources><FF>"
						+ latency * 2 + "</FF></Resources></AreaEstimates></profile>");
		return p.project.getFolder(name);
	}

	@After
	public void close() throws Exception {
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		p.delete();
	}

	@Test
	public void showsBothSolutionsFigures() throws Exception {
		p = new RunsProject("compare", RunsProject.TOP, RunsProject.TB, "");
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		CompareReportsSolutionAction action = new CompareReportsSolutionAction(window);
		// The list is given as solution2 then solution1, but the expected header is "solution1
		// solution2", so the editor must order the columns by name rather than by the order given.
		List<IFolder> folders = new ArrayList<IFolder>(Arrays.asList(solution("solution2", 16), solution("solution1", 51)));
		action.setSolutionFolders(folders);
		// Every figure the written XML lacks must show as "-", for example Estimated, since the
		// report has no estimated clock.
		assertEquals("solution1 solution2 |Clock target:10.00,10.00 |Estimated:-,- |Latency min:51,16 |Latency max:51,16"
				+ " |Interval min:-,- |Interval max:-,- |BRAM_18K:-,- |DSP48E:-,- |FF:102,32 |LUT:-,-", compare(action, window));
		// solution1 synthesized again: comparing again shows its new figures
		solution("solution1", 40);
		// solution1 now reports 40 while solution2 must still show 16.
		assertTrue(compare(action, window).contains("|Latency min:40,16 |"));
	}

	/** Runs the comparison and reads the table of the editor it shows. */
	private static String compare(CompareReportsSolutionAction action, IWorkbenchWindow window) {
		action.run();
		assertTrue(window.getActivePage().getActiveEditor() instanceof AutoPilotCompareReportsEditor);
		// Waits up to 5 s for a visible table of three columns: labels plus one column per
		// solution. It then searches again, because waitFor returns only a boolean.
		RunsProject.waitFor(() -> RunsProject.find(window.getShell(), Table.class, t -> t.getColumnCount() == 3 && t.isVisible()) != null, 5000);
		Table table = RunsProject.find(window.getShell(), Table.class, t -> t.getColumnCount() == 3 && t.isVisible());
		StringBuilder rows = new StringBuilder(table.getColumn(1).getText() + " " + table.getColumn(2).getText());
		// Rows whose first solution cell is empty are skipped, so only rows with figures enter the
		// string; labels are trimmed of leading and trailing blanks.
		for (TableItem item : table.getItems())
			if (!item.getText(1).isEmpty())
				rows.append(" |").append(item.getText(0).trim()).append(":").append(item.getText(1)).append(",").append(item.getText(2));
		return rows.toString();
	}
}
