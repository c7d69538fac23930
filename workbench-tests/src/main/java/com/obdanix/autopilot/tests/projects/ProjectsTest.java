/*
 * Drives the project features end to end through real wizards, actions, menus and decorators, then
 * checks what they left in the workspace and in the app and solution repositories. Each test
 * starts from a clean workspace, because the shared Ui helpers close every project first, and most
 * tests work on a fresh copy of the installed fir example. Dialogs are opened without blocking, so
 * the test thread can fill their widgets and call the wizard directly. After each step whose
 * effects arrive later, the helpers pump the event loop and wait for running jobs.
 */
package com.obdanix.autopilot.tests.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.platform.actions.ArchiveProjectAction;
import com.obdanix.autopilot.ui.platform.actions.CloseProjectAction;
import com.obdanix.autopilot.ui.platform.decorators.AutoPilotFileDoesNotExistDecorator;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.repository.RecentProjectRepository;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDeleteResourceWrapAction;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotNewCDTProjectWizard;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotWizardDialog;
import com.obdanix.autopilot.ui.platform.wizard.ObdaNixSetPartModel;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.DecorationContext;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/** Creating, opening, archiving, closing projects and the explorer's rules on them. */
public class ProjectsTest {

	/**
	 * Collects every Text under c depth first, each parent before its children and children in
	 * getChildren order, so index 0 is the first text field of a page; the list passed in is
	 * filled and returned.
	 */
	private static List<Text> texts(Control c, List<Text> out) {
		if (c instanceof Text)
			out.add((Text) c);
		if (c instanceof Composite)
			for (Control k : ((Composite) c).getChildren())
				texts(k, out);
		return out;
	}

	@Test
	public void newProjectWizardWritesTheProjectFile() throws Exception {
		Ui.closeAll();
		// Three non-empty C files in a temporary folder; fir.c, for example, holds "int fir_c;".
		File dir = Files.createTempDirectory("h014a-new").toFile();
		String[] names = { "fir.c", "gain.c", "fir_test.c" };
		for (String n : names)
			Files.writeString(new File(dir, n).toPath(), "int " + n.replace('.', '_') + ";\n");
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		AutoPilotNewCDTProjectWizard wizard = new AutoPilotNewCDTProjectWizard(w);
		AutoPilotWizardDialog dialog = new AutoPilotWizardDialog(w.getShell(), wizard);
		// The dialog is handed back to the wizard, and setBlockOnOpen(false) makes open return at
		// once so the test can keep driving the pages.
		wizard.setWizardDilaog(dialog);
		dialog.setBlockOnOpen(false);
		dialog.open();
		IWizardPage[] pages = wizard.getPages();
		// By widget order, the first field of the main page takes the project name and the second
		// its location.
		List<Text> main = texts(pages[0].getControl(), new ArrayList<Text>());
		main.get(0).setText("wiz_prj");
		main.get(1).setText(dir.getPath());
		for (int i : new int[] { 1, 2, 4 }) // the path page shows only with custom paths
			dialog.showPage(pages[i]);
		// The first field of the sources page gets the top name, which the repository later
		// reports as the top module.
		texts(pages[1].getControl(), new ArrayList<Text>()).get(0).setText("fir");
		// Indexes 0 and 1 go to the synthesis list of page 1, and index 2, fir_test.c, goes to the
		// testbench list of page 2; this matches the later checks of two sources and one testbench
		// file.
		for (int i = 0; i < 3; i++)
			((i < 2) ? ((com.obdanix.autopilot.ui.platform.wizard.AddRemoveSynsourceWizardPage) pages[1]).getFileList()
					: ((com.obdanix.autopilot.ui.platform.wizard.AddRemoveTBandTclWizardPage) pages[2]).getFileList())
					.add(new AddRemoveFileModel(names[i], new File(dir, names[i])));
		// the part comes from the part dialog, which offers parts only with a licence: the test starts behind it
		java.lang.reflect.Field f = pages[4].getClass().getDeclaredField("partSelectionContentLabel");
		// The field is private and declared on the page class, so getDeclaredField and
		// setAccessible are needed to store the part model as the label's data.
		f.setAccessible(true);
		((Label) f.get(pages[4])).setData(new ObdaNixSetPartModel("dev7a10", "pkg236", "-1", "-1", "fam7a"));
		// Runs the page's two private methods in this order once the label holds the part; the
		// later canFinish and target checks depend on it.
		for (String m : new String[] { "updatePlatformValues", "verifyDeviceSelection" }) {
			Method mm = pages[4].getClass().getDeclaredMethod(m);
			mm.setAccessible(true);
			mm.invoke(pages[4]);
		}
		// The first text field of page 4 is the solution name.
		Text solution = texts(pages[4].getControl(), new ArrayList<Text>()).get(0);
		solution.setText(""); // an empty solution name keeps Finish off
		assertFalse(wizard.canFinish());
		solution.setText("solution1");
		assertTrue(wizard.canFinish());
		// performFinish creates the project, and Ui.idle then waits for the jobs it started before
		// the workspace is read.
		assertTrue(wizard.performFinish());
		dialog.close();
		Ui.idle();
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("wiz_prj");
		AutoPilotAppRepository repo = AutoPilotAppRepository.getInstance(p);
		assertEquals("fir", repo.getTopModule());
		List<String> src = new ArrayList<String>();
		// Entries may carry a directory part, so only the last path element is compared.
		for (file x : repo.getSynSourceFiles())
			src.add(new File(x.getName()).getName());
		assertTrue(src.contains("fir.c") && src.contains("gain.c") && src.size() == 2);
		assertEquals("fir_test.c", new File(repo.getTBFiles().get(0).getName()).getName());
		// The expected target is the first three values given to the part model, joined by colons.
		assertEquals("dev7a10:pkg236:-1",
				AutoPilotApsRepository.getInstance(p.getFolder("solution1")).getTargetInformation());
		assertTrue(p.getFile("solution1/solution1.directive").exists());
	}

