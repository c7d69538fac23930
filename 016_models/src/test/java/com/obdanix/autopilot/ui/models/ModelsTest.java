/*
 * Round-trips each model through files in a temporary folder. A test either builds a model with
 * its factory and saves it, or starts from literal XML. It then loads the text with the model's
 * package registered under its namespace URI, saves it under a second name and requires the saved
 * text to equal the loaded text exactly. The returned root is always the reloaded object, never
 * the one the test built, so the asserts check what a load recovers. The last test checks only the
 * text a man-page command object prints.
 */
package com.obdanix.autopilot.ui.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.ui.models.CoreList.CoreList;
import com.obdanix.autopilot.ui.models.CoreList.CoreListFactory;
import com.obdanix.autopilot.ui.models.CoreList.Library;
import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFileFactory;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.ProjectFile.files;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.models.SolutionFile.SolutionFileFactory;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoSimTools;
import com.obdanix.autopilot.ui.models.SolutionFile.solution;
import com.obdanix.autopilot.ui.models.StartupConfiguration.StartupConfigurationPackage;
import com.obdanix.autopilot.ui.models.StartupConfiguration.StartupParameters;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.AutopilotfilemappingFactory;
import com.obdanix.autopilot.ui.models.autopilotfilemapping.FileMapping;
import com.obdanix.autopilot.ui.models.functioncall.FunctionCallee;
import com.obdanix.autopilot.ui.models.functioncall.FunctioncallPackage;
import com.obdanix.autopilot.ui.models.functioncall.IfType;
import com.obdanix.autopilot.ui.models.functioncall.TopModuleFunction;
import com.obdanix.autopilot.ui.models.manpages.APManPageCommand;
import com.obdanix.autopilot.ui.models.manpages.ManpagesFactory;
import com.obdanix.autopilot.ui.models.norveDexLog.ApLog;
import com.obdanix.autopilot.ui.models.norveDexLog.ApLogFactory;
import com.obdanix.autopilot.ui.models.norveDexLog.LogRoot;
import com.obdanix.autopilot.ui.models.norveDexLog.LogType;
import com.obdanix.autopilot.ui.models.norveDexLog.Logs;
import com.obdanix.autopilot.ui.models.recentprojects.RecentProject;
import com.obdanix.autopilot.ui.models.recentprojects.RecentProjectRoot;
import com.obdanix.autopilot.ui.models.recentprojects.RecentprojectsFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each model loads a file written the way the program writes it and saves it back equal. */
public class ModelsTest {

	/**
	 * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so the fixed file
	 * names used below cannot collide between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Saves like the repositories of 014 (a plain XML resource in UTF-8), or through the registered factory of .app/.aps. */
	private static void save(EObject root, File f) throws Exception {
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
		// createResource chooses the resource kind from this URI's file extension, so the name
		// passed in decides how the root is serialized.
		Resource r = rs.createResource(URI.createFileURI(f.getPath()));
		r.getContents().add(root);
		// UTF-8 matches the encoding declaration in the tests' literal XML, which the exact text
		// comparison in reload depends on.
		r.save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8"));
	}

	/** Loads the file as the program does (the package registered by its nsURI), saves it again, compares both. */
	private <T> T reload(String text, String name, EPackage pkg) throws Exception {
		// The copy gets a 2 prefix but keeps the extension, so the same resource factory handles
		// both files; for .fc.xml that gives 2.fc.xml.
		File f1 = tmp.newFile(name), f2 = tmp.newFile("2" + name);
		Files.writeString(f1.toPath(), text);
		ResourceSet rs = new ResourceSetImpl();
		// Registering the package by its nsURI lets the loader map the root element's namespace to
		// this package's classes.
		rs.getPackageRegistry().put(pkg.getNsURI(), pkg);
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
		Resource r = rs.getResource(URI.createFileURI(f1.getPath()), true);
		// Retargeting the URI before saving writes the loaded contents to the second file and
		// leaves the input file untouched, so later reads still see it.
		r.setURI(URI.createFileURI(f2.getPath()));
		r.save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8"));
		// Exact equality means any change in attribute order, indentation, namespace form or a
		// dropped element fails the test.
		assertEquals(text, Files.readString(f2.toPath()));
		// The cast is unchecked, so a wrong type parameter surfaces only at the caller's
		// assignment, as a ClassCastException.
		@SuppressWarnings("unchecked")
		T root = (T) r.getContents().get(0);
		return root;
	}

