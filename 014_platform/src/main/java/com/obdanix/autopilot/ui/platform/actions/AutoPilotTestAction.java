/*
 * Provides a workbench action whose run loads a CoreList EMF model from a fixed absolute path and
 * reads its library list. dumpExampleFile builds a sample two-library model and saves it as UTF-8
 * XML. createLinkFile exposes a file inside the project directory through an external ln or cp
 * command. Enablement follows the current project and the Activator's process events: init
 * registers the listener, dispose removes it, and selectionChanged captures the IAction that those
 * events toggle.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.models.CoreList.Core;
import com.obdanix.autopilot.ui.models.CoreList.CoreList;
import com.obdanix.autopilot.ui.models.CoreList.CoreListFactory;
import com.obdanix.autopilot.ui.models.CoreList.CoreListPackage;
import com.obdanix.autopilot.ui.models.CoreList.Library;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;

public class AutoPilotTestAction extends
		AutoPilotProjectEnableWorkbenchWindowAction implements
		IAutoPilotProcessListener {
	/**
	 * Set by selectionChanged, and it is the action that processStateChanged enables or disables;
	 * until then, process events have no effect.
	 */
	private IAction pluginAction;
	/**
	 * Static, so every instance shares the window from the most recent init call.
	 */
	private static IWorkbenchWindow window;
	/**
	 * Base directory for createLinkFile: its raw location anchors the relative path and is the
	 * working directory of the command.
	 */
	private IProject currentProject;

	@Override
	public void run(IAction action) {
		ResourceSet rset = new ResourceSetImpl();
		CoreListPackage coreListPackage = CoreListPackage.eINSTANCE;
		// Registering the package under its namespace URI lets loading map elements back to
		// CoreList model classes.
		rset.getPackageRegistry().put(coreListPackage.getNsURI(),
				coreListPackage);

		URI modelFileURI = URI.createFileURI("/developer/home2/devuser/obdanix_workspace/CoreList.xml");
		Resource resource = TODOUtil.getEMFResource(rset, modelFileURI);
		// The first root object is taken as the CoreList; an empty resource would make get(0)
		// throw.
		CoreList coreList = (CoreList) resource.getContents().get(0);
		coreList.getLibrary();
	}

	private void dumpExampleFile() {

		// Get the factory and create the root element.
		CoreList coreList = CoreListFactory.eINSTANCE.createCoreList();

		// Create some non-root elements
		Library lib1 = CoreListFactory.eINSTANCE.createLibrary();
		// Both libraries, and all four cores, get identical names, paths and types; nothing here
		// rejects duplicates.
		lib1.setName("lib1");
		lib1.setPath("path1");

		Core core1 = CoreListFactory.eINSTANCE.createCore();
		core1.setDescription("N/A");
		core1.setName("core1");
		core1.setType("type1");
		lib1.getCore().add(core1);
		Core core12 = CoreListFactory.eINSTANCE.createCore();
		core12.setDescription("N/A");
		core12.setName("core1");
		core12.setType("type1");
		lib1.getCore().add(core12);
		coreList.getLibrary().add(lib1);

		Library lib2 = CoreListFactory.eINSTANCE.createLibrary();
		lib2.setName("lib1");
		lib2.setPath("path1");
		Core core2 = CoreListFactory.eINSTANCE.createCore();
		core2.setDescription("N/A");
		core2.setName("core1");
		core2.setType("type1");
		lib2.getCore().add(core2);

		Core core22 = CoreListFactory.eINSTANCE.createCore();
		core22.setDescription("N/A");
		core22.setName("core1");
		core22.setType("type1");
		lib2.getCore().add(core22);
		coreList.getLibrary().add(lib2);

		// create a resource set and a resource
		ResourceSet rset = new ResourceSetImpl();
		Map<String, Object> factoryMap = rset.getResourceFactoryRegistry()
				.getExtensionToFactoryMap();
		// Maps the "xml" extension to a generic XML resource factory, so createResource on a .xml
		// path yields an XML resource.
		factoryMap.put("xml", new XMLResourceFactoryImpl()); //$NON-NLS-1$
		URI modelFileURI = URI
				.createFileURI("/developer/home2/devuser/obdanix_workspace/coreList.xml"); //$NON-NLS-1$
		Resource resource = rset.createResource(modelFileURI);

		// Add the core list to the contents.
		resource.getContents().add(coreList);
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		try {
			// A save failure is printed to the console and not passed to the caller.
			resource.save(options);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void createLinkFile(String fileName) {
		// The absolute path is converted to a path relative to the project directory, so the link
		// or copy points from the project's location.
		String absolutePath = AutoPilotPlatformUtil.getAbsolutePath(fileName,
				true);
		String relativePath = AutoPilotPlatformUtil
				.getWorkingDirectoryRelativePath(currentProject.getRawLocation()
						.toFile(), absolutePath);
		// Link name is the text after the last '/'. For example, "src/a/top.cpp" gives "top.cpp",
		// and a name without a slash is used whole because lastIndexOf returns -1.
		String link = fileName.substring(fileName.lastIndexOf("/") + 1);
		String[] cmd;
		// Windows gets a recursive copy; other systems get a symbolic link, where -f replaces any
		// existing entry with that name.
		if (AutoPilotUtil.isWindows()) {
			// XXX: link is not supported on windows
			cmd = new String[] { "cp", "-r", relativePath, link }; //$NON-NLS-1$
		} else {
			cmd = new String[] { "ln", "-sf", relativePath, link }; //$NON-NLS-1$
		}
		ProcessBuilder processBuilder = new ProcessBuilder(cmd);
		// Running in the project directory makes both the relative target and the link name
		// resolve there.
		processBuilder.directory(currentProject.getRawLocation().toFile());
		processBuilder = processBuilder.redirectErrorStream(true);
		try {
			// start returns without waiting for the command, so the file may not exist yet when
			// this method returns. A failure to launch is ignored.
			processBuilder.start();
		} catch (IOException e) {
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		pluginAction = action;
		// While a process runs, or for a text selection, the current enablement is left unchanged.
		if (Activator.getDefault().getRunningProcess() != null) {
			return;
		}
		if (selection instanceof TextSelection) {
			return;
		}
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null) {
			action.setEnabled(false);
			return;
		} 
		// Enabled only when an AutoPilot project is open.
		action.setEnabled(true);
	}

	@Override
	public void dispose() {
		Activator.getDefault().removeProcessChangedListener(this);
		super.dispose();
	}

	@Override
	public void init(IWorkbenchWindow window) {
		super.init(window);
		// Registering here rather than in a constructor ties the listener to the window's
		// lifecycle, and dispose undoes it.
		AutoPilotTestAction.window = window;
		Activator.getDefault().addProcessChangedListener(this);
	}

	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		// State 4 disables the captured action and states 5 or 6 re-enable it; any other state
		// leaves it as it is.
		if (event.getProcessState() == 4
				&& pluginAction != null) {
			pluginAction.setEnabled(false);
		}
		if ((event.getProcessState() == 6 || event
				.getProcessState() == 5)
				&& pluginAction != null) {
			pluginAction.setEnabled(true);
		}
	}
}
