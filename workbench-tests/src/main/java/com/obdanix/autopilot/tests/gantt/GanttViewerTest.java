/*
 * Sets up a project with a solution database copied from the test resources, opens the schedule
 * viewer's performance page on top.adb before each test and removes everything after it. The tests
 * read the page's rows through its column accessor and drive the go-to-source action into the C
 * source view under the analysis perspective. They also open the print command's dialog and cancel
 * it with a posted Escape key. close returns the window to the synthesis perspective, so a test
 * that switches perspective does not leave later tests in the analysis one.
 */
package com.obdanix.autopilot.tests.gantt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.PageBookView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.nat.GanttColumnPropertyAccessor;
import com.obdanix.autopilot.ui.cdfg.gantt.nat.MultiPageGanttViewEditor;
import com.obdanix.autopilot.ui.cdfg.gantt.nat.NatGanttViewEditor;
import com.obdanix.autopilot.ui.cdfg.gantt.nat.NatViewSourceAction;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixOpenAnalysisPerspective;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixOpenSynthesisPerspective;

/** The schedule viewer on a hand-written .adb (test data in resources/.../tests/gantt): rows, loop, go to source, print. */
public class GanttViewerTest {
	/**
	 * The view id the go-to-source action is aimed at, which the test then looks up.
	 */
	private static final String C_VIEW = "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView";
	private IWorkbenchPage page;
	/**
	 * The multi-page editor's page selected on opening, the performance view.
	 */
	private NatGanttViewEditor perf;

	@Before
	public void open() throws Exception {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("gantt");
		p.create(null);
		p.open(null);
		IFolder db = p.getFolder("sol");
		db.create(true, true, null);
		// db is reassigned to each new folder, so the chain nests as sol/.autopilot/db, where the
		// files go.
		for (String f : new String[] { ".autopilot", "db" })
			(db = db.getFolder(f)).create(true, true, null);
		for (String f : new String[] { "top.adb", "top.design.xml", "sub.adb" })
			db.getFile(f).create(getClass().getResourceAsStream(f), true, null);
		p.getFolder("src").create(true, true, null);
		p.getFile("src/top.c").create(getClass().getResourceAsStream("top.c"), true, null);
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		MultiPageGanttViewEditor editor = (MultiPageGanttViewEditor) IDE.openEditor(page, db.getFile("top.adb"),
				"com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor");
		perf = (NatGanttViewEditor) editor.getSelectedPage();
	}

	@After
	public void close() throws Exception {
		page.closeAllEditors(false);
		new ObdaNixOpenSynthesisPerspective().run(null);
		ResourcesPlugin.getWorkspace().getRoot().getProject("gantt").delete(true, true, null);
	}

	/**
	 * Column 0 of every row the tree list currently holds; rows under a collapsed node are not in
	 * it, which the row test relies on.
	 */
	private List<String> labels() {
		GanttColumnPropertyAccessor column = new GanttColumnPropertyAccessor(perf.getDiagram(), perf.getLabelProvider());
		List<String> l = new ArrayList<String>();
		for (ITableModel row : perf.getTreeList())
			l.add(String.valueOf(column.getDataValue(row, 0)));
		return l;
	}

	@Test
	public void rowsAreOperationsColumnsControlSteps() {
		assertEquals("Performance - top", perf.getTitle());
		// the label column and control steps 0..9 (the store is at 9)
		assertEquals(11, perf.getSelectionLayer().getColumnCount());
		// Loop1 is the fourth row, index 3; expanding it adds its two operations right after it.
		assertEquals("[a_read(read), add_ln6(+), sub(function), Loop1]", labels().toString());
		perf.getTreeList().setExpanded(3, true);
		assertEquals("[a_read(read), add_ln6(+), sub(function), Loop1, mul_ln10(*), store_ln11(write)]", labels().toString());
	}

	/**
	 * Depth-first: returns the control itself if it is a StyledText, otherwise the first one found
	 * among its descendants, or null.
	 */
	private static StyledText text(Control c) {
		if (c instanceof StyledText)
			return (StyledText) c;
		StyledText found = null;
		for (Control k : c instanceof Composite ? ((Composite) c).getChildren() : new Control[0])
			found = found == null ? text(k) : found;
		return found;
	}

	@Test
	public void goToSourceShowsTheOperationsLineInTheCViewTheLastOneToo() throws Exception {
		// the source views follow the schedule viewer in the analysis perspective, which opens the top module's
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("gantt");
		// With an app file naming sol as the solution and top as the top module, the analysis
		// perspective can open top's source views.
		p.getFile("gantt.app").create(new ByteArrayInputStream(new byte[0]), true, null);
		AutoPilotAppRepository app = AutoPilotAppRepository.getInstance(p);
		app.addSolution("sol", true);
		app.setTopModule("top");
		app.save();
		// the add's line 6 is the last one of a file without a final newline
		String c = new String(getClass().getResourceAsStream("top.c").readAllBytes());
		p.getFile("src/top.c").setContents(new ByteArrayInputStream(c.substring(0, c.indexOf("s = x + 1;") + 10).getBytes()), true, false, null);
		new ObdaNixOpenAnalysisPerspective().run(null);
		// Child 1 of row 1 carries the add's schedule node.
		CdfgNode add = (CdfgNode) perf.getTreeList().get(1).getChildren().get(1).getData();
		perf.getSelectionProvider().setSelection(new StructuredSelection(add));
		NatViewSourceAction action = new NatViewSourceAction(perf, C_VIEW);
		assertTrue(action.isEnabled());
		action.run();
		Display d = Display.getCurrent();
		StyledText text = null;
		// Pumps events for up to 5000 ms until the C view's current page shows the truncated
		// source; the view and its StyledText are looked up again on each pass because they may
		// appear late.
		for (long end = System.currentTimeMillis() + 5000; (text == null || !text.getText().contains("s = x + 1;")) && System.currentTimeMillis() < end;) {
			d.readAndDispatch();
			PageBookView view = (PageBookView) page.findView(C_VIEW);
			text = view == null ? null : text(view.getCurrentPage().getControl());
		}
		assertTrue(text.getText().contains("s = x + 1;") && text.getLineBackground(5) != null);
		assertNull(text.getLineBackground(4));
	}

	@Test
	public void printOpensThePrintDialogAndCancelEndsIt() throws Exception {
		Display d = Display.getCurrent();
		page.getWorkbenchWindow().getShell().forceActive(); // the print dialog's parent is the active shell
		// Waits up to 5000 ms for the activation to take effect.
		for (long end = System.currentTimeMillis() + 5000; d.getActiveShell() == null && System.currentTimeMillis() < end;)
			d.readAndDispatch();
		boolean[] modal = { false };
		d.timerExec(3000, () -> { // runs inside the print dialog's loop: cancel it with Escape
			// Set only when the timer fires; the assertion below shows this happened before
			// executeCommand returned, that is while the print dialog held the thread in its loop.
			modal[0] = true;
			Event e = new Event();
			e.type = SWT.KeyDown;
			e.keyCode = SWT.ESC;
			e.character = SWT.ESC;
			d.post(e);
			e.type = SWT.KeyUp;
			d.post(e);
		});
		// Blocks while the print dialog is open.
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand("org.eclipse.ui.file.print", null);
		assertTrue(modal[0]);
	}
}