	/**
	 * Saves the built model to a file with a 0 prefix, then round-trips that text with the package
	 * taken from the root's class, so the text under test is exactly what save produced.
	 */
	private <T> T reload(EObject root, String name) throws Exception {
		File f = tmp.newFile("0" + name);
		save(root, f);
		return reload(Files.readString(f.toPath()), name, root.eClass().getEPackage());
	}

	/**
	 * Builds a project with one testbench file and a C simulation flow whose object comes from the
	 * solution model's factory, so the project model must save and load a feature typed by another
	 * package.
	 */
	@Test
	public void projectFile() throws Exception {
		project p = ProjectFileFactory.eINSTANCE.createproject();
		p.setTop("fir");
		p.setFiles(ProjectFileFactory.eINSTANCE.createfiles());
		file f = ProjectFileFactory.eINSTANCE.createfile();
		f.setName("../fir_test.c");
		f.setTb("1");
		f.setCflags("-DN=4");
		p.getFiles().getFile().add(f);
		p.setCsimFlow(SolutionFileFactory.eINSTANCE.createSimFlow());
		p.getCsimFlow().setLdflags("-lm");
		project q = reload(p, "fir.app");
		files fs = q.getFiles();
		assertEquals("1", fs.getFile().get(0).getTb());
		assertEquals("-lm", q.getCsimFlow().getLdflags());
		// The first file still holds the saved text; the check requires the root element to be
		// written with a default namespace rather than a prefix.
		assertTrue(Files.readString(tmp.getRoot().toPath().resolve("fir.app")).contains("<project xmlns="));
	}

	/** The config_xxx elements other code writes into the &lt;config&gt; of a solution survive a load and save. */
	@Test
	public void solutionFile() throws Exception {
		// The literal holds config elements and attributes such as config_schedule with
		// positional0; because reload compares the saved text, they must come back in the same
		// order and layout.
		String aps = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<solution xmlns=\"http://www.obdanix.com/autopilot/SolutionFile\">\n"
				+ "  <coSimFlow toolName=\"ModelSim\" setup=\"true\">\n    <rtl name=\"vhdl\" active=\"true\"/>\n  </coSimFlow>\n"
				+ "  <config>\n    <config_bind effort=\"high\"/>\n    <config_schedule positional0=\"x\" verbose=\"1\"/>\n  </config>\n"
				+ "</solution>\n";
		solution s = reload(aps, "solution1.aps", SolutionFileFactory.eINSTANCE.getEPackage());
		SimFlow sim = s.getCoSimFlow();
		// The tool name attribute is read as an enumerator literal, so it must be the very
		// instance looked up by that name.
		assertSame(UIAutoSimTools.get("ModelSim"), sim.getToolName());
		assertTrue(sim.isSetup() && sim.getRtl().get(0).isActive());
		assertEquals("high", s.getConfig().getConfig_bind().getEffort());
	}

	@Test
	public void recentProjects() throws Exception {
		RecentProjectRoot root = RecentprojectsFactory.eINSTANCE.createRecentProjectRoot();
		RecentProject rp = RecentprojectsFactory.eINSTANCE.createRecentProject();
		rp.setName("fir_prj");
		rp.setAppPath("/w/fir_prj/x.app");
		// Index 0 puts the entry first, the position the newest project takes.
		root.getRprojects().add(0, rp);
		RecentProjectRoot r = reload(root, "recentproject.xml");
		assertEquals("/w/fir_prj/x.app", r.getRprojects().get(0).getAppPath());
	}

	@Test
	public void errorLog() throws Exception {
		LogRoot root = ApLogFactory.eINSTANCE.createLogRoot();
		root.setErrorLogs(ApLogFactory.eINSTANCE.createErrorLogs());
		root.getErrorLogs().setLogs(ApLogFactory.eINSTANCE.createLogs());
		root.getErrorLogs().getLogs().setSynLog(ApLogFactory.eINSTANCE.createAutoSynLogs());
		// showSim is set to false while showSyn is never set, yet the final assert expects showSyn
		// true, so it checks both a saved value and an unset one.
		root.getErrorLogs().getLogs().setShowSim(false);
		ApLog log = ApLogFactory.eINSTANCE.createApLog();
		// Date(1000) is one second after the epoch; a later assert checks that the millisecond
		// value survives the XML form.
		log.setDate(new Date(1000));
		log.setType(LogType.ERROR);
		log.setMessage("@E [SYN-1] no top");
		root.getErrorLogs().getLogs().getSynLog().getLogs().add(log);
		// The cast fixes reload's type parameter, which Java cannot infer when the result is used
		// in a chained call.
		Logs logs = ((LogRoot) reload(root, "log_all.xml")).getErrorLogs().getLogs();
		assertEquals(LogType.ERROR, logs.getSynLog().getLogs().get(0).getType());
		assertEquals(1000, logs.getSynLog().getLogs().get(0).getDate().getTime());
		assertTrue(logs.isShowSyn() && !logs.isShowSim());
	}

