/*
 * Creates a new memory-editing model file from a two-page wizard and opens it in an editor. The
 * file creation page supplies the workspace folder and file name, and NewMemoryEditWizardPage
 * supplies three paths. On finish these are combined with fixed default settings into a MemoryRoot
 * tree, which is saved through EMF as XML, synced into the workspace and opened. init must run
 * before addPages, since the selection it stores seeds both pages and the workbench it stores is
 * needed to open the editor.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryFactory;
import com.obdanix.autopilot.lb.model.albmemory.ClockEnable;
import com.obdanix.autopilot.lb.model.albmemory.GlobalSetting;
import com.obdanix.autopilot.lb.model.albmemory.GlobalTiming;
import com.obdanix.autopilot.lb.model.albmemory.MemoryRoot;
import com.obdanix.autopilot.lb.model.albmemory.OutputEnable;
import com.obdanix.autopilot.lb.model.albmemory.Port;
import com.obdanix.autopilot.lb.model.albmemory.PortChipEnable;
import com.obdanix.autopilot.lb.model.albmemory.PortClock;
import com.obdanix.autopilot.lb.model.albmemory.PortList;
import com.obdanix.autopilot.lb.model.albmemory.PortReset;
import com.obdanix.autopilot.lb.model.albmemory.PortType;
import com.obdanix.autopilot.lb.model.albmemory.WriteEnable;
import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;

public class NewMemoryEditWizard extends Wizard implements INewWizard {
	
	/**
	 * Selection handed over in init; addPages passes it to both pages, where it presets the file
	 * page's folder and picks the memory page's browse folder.
	 */
	private IStructuredSelection selection;
	private IWorkbench workbench;
	private NewMemoryEditWizardPage page;
	private WizardNewFileCreationPage fileCreationPage;
	/**
	 * Copied from the memory page in performFinish and written to the model root; null until then.
	 */
	private String libPath = null;
	private String hlpPath = null;
	private String outputPath = null;
	
	@Override
	public boolean performFinish() {
		// Pulls the three text fields into the page's own fields first, since the getters below
		// return null until this runs.
		page.recordInputValue();
		libPath = page.getLibPath();
		hlpPath = page.getHlpPath();
		outputPath = page.getOutputPath();
		
		ResourceSet rset = new ResourceSetImpl();
		// Registered on this resource set only, so createResource below builds an XML resource for
		// files ending in albm, the extension the file page puts on the chosen name.
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap()
			.put("albm", new XMLResourceFactoryImpl());
		// Workspace handle for the container's full path plus the file name, used after saving to
		// refresh the parent folder and open the editor.
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
				.getFile(fileCreationPage.getContainerFullPath()
						.append(fileCreationPage.getFileName()));
		// File system location of that handle, which also holds for projects stored outside the
		// default workspace folder.
		String path = file.getLocation().toOSString();
		URI modelFileURI = URI.createFileURI(path);
		Resource resource = rset.createResource(modelFileURI);
		
		AlbmemoryFactory factory = AlbmemoryFactory.eINSTANCE;
		
		MemoryRoot mRoot = AlbmemoryFactory.eINSTANCE.createMemoryRoot();
		mRoot.setLibFilePath(libPath);
		mRoot.setHlpFilePath(hlpPath);
		mRoot.setOutputFolderPath(outputPath);
		resource.getContents().add(mRoot);
		
		//global setting:
		GlobalSetting gs = AlbmemoryFactory.eINSTANCE.createGlobalSetting();
		// Every new model starts with the same defaults: word size 8, 1024 words, zero area and
		// timing, and an empty ROM data path; only the three paths come from the user.
		gs.setWordSize(8);
		gs.setWordNumber(1024);
		gs.setArea(0);
		gs.setRomDataFilePath("");
		GlobalTiming timing = factory.createGlobalTiming();
		timing.setSetup(0);
		timing.setOutputDelay(0);
		gs.setTiming(timing);
		// The clock starts active low and pipelined, with zero latency and a placeholder port
		// name.
		PortClock clock = factory.createPortClock();
		clock.setActiveHigh(false);
		clock.setLatency(0);
		clock.setPortName("port name");
		clock.setPiplelined(true);
		gs.setClock(clock);
		// Chip enable is off, so its port name stays empty, while reset is on, active high and
		// gets the same placeholder name as the clock.
		PortChipEnable chipEnable = factory.createPortChipEnable();
		chipEnable.setHasChipEnable(false);
		chipEnable.setPortName("");
		gs.setChipEnable(chipEnable);
		PortReset reset = factory.createPortReset();
		reset.setHasPortRest(true);
		reset.setPortName("port name");
		reset.setActiveHigh(true);
		gs.setReset(reset);
		mRoot.setGlobalSetting(gs);
		
		//port list:
		PortList portList = factory.createPortList();
		// The list is attached to the root before it is filled; portsNumber is set by hand to
		// match the two ports added below and is not derived from the list.
		mRoot.setPortList(portList);
		portList.setPortsNumber(2);
		//port 0:
		Port port = factory.createPort();
		// Port 0 is read-only, with clock enable on and active low, write enable active high and
		// output enable OE0 on and active low.
		port.setAddress("A0");
		port.setDataIn("DIN0");
		port.setDataOut("DOUT0");
		port.setType(PortType.READ_ONLY);
		ClockEnable clockEnable = factory.createClockEnable();
		clockEnable.setHasCE(true);
		clockEnable.setActiveHigh(false);
		port.setClockEnable(clockEnable);
		WriteEnable writeEnable = factory.createWriteEnable();
		writeEnable.setActiveHigh(true);
		port.setWriteEnable(writeEnable);
		OutputEnable outputEnable = factory.createOutputEnable();
		outputEnable.setHasOE(true);
		outputEnable.setActiveHigh(false);
		outputEnable.setPortName("OE0");
		port.setOutputEnable(outputEnable);
		portList.getPorts().add(port);
		//port 1:
		Port port1 = factory.createPort();
		// Port 1 matches port 0 except that it has no clock enable and its write enable is active
		// low; its signal names end in 1.
		port1.setAddress("A1");
		port1.setDataIn("DIN1");
		port1.setDataOut("DOUT1");
		port1.setType(PortType.READ_ONLY);
		ClockEnable clockEnable1 = factory.createClockEnable();
		clockEnable1.setHasCE(false);
		clockEnable1.setActiveHigh(false);
		port1.setClockEnable(clockEnable1);
		WriteEnable writeEnable1 = factory.createWriteEnable();
		writeEnable1.setActiveHigh(false);
		port1.setWriteEnable(writeEnable1);
		OutputEnable outputEnable1 = factory.createOutputEnable();
		outputEnable1.setHasOE(true);
		outputEnable1.setActiveHigh(false);
		outputEnable1.setPortName("OE1");
		port1.setOutputEnable(outputEnable1);
		portList.getPorts().add(port1);
		
		resource.getContents().add(mRoot);
		try {
			// Passing null saves with default options; an IOException is only printed, and the
			// refresh and editor steps below still run.
			resource.save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// EMF writes straight to the file system, so the workspace does not list the new file
			// until its parent folder is refreshed, and the editor opened below relies on that
			// workspace file.
			file.getParent().refreshLocal(IResource.DEPTH_INFINITE,
					new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}

		try {
			// Opens the file with its registered editor in the active page of the active workbench
			// window.
			IDE.openEditor(workbench.getActiveWorkbenchWindow()
					.getActivePage(), file);
		} catch (PartInitException e) {
			e.printStackTrace();
		}

		// Returning true closes the wizard whatever the outcome of the three steps above.
		return true;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The workbench is kept for opening the editor in performFinish, the selection for
		// building the pages in addPages.
		this.workbench = workbench;
		this.selection = selection;
	}
	
	@Override
	public void addPages() {
		super.addPages();
		fileCreationPage = new WizardNewFileCreationPage("New Memory Editor File",selection);
		fileCreationPage.setDescription("Create the memory editing file");
		fileCreationPage.setTitle("Library Builder Memory Editing");
		fileCreationPage.setImageDescriptor(
				AutoPilotLibraryUIImage.getImageDescriptor("edit_wizard_image"));
		// Makes the file name end in albm, matching the extension registered in performFinish.
		fileCreationPage.setFileExtension("albm");
		page = new NewMemoryEditWizardPage(selection);
		// The file page is added first, so the wizard asks for location and name before the input
		// paths.
		addPage(fileCreationPage);
		addPage(page);
		setWindowTitle("New Memory Editing Wizard");
	}

}
