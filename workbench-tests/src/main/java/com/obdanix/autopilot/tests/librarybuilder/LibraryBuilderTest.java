/*
 * Walks the library builder as a user would, in one shared project. The methods run in name order,
 * a_ to h_, and later ones build on earlier ones: the library name mylib saved in b_ shows up in
 * c_'s files, and the cores.ipcore made in e_ is reopened in g_. project() creates that project
 * through the new-project wizard on its first call and caches it. The helpers drive SWT directly:
 * finish steps a wizard page by page and presses Finish, spin pumps events until a condition
 * holds, find and button search widget trees, click fires selection events and field reads private
 * editor fields by reflection.
 */
package com.obdanix.autopilot.tests.librarybuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;
import com.obdanix.autopilot.lb.model.albmemory.MemoryRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;
import com.obdanix.autopilot.librarybuilder.ui.IPCoreFactoryRepository;
import com.obdanix.autopilot.librarybuilder.ui.LBMemoryRepository;
import com.obdanix.autopilot.librarybuilder.ui.LibraryBuilderRepository;
import com.obdanix.autopilot.librarybuilder.ui.actions.RunLibraryBuilderAction;
import com.obdanix.autopilot.librarybuilder.ui.editor.IPCoreEditor;
import com.obdanix.autopilot.librarybuilder.ui.editor.LBConfigureEditor;
import com.obdanix.autopilot.librarybuilder.ui.editor.LibraryConfigurePage;
import com.obdanix.autopilot.librarybuilder.ui.editor.MemoryEditor;
import com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature;
import com.obdanix.autopilot.librarybuilder.ui.views.LBProblemViewFilterDuplicateAction;
import com.obdanix.autopilot.librarybuilder.ui.views.LibraryBuilderProblemView;
import com.obdanix.autopilot.librarybuilder.ui.wizard.ASICProjectWizardPage;
import com.obdanix.autopilot.librarybuilder.ui.wizard.NewIPCoreEditWizard;
import com.obdanix.autopilot.librarybuilder.ui.wizard.NewLibraryBuilderProjectWizard;
import com.obdanix.autopilot.librarybuilder.ui.wizard.NewMemoryEditWizard;
import com.obdanix.autopilot.librarybuilder.ui.wizard.PlatFormSelectionWizardPage;

