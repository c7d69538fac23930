/*
 * setUp lays out project "views prj" as a solution would be on disk. It writes a views.app naming
 * solution1 and top module top, creates the solution's folders, and copies each fixture from the
 * resource of the same file name beside this class. Each test opens a diagram, view or viewer
 * through the program's own jobs and actions. It then checks what is shown by walking SWT
 * controls, draw2d figures or the viewer's shape models. tearDown closes editors and deletes the
 * project so the next setUp can create it again. The static helpers do the walking and throw or
 * give null when nothing matches.
 */
package com.obdanix.autopilot.tests.cdfgviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.custom.CreatAndOpenCDFGDiagramUIJob;
import com.obdanix.autopilot.ui.cdfg.custom.actions.AutoPilotGotoCSourceContextAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.AutoPilotGotoVERILOGContextAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.AutoPilotOpenCdfgForAdbContextAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.AutoPilotOpenDataflowViewerEditorAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.ZoomToFitEditorActionForDataFlowViewer;
import com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipeLineZoomInEditorAction;
import com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditor;
import com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditorInput;
import com.obdanix.autopilot.ui.cdfg.custom.gef.actions.GoToUpperLevelDesignViewerAction;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.DataflowDesignViewerShapesEditor;
import com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.TopLevelDesignViewerShapesEditor;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ChannelShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.NodeShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Shape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ShapesDiagram;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCDFGUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotGuidelineDiagramPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGFSMPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourcePage;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreePage;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreePageV2;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceView;
import com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceViewZoomInAction;
import com.obdanix.autopilot.ui.cdfg.custom.views.SearchCDFGNodesPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.CfgRegionFigure;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotRegionCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditor;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAEMFFileRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.PageBookView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Project "views prj" (a space in its path), solution solution1 with top.adb (processes proc_a and proc_b in a dataflow
 * region, the pipelined loop L1) and proc_a.adb, their synthesis reports, RTL and the C source src/top.c.
 */
public class CdfgViewsTest {

	/**
	 * View ids are this prefix plus the view's simple name, e.g. VIEWS + "CDFGResourceView".
	 */
	static final String VIEWS = "com.obdanix.autopilot.ui.cdfg.custom.views.";

	final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("views prj");

	/**
	 * This field is read per test instance, so the active page must exist when JUnit builds the
	 * test.
	 */
	final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	IFolder db;

	@Before
	public void setUp() throws Exception {
		project.create(null);
		project.open(null);
		// views.app already exists, empty, when AutoPilotAppRepository.getInstance is asked for
		// the project. The solution and top module are then added and saved.
		project.getFile("views.app").create(new ByteArrayInputStream(new byte[0]), true, null);
		AutoPilotAppRepository app = AutoPilotAppRepository.getInstance(project);
		app.addSolution("solution1", true);
		app.setTopModule("top");
		app.save();
		project.getFolder("src").create(true, true, null);
		IFolder sol = project.getFolder("solution1");
		// The empty name creates solution1 itself. Parents come before children because
		// IFolder.create needs an existing parent.
		for (String f : new String[] { "", ".autopilot", ".autopilot/db", "syn", "syn/report", "syn/verilog", "syn/vhdl" })
			sol.getFolder(f).create(true, true, null);
		sol.getFile("solution1.aps").create(new ByteArrayInputStream(new byte[0]), true, null);
		// Each file's content comes from the resource of the same simple name, e.g.
		// syn/report/top_csynth.xml from top_csynth.xml beside this class.
		for (String f : new String[] { ".autopilot/db/top.adb", ".autopilot/db/proc_a.adb", ".autopilot/db/top.verbose.rpt.xml",
				"syn/report/top_csynth.xml", "syn/report/proc_a_csynth.xml", "syn/report/proc_b_csynth.xml", "syn/verilog/top.v", "syn/vhdl/top.vhd" })
			sol.getFile(f).create(getClass().getResourceAsStream(new File(f).getName()), true, null);
		project.getFile("src/top.c").create(getClass().getResourceAsStream("top.c"), true, null);
		db = sol.getFolder(".autopilot/db");
	}

	@After
	public void tearDown() throws Exception {
		page.closeAllEditors(false);
		project.delete(true, null);
	}

	/**
	 * Runs the job's UI-thread body directly, so the editor is open and active when it returns.
	 */
	CdfgDiagramEditor open(String module) throws Exception {
		new CreatAndOpenCDFGDiagramUIJob(db.getFile(module + ".adb")).runInUIThread(new NullProgressMonitor());
		return (CdfgDiagramEditor) page.getActiveEditor();
	}

