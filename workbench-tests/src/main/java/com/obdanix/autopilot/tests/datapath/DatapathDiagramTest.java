/*
 * Builds a minimal project on the fly with one solution and a function-call report from the test
 * resources. It then runs the job that turns the report into a datapath model and diagram, and
 * checks the saved model, the laid-out node positions and how a double-click moves between
 * modules. find walks the diagram's edit parts by type and model name, and at reads a node's
 * notation bounds. saved reloads the model file from disk in a fresh resource set, so assertions
 * see what was written rather than the editor's in-memory copy. tearDown closes editors unsaved
 * and deletes the project after each test.
 */
package com.obdanix.autopilot.tests.datapath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.datapath.custom.CreateAndOpenDataPathDiagramJob;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.IfType;
import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.InputPortEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.ModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.OutputPortEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditor;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

/** The RTL hierarchy of a hand-written function-call report: top calls sub_a and sub_b, sub_a calls leaf. */
public class DatapathDiagramTest {

	/**
	 * A handle only; the test creates and opens the project, and tearDown deletes it together with
	 * its contents.
	 */
	private final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dp_prj");

	private final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	@After
	public void tearDown() throws Exception {
		page.closeAllEditors(false);
		project.delete(true, null);
	}

	/**
	 * Depth-first, pre-order over the edit part tree. Each child is taken as a GMF graphical part,
	 * and its semantic element's name is read through the EMF feature called name, so every model
	 * element it meets must have that feature. Returns the first part of the given type with that
	 * name, or null.
	 */
	private static EditPart find(EditPart root, Class<?> type, String name) {
		for (Object child : root.getChildren()) {
			EObject e = ((IGraphicalEditPart) child).resolveSemanticElement();
			if (type.isInstance(child) && name.equals(e.eGet(e.eClass().getEStructuralFeature("name"))))
				return (EditPart) child;
			EditPart found = find((EditPart) child, type, name);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Looks the node up only inside the named module's part, then returns its position as x,y from
	 * the notation Bounds, for example 10,30.
	 */
	private static String at(DatapathDiagramEditor editor, Class<?> type, String module, String name) {
		EditPart part = find(find(editor.getDiagramEditPart(), ModuleEditPart.class, module), type, name);
		Bounds b = (Bounds) ((Node) ((IGraphicalEditPart) part).getNotationView()).getLayoutConstraint();
		return b.getX() + "," + b.getY();
	}

	private DataPathDiagram saved(IFolder db) {
		URI uri = URI.createPlatformResourceURI(db.getFile("top.datapath").getFullPath().toString(), true);
		// Uses a new ResourceSetImpl on each call, so every call rereads the file and sees the
		// latest save.
		return (DataPathDiagram) new ResourceSetImpl().getResource(uri, true).getContents().get(0);
	}

	@Test
	public void reportOpensAsLaidOutHierarchyAndDoubleClickShowsTheSubModule() throws Exception {
		project.create(null);
		project.open(null);
		// An empty .app file plus a registered, saved solution make the project read as one with
		// solution1, both for the repository and for the job.
		project.getFile("dp.app").create(new ByteArrayInputStream(new byte[0]), true, null);
		AutoPilotAppRepository.getInstance(project).addSolution("solution1", true);
		AutoPilotAppRepository.getInstance(project).save();
		IFolder solution = project.getFolder("solution1");
		solution.create(true, true, null);
		solution.getFile("solution1.aps").create(new ByteArrayInputStream(new byte[0]), true, null);
		// The report and database folders the job reads from and writes to; each create needs its
		// parent to exist, so the order matters.
		for (String path : new String[] { "syn", "syn/report", ".autopilot", ".autopilot/db" })
			solution.getFolder(path).create(true, true, null);
		solution.getFile("syn/report/.fc.xml").create(getClass().getResourceAsStream("top.fc.xml"), true, null);

		// Called directly on the test's UI thread with no progress UI, so the model and the editor
		// exist when it returns.
		new CreateAndOpenDataPathDiagramJob(project, null).runInUIThread(new NullProgressMonitor());

		IFolder db = solution.getFolder(".autopilot/db");
		DataPathDiagram model = saved(db);
		// Modules come in depth-first call order: top, then sub_a and its callee leaf, then sub_b.
		assertEquals("[top, sub_a, leaf, sub_b]", model.getModules().stream().map(Module::getName).toList().toString());
		Module top = model.getModules().get(0), subA = model.getModules().get(1), leaf = model.getModules().get(2);
		// Only the top module starts as the current one.
		assertTrue(top.isCurrent() && !subA.isCurrent());
		assertEquals("[sub_a, sub_b]", top.getSubModules().stream().map(m -> m.getName()).toList().toString());
		assertEquals("top", subA.getCaller().get(0).getName());
		assertEquals("sub_a", leaf.getCaller().get(0).getName());
		// Input index 1 of top is a RAM interface over an array of 16.
		assertEquals(IfType.RAM, top.getInputs().get(1).getIfType());
		assertEquals(16, top.getInputs().get(1).getArraySize());

		DatapathDiagramEditor editor = (DatapathDiagramEditor) page.getActiveEditor();
		assertTrue(db.getFile("top.rtl_hierarchy").exists());
		ModuleEditPart topPart = (ModuleEditPart) find(editor.getDiagramEditPart(), ModuleEditPart.class, "top");
		// Only the current module's figure is visible; the other modules stay in the diagram,
		// hidden.
		assertTrue(topPart.getFigure().isVisible());
		assertFalse(((ModuleEditPart) find(editor.getDiagramEditPart(), ModuleEditPart.class, "sub_a")).getFigure().isVisible());
		// Inputs stack on the left at x 10, sub-modules stand in a middle column at x 90, and the
		// return output sits at x 260.
		assertEquals("10,30", at(editor, InputPortEditPart.class, "top", "a"));
		assertEquals("10,70", at(editor, InputPortEditPart.class, "top", "b"));
		assertEquals("90,20", at(editor, SubModuleEditPart.class, "top", "sub_a"));
		assertEquals("90,90", at(editor, SubModuleEditPart.class, "top", "sub_b"));
		assertEquals("260,60", at(editor, OutputPortEditPart.class, "top", "ap_return"));
		// the layout ran as a command of the editor's command stack: undone, the nodes stand where they were created
		CommandStack stack = (CommandStack) editor.getAdapter(CommandStack.class);
		stack.undo();
		assertEquals("0,0", at(editor, SubModuleEditPart.class, "top", "sub_a"));
		stack.redo();
		assertEquals("90,20", at(editor, SubModuleEditPart.class, "top", "sub_a"));

		// A REQ_OPEN on the sub-module's name part, as a double-click sends, makes sub_a the
		// current module: the figures switch, and the saved model marks sub_a current in place of
		// top.
		find(topPart, SubModuleNameEditPart.class, "sub_a").performRequest(new Request(RequestConstants.REQ_OPEN));
		assertFalse(topPart.getFigure().isVisible());
		assertTrue(((ModuleEditPart) find(editor.getDiagramEditPart(), ModuleEditPart.class, "sub_a")).getFigure().isVisible());
		assertTrue(saved(db).getModules().get(1).isCurrent());
		assertFalse(saved(db).getModules().get(0).isCurrent());
	}
}