	@Test
	public void coreList() throws Exception {
		CoreList cl = CoreListFactory.eINSTANCE.createCoreList();
		Library lib = CoreListFactory.eINSTANCE.createLibrary();
		lib.setName("lib1");
		lib.setPath("/lib1");
		// The core is added first and named through the list afterwards; the list holds the same
		// object, so the name reaches the saved file.
		lib.getCore().add(CoreListFactory.eINSTANCE.createCore());
		lib.getCore().get(0).setName("AddSub");
		cl.getLibrary().add(lib);
		CoreList c = reload(cl, "CoreList.xml");
		assertEquals("AddSub", c.getLibrary().get(0).getCore().get(0).getName());
	}

	@Test
	public void startupConfiguration() throws Exception {
		// This file form uses a prefixed root element, and the reload must reproduce that prefix;
		// the second parameter is read back by index, so element order must be kept.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<StartupConfiguration:StartupParameters"
				+ " xmlns:StartupConfiguration=\"http://www.obdanix.com/autopilot/StartupConfiguration\">\n"
				+ "  <parameters name=\"p\" value=\"/w/prj\"/>\n  <parameters name=\"f\" value=\"/w/init.tcl\"/>\n"
				+ "</StartupConfiguration:StartupParameters>\n";
		StartupParameters sp = reload(xml, ".StartupConfiguration.xml", StartupConfigurationPackage.eINSTANCE);
		assertEquals("/w/init.tcl", sp.getParameters().get(1).getValue());
	}

	@Test
	public void fileMapping() throws Exception {
		AutopilotfilemappingFactory F = AutopilotfilemappingFactory.eINSTANCE;
		FileMapping fm = F.createFileMapping();
		fm.setTestbenchFiles(F.createTestBenchFiles());
		fm.getTestbenchFiles().getOriginFiles().add(F.createOriginFile());
		fm.getTestbenchFiles().getOriginFiles().get(0).setName("tb.c");
		FileMapping m = reload(fm, "filemapping.xml");
		assertEquals("tb.c", m.getTestbenchFiles().getOriginFiles().get(0).getName());
	}

	/** syn/report/.fc.xml: the callees are held by the top function; calls and callers refer to them. */
	@Test
	public void functionCall() throws Exception {
		// call holds a path reference to the first callee contained in the root, and the callee's
		// parent value refers to the root itself; both must resolve within the one resource.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<functioncall:TopModuleFunction"
				+ " xmlns:functioncall=\"http://www.obdanix.com/autopilot/functioncall\" call=\"//@callee.0\" name=\"top\" topModule=\"top\">\n"
				+ "  <inputPorts bitwidth=\"32\" direction=\"in\" id=\"1\" ifType=\"Ram\" name=\"a\"/>\n"
				+ "  <callee name=\"sub\" parent=\"/\"/>\n</functioncall:TopModuleFunction>\n";
		TopModuleFunction top = reload(xml, ".fc.xml", FunctioncallPackage.eINSTANCE);
		// The resolved call is the contained callee object, and its parent list leads back to the
		// same top instance.
		FunctionCallee sub = (FunctionCallee) top.getCall().get(0);
		assertSame(top, sub.getParent().get(0));
		assertEquals(IfType.RAM.getValue(), top.getInputPorts().get(0).getIfType().getValue());
	}

	@Test
	public void manPageWrapsToTheWidth() {
		// The expected text fixes the format toString produces: NAME and DESCRIPTION headings,
		// bodies indented four spaces, the description broken at spaces, and a blank line after
		// each section.
		APManPageCommand cmd = ManpagesFactory.eINSTANCE.createAPManPageCommand();
		cmd.setName("csynth_design");
		cmd.setDescription("Synthesizes the top function of the active solution into RTL.");
		cmd.setWidth(240);
		assertEquals("NAME\n    csynth_design\n\nDESCRIPTION\n    Synthesizes the top\n    function of the active\n    solution into RTL.\n\n",
				cmd.toString());
	}
}