import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The library builder's jobs as a user runs them: project wizard, configuration, run, problems, files. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LibraryBuilderTest {
	/**
	 * Set once by project() and kept for the whole class; it is never reset.
	 */
	private static IProject project;

	static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Runs the UI event loop for up to 30000 ms, sleeping 10 ms whenever no event was waiting,
	 * until done is true; it then asserts done, so a timeout fails with the message timed out.
	 */
	static void spin(BooleanSupplier done) throws Exception {
		Display d = Display.getCurrent();
		for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end;)
			if (!d.readAndDispatch())
				Thread.sleep(10);
		assertTrue("timed out", done.getAsBoolean());
	}

	/**
	 * Collects every control of the type in c's tree, in pre-order, into out and returns out.
	 */
	static <T> List<T> find(Control c, Class<T> type, List<T> out) {
		if (type.isInstance(c))
			out.add(type.cast(c));
		if (c instanceof Composite)
			for (Control k : ((Composite) c).getChildren())
				find(k, type, out);
		return out;
	}

	/**
	 * Returns the first button whose label equals text exactly; fails with the text as its message
	 * when there is none.
	 */
	static Button button(Control c, String text) {
		for (Button b : find(c, Button.class, new ArrayList<Button>()))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError(text);
	}

	/**
	 * Check boxes and radio buttons are flipped before the Selection event, so two clicks restore
	 * the state; push buttons only get the event.
	 */
	static void click(Button b) {
		if ((b.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0)
			b.setSelection(!b.getSelection());
		b.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Reads a field declared on the object's own class, private ones included; getDeclaredField
	 * does not find a field inherited from a superclass and throws NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Opens the wizard on the project, shows each page, lets fill prepare it and presses Finish. */
	static void finish(Wizard w, java.util.function.Consumer<IWizardPage> fill) {
		((INewWizard) w).init(PlatformUI.getWorkbench(), project == null ? StructuredSelection.EMPTY : new StructuredSelection(project));
		// The anonymous subclass only makes the protected finishPressed callable; the dialog opens
		// without blocking so the test can drive it.
		var d = new WizardDialog(page().getWorkbenchWindow().getShell(), w) {
			void finish() {
				finishPressed();
			}
		};
		d.setBlockOnOpen(false);
		d.open();
		// fill runs after each page is shown, so the page's controls exist. The next page is asked
		// for only afterwards, so fill's choices can change which page comes next. The walk ends
		// when getNextPage returns null.
		for (IWizardPage p = w.getStartingPage(); p != null; p = p.getNextPage()) {
			d.showPage(p);
			fill.accept(p);
		}
		// Presses Finish as the button would, so the dialog runs the wizard's performFinish.
		d.finish();
	}

	static IProject project() throws Exception {
		if (project != null)
			return project;
		NewLibraryBuilderProjectWizard w = new NewLibraryBuilderProjectWizard();
		// On the platform page Synopsys is picked in place of Magma, and the ASIC page gets a
		// library path that does not exist, which later makes the run log an error. On any other
		// page, its first text field, the project name, is set to lbtest.
		finish(w, p -> {
			if (p instanceof PlatFormSelectionWizardPage) {
				((PlatFormSelectionWizardPage) p).getMagmaButton().setSelection(false);
				click(((PlatFormSelectionWizardPage) p).getSYNOPSYSButton());
			}
			else if (p instanceof ASICProjectWizardPage) {
				((ASICProjectWizardPage) p).getLibText().setText("/nonexistent/tech65.lib");
				// Lets the wizard finish from this page.
				w.setFinished(true);
			} else
				find(p.getControl(), Text.class, new ArrayList<Text>()).get(0).setText("lbtest");
		});
		// Finishing opens the configuration editor, and the project is taken from that editor's
		// input.
		spin(() -> page().getActiveEditor() instanceof LBConfigureEditor);
		return project = page().getActiveEditor().getEditorInput().getAdapter(IFile.class).getProject();
	}

	static DocumentRoot config() {
		// Reads alb_config.xml anew on each call, so it shows what was last saved.
		return new LibraryBuilderRepository(project.getFile("alb_config.xml")).loadConfigureXMLFile();
	}

	@Test
	public void a_projectWizardMakesALibraryBuilderProject() throws Exception {
		IProject p = project();
		// The nature records the platform picked in the wizard; the wizard also creates libgen and
		// an executable .apc/processLibFile.tcl.
		LibraryBuilderProjectNature nature = (LibraryBuilderProjectNature) p.getNature(LibraryBuilderProjectNature.ID);
		assertEquals(PlatformType.SYNOPSYS, nature.getPlatformType());
		assertTrue(p.getFolder("libgen").exists());
		assertTrue(p.getFile(".apc/processLibFile.tcl").getResourceAttributes().isExecutable());
		DocumentRoot root = config();
		// The new configuration holds the platform, a default ADDER component of widths 2, 4 and
		// 8, and the library path from the ASIC page.
		assertEquals("SYNOPSYS ADDER 2,4,8 /nonexistent/tech65.lib", root.getPlatform() + " " + root.getComponentConfigure().getItems().get(0).getType()
				+ " " + root.getComponentConfigure().getItems().get(0).getBitWidth() + " "
				+ ((SingleUserLibConfiguration) ((com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure) root.getLibraryConfigure()).getUserLibConfiguration()).getLibFilePath());
	}

	@Test
	public void b_configurationEditorSavesAndMarksErrors() throws Exception {
		IFile file = project().getFile("alb_config.xml");
		LBConfigureEditor editor = (LBConfigureEditor) IDE.openEditor(page(), file);
		editor.setActivePage(LBConfigureEditor.LIBRARYPAGE_TITLE);
		Text name = ((LibraryConfigurePage) editor.findPage(LBConfigureEditor.LIBRARYPAGE_TITLE)).getNameText();
		// A blank library name is saved with an error marker on the file; a valid name removes all
		// problem markers and is written to the configuration.
		name.setText(" ");
		editor.doSave(new NullProgressMonitor());
		assertEquals(IMarker.SEVERITY_ERROR, file.findMarkers(IMarker.PROBLEM, true, 0)[0].getAttribute(IMarker.SEVERITY));
		name.setText("mylib");
		editor.doSave(new NullProgressMonitor());
		assertEquals(0, file.findMarkers(IMarker.PROBLEM, true, 0).length);
		assertEquals("mylib", config().getLibraryConfigure().getApLibName());
	}

	static LibraryBuilderProblemView problemView() throws Exception {
		return (LibraryBuilderProblemView) page().showView(LibraryBuilderProblemView.ID);
	}

	/**
	 * Lists the children of the tree's first top item, each as its label and shown child count,
	 * for example Warnings(3 items) 3;Errors(1 item) 1;.
	 */
	static String problems(LibraryBuilderProblemView view) {
		view.getTreeViewer().expandAll();
		StringBuilder s = new StringBuilder();
		for (TreeItem group : view.getTreeViewer().getTree().getItem(0).getItems())
			s.append(group.getText()).append(" ").append(group.getItemCount()).append(";");
		return s.toString();
	}

	@Test
	public void c_runWritesTheToolFilesAndTellsTheProblemView() throws Exception {
		IProject p = project();
		LibraryBuilderProblemView view = problemView();
		RunLibraryBuilderAction run = new RunLibraryBuilderAction();
		// A bare action standing in for the menu item the workbench would pass.
		IAction action = new Action() {
		};
		// The problem view is the active part, so the run reports to it; the selection names the
		// project to build.
		run.setActivePart(action, view);
		run.selectionChanged(action, new StructuredSelection(p));
		// System.out is put back afterwards in case the run replaced it.
		PrintStream out = System.out;
		try {
			run.run(action);
			// For this test the run is over once it has written its log.
			spin(() -> p.getFile("libgen/.runtime.log").exists());
		} finally {
			System.setOut(out);
		}
		// The tool files reflect the configuration: one ADDER component, the library path from the
		// wizard and a help file named after mylib from b_.
		assertEquals("{ADDER} {2} {2 4 8} {}", read(p.getFile("libgen/config_comp.tcl")).trim());
		assertTrue(read(p.getFile("libgen/config_lib.tcl")).contains("set user_ASIC_lib /nonexistent/tech65.lib"));
		assertTrue(read(p.getFile("libgen/mylib.hlp")).startsWith("add_core adder_2_2 "));
		// The library path does not exist, so the log opens with that error.
		assertTrue(read(p.getFile("libgen/.runtime.log")).startsWith("ERROR: technology library /nonexistent/tech65.lib not found"));
		assertEquals("Warnings(3 items) 3;Errors(1 item) 1;", problems(view));
	}

	static String read(IFile f) throws Exception {
		return new String(Files.readAllBytes(f.getLocation().toFile().toPath()));
	}

	@Test
	public void d_problemViewReadsTheLogAndHidesDuplicates() throws Exception {
		IFile log = project().getFile("libgen/.runtime.log");
		// Two warnings differ only in spacing, one line starts with a space, and there is one
		// error; the expected counts show that only lines starting with WARNING: or ERROR: count.
		Files.write(log.getLocation().toFile().toPath(), "WARNING: a b\nWARNING: a  b\nERROR: x\n WARNING: not at the start\nWARNING: c\n".getBytes());
		// The file was written outside the workspace API, so it is refreshed before the view reads
		// it.
		log.refreshLocal(IResource.DEPTH_ZERO, null);
		LibraryBuilderProblemView view = problemView();
		// Selecting the project makes the view reload its log.
		view.selectionChanged(null, new StructuredSelection(project));
		assertEquals("Warnings(3 items) 3;Errors(1 item) 1;", problems(view));
		LBProblemViewFilterDuplicateAction filter = new LBProblemViewFilterDuplicateAction();
		filter.init(view);
		Action toggle = new Action("", IAction.AS_CHECK_BOX) {
		};
		toggle.setChecked(true);
		filter.run(toggle);
		// With duplicates hidden, the two a b warnings show as one, so 2 are shown while the group
		// label still says 3 items; unchecking brings back all 3.
		assertEquals("Warnings(3 items) 2;Errors(1 item) 1;", problems(view));
		toggle.setChecked(false);
		filter.run(toggle);
		assertEquals("Warnings(3 items) 3;Errors(1 item) 1;", problems(view));
	}

	@Test
	public void e_ipcoreFileIsMadeEditedSavedAndReopened() throws Exception {
		project();
		finish(new NewIPCoreEditWizard(), p -> {
			if (p instanceof WizardNewFileCreationPage)
				((WizardNewFileCreationPage) p).setFileName("cores.ipcore");
		});
		spin(() -> page().getActiveEditor() instanceof IPCoreEditor);
		IPCoreEditor editor = (IPCoreEditor) page().getActiveEditor();
		// Queued now, it runs after the Add click has opened the modal New IP Core Dialog, inside
		// that dialog's event loop, where it names the core Mul32 and confirms.
		Display.getCurrent().asyncExec(() -> {
			for (Shell s : Display.getCurrent().getShells())
				if ("New IP Core Dialog".equals(s.getText())) {
					find(s, Text.class, new ArrayList<Text>()).get(0).setText("Mul32");
					click(button(s, "OK"));
				}
		});
		// The editor's form control, read from a private field.
		Control body = (Control) field(editor, "form");
		click(button(body, "Add"));
		((Text) field(editor, "latencyText")).setText("3");
		editor.doSave(null);
		page().closeEditor(editor, false);
		IFile file = project.getFile("cores.ipcore");
		// Read back through the repository from the saved file: the first operation's core name
		// and latency.
		IPOperation op = new IPCoreFactoryRepository(file).convertAllCoreOperationToADDCore().get(0);
		assertEquals("Mul32 3", op.getIpCore().getCorename() + " " + op.getIpCore().getLatency());
		IEditorPart again = IDE.openEditor(page(), file);
		// Reopened, the editor lists the saved core in the first row of its table.
		assertEquals("Mul32", find((Control) field(again, "form"), Table.class, new ArrayList<Table>()).get(0).getItem(0).getText());
	}

	@Test
	public void f_memoryFileSavesEverySettingItEdits() throws Exception {
		project();
		finish(new NewMemoryEditWizard(), p -> {
			if (p instanceof WizardNewFileCreationPage)
				((WizardNewFileCreationPage) p).setFileName("ram.albm");
		});
		spin(() -> page().getActiveEditor() instanceof MemoryEditor);
		MemoryEditor editor = (MemoryEditor) page().getActiveEditor();
		Control body = (Control) field(editor, "form");
		((Text) field(editor, "wordSizeText")).setText("16");
		click(button(body, "Has Chip Enable"));
		click(button(body, "Has Reset"));
		click(button(body, "Has OE")); // port 1 without output enable
		editor.doSave(null);
		page().closeEditor(editor, false);
		IFile file = project.getFile("ram.albm");
		MemoryRoot root = LBMemoryRepository.getInstance(file).getRoot();
		// Order of the expected string: word size, chip enable, reset, pipelined clock.
		assertEquals("16 true false true", root.getGlobalSetting().getWordSize() + " " + root.getGlobalSetting().getChipEnable().isHasChipEnable()
				+ " " + root.getGlobalSetting().getReset().isHasPortRest() + " " + root.getGlobalSetting().getClock().isPiplelined());
		IEditorPart again = IDE.openEditor(page(), file);
		assertTrue(button((Control) field(again, "form"), "Has Chip Enable").getSelection());
		// The reopened editor has built both ports' models, and the first Has OE box found is
		// unchecked.
		assertEquals(2, ((List<?>) field(again, "portUIModels")).size()); // both ports built
		assertTrue(!button((Control) field(again, "form"), "Has OE").getSelection());
	}

	@Test
	public void g_ipcoreOperationsSurviveReopeningAndRemovingACore() throws Exception {
		IFile file = project().getFile("cores.ipcore");
		IEditorPart editor = IDE.openEditor(page(), file);
		// Clicks the saved core's mul button and saves; the reopened editor is then changed by
		// adding Add8 and removing a core before it is saved again.
		click(button((Control) field(editor, "form"), "mul"));
		editor.doSave(null);
		page().closeEditor(editor, false);
		editor = IDE.openEditor(page(), file);
		Display.getCurrent().asyncExec(() -> {
			for (Shell s : Display.getCurrent().getShells())
				if ("New IP Core Dialog".equals(s.getText())) {
					find(s, Text.class, new ArrayList<Text>()).get(0).setText("Add8");
					click(button(s, "OK"));
				}
		});
		click(button((Control) field(editor, "form"), "Add"));
		click(button((Control) field(editor, "form"), "Remove"));
		editor.doSave(null);
		page().closeEditor(editor, false);
		// The first saved operation is still mul after the reopen, the add and the removal.
		assertEquals("mul", new IPCoreFactoryRepository(file).convertAllCoreOperationToADDCore().get(0).getIpCore().getOperation());
	}

	@Test
	public void h_ipcoreWizardTakesTheProjectOfThePageWithoutAResourceSelected() throws Exception {
		project();
		NewIPCoreEditWizard w = new NewIPCoreEditWizard();
		finish(w, p -> {
			if (p instanceof WizardNewFileCreationPage) {
				// Re-inits the wizard with an empty selection while its file page shows; the
				// assertion after Finish shows the file still lands in the project.
				w.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
				((WizardNewFileCreationPage) p).setFileName("more.ipcore");
			}
		});
		assertTrue(project.getFile("more.ipcore").exists());
	}
}
