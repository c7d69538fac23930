/*
 * Checks a round trip of the IP core library. It builds an operations model with an add_core for a
 * storage core and a config_core, writes it with IPCoreUtil.updateLibFile, runs the script on the
 * result, and loads the XML the script writes. The tool stub and the script are found by paths
 * relative to the working directory.
 */
package com.obdanix.autopilot.librarybuilder.ui.util;

import static org.junit.Assert.assertEquals;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryFactory;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Tcl library the IP core editor exports is read back by the bundle's processLibFile.tcl, run by the engine as the IP core wizard runs it. */
public class IPCoreUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Wraps core in a new IPOperation of the given operation type and appends it, so the order of
	 * add calls is the order in the model.
	 */
	private static void add(IPCoreOperations ops, String type, IPCore core) {
		IPOperation op = IPCoreFactoryFactory.eINSTANCE.createIPOperation();
		op.setOperationtype(type);
		op.setIpCore(core);
		ops.getIpOperation().add(op);
	}

	@Test
	public void exportedLibraryReadsBack() throws Exception {
		IPCoreFactoryFactory f = IPCoreFactoryFactory.eINSTANCE;
		IPCoreOperations ops = f.createIPCoreOperations();
		CoreStorage ram = f.createCoreStorage();
		ram.setCorename("RAM");
		ram.setType("storage");
		ram.setRegInput("1");
		ram.setAssignedvth("hvt lvt");
		ram.setOperation("load store");
		ram.setResource("BRAM:1 LUT:4");
		ram.setPorts("RW RO");
		add(ops, "add_core", ram);
		IPCore config = f.createIPCore();
		config.setCorename("RAM");
		config.setLatency("2");
		add(ops, "config_core", config);
		File lib = tmp.newFile("cores.lib");
		IPCoreUtil.updateLibFile(ops, lib.getPath());

		// The library path is the script's argument, and the temporary folder is its working
		// directory, so its output file lands there; inheritIO shows the script's output in the
		// test log.
		Process p = new ProcessBuilder(new File("../stubs/tool/bin/autopilot").getAbsolutePath(),
				new File("icons/processLibFile.tcl").getAbsolutePath(), lib.getPath())
				.directory(tmp.getRoot()).inheritIO().start();
		// A non-zero exit code fails the test before any output is read.
		assertEquals(0, p.waitFor());
		ResourceSet rs = new ResourceSetImpl();
		// A fresh ResourceSet knows neither the .xml extension nor the package, so both are
		// registered before the file can be loaded as IPCoreOperations.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
		rs.getPackageRegistry().put(IPCoreFactoryPackage.eNS_URI, IPCoreFactoryPackage.eINSTANCE);
		IPCoreOperations back = (IPCoreOperations) rs.getResource(URI.createFileURI(
				new File(tmp.getRoot(), "libraryEditorContent.xml").getPath()), true).getContents().get(0);
		// Only one operation comes back: the config_core entry does not appear as an operation of
		// its own.
		assertEquals(1, back.getIpOperation().size());
		CoreStorage r = (CoreStorage) back.getIpOperation().get(0).getIpCore();
		// All fields are joined into one string, so a single assertion shows every mismatch;
		// multi-word values are separated by | and the latency is expected to read back as null.
		assertEquals("add_core RAM storage 1 hvt lvt|load store|BRAM:1 LUT:4|RW RO|null",
				back.getIpOperation().get(0).getOperationtype() + " " + r.getCorename() + " " + r.getType() + " " + r.getRegInput()
						+ " " + r.getAssignedvth() + "|" + r.getOperation() + "|" + r.getResource() + "|" + r.getPorts() + "|" + r.getLatency());
	}
}
