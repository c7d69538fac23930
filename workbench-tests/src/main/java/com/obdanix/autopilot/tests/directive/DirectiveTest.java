/*
 * Opens a temporary project whose one C file holds scale, top and a global, shows it in the C
 * editor and the directive view, and drives the view's controller as a user would. The editor,
 * document and view page are static, set once in open and shared by every test. Modal dialogs that
 * an operation opens are answered by UI-thread timers that are queued before the operation blocks.
 * Each test that edits the document restores the exact text, by undo, by remove or by setting it
 * back and refreshing. It then waits until the view stops refreshing so the next test sees a
 * settled tree.
 */
package com.obdanix.autopilot.tests.directive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.obdanix.autopilot.tests.runs.RunsProject.waitFor;
import static com.obdanix.autopilot.tests.runs.RunsProject.write;

import PelneRex.Directive;
import PelneRex.PelneRexFactory;
import PelneRex.Pragma;
import PelneRex.presentation.AutoPilotAdapterFactoryLabelProvider;
import PelneRex.provider.PelneRexItemProviderAdapterFactory;

import com.obdanix.autopilot.ui.platform.actions.AutoPilotSurroundWithRegionV2;
import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewPage;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2;
import com.obdanix.autopilot.ui.platform.views.directive.controller.AutoPilotDirectiveViewController.DirectiveOperations;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.PragmaTemplate;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The directive view on a C file of two functions, its insert and undo, the Tcl written from a directive file, the region action, the labels. */
public class DirectiveTest {
	/**
	 * The source has three for loops, one in scale and two in top. It also has the local m, an
	 * array of a typedef'd array, and the global g after both functions, which later tests rely
	 * on.
	 */
	static final String C = "#define N 16\ntypedef int row[N];\nint scale(int a[N], int k) {\n  row m[2];\n  int s = 0;\n  for (int i = 0; i < N; i++) {\n    s += a[i] * k;\n  }\n"
			+ "  return s;\n}\nint top(int in[N], int out[N], int k) {\n  int buf[N];\n  for (int i = 0; i < N; i++) {\n    buf[i] = in[i] + 1;\n  }\n"
			+ "  for (int j = 0; j < N; j++) {\n    out[j] = buf[j] * k;\n  }\n  return scale(buf, k);\n}\nint g[N];\n";
	static ITextEditor editor;
	static IDocument doc;
	static AutoPilotDirectiveViewPage page;

