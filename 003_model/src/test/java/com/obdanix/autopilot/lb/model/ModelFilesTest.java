/*
 * Round-trips three model file formats through EMF resources. Each test builds a model in memory,
 * saves it to a temporary file, and loads that file in a new resource set. It then saves the
 * loaded content to a second file, checks chosen values, and checks that both files hold identical
 * text. Class setup reads plugin.xml, registers each parser element's resource factory by file
 * extension, and checks each package element's uri against the package's nsURI. The tests share
 * the global extension registry, which both the setup and albConfigFileRoundTrips change.
 */
package com.obdanix.autopilot.lb.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryFactory;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;
import com.obdanix.autopilot.lb.model.IPCoreFactory.PortType;
import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryFactory;
import com.obdanix.autopilot.lb.model.albmemory.MemoryRoot;
import com.obdanix.autopilot.lb.model.albmemory.Port;
import com.obdanix.autopilot.lb.model.albmemory.PortList;
import com.obdanix.autopilot.lb.model.albmemory.WriteEnable;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderFactory;
import com.obdanix.autopilot.lb.model.librarybuilder.MagmaLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;
import com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Each file is written as the library builder writes it and read back the way it reads it. */
public class ModelFilesTest {
	/**
	 * Each test gets its own new folder, deleted after the test runs, so file names can repeat
	 * across tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Makes the registrations of the bundle's plugin.xml, as the workbench does. */
	@BeforeClass
	public static void registerAsPluginXml() throws Exception {
		// The path is relative, so the tests must run with the bundle root, where plugin.xml sits,
		// as the working directory.
		org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"));
		NodeList parsers = xml.getElementsByTagName("parser");
		for (int i = 0; i < parsers.getLength(); i++) {
			Element e = (Element) parsers.item(i);
			// Each factory class needs a public no-argument constructor; the mapping goes into the
			// global registry and is never removed here.
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(e.getAttribute("type"), Class.forName(e.getAttribute("class")).getConstructor().newInstance());
		}
		NodeList packages = xml.getElementsByTagName("package");
		for (int i = 0; i < packages.getLength(); i++) {
			Element e = (Element) packages.item(i);
			// Reading eINSTANCE initializes and registers the generated package; the assertion
			// then fails if the plugin.xml uri differs from the package's nsURI.
			EPackage p = (EPackage) Class.forName(e.getAttribute("class")).getField("eINSTANCE").get(null);
			assertEquals(p.getNsURI(), e.getAttribute("uri"));
		}
	}

	/** Loads with no factory of its own, then saves the content again; returns the root. */
	private static EObject loadAndResave(File file, File copy) throws Exception {
		// A new resource set has no local factories, so the factory comes from the global
		// extension map filled in setup; the true flag loads the file on demand.
		Resource resource = new ResourceSetImpl().getResource(URI.createFileURI(file.getPath()), true);
		EObject root = resource.getContents().get(0);
		// Pointing the same resource at the copy and saving writes exactly what was just loaded,
		// so any difference found by assertSameText comes from the load and save cycle.
		resource.setURI(URI.createFileURI(copy.getPath()));
		// Both save paths use the same UTF-8 option, so the two files can be compared as text.
		resource.save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8"));
		return root;
	}

