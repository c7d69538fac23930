/*
 * Synthesizes a small dataflow design, then drives the design viewers on the database files the
 * run leaves in the solution's .autopilot/db folder. It checks the dataflow diagram of top, and
 * the CDFG diagram of scale with its multiply node. It follows navigation from that node to the
 * highlighted C and Verilog source lines, checks the FSM and resource views, and goes back up to
 * the top-level viewer. Every viewer is opened through the program's own job and action classes,
 * and its widgets are found by walking the views' controls. tearDown closes the editors, lets the
 * UI settle and deletes the project.
 */
package com.obdanix.autopilot.tests.runs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBookView;
import org.junit.After;
import org.junit.Test;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.custom.CreatAndOpenCDFGDiagramUIJob;
import com.obdanix.autopilot.ui.cdfg.custom.actions.AutoPilotGotoCSourceContextAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.AutoPilotGotoVERILOGContextAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.AutoPilotOpenDataflowViewerEditorAction;
import com.obdanix.autopilot.ui.cdfg.custom.gef.actions.GoToUpperLevelDesignViewerAction;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.TopLevelDesignViewerShapesEditor;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ChannelShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ShapesDiagram;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditor;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSynthesisWorkbenchAction;

/** The design viewers on what C synthesis with the engine stand-in (stubs/tool) computed for a dataflow design. */
public class DesignViewersTest {
	/**
	 * Prefix of the view IDs; control appends a view's simple name to it.
	 */
	static final String VIEWS = "com.obdanix.autopilot.ui.cdfg.custom.views.";

	/** top runs scale twice as dataflow processes joined by the array tmp; N comes from top.h, the bound is N - 1. */
	static final String TOP = "#include \"top.h\"\nvoid scale(int in[N], int out[N], int k) {\n  for (int i = 0; i <= N - 1; i++)\n"
			+ "    out[i] = in[i] * k;\n}\nvoid top(int in[N], int out[N]) {\n#pragma HLS dataflow\n  int tmp[N];\n  scale(in, tmp, 2);\n  scale(tmp, out, 3);\n}\n";

	/**
	 * Taken when JUnit creates the test instance, so it is the page that is active at that moment.
	 */
	final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	RunsProject p;

	@After
	public void tearDown() throws Exception {
		page.closeAllEditors(false);
		// The condition is never true, so this only runs the UI loop for 500 ms, letting the
		// editors finish closing before the project is deleted.
		RunsProject.waitFor(() -> false, 500);
		p.delete();
	}

	/**
	 * Runs the open job synchronously on module + ".adb" and takes the active editor as the new
	 * diagram; the cast fails if something else is active.
	 */
	CdfgDiagramEditor open(IFolder db, String module) throws Exception {
		new CreatAndOpenCDFGDiagramUIJob(db.getFile(module + ".adb")).runInUIThread(new NullProgressMonitor());
		return (CdfgDiagramEditor) page.getActiveEditor();
	}

	<T> T control(String view, Class<T> type) throws Exception {
		// Shows the view, opening it if needed, and takes the control of its current page. Because
		// the predicate accepts everything, it returns the first control of the type in
		// depth-first order.
		return RunsProject.find(((PageBookView) page.showView(VIEWS + view)).getCurrentPage().getControl(), type, t -> true);
	}

