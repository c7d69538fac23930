/*
 * Builds a two-module datapath model with the factory, saves it as XMI to a temporary file and
 * loads it back into a separate resource set. It then checks that the loaded tree equals the
 * original. The top module names sub in a SubModule entry, sub names top in a CallerModule entry,
 * and sub owns an input and an output port. This means every contained list must survive the file
 * round trip.
 */
package com.obdanix.autopilot.ui.datapath.datapath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A datapath model as the function-call report conversion fills it is saved as .datapath and loads back equal. */
public class DatapathResourceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Resource resource(File file) {
		ResourceSet set = new ResourceSetImpl();
		// Each call builds a fresh set with its own extension registration, so the load cannot
		// reuse the objects that were saved.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("datapath", new XMIResourceFactoryImpl());
		return set.createResource(URI.createFileURI(file.getAbsolutePath()));
	}

	@Test
	public void datapathRoundTrips() throws Exception {
		DatapathFactory f = DatapathFactory.eINSTANCE;
		DataPathDiagram diagram = f.createDataPathDiagram();
		diagram.setTopmodule("top");
		Module top = f.createModule(), sub = f.createModule();
		top.setName("top");
		top.setCurrent(true);
		SubModule call = f.createSubModule();
		call.setName("sub");
		top.getSubModules().add(call);
		sub.setName("sub");
		CallerModule caller = f.createCallerModule();
		caller.setName("top");
		sub.getCaller().add(caller);
		InputPort in = f.createInputPort();
		in.setName("a");
		in.setBitWidth(32);
		// Direction.get(0) is IN and get(1) is OUT. IfType.get(4) is asserted below to come back
		// as FIFO.
		in.setDirection(Direction.get(0));
		in.setIfType(IfType.get(4));
		OutputPort out = f.createOutputPort();
		out.setName("b");
		out.setDirection(Direction.get(1));
		sub.getInputs().add(in);
		sub.getOutputs().add(out);
		diagram.getModules().add(top);
		diagram.getModules().add(sub);

		File file = new File(tmp.getRoot(), "top.datapath");
		Resource saved = resource(file);
		saved.getContents().add(diagram);
		saved.save(Collections.emptyMap());
		Resource loaded = resource(file);
		loaded.load(Collections.emptyMap());

		DataPathDiagram copy = (DataPathDiagram) loaded.getContents().get(0);
		// EcoreUtil.equals compares attributes and contained objects structurally, so the check
		// covers both ports and both name entries, not object identity.
		assertTrue(EcoreUtil.equals(diagram, copy));
		Module loadedSub = copy.getModules().get(1);
		assertEquals(Direction.OUT, loadedSub.getOutputs().get(0).getDirection());
		assertEquals(IfType.FIFO, loadedSub.getInputs().get(0).getIfType());
		assertEquals("top", loadedSub.getCaller().get(0).getName());
	}
}
