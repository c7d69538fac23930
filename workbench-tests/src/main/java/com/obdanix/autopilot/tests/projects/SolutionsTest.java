/*
 * Drives solution creation, renaming, settings, the part dialog, source saves, Save As,
 * perspectives and preferences through the real wizards, dialogs and actions, then checks the
 * repositories and the files on disk. Most tests start from Ui.openExample and end with
 * Ui.closeAll. Dialogs are opened without blocking and operated by setting controls and firing SWT
 * events on them. Controls are found by type and text through all, not by id. Prompts that an
 * action opens while it blocks are answered by timers queued before the action runs, either
 * Ui.pressLater or Display.timerExec.
 */
package com.obdanix.autopilot.tests.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.repositories.GUIInstanceConfigurationRepository;
import com.obdanix.autopilot.ui.platform.DesignViewerPerspective;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSaveAsAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSetToCurrentSolutionFolderAction;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixOpenAnalysisPerspective;
import com.obdanix.autopilot.ui.platform.actions.ObdaNixOpenSynthesisPerspective;
import com.obdanix.autopilot.ui.platform.dialogs.PartSelectionDialog;
import com.obdanix.autopilot.ui.platform.handlers.PreferencesCommandHandler;
import com.obdanix.autopilot.ui.platform.prefrences.AutoPilotPreferenceUtil;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotSettingsDialog;
import com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer;
import com.obdanix.autopilot.ui.platform.views.AutoPilotRenameSolutionAction;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotNewSolutionWizard;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotWizardDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.Test;

/** Solutions, their settings, the part dialog, perspectives and preferences. */
public class SolutionsTest {

	/**
	 * Pre-order, depth-first collection of every control of the type, the root included. The cast
	 * is unchecked but guarded by isInstance.
	 */
	@SuppressWarnings("unchecked")
	private static <T> List<T> all(Control c, Class<T> type, List<T> out) {
		if (type.isInstance(c))
			out.add((T) c);
		if (c instanceof Composite)
			for (Control k : ((Composite) c).getChildren())
				all(k, type, out);
		return out;
	}

	@Test
	public void newSolutionBecomesActiveAndKeepsTheSettingsPageValues() throws Exception {
		// The example project already has solution1, and the wizard must propose solution2.
		IProject p = Ui.openExample();
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		AutoPilotNewSolutionWizard wizard = new AutoPilotNewSolutionWizard(w);
		AutoPilotWizardDialog dialog = new AutoPilotWizardDialog(w.getShell(), wizard);
		// Without blocking, open returns at once, so the test can read and drive the dialog's
		// controls.
		dialog.setBlockOnOpen(false);
		dialog.open();
		assertEquals("solution2", all(dialog.getShell(), Text.class, new ArrayList<Text>()).get(0).getText());
		assertTrue(wizard.canFinish());
		// The wizard is finished directly, not by pressing its Finish button.
		assertTrue(wizard.performFinish());
		dialog.close();
		Ui.idle();
		IFile aps = p.getFile("solution2/solution2.aps");
		assertEquals(aps, AutoPilotSolutionUtil.getActiveSolution(p));
		assertEquals("dev7a10:pkg236:-1", AutoPilotApsRepository.getInstance(aps).getTargetInformation());
		// A new solution must come with both its directive file and its directives.tcl.
		assertTrue(p.getFile("solution2/solution2.directive").exists() && p.getFile("solution2/directives.tcl").exists());

		AutoPilotSettingsDialog settings = new AutoPilotSettingsDialog(w.getShell(), aps, AutoPilotApsRepository.getInstance(aps));
		settings.setBlockOnOpen(false);
		settings.open();
		// The first Table is the list of settings pages. Setting its selection sends no event, so
		// Selection is fired by hand to switch pages.
		Table pages = all(settings.getShell(), Table.class, new ArrayList<Table>()).get(0);
		pages.setSelection(1);
		pages.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		// Any Text on the second page that shows 10 is changed to 8, and the stored clock period
		// must then read 8.
		for (Text t : all(settings.getShell(), Text.class, new ArrayList<Text>()))
			if (t.getText().equals("10"))
				t.setText("8");
		pages.setSelection(2); // the cosimulation page
		pages.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		Ui.find(settings.getShell(), "Optimizing Compile").setSelection(true);
		// Pressing OK must store both changes and write cosim_design -O on its own line in the
		// solution's script.tcl.
		Ui.find(settings.getShell(), "OK").notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		Ui.idle();
		assertEquals("8", AutoPilotApsRepository.getInstance(aps).getClockPeriod());
		assertTrue(AutoPilotApsRepository.getInstance(aps).getCoSimFlow().isOptimizeCompile());
		String script = Files.readString(p.getFile("solution2/script.tcl").getLocation().toFile().toPath());
		assertTrue(script, script.contains("\ncosim_design -O"));

		AutoPilotSetToCurrentSolutionFolderAction set = new AutoPilotSetToCurrentSolutionFolderAction();
		set.setSolutionFolder(p.getFolder("solution1"));
		// Setting solution1 as the current solution makes it active again, undoing the wizard's
		// switch to solution2.
		set.run();
		Ui.idle();
		assertEquals(p.getFile("solution1/solution1.aps"), AutoPilotSolutionUtil.getActiveSolution(p));
		Ui.closeAll();
	}