	private static void save(EObject root, File file) throws Exception {
		Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file.getPath()));
		resource.getContents().add(root);
		resource.save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8"));
	}

	private static void assertSameText(File a, File b) throws Exception {
		// Decodes both files with the platform default charset, which is enough for comparing them
		// with each other.
		assertEquals(new String(Files.readAllBytes(a.toPath())), new String(Files.readAllBytes(b.toPath())));
	}

	@Test
	public void ipcoreFileRoundTrips() throws Exception {
		IPCoreFactoryFactory f = IPCoreFactoryFactory.eINSTANCE;
		IPCoreOperations operations = f.createIPCoreOperations();
		IPOperation add = f.createIPOperation();
		add.setOperationtype("add_core");
		CoreStorage ram = f.createCoreStorage();
		ram.setCorename("RAM_1P");
		ram.setType("storage");
		ram.setOperation("load store");
		// Ports are stored as one space-separated string of enum literals, which is why the check
		// below expects "RW RO".
		ram.setPorts(PortType.RW.getLiteral() + " " + PortType.RO.getLiteral());
		add.setIpCore(ram);
		IPOperation config = f.createIPOperation();
		config.setOperationtype("config_core");
		// config_core carries a plain IP core rather than a storage core, so only its latency is
		// set and checked.
		config.setIpCore(f.createIPCore());
		config.getIpCore().setLatency("2");
		operations.getIpOperation().add(add);
		operations.getIpOperation().add(config);
		File a = tmp.newFile("a.ipcore"), b = tmp.newFile("b.ipcore");
		save(operations, a);

		IPCoreOperations back = (IPCoreOperations) loadAndResave(a, b);
		// The first operation's core must load back as a CoreStorage; a plain IPCore here would
		// fail the cast.
		CoreStorage storage = (CoreStorage) back.getIpOperation().get(0).getIpCore();
		assertEquals("RW RO", storage.getPorts());
		assertEquals("load store", storage.getOperation());
		assertEquals("2", back.getIpOperation().get(1).getIpCore().getLatency());
		assertSameText(a, b);
	}

	@Test
	public void albmFileRoundTrips() throws Exception {
		AlbmemoryFactory f = AlbmemoryFactory.eINSTANCE;
		MemoryRoot root = f.createMemoryRoot();
		root.setLibFilePath("/lib/mem.lib");
		root.setHlpFilePath("/lib/mem.hlp");
		PortList ports = f.createPortList();
		ports.setPortsNumber(1);
		Port port = f.createPort();
		port.setType(com.obdanix.autopilot.lb.model.albmemory.PortType.READ_WRITE);
		port.setAddress("A0");
		WriteEnable we = f.createWriteEnable();
		we.setActiveHigh(true);
		port.setWriteEnable(we);
		port.setClockEnable(f.createClockEnable());
		ports.getPorts().add(port);
		root.setPortList(ports);
		File a = tmp.newFile("a.albm"), b = tmp.newFile("b.albm");
		save(root, a);

		MemoryRoot back = (MemoryRoot) loadAndResave(a, b);
		Port p = back.getPortList().getPorts().get(0);
		assertEquals(com.obdanix.autopilot.lb.model.albmemory.PortType.READ_WRITE, p.getType());
		assertTrue(p.getWriteEnable().isActiveHigh());
		// Joining three values into one string lets a single assertion show all of them on
		// failure.
		assertEquals("A0 /lib/mem.hlp 1", p.getAddress() + " " + back.getHlpFilePath() + " " + back.getPortList().getPortsNumber());
		assertSameText(a, b);
	}

	@Test
	public void albConfigFileRoundTrips() throws Exception {
		// the library builder's repository reads alb_config.xml as plain XML
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
		// Uses the package's factory singleton, so the created objects belong to the registered
		// librarybuilder package.
		LibrarybuilderFactory f = LibrarybuilderFactory.eINSTANCE;
		DocumentRoot root = f.createDocumentRoot();
		root.setPlatform(PlatformType.SYNOPSYS);
		root.setComponentConfigure(f.createComponentConfigure());
		ComponentItem item = f.createComponentItem();
		item.setType(ModuleType.MULTIPLEXER);
		item.setInputNumber(4);
		item.setBitWidth("2,4,8");
		root.getComponentConfigure().getItems().add(item);
		MagmaLibraryConfigure library = f.createMagmaLibraryConfigure();
		library.setApLibName("ap_platform_user");
		MultiUserLibConfiguration libs = f.createMultiUserLibConfiguration();
		libs.getLibFileName().add("/libs/a.lib");
		libs.getLibFileName().add("/libs/b.db");
		libs.setOutputLibName("tcbn65lplvttc");
		library.setUserLibConfiguration(libs);
		root.setLibraryConfigure(library);
		// Both names end in .xml, so both files load and save through the XMLResourceFactoryImpl
		// registered just above.
		File dir = tmp.newFolder(), a = new File(dir, "alb_config.xml"), b = tmp.newFile("b.xml");
		save(root, a);

		DocumentRoot back = (DocumentRoot) loadAndResave(a, b);
		assertEquals(PlatformType.SYNOPSYS, back.getPlatform());
		ComponentItem i = back.getComponentConfigure().getItems().get(0);
		// The expected text joins the enum literal, the input count and the unchanged bit width
		// list, giving MULTIPLEXER 4 2,4,8.
		assertEquals("MULTIPLEXER 4 2,4,8", i.getType().getLiteral() + " " + i.getInputNumber() + " " + i.getBitWidth());
		MultiUserLibConfiguration m = (MultiUserLibConfiguration) ((MagmaLibraryConfigure) back.getLibraryConfigure()).getUserLibConfiguration();
		// The file name list prints in insertion order in brackets, followed by the output library
		// name.
		assertEquals("[/libs/a.lib, /libs/b.db] tcbn65lplvttc", m.getLibFileName() + " " + m.getOutputLibName());
		assertSameText(a, b);
	}
}