	/**
	 * Shows the view and returns the page it picked for whichever part is active now.
	 */
	IPage pageOf(String view) throws Exception {
		return ((PageBookView) page.showView(VIEWS + view)).getCurrentPage();
	}

	/**
	 * Searches the repository's list of shape node parts, not the edit-part tree. It gives null
	 * when no CdfgObj has the name.
	 */
	static ShapeNodeEditPart node(CdfgDiagramEditor editor, String name) {
		for (ShapeNodeEditPart part : AutoPilotDiagramRepository.getInstance(editor.getDiagramEditPart()).getAllShapeNodeEditParts())
			if (part.resolveSemanticElement() instanceof CdfgObj && name.equals(((CdfgObj) part.resolveSemanticElement()).getName()))
				return part;
		return null;
	}

	/**
	 * Searches breadth-first: the list grows while it is walked, so index counts matches in that
	 * order, and index 1 for Label is the second label met. Too few matches make get throw
	 * NoSuchElementException.
	 */
	static <T> T find(Control control, Class<T> type, int index) {
		List<Control> all = new ArrayList<Control>();
		all.add(control);
		for (int i = 0; i < all.size(); i++)
			if (all.get(i) instanceof Composite)
				all.addAll(List.of(((Composite) all.get(i)).getChildren()));
		return all.stream().filter(type::isInstance).map(type::cast).skip(index).findFirst().get();
	}

	/**
	 * True when f or any figure below it has a LineBorder of exactly that width.
	 */
	static boolean hasBorder(IFigure f, int width) {
		return f.getBorder() instanceof LineBorder && ((LineBorder) f.getBorder()).getWidth() == width
				|| f.getChildren().stream().anyMatch(c -> hasBorder((IFigure) c, width));
	}

	/**
	 * The editor's viewer holds the ShapesDiagram as the model of its contents edit part.
	 */
	static ShapesDiagram shapes(IEditorPart editor) {
		return (ShapesDiagram) ((GraphicalViewer) editor.getAdapter(GraphicalViewer.class)).getContents().getModel();
	}

	/**
	 * Only top-level shapes that have a CdfgObj are searched; get throws when none has the name.
	 */
	static Shape shape(ShapesDiagram d, String name) {
		return d.getChildren().stream().filter(s -> s.getCdfgObject() != null && name.equals(s.getCdfgObject().getName())).findFirst().get();
	}

	@Test
	public void openCdfgOnAdbBuildsAndOpensTheScheduleDiagram() throws Exception {
		AutoPilotOpenCdfgForAdbContextAction action = new AutoPilotOpenCdfgForAdbContextAction();
		action.selectionChanged(new Action() {}, new StructuredSelection(db.getFile("top.adb")));
		action.setActivePart(new Action() {}, page.showView(VIEWS + "CDFGResourceTreeView"));
		action.run(new Action() {});
		// The wait runs on the UI thread itself, so it must dispatch events for the editor to
		// open. It sleeps when none are queued and stops once a CdfgDiagramEditor is active or 20
		// seconds have passed.
		for (long end = System.currentTimeMillis() + 20000; !(page.getActiveEditor() instanceof CdfgDiagramEditor)
				&& System.currentTimeMillis() < end;)
			if (!Display.getCurrent().readAndDispatch())
				Display.getCurrent().sleep();
		assertEquals("Schedule: top", page.getActiveEditor().getTitle());
		assertTrue(db.getFile("top.cdfg").exists() && db.getFile("top.cdfg_diagram").exists());
	}

	@Test
	public void resourceTreeShowsTheResourcesOfTheSelectedModule() throws Exception {
		CDFGResourceTreePageV2 tree = (CDFGResourceTreePageV2) pageOf("CDFGResourceTreeView");
		IFile adb = db.getFile("top.adb");
		// The selection offers top.adb only by adaptation to IFile, so the page has to adapt its
		// selection to find the module.
		tree.setSelection(new StructuredSelection(new IAdaptable() {
			public <T> T getAdapter(Class<T> type) {
				return type == IFile.class ? type.cast(adb) : null;
			}
		}));
		Tree t = find(tree.getControl(), Tree.class, 0);
		assertEquals("top", t.getItem(0).getText(0));
		// Labels carry a count in brackets, one module and one expression here.
		assertEquals("Modules(1)", t.getItem(0).getItem(0).getText(0));
		assertEquals("Expressions(1)", t.getItem(0).getItem(1).getText(0));
	}