	/** Renames solution1 as the explorer's Rename does: the action opens the name editor, Enter applies it. */
	private static void renameSolution1(IProject p, String name) throws Exception {
		// The solution folder is selected in the explorer so the rename action acts on it.
		AutoPilotProjectExplorer explorer = (AutoPilotProjectExplorer) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(AutoPilotProjectExplorer.ID);
		explorer.getTreeViewer().setSelection(new StructuredSelection(p.getFolder("solution1")));
		new AutoPilotRenameSolutionAction(explorer).run();
		// The visible Text in the tree is the in-place name editor that the action opened.
		// DefaultSelection is the event Enter sends.
		for (Text t : all(explorer.getTreeViewer().getTree(), Text.class, new ArrayList<Text>()))
			if (t.isVisible()) {
				t.setText(name);
				t.notifyListeners(SWT.DefaultSelection, new org.eclipse.swt.widgets.Event());
			}
		Ui.idle();
	}

	@Test
	public void renamedSolutionKeepsItsFilesLinksAndActiveState() throws Exception {
		IProject p = Ui.openExample();
		renameSolution1(p, "solA");
		assertEquals(p.getFile("solA/solA.aps"), AutoPilotSolutionUtil.getActiveSolution(p));
		assertFalse(p.getFolder("solution1").exists());
		// The constraints entries must resolve to the same locations as the renamed solution's own
		// files.
		assertEquals(p.getFile("solA/solA.directive").getLocation(), p.getFile("solA/constraints/.xml.directive").getLocation());
		assertEquals(p.getFile("solA/script.tcl").getLocation(), p.getFile("solA/constraints/script.tcl").getLocation());
		Ui.closeAll();
	}

	@Test
	public void renameOntoAFolderThatIsNoSolutionKeepsTheOldSolutionAndTellsTheUser() throws Exception {
		IProject p = Ui.openExample();
		p.getFolder("other").create(true, true, null);
		List<String> errors = new ArrayList<String>();
		Display d = Display.getCurrent();
		// Polls every 300 ms, at most 100 times or about 30 seconds, for a visible shell titled
		// Error. It records the title and closes the shell so the rename can return.
		d.timerExec(300, new Runnable() {
			int tries = 100;

			public void run() {
				for (Shell s : d.getShells())
					if (s.isVisible() && "Error".equals(s.getText())) {
						errors.add(s.getText());
						s.close();
						return;
					}
				if (--tries > 0)
					d.timerExec(300, this);
			}
		});
		renameSolution1(p, "other");
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().forceActive(); // no window manager gives it back
		assertEquals(List.of("Error"), errors);
		assertEquals(p.getFile("solution1/solution1.aps"), AutoPilotSolutionUtil.getActiveSolution(p));
		// The failed rename must leave exactly one solution, still named solution1, with its files
		// and link intact.
		assertEquals(1, AutoPilotAppRepository.getInstance(p).getAllSolutions().size());
		assertTrue(p.getFile("solution1/solution1.aps").exists() && p.getFile("solution1/solution1.directive").exists());
		assertEquals(p.getFile("solution1/solution1.directive").getLocation(), p.getFile("solution1/constraints/.xml.directive").getLocation());
		Ui.closeAll();
	}

