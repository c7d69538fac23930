/*
 * Each test creates project cdfg_prj and turns top.adb into a schedule diagram, either straight
 * through CdfgDiagramEditorUtil or through OpenCDFGFileSystemDiagramUIJob on a copy outside the
 * workspace. It then checks the open editor. find walks the diagram's edit-part tree to the part
 * whose CdfgObj has a given name, and y reads that part's figure position. tearDown closes editors
 * before deleting the project, so each test can create it anew. Workbench and job methods are
 * called directly, so the tests need the UI thread that TestApplication runs them on.
 */
package com.obdanix.autopilot.tests.cdfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.actions.AutoPilotShowAllBlockAction;
import com.obdanix.autopilot.ui.cdfg.diagram.actions.AutoPilotShowAllRegionAction;
import com.obdanix.autopilot.ui.cdfg.diagram.actions.AutoPilotShowConnectedNodes;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgEdgeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditor;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorUtil;
import com.obdanix.autopilot.ui.internal.OpenCDFGFileSystemDiagramUIJob;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.PropertySheet;
import org.junit.After;
import org.junit.Test;

/** The schedule diagram of top.adb: module top, blocks entry and exit around the pipelined loop L1. */
public class CdfgDiagramTest {

	/**
	 * Both fields are read when JUnit builds the instance for each test, so the workbench must
	 * already show an active page by then.
	 */
	private final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("cdfg_prj");

	private final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	@After
	public void tearDown() throws Exception {
		// Editors close first, without saving or prompting, so none still shows the project's
		// files when it is deleted.
		page.closeAllEditors(false);
		project.delete(true, null);
	}