	@Test
	public void viewsShowThePagesOfTheScheduleDiagram() throws Exception {
		CdfgDiagramEditor editor = open("top");
		assertTrue(pageOf("SearchCDFGNodesView") instanceof SearchCDFGNodesPage);
		assertTrue(pageOf("AutoPilotGuidelineView") instanceof AutoPilotGuidelineDiagramPage);
		assertTrue(pageOf("CDFGFSMView") instanceof CDFGFSMPage);
		CDFGResourcePage chart = (CDFGResourcePage) pageOf("CDFGResourceView");
		CDFGResourceViewZoomInAction zoomIn = new CDFGResourceViewZoomInAction();
		// init takes the view that pageOf just showed.
		zoomIn.init((CDFGResourceView) page.findView(VIEWS + "CDFGResourceView"));
		zoomIn.run(null);
		// One zoom-in step must give 1.2, within 0.001.
		assertEquals(1.2f, chart.getZoomContainer().getZoom(), 0.001f);
		// selecting an operation in the diagram gives its box in the resource chart the 3-pixel border
		editor.getDiagramGraphicalViewer().select(node(editor, "prod"));
		assertTrue(hasBorder(chart.getZoomContainer(), 3));
		// the licence stand-in refuses, so the resource page offered for the diagram is the unlicensed one
		assertTrue(Platform.getAdapterManager().getAdapter(editor, IPageBookViewPage.class) instanceof CDFGResourceTreePage);

		AutoPilotCfgViewPage cfg = (AutoPilotCfgViewPage) pageOf("AutoPilotCfgView");
		Composite root = cfg.getPageBook().getCurrentPage();
		// The second figure of the canvas contents, index 1, is taken as the dataflow region.
		CfgRegionFigure dataflow = (CfgRegionFigure) find(root, FigureCanvas.class, 0).getContents().getChildren().get(1);
		// Selecting the region through the layout decides what next page opens: its data must be
		// the region's first child cfg node.
		AutoPilotCDFGUtil.getLayoutOfTheCompo(root).setSelectedRegionFigure(dataflow);
		cfg.getNextPageAction().run();
		assertEquals(dataflow.getCfgNode().getChildren().get(0), cfg.getPageBook().getCurrentPage().getData());
		assertTrue(cfg.getForwardPageAction().isEnabled());
		// The forward action returns to the root page, after which only the next action is
		// enabled.
		cfg.getForwardPageAction().run();
		assertEquals(root, cfg.getPageBook().getCurrentPage());
		assertTrue(!cfg.getForwardPageAction().isEnabled() && cfg.getNextPageAction().isEnabled());
	}

	@Test
	public void goToSourceShowsTheLinesOfAnOperation() throws Exception {
		CdfgDiagramEditor editor = open("top");
		AutoPilotGotoCSourceContextAction toC = new AutoPilotGotoCSourceContextAction();
		toC.selectionChanged(new Action() {}, new StructuredSelection(node(editor, "prod")));
		toC.run(new Action() {});
		Control c = ((PageBookView) page.findView(VIEWS + "ScheduleViewerCSourceView")).getCurrentPage().getControl();
		StyledText text = find(c, StyledText.class, 0);
		// StyledText line indexes start at 0, so 8 is the ninth line of top.c. That line is
		// highlighted while the eighth is not.
		assertTrue(text.getText().contains("s += t * i;") && text.getLineBackground(8) != null);
		assertNull(text.getLineBackground(7));
		// Index 1 takes the second Label; its text ends in the project path with its space.
		assertTrue(find(c, Label.class, 1).getText().endsWith("views prj/src/top.c"));

		// The C action left its source view showing, so the diagram editor is activated again
		// before the Verilog action runs.
		page.activate(editor);
		AutoPilotGotoVERILOGContextAction toV = new AutoPilotGotoVERILOGContextAction();
		toV.selectionChanged(new Action() {}, new StructuredSelection(node(editor, "prod")));
		toV.run(new Action() {});
		text = find(((PageBookView) page.findView(VIEWS + "ScheduleViewerVerilogSourceView")).getCurrentPage().getControl(), StyledText.class, 0);
		assertTrue(text.getText().startsWith("module top"));
		for (int line = 0; line < 9; line++)
			assertEquals(line == 4 || line == 6 || line == 7, text.getLineBackground(line) != null);
	}