	@Test
	public void viewersShowWhatTheSynthesisComputed() throws Exception {
		// top.h goes into flow_src, the folder where the RunsProject constructor places top.c, so
		// the #include in TOP can resolve N to 8.
		RunsProject.write(new File(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(), "flow_src/top.h"), "#define N 8\n");
		p = new RunsProject("flow", TOP, "int main() { return 0; }\n", "");
		p.run(new AutoPilotSynthesisWorkbenchAction(), "csynth.tcl");
		// The report must carry a worst-case latency of 66 for this design.
		assertTrue(p.read("syn/report/top_csynth.xml").contains("<Worst-caseLatency>66</Worst-caseLatency>"));
		IFolder db = p.solution.getFolder(".autopilot/db");

		AutoPilotOpenDataflowViewerEditorAction dataflow = new AutoPilotOpenDataflowViewerEditorAction();
		// The dataflow action works on the CDFG editor of top; the null arguments are accepted by
		// these action calls.
		dataflow.setActiveEditor(null, open(db, "top"));
		dataflow.run(null);
		ShapesDiagram d = (ShapesDiagram) ((GraphicalViewer) page.getActiveEditor().getAdapter(GraphicalViewer.class)).getContents().getModel();
		int[] x = Stream.of("in", "call_ln9", null, "call_ln10", "out").mapToInt(n -> d.getChildren().stream()
				.filter(s -> n == null ? s instanceof ChannelShape : n.equals(s.getCdfgObject().getName())).findFirst().get().getLocation().x).toArray();
		// Strictly rising x means the diagram lays the data flow out left to right: in, first
		// scale call, tmp channel, second scale call, out.
		assertTrue(x[0] < x[1] && x[1] < x[2] && x[2] < x[3] && x[3] < x[4]);

		CdfgDiagramEditor scale = open(db, "scale");
		ShapeNodeEditPart mul = AutoPilotDiagramRepository.getInstance(scale.getDiagramEditPart()).getAllShapeNodeEditParts().stream()
				.filter(e -> e.resolveSemanticElement() instanceof CdfgNode && "mul".equals(((CdfgNode) e.resolveSemanticElement()).getOpcode())).findFirst().get();
		assertEquals(List.of("load_ln4", "k"), ((CdfgNode) mul.resolveSemanticElement()).getDataInputObjs());
		AutoPilotGotoCSourceContextAction toC = new AutoPilotGotoCSourceContextAction();
		// The empty anonymous Action only fills the action parameter these calls require.
		toC.selectionChanged(new Action() {}, new StructuredSelection(mul));
		toC.run(new Action() {});
		StyledText c = control("ScheduleViewerCSourceView", StyledText.class);
		// Line index 3 is zero-based, so it is the fourth source line holding the multiply; a
		// non-null background means that line is highlighted.
		assertTrue(c.getLine(3).contains("in[i] * k") && c.getLineBackground(3) != null);
		// Showing the C source view moved activation away, so scale is activated again before the
		// Verilog navigation starts from the diagram.
		page.activate(scale);
		AutoPilotGotoVERILOGContextAction toV = new AutoPilotGotoVERILOGContextAction();
		toV.selectionChanged(new Action() {}, new StructuredSelection(mul));
		toV.run(new Action() {});
		StyledText v = control("ScheduleViewerVerilogSourceView", StyledText.class);
		// Index of the first highlighted Verilog line; getAsInt throws if no line is highlighted.
		int line = IntStream.range(0, v.getLineCount()).filter(i -> v.getLineBackground(i) != null).findFirst().getAsInt();
		assertTrue(v.getLine(line).contains(((CdfgNode) mul.resolveSemanticElement()).getRtlName()));

		page.activate(scale);
		// The FSM view must draw at least one connection figure for scale.
		assertTrue(control("CDFGFSMView", FigureCanvas.class).getContents().getChildren().stream().anyMatch(PolylineConnection.class::isInstance));
		// The resource view's first figure must have children, so it is not an empty chart.
		assertFalse(((IFigure) control("CDFGResourceView", FigureCanvas.class).getContents().getChildren().get(0)).getChildren().isEmpty());
		GoToUpperLevelDesignViewerAction up = new GoToUpperLevelDesignViewerAction();
		up.setActivePart(null, scale);
		up.run(null);
		assertTrue(page.getActiveEditor() instanceof TopLevelDesignViewerShapesEditor);
		// The top-level editor must be opened on top.adb from the same db folder that scale came
		// from.
		assertEquals(db.getFile("top.adb"), page.getActiveEditor().getAdapter(IFile.class));
	}
}