	@Test
	public void openedExampleIsRecentAndArchives() throws Exception {
		IProject p = Ui.openExample();
		assertTrue(p.isOpen());
		// The new project must head the recent list, compared by the OS path of its app file.
		assertEquals(AutoPilotAppRepository.getAppFile(p).getLocation().toOSString(),
				RecentProjectRepository.getInstance().getRecentProjects().get(0).getAppPath());
		// File > Recent Projects lists it the first time it is shown
		Menu file = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getMenuBar().getItem(0).getMenu();
		// Sending SWT.Show runs the menu's show listeners, which fill its items as they would when
		// a user opens it.
		file.notifyListeners(SWT.Show, new Event());
		String first = null;
		for (MenuItem item : file.getItems())
			if (item.getText().equals("Recent Projects")) {
				item.getMenu().notifyListeners(SWT.Show, new Event());
				// An empty submenu yields "", so the assertion below fails with a message rather
				// than on a missing item.
				first = item.getMenu().getItemCount() == 0 ? "" : item.getMenu().getItem(0).getText();
			}
		file.notifyListeners(SWT.Hide, new Event());
		// The item text is the failure message when it does not begin with the numbered project
		// entry.
		assertTrue(first, first.startsWith(" 1. fir_prj ("));
		ArchiveProjectAction archive = new ArchiveProjectAction();
		archive.init(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		Ui.pressLater("OK", 2); // the archive dialog, then the success note
		archive.run(null);
		Ui.idle();
		// The archive is expected beside the project folder and is named after the project.
		File zip = new File(p.getLocation().toFile().getParentFile(), "fir_prj.zip");
		// try-with-resources closes the zip. Entries under fir_prj/ come from the project folder,
		// while fir.c sits at the archive root.
		try (ZipFile z = new ZipFile(zip)) {
			assertTrue(z.getEntry("fir_prj/" + AutoPilotAppRepository.getAppFile(p).getName()) != null);
			assertTrue(z.getEntry("fir.c") != null);
			assertTrue(z.getEntry("fir_prj/solution1/solution1.aps") != null);
		}
		// Closing the only open project must leave the workspace with no projects.
		new CloseProjectAction().execute(null);
		assertEquals(0, ResourcesPlugin.getWorkspace().getRoot().getProjects().length);
	}

	@Test
	public void explorerKeepsFixedFoldersAndMarksRemovedFiles() throws Exception {
		IProject p = Ui.openExample();
		AutoPilotDeleteResourceWrapAction delete = new AutoPilotDeleteResourceWrapAction(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		// Delete is off for the source folder and on for a solution folder. A selection that mixes
		// a solution folder with the app file turns it off as a whole.
		delete.selectionChanged(new StructuredSelection(p.getFolder("source")));
		assertFalse(delete.isEnabled());
		delete.selectionChanged(new StructuredSelection(p.getFolder("solution1")));
		assertTrue(delete.isEnabled());
		delete.selectionChanged(new StructuredSelection(new Object[] { p.getFolder("solution1"), AutoPilotAppRepository.getAppFile(p) }));
		assertFalse(delete.isEnabled());
		// fir.c in the source folder is a link to a file outside the project, so its target can
		// vanish while the link stays.
		IFile link = p.getFolder("source").getFile("fir.c");
		assertTrue(link.isLinked());
		final String[] suffix = { "" };
		// A dynamic proxy stands in for IDecoration: it records the last addSuffix text and
		// answers getDecorationContext with the default context.
		IDecoration d = (IDecoration) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IDecoration.class }, (o, m, a) -> {
					if (m.getName().equals("addSuffix"))
						suffix[0] = (String) a[0];
					return m.getName().equals("getDecorationContext") ? DecorationContext.DEFAULT_CONTEXT : null;
				});
		// While the target exists, no suffix is added and the recorded value stays empty.
		new AutoPilotFileDoesNotExistDecorator().decorate(link, d);
		assertEquals("", suffix[0]);
		// Deleting the file on disk, not the link, makes the decorator add the removed mark.
		assertTrue(link.getLocation().toFile().delete());
		new AutoPilotFileDoesNotExistDecorator().decorate(link, d);
		assertEquals(" [Removed!]", suffix[0]);
		Ui.closeAll();
	}
}
