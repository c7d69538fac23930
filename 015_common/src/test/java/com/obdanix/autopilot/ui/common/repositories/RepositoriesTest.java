/*
 * Round-trips the project file and a solution file through their repositories on a temporary
 * folder, using Fake proxies instead of a workspace. Each test writes through a repository, saves,
 * marks the file as changed, gets a fresh instance and checks the values read back. The second
 * test also checks that an XML element written outside the model survives a save and reload.
 */
package com.obdanix.autopilot.ui.common.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotDomUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFileFactory;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.SolutionFile.ExportDesignFormatName;
import com.obdanix.autopilot.ui.models.SolutionFile.library;

public class RepositoriesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The file changed on disk: the next getInstance reads it again. */
	private static void touch(IFile f) {
		File file = f.getLocation().toFile();
		// Moving the time back rather than forward still changes it, and a step of whole seconds
		// survives file systems that store coarse timestamps.
		file.setLastModified(file.lastModified() - 2000);
	}

	/**
	 * Builds one file entry of the project model; tb "0" marks a source file and "1" a testbench
	 * file, which is how the synthesis and testbench lists asserted below are told apart.
	 */
	private static file file(String name, String tb) {
		file f = ProjectFileFactory.eINSTANCE.createfile();
		f.setName(name);
		f.setTb(tb);
		return f;
	}

	@Test
	public void projectFileRoundTripAndActiveSolutionSwitch() throws Exception {
		File dir = tmp.newFolder("prj");
		// Both solutions exist on disk as folders holding their solution files, which the count of
		// two further down depends on.
		for (String s : new String[] { "solution1", "solution2" })
			new File(tmp.newFolder("prj", s), s + ".aps").createNewFile();
		new File(dir, "p.app").createNewFile();
		IProject project = Fake.project(dir);
		AutoPilotAppRepository app = AutoPilotAppRepository.getInstance(project);
		app.setTopModule("fir");
		// solution1 is added as active and solution2 as inactive; the active-solution checks below
		// start from this state.
		app.addSolution("solution1", true);
		app.addSolution("solution2", false);
		// A files element is set on the root before entries are added, because an unset single
		// containment reference reads as null in EMF.
		app.getRoot().setFiles(ProjectFileFactory.eINSTANCE.createfiles());
		app.getRoot().getFiles().getFile().addAll(Arrays.asList(file("../fir.c", "0"), file("../fir_test.c", "1")));
		app.getCSimFlow().setLdflags("-lm");
		app.save();
		// touch followed by getInstance forces a fresh read from disk, so the asserts check what
		// was saved and not the objects still in memory.
		touch(AutoPilotAppRepository.getAppFile(project));
		app = AutoPilotAppRepository.getInstance(project);
		assertEquals("fir", app.getTopModule());
		assertEquals("../fir.c", app.getSynSourceFiles().get(0).getName());
		assertEquals("../fir_test.c", app.getTBFiles().get(0).getName());
		assertEquals("-lm", app.getCSimFlow().getLdflags());
		assertEquals(2, AutoPilotSolutionUtil.getAllSolutions(project).size());

		IFolder solution1 = project.getFolder("solution1");
		assertTrue(AutoPilotSolutionUtil.isActiveSolutionFolder(solution1));
		// Makes solution2 active through its .aps file; the touch after it lets the next lookup
		// see the rewritten project file, after which solution1 must no longer count as active.
		AutoPilotSolutionUtil.setActiveSolutionInApp(project.getFolder("solution2").getFile("solution2.aps"));
		touch(AutoPilotAppRepository.getAppFile(project));
		assertEquals("solution2.aps", AutoPilotSolutionUtil.getActiveSolution(project).getName());
		assertFalse(AutoPilotSolutionUtil.isActiveSolutionFolder(solution1));
	}

	@Test
	public void solutionFileRoundTripKeepsConfigCommands() throws Exception {
		tmp.newFolder("prj2", "solution1");
		IFile aps = Fake.project(new File(tmp.getRoot(), "prj2")).getFolder("solution1").getFile("solution1.aps");
		AutoPilotApsRepository.newDefaultInstance(aps);
		// No setter touches the clock afterwards, so the "10" asserted later comes from this
		// default.
		AutoPilotApsRepository.initialDefaultClock(aps);
		AutoPilotApsRepository repo = AutoPilotApsRepository.getInstance(aps);
		repo.setTargetInformation("dev:pkg:-1");
		// One platform library and one custom library; the assert below expects both in the
		// library list in this order, platform entry first.
		repo.setPlatFormName(Arrays.asList("altera/fam/lib"));
		repo.setUICustomLibsInSearchPaths("../libs", Arrays.asList("mylib"));
		repo.getVerilogSimRTL().setActive(true);
		repo.getExportRTLFormat(ExportDesignFormatName.PCORE).setVersion("1.00.a");
		repo.getConfig();
		// The save must come before the DOM edit below, which reads the file from disk and looks
		// up /solution/config in it.
		repo.save();

		// a config command written into the file as plain XML, as the config settings page does
		Document doc = AutoPilotDomUtil.getDoc(aps);
		AutoPilotDomUtil.getNode(doc, "/solution/config").appendChild(doc.createElement("config_dataflow"))
				.getAttributes();
		// The DOM is written over the .aps file itself, so from here on the repository's in-memory
		// copy is behind the file.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc),
				new StreamResult(aps.getLocation().toFile()));
		// After this call the element added outside the model must still be in the file; the last
		// assert checks that.
		AutoPilotApsRepository.saveAndReloadRepoFromFile(repo);

		touch(aps);
		repo = AutoPilotApsRepository.getInstance(aps);
		assertEquals("10", repo.getClockPeriod());
		assertEquals("dev:pkg:-1", repo.getTargetInformation());
		assertEquals(1, repo.getPlatformType());
		List<String> libs = new ArrayList<String>();
		for (library l : repo.getLibraryList().getLibrary())
			libs.add(l.getValue());
		assertEquals(Arrays.asList("altera/fam/lib", "mylib"), libs);
		assertTrue(repo.getVerilogSimRTL().isActive());
		assertEquals("1.00.a", repo.getExportRTLFormat(ExportDesignFormatName.PCORE).getVersion());
		assertNotNull(AutoPilotDomUtil.getNode(AutoPilotDomUtil.getDoc(aps), "/solution/config/config_dataflow"));
	}
}