	@BeforeClass
	public static void open() throws Exception {
		// The source is written in dir/src beside the project folder, and the .app file refers to
		// it as src/dsp.c.
		File dir = Files.createTempDirectory("h7dir").toFile(), prj = new File(dir, "dprj");
		write(new File(dir, "src/dsp.c"), C);
		write(new File(prj, "dprj.app"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<project xmlns=\"http://www.obdanix.com/autopilot/ProjectFile\" "
				+ "name=\"dprj\" top=\"top\" projectType=\"C/C++\"><files><file name=\"src/dsp.c\" tb=\"0\" cflags=\"\"/></files>"
				+ "<solutions><solution name=\"solution1\" status=\"active\"/></solutions></project>\n");
		write(new File(prj, "solution1/solution1.aps"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<solution xmlns=\"http://www.obdanix.com/autopilot/SolutionFile\"/>\n");
		new OpenProjectOperation().openAutoPilotProject(prj);
		// The test expects the opened project to show the file under a folder named source, not
		// under the src path the .app file gives.
		IFile src = ResourcesPlugin.getWorkspace().getRoot().getProject("dprj").getFolder("source").getFile("dsp.c");
		IWorkbenchPage wp = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		editor = (ITextEditor) IDE.openEditor(wp, src, "com.obdanix.autopilot.ui.platform.editor.ceditor");
		doc = editor.getDocumentProvider().getDocument(editor.getEditorInput());
		AutoPilotDirectiveViewV2 view = (AutoPilotDirectiveViewV2) wp.showView(AutoPilotDirectiveViewV2.ID);
		// Activating the editor again after showView puts the C file back in front before waiting
		// on the view.
		wp.activate(editor);
		// The page is assigned inside the condition, so once the wait succeeds it holds a page
		// whose tree has items and is not refreshing. The wait gives up after 20 seconds.
		assertTrue(waitFor(() -> (page = view.getDirectivePage()) != null && page.getTreeViewer().getTree().getItemCount() > 0 && !page.isRefreshing(), 20000));
	}

	@AfterClass
	public static void close() {
		// Editors are closed without saving, so no edit left in the document is written to dsp.c.
		editor.getSite().getPage().closeAllEditors(false);
		AutoPilotPlatformProjectUtil.closeProject(ResourcesPlugin.getWorkspace().getRoot().getProject("dprj"));
	}

	/** Answers the next modal dialog that shows the mark: lets the step set its controls, then presses OK. */
	static void answer(String mark, Consumer<Shell> step) {
		// Display.getCurrent is only non-null on the UI thread, so answer must be called from it.
		Display d = Display.getCurrent();
		// Timers run on the UI thread inside the modal dialog's own event loop, so polling every
		// 300 ms can see and press the dialog while the operation that opened it is still blocked.
		d.timerExec(300, new Runnable() {
			public void run() {
				for (Shell s : d.getShells())
					if (s.isVisible() && s.getParent() != null && find(s, Control.class, mark) != null) {
						// The finally closes the shell if OK left it open or the step threw, so a
						// failed answer does not leave a modal dialog blocking the remaining
						// tests.
						try {
							step.accept(s);
							click(find(s, Button.class, "OK"));
						} finally {
							if (!s.isDisposed())
								s.close();
						}
						// Only one dialog is answered per call. With no match the timer queues
						// itself again with no limit, so it polls until some dialog shows the
						// mark.
						return;
					}
				d.timerExec(300, this);
			}
		});
	}

	/**
	 * Depth-first search for the first control of the given type whose text contains the given
	 * text. Buttons and Labels give their text, a Combo gives all its items joined by spaces, and
	 * anything else gives the empty string. An empty text therefore matches any control of the
	 * type, as the Tree lookup in globalDirectiveGoesIntoTheCheckedFunction uses. A matching child
	 * is searched twice, once to test it and once to return it.
	 */
	static <T extends Control> T find(Control c, Class<T> type, String text) {
		String t = c instanceof Button ? ((Button) c).getText() : c instanceof Label ? ((Label) c).getText() : c instanceof Combo ? String.join(" ", ((Combo) c).getItems()) : "";
		if (type.isInstance(c) && t.contains(text))
			return type.cast(c);
		for (Control k : c instanceof Composite ? ((Composite) c).getChildren() : new Control[0])
			if (find(k, type, text) != null)
				return find(k, type, text);
		return null;
	}

	/**
	 * A Button is selected first so listeners that read getSelection see it checked. Other
	 * widgets, such as the Combo, only get the Selection event, which has no event object.
	 */
	static void click(Widget w) {
		if (w instanceof Button)
			((Button) w).setSelection(true);
		w.notifyListeners(SWT.Selection, null);
	}

	/**
	 * Post-order: every child's label is added before its parent's. The list is returned so the
	 * recursive call can chain add onto it.
	 */
	static List<String> labels(List<AutoPilotNode> nodes, List<String> out) {
		for (AutoPilotNode n : nodes)
			labels(n.getChildren(), out).add(n.getTreeLabel());
		return out;
	}

	/** Answers the next directive dialog with the given directive and option=value pairs, put into the source file. */
	static void answerDirective(String name, String... options) {
		// The directive dialog is recognised by a control mentioning Source File. Selecting the
		// index alone sends no event, so click fires Selection to let the dialog react to the
		// chosen directive.
		answer("Source File", s -> {
			Combo c = find(s, Combo.class, name);
			c.select(c.indexOf(name));
			click(c);
			// Each option must be written as name=value. For example "variable=in" sets the option
			// named variable to in on the template's option for that directive, and an option with
			// no '=' fails on index 1.
			for (String o : options)
				for (IOption op : PragmaTemplate.getName2item().get(DirectiveName.getName(name)).getOption())
					if (op.getName().equals(o.split("=")[0]))
						op.setValue(o.split("=")[1]);
			// Clicking Source File chooses the source as the target, and answer then presses OK.
			click(find(s, Button.class, "Source File"));
		});
	}

	/**
	 * Returns top's first child labelled as a for loop, which is the i loop that fills buf, or
	 * null when top or its loops are absent.
	 */
	static AutoPilotNode loop(List<AutoPilotNode> nodes) {
		for (AutoPilotNode n : nodes)
			if (n.getTreeLabel().equals("top"))
				for (AutoPilotNode k : n.getChildren())
					if (k.getTreeLabel().startsWith("for"))
						return k;
		return null;
	}

	@Test
	public void viewShowsFunctionsLoopsAndVariables() {
		// Labels are collected from the whole node tree, so variables of both functions are
		// included.
		List<String> l = labels(page.getController().getAllNodes(), new ArrayList<String>());
		assertTrue(l.toString(), l.containsAll(List.of("scale", "top", "in", "out", "k", "buf")));
		// There are three loops in all: one in scale and two in top.
		assertEquals(3, Collections.frequency(l, "for Statement"));
		assertEquals(1, Collections.frequency(l, "m")); // an array of a typedef'd array is one node
	}

	@Test
	public void insertIntoSourceThenUndoLeavesItUnchanged() throws Exception {
		String before = doc.get();
		// The answer is queued before the insert because the insert opens the modal directive
		// dialog and does not return until it is answered.
		answerDirective("PIPELINE");
		page.getController().execOperation(DirectiveOperations.INSERT, List.of(loop(page.getController().getAllNodes())));
		assertTrue(doc.get(), doc.get().contains("#pragma HLS PIPELINE"));
		// Undo goes through the command id, and it must restore the text byte for byte.
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand("com.obdanix.autopilot.ui.platform.command.directive.undo", null);
		assertEquals(before, doc.get());
		// Waiting for the refresh keeps the next test from reading a tree still being rebuilt.
		assertTrue(waitFor(() -> !page.isRefreshing(), 20000));
	}

	@Test
	public void variableDirectiveNodeMarksTheTextInsertedAtTheVariable() {
		String before = doc.get();
		answerDirective("ARRAY_PARTITION", "variable=in", "type=complete");
		AutoPilotNode top = page.getController().getAllNodes().stream().filter(n -> n.getTreeLabel().equals("top")).findFirst().get();
		AutoPilotNode buf = top.getChildren().stream().filter(n -> n.getTreeLabel().equals("buf")).findFirst().get();
		page.getController().execOperation(DirectiveOperations.INSERT, List.of(buf));
		AutoPilotNode p = top.getChildren().stream().filter(n -> n instanceof AutoPilotPragmaNode).findFirst().get();
		assertTrue(doc.get(), doc.get().contains("{\n#pragma HLS ARRAY_PARTITION variable=in complete dim=1\n  int buf[N];")
				&& doc.get().startsWith("#pragma HLS ARRAY_PARTITION", p.getInsertOffset()));
		page.getController().execOperation(DirectiveOperations.REMOVE, List.of(p));
		assertEquals(before, doc.get());
		assertTrue(waitFor(() -> !page.isRefreshing(), 20000));
	}

	@Test
	public void severalVariablesEachGetTheDirectiveAtTheirDeclaration() {
		String before = doc.get(), pragma = "#pragma HLS ARRAY_PARTITION variable=in,buf complete dim=1\n";
		answerDirective("ARRAY_PARTITION", "variable=in,buf", "type=complete");
		AutoPilotNode top = page.getController().getAllNodes().stream().filter(n -> n.getTreeLabel().equals("top")).findFirst().get();
		page.getController().execOperation(DirectiveOperations.INSERT, List.of(top.getChildren().stream().filter(n -> n.getTreeLabel().equals("out")).findFirst().get()));
		assertTrue(doc.get(), doc.get().contains("{\n" + pragma + "  int buf[N];\n" + pragma + "  for (int i"));
		// This test has no undo, so the saved text is set back and the tree is refreshed by hand.
		doc.set(before);
		page.refreshTreeViewer();
		assertTrue(waitFor(() -> !page.isRefreshing(), 20000));
	}

	@Test
	public void directiveFileFlagWithoutMarkerBecomesABareTclFlag() throws Exception {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("dprj");
		IFile xml = p.getFile("flag.directive"), tcl = p.getFile("flag.tcl");
		// The directive file gives enable_flush an empty value.
		write(xml.getLocation().toFile(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AutoPilot:ProjectResources xmlns:AutoPilot=\"com.obdanix.autopilot.ui.directiveView\">"
				+ "<sourceFile name=\"source/dsp.c\"><directive functionName=\"top\"><pragma name=\"PIPELINE\"><option name=\"enable_flush\" value=\"\"/></pragma></directive></sourceFile></AutoPilot:ProjectResources>\n");
		AutoPilotDirectiveViewUtil.synchronizeDirectiveBetweenFromXmlToTcl(xml, tcl);
		String t = Files.readString(tcl.getLocation().toFile().toPath());
		// An option with an empty value must become a bare flag before the quoted function name.
		assertTrue(t, t.contains("set_directive_pipeline -enable_flush \"top\""));
	}

	@Test
	public void globalDirectiveGoesIntoTheCheckedFunction() {
		String before = doc.get();
		answerDirective("STREAM");
		// A global variable brings a second dialog after the directive dialog; both answers are
		// queued before the insert. Only scale is checked in its tree, found as the dialog's first
		// Tree.
		answer("Reference Function", s -> {
			for (TreeItem i : find(s, Tree.class, "").getItems())
				i.setChecked(i.getText().equals("scale"));
		});
		AutoPilotNode g = page.getController().getAllNodes().stream().filter(n -> n.getTreeLabel().equals("g")).findFirst().get();
		page.getController().execOperation(DirectiveOperations.INSERT, List.of(g));
		String scale = doc.get().substring(doc.get().indexOf("int scale("), doc.get().indexOf("int top("));
		assertTrue(doc.get(), scale.contains("#pragma HLS"));
		doc.set(before);
		page.refreshTreeViewer();
		assertTrue(waitFor(() -> !page.isRefreshing(), 20000));
	}

	@Test
	public void regionLabelsSurroundTheSelection() {
		String before = doc.get();
		// The selection runs from the start of top's second loop up to the return line.
		int from = before.indexOf("  for (int j"), to = before.indexOf("  return scale");
		editor.selectAndReveal(from, to - from);
		AutoPilotSurroundWithRegionV2 action = new AutoPilotSurroundWithRegionV2();
		// The action needs no action object here, only the editor it works on.
		action.setActiveEditor(null, editor);
		// The step leaves every control as it is, so OK accepts the label the dialog proposes.
		answer("Label Name", s -> {});
		action.runWithEvent(null, null);
		// The inserted labels are joined with the platform line separator while the existing code
		// uses \n, so the expected text mixes both.
		String nl = System.getProperty("line.separator");
		assertTrue(doc.get(), doc.get().contains("  }\nregion0Begin:;" + nl + "  for (int j") && doc.get().contains("  }\n" + nl + "region0End:;  return"));
		assertTrue(waitFor(() -> !page.isRefreshing(), 20000));
		doc.set(before);
		page.refreshTreeViewer();
		assertTrue(waitFor(() -> !page.isRefreshing(), 20000));
	}

	@Test
	public void labelsNameDirectivesFunctionsAndPragmasDirectives() {
		// The label provider is built over the generated item provider factory and tested on bare
		// model objects, with no project involved.
		AutoPilotAdapterFactoryLabelProvider labels = new AutoPilotAdapterFactoryLabelProvider(new PelneRexItemProviderAdapterFactory());
		Directive d = PelneRexFactory.eINSTANCE.createDirective();
		d.setFunctionName("top");
		Pragma p = PelneRexFactory.eINSTANCE.createPragma();
		p.setName("PIPELINE");
		assertEquals("Function top", labels.getText(d));
		assertEquals("Directive PIPELINE", labels.getText(p));
	}
}