	@Test
	public void regionDoubleClickTogglesItsCollapse() throws Exception {
		CdfgDiagramEditor editor = open("top");
		CdfgRegionEditPart region = AutoPilotDiagramRepository.getInstance(editor.getDiagramEditPart()).getAllRegionEditParts().get(0);
		// A fresh controller is built for each read. The second one seeing the change shows the
		// state is not held by a controller instance.
		boolean collapsed = new AutoPilotRegionCollapseController(region, editor).isCollapse();
		// REQ_OPEN is the request GEF sends on a double-click.
		region.performRequest(new Request(RequestConstants.REQ_OPEN));
		assertEquals(!collapsed, new AutoPilotRegionCollapseController(region, editor).isCollapse());
	}

	@Test
	public void dataflowViewerIsLaidOutByDot() throws Exception {
		AutoPilotOpenDataflowViewerEditorAction open = new AutoPilotOpenDataflowViewerEditorAction();
		// The action gets the top diagram as its active editor; no IAction is passed.
		open.setActiveEditor(null, open("top"));
		open.run(null);
		DataflowDesignViewerShapesEditor viewer = (DataflowDesignViewerShapesEditor) page.getActiveEditor();
		assertTrue(viewer.getPartName().startsWith("top dataflow"));
		// dot's output lies beside the diagram file, e.g.
		// .../.autopilot/db/top.cdfg_diagram.result.dot.
		assertTrue(new File(db.getFile("top.cdfg_diagram").getLocation() + ".result.dot").isFile());
		ShapesDiagram d = shapes(viewer);
		assertEquals(6, d.getChildren().size());
		int a = shape(d, "call_a").getLocation().x, b = shape(d, "call_b").getLocation().x;
		int fifo = d.getChildren().stream().filter(ChannelShape.class::isInstance).findFirst().get().getLocation().x;
		// From left to right the order must be a, call_a, the channel, call_b, ap_return.
		assertTrue(shape(d, "a").getLocation().x < a && a < fifo && fifo < b && b < shape(d, "ap_return").getLocation().x);
		// Hardware figures are strings, here the FF count of call_a.
		assertEquals("40", ((NodeShape) shape(d, "call_a")).getHardwareInfoModel().getFF());

		ZoomToFitEditorActionForDataFlowViewer fit = new ZoomToFitEditorActionForDataFlowViewer();
		fit.setActiveEditor(null, viewer);
		fit.run(null);
		// Only a change from zoom 1.0 is required, since the fitted zoom depends on the layout.
		assertNotEquals(1.0, viewer.getZoomManager().getZoom(), 0.001);
	}

	@Test
	public void upperDesignViewerOfAProcessIsTheTopModuleViewer() throws Exception {
		GoToUpperLevelDesignViewerAction up = new GoToUpperLevelDesignViewerAction();
		// The action starts from proc_a's diagram and must open the viewer of the module above it,
		// top.
		up.setActivePart(null, open("proc_a"));
		up.run(null);
		TopLevelDesignViewerShapesEditor viewer = (TopLevelDesignViewerShapesEditor) page.getActiveEditor();
		assertEquals(db.getFile("top.adb"), viewer.getAdapter(IFile.class));
		ShapesDiagram d = shapes(viewer);
		// The top module is the tenth of 3 + 6 + 1 shapes, at index 9.
		NodeShape module = (NodeShape) d.getChildren().get(9);
		assertEquals("top", module.getName());
		assertEquals("540", module.getHardwareInfoModel().getLUT());
		assertEquals(3 + 6 + 1, d.getChildren().size());
		GraphicalEditPart part = (GraphicalEditPart) ((GraphicalViewer) viewer.getAdapter(GraphicalViewer.class)).getEditPartRegistry().get(module);
		// 4 + 5 means nine connections end at the module, counting both directions.
		assertEquals(4 + 5, part.getSourceConnections().size() + part.getTargetConnections().size());
	}

	@Test
	public void loopPipelineViewerZooms() throws Exception {
		IFile adb = db.getFile("top.adb");
		// The input wraps the model read from top.aemf in the db folder on disk, with top.adb as
		// the file. The last argument is the editor id.
		LoopPipelineEditor viewer = (LoopPipelineEditor) page.openEditor(new LoopPipelineEditorInput(
				new AutoPilotAEMFFileRepository(new File(db.getLocation().toFile(), "top.aemf"), adb.getLocation().toFile()).getDBCdfgEMFModel(),
				adb), "com.obdanix.autopilot.ui.cdfg.custom.editor.LoopPipelineEditor");
		LoopPipeLineZoomInEditorAction zoomIn = new LoopPipeLineZoomInEditorAction();
		zoomIn.setActiveEditor(null, viewer);
		zoomIn.run(null);
		// One zoom-in step must set the figure's zoom to 1.2.
		assertEquals(1.2f, viewer.getFigure().getZoom(), 0.001f);
	}
}