	@Test
	public void partDialogOffersNoPartWithoutLicence() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		PartSelectionDialog dialog = new PartSelectionDialog(shell, "");
		dialog.setBlockOnOpen(false);
		dialog.open();
		for (Table t : all(dialog.getShell(), Table.class, new ArrayList<Table>()))
			if (t.getColumnCount() > 0) // the parts and the boards tables
				assertEquals(0, t.getItemCount());
		boolean note = false;
		for (Label l : all(dialog.getShell(), Label.class, new ArrayList<Label>()))
			note |= l.getText().startsWith("Neither ");
		assertTrue(note);
		dialog.close();
	}

	@Test
	public void partDialogReopensOnTheStoredAuto() throws Exception {
		IProject p = Ui.openExample();
		AutoPilotApsRepository aps = AutoPilotApsRepository.getInstance(p.getFile("solution1/solution1.aps"));
		for (int i = 0; i < 2; i++) { // OK stores Auto, which the dialog shows when it opens again
			PartSelectionDialog dialog = new PartSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "", aps);
			dialog.setBlockOnOpen(false);
			dialog.open();
			for (CCombo tool : all(dialog.getShell(), CCombo.class, new ArrayList<CCombo>()))
				if (tool.indexOf("Vivado") >= 0)
					assertEquals("Auto", tool.getText());
			Ui.find(dialog.getShell(), "OK").notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		}
		// Auto is stored as an empty tool name.
		assertEquals("", aps.getDownStreamToolName());
		Ui.closeAll();
	}

	@Test
	public void savingASourceMarksEverySynthesizedSolutionDirty() throws Exception {
		IProject p = Ui.openExample();
		IFolder second = p.getFolder("solution2");
		second.create(true, true, null);
		// The second solution is made by copying solution1's settings file and registering the
		// folder, then saving the project file.
		p.getFile("solution1/solution1.aps").copy(second.getFile("solution2.aps").getFullPath(), true, null);
		AutoPilotAppRepository.getInstance(p).addSolution("solution2", false);
		AutoPilotAppRepository.getInstance(p).save();
		for (IFolder solution : new IFolder[] { p.getFolder("solution1"), second })
			solution.getFolder("syn").create(true, true, null);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		ITextEditor editor = (ITextEditor) IDE.openEditor(page, p.getFolder("source").getFile("fir.c"));
		// Inserting a newline makes the editor dirty, so doSave really writes the file.
		editor.getDocumentProvider().getDocument(editor.getEditorInput()).replace(0, 0, "\n");
		editor.doSave(new NullProgressMonitor());
		Ui.idle();
		for (IFolder solution : new IFolder[] { p.getFolder("solution1"), second })
			assertTrue(solution.getName(), AutoPilotApsRepository.getInstance(solution).isSolutionDirty());
		page.closeAllEditors(false);
		Ui.closeAll();
	}

	@Test
	public void saveAsWritesTheUnsavedEditsToTheNewFileOnly() throws Exception {
		IProject p = Ui.openExample();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IFile fir = p.getFolder("source").getFile("fir.c");
		ITextEditor editor = (ITextEditor) IDE.openEditor(page, fir);
		editor.getDocumentProvider().getDocument(editor.getEditorInput()).replace(0, 0, "// edited\n");
		Display d = Display.getCurrent();
		// Both answers are queued before execute because Save As blocks on its dialog. After a
		// second, any Text showing fir.c is renamed to fir_copy.c, and then Ui.pressLater presses
		// OK.
		d.timerExec(1000, () -> {
			for (Shell s : d.getShells())
				for (Text t : all(s, Text.class, new ArrayList<Text>()))
					if (t.getText().equals("fir.c"))
						t.setText("fir_copy.c");
		});
		Ui.pressLater("OK", 1);
		new AutoPilotSaveAsAction().execute(null);
		// Closing without saving keeps the unsaved edit out of the original file.
		page.closeAllEditors(false);
		// The location is read while the project is still open, before closeAll.
		File original = fir.getLocation().toFile();
		Ui.closeAll();
		assertTrue(Files.readString(new File(original.getParentFile(), "fir_copy.c").toPath()).startsWith("// edited\n"));
		assertFalse(Files.readString(original.toPath()).contains("// edited"));
	}

	@Test
	public void perspectivesSwitch() {
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Ui.pressLater("OK", 1); // "please run synthesis first"
		new ObdaNixOpenAnalysisPerspective().run(null);
		Ui.pump(500);
		assertEquals(DesignViewerPerspective.ID, w.getActivePage().getPerspective().getId());
		new ObdaNixOpenSynthesisPerspective().run(null);
		// Opening the synthesis perspective must switch back to this perspective id.
		assertEquals("com.obdanix.autopilot.ui.platform.perspective", w.getActivePage().getPerspective().getId());
	}

	@Test
	public void preferencesAreExportedAndImported() throws Exception {
		GUIInstanceConfigurationRepository gui = GUIInstanceConfigurationRepository.getInstance();
		// The option is saved as true before the export, then set to false, so only importing the
		// exported file can bring true back.
		gui.setUseFileSelectionDialog(true);
		gui.save();
		Ui.pressLater("Apply and Close", 1);
		new PreferencesCommandHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, null));
		Ui.pump(1500); // the export job starts 500 ms after the dialog's OK
		Ui.idle();
		gui.setUseFileSelectionDialog(false);
		gui.save();
		AutoPilotPreferenceUtil.importPreferenceFile();
		assertTrue(GUIInstanceConfigurationRepository.getInstance().isUseFileSelectionDialog());
	}
}