	/**
	 * Each call makes a new temporary folder. The job writes top.cdfg beside the copy, as the
	 * second test checks.
	 */
	private File adb() throws Exception {
		File dir = Files.createTempDirectory("cdfg").toFile();
		File adb = new File(dir, "top.adb");
		Files.copy(getClass().getResourceAsStream("top.adb"), adb.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return adb;
	}

	/**
	 * Searches depth-first in pre-order over the children, never the root itself. It gives the
	 * first part whose semantic CdfgObj has the name, or null.
	 */
	private static EditPart find(EditPart root, String name) {
		for (Object child : root.getChildren()) {
			EditPart part = (EditPart) child;
			if (part instanceof IGraphicalEditPart && ((IGraphicalEditPart) part).resolveSemanticElement() instanceof CdfgObj
					&& name.equals(((CdfgObj) ((IGraphicalEditPart) part).resolveSemanticElement()).getName()))
				return part;
			EditPart found = find(part, name);
			if (found != null)
				return found;
		}
		return null;
	}

	private static int y(CdfgDiagramEditor editor, String name) {
		// A name no part carries makes find return null, and this line then throws
		// NullPointerException.
		return ((GraphicalEditPart) find(editor.getDiagramEditPart(), name)).getFigure().getBounds().y;
	}

	@Test
	public void adbBecomesAScheduleDiagramLaidOutByControlStep() throws Exception {
		project.create(null);
		project.open(null);
		IFile adb = project.getFile("top.adb");
		// The adb goes into the workspace so that getLocation gives createDiagram its path on
		// disk.
		adb.create(getClass().getResourceAsStream("top.adb"), true, null);
		Resource diagram = CdfgDiagramEditorUtil.createDiagram(URI.createPlatformResourceURI("/cdfg_prj/top.cdfg_diagram", true),
				URI.createPlatformResourceURI("/cdfg_prj/top.cdfg", true), new NullProgressMonitor(), adb.getLocation().toFile(), true);
		assertTrue(project.getFile("top.cdfg").exists());
		Diagram d = (Diagram) diagram.getContents().get(0);
		// Both counts sit in one string, so a failure shows them together.
		assertEquals("11 edges, 13 top views", d.getEdges().size() + " edges, " + d.getChildren().size() + " top views");

		assertTrue(CdfgDiagramEditorUtil.openDiagram(diagram));
		CdfgDiagramEditor editor = (CdfgDiagramEditor) page.getActiveEditor();
		assertEquals("Schedule: top", editor.getPartName());
		assertNotNull(find(editor.getDiagramEditPart(), "a_read"));
		assertTrue(find(editor.getDiagramEditPart(), "a_ext") == null);
		// Figure y grows downward, so exitcond must lie below i.
		assertTrue(y(editor, "exitcond") > y(editor, "i"));

		// The first incoming connection of i_next is the edge the action starts from.
		CdfgEdgeEditPart edge = (CdfgEdgeEditPart) ((GraphicalEditPart) find(editor.getDiagramEditPart(), "i_next")).getTargetConnections().get(0);
		AutoPilotShowConnectedNodes select = new AutoPilotShowConnectedNodes();
		// Drives the action as the workbench would: active part, then selection, then run. The
		// empty Action objects only fill the IAction parameters.
		select.setActivePart(new Action() {}, editor);
		select.selectionChanged(new Action() {}, new StructuredSelection(edge));
		select.run(new Action() {});
		assertTrue(editor.getDiagramGraphicalViewer().getSelectedEditParts().contains(edge.getSource()));
		assertTrue(editor.getDiagramGraphicalViewer().getSelectedEditParts().contains(edge.getTarget()));
	}

	@Test
	public void adbOnDiskOpensThroughLinksInTheFirstProject() throws Exception {
		project.create(null);
		project.open(null);
		File adb = adb();
		new OpenCDFGFileSystemDiagramUIJob(adb, project, PlatformUI.getWorkbench().getActiveWorkbenchWindow()).runInUIThread(new NullProgressMonitor());
		assertTrue(new File(adb.getParentFile(), "top.cdfg").exists());
		// The editor input must be this link inside the project, not the file on disk.
		IFile link = project.getFile(".temp/t/top.cdfg_diagram");
		assertTrue(link.isLinked());
		assertEquals(link, ((FileEditorInput) ((CdfgDiagramEditor) page.getActiveEditor()).getEditorInput()).getFile());
	}

	@Test
	public void propertiesViewShowsTheSelectedNodesAttributes() throws Exception {
		project.create(null);
		project.open(null);
		new OpenCDFGFileSystemDiagramUIJob(adb(), project, PlatformUI.getWorkbench().getActiveWorkbenchWindow()).runInUIThread(new NullProgressMonitor());
		CdfgDiagramEditor editor = (CdfgDiagramEditor) page.getActiveEditor();
		// showView activates the properties view, so the editor is activated again for the sheet
		// to follow its selection.
		PropertySheet view = (PropertySheet) page.showView(IPageLayout.ID_PROP_SHEET);
		page.activate(editor);
		editor.getDiagramGraphicalViewer().select(find(editor.getDiagramEditPart(), "a_read"));
		List<String> rows = new ArrayList<String>();
		// Each row is read as first column=second column, e.g. Opcode=read.
		for (TreeItem item : ((Tree) view.getCurrentPage().getControl()).getItems())
			rows.add(item.getText(0) + "=" + item.getText(1));
		// the labels of 009's item providers
		assertTrue(rows.toString(), rows.contains("Opcode=read") && rows.contains("Node Latency=0") && rows.contains("Line Number=3"));
	}

	@Test
	public void blocksAndRegionsHiddenAndShownAgainAreActive() throws Exception {
		project.create(null);
		project.open(null);
		new OpenCDFGFileSystemDiagramUIJob(adb(), project, PlatformUI.getWorkbench().getActiveWorkbenchWindow()).runInUIThread(new NullProgressMonitor());
		DiagramEditPart d = ((CdfgDiagramEditor) page.getActiveEditor()).getDiagramEditPart();
		AutoPilotDiagramRepository repo = AutoPilotDiagramRepository.getInstance(d);
		hideAndShow(new AutoPilotShowAllBlockAction(d));
		// A hide and a show must leave the parts active again. This is checked on the first part
		// of each list, and get(0) throws if a list is empty.
		assertTrue(repo.getAllBlockEditParts().get(0).isActive() && repo.getAllBlock2EditParts().get(0).isActive());
		hideAndShow(new AutoPilotShowAllRegionAction(d));
		assertTrue(repo.getAllRegionEditParts().get(0).isActive());
	}

	private static void hideAndShow(Action toggle) {
		// Each toggle runs twice, first unchecked and then checked, and ends in the checked state.
		for (boolean show : new boolean[] { false, true }) {
			toggle.setChecked(show);
			toggle.run();
		}
	}
}
