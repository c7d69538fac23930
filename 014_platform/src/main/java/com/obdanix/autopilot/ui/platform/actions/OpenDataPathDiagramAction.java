/*
 * Opens the datapath diagram of the active solution and enables its menu entry only when a
 * project, an active solution and that solution's "syn" folder exist. run reads the top module
 * from the function-call model in syn/report/.fc.xml and derives the diagram file under
 * .autopilot/db. If an editor already shows that file, run activates it; otherwise it schedules a
 * CreateAndOpenDataPathDiagramJob to build and open the diagram. init supplies the window that run
 * uses for its dialogs and its editor lookup, and selectionChanged keeps the enabled state
 * current.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.datapath.custom.AutoPilotDataPathConstants;
import com.obdanix.autopilot.ui.datapath.custom.CreateAndOpenDataPathDiagramJob;
import com.obdanix.autopilot.ui.models.functioncall.FunctioncallPackage;
import com.obdanix.autopilot.ui.models.functioncall.TopModuleFunction;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Opens the datapath diagram of the active solution
 * 
 * 
 */
public class OpenDataPathDiagramAction extends Action implements IWorkbenchWindowActionDelegate {
	/** Windows */
	private IWorkbenchWindow window;

	/** Constructor */
	public OpenDataPathDiagramAction() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		run(this);
	}

	@Override
	public void run(IAction action) {
		// A missing project ends the action silently, while a missing active solution or report
		// file is reported with a warning.
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project == null) {
			return;
		}
		
		IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
		if (activeSolutionFile == null) {
			MessageDialog.openWarning(window.getShell(), "No Active Solution", "Please set an active solution first!");
			return;
		}

		// The syn and .autopilot subfolders are resolved against the folder that holds the
		// solution file.
		IFolder solutionFolder = (IFolder) activeSolutionFile.getParent();
		IFolder reportFolder = solutionFolder.getFolder("syn").getFolder("report");
		//the file name is .fc.xml
		IFile fcFile = reportFolder.getFile(".fc.xml");
		
		if (!fcFile.exists()) {
			MessageDialog.openWarning(null, "Warning", "The RTL Hierarchy has not been created yet. Please run synthesis first.");
			return;
		}
		
		// load function call model
		ResourceSet rset = new ResourceSetImpl();
		// Registering the package under its namespace URI lets EMF map the file's elements to
		// functioncall model classes, and mapping the "xml" extension to XMLResourceFactoryImpl
		// makes .fc.xml parse as XML.
		FunctioncallPackage modelpackage = FunctioncallPackage.eINSTANCE;
		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
		URI modelFileURI = URI.createFileURI(fcFile.getLocation().toOSString());
		
		Resource resource = rset.getResource(modelFileURI, true);
		try {
			resource.load(Collections.EMPTY_MAP);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// The first root object is taken as the top module; for a top named fir the diagram file
		// is fir followed by DATAPATH_DIAGRAM_EXTENSION inside .autopilot/db.
		TopModuleFunction top = (TopModuleFunction) resource.getContents().get(0);
		
		//get the location of the datapath diagram 
		IFolder dbFolder = solutionFolder.getFolder(".autopilot").getFolder("db");
		IFile diagramFile = dbFolder.getFile(top.getName() + AutoPilotDataPathConstants.DATAPATH_DIAGRAM_EXTENSION);

		boolean isOpened = false;
		
		//check if the datapath diagram is opened
		IEditorReference[] editorRefers = window.getActivePage().getEditorReferences();
		// Only editors opened on a FileEditorInput can match, because the check compares workspace
		// files.
		for (IEditorReference er : editorRefers) {
			try {
				if (er.getEditorInput() instanceof FileEditorInput) {
					FileEditorInput fei = (FileEditorInput) er.getEditorInput();
					IFile file = fei.getFile();
					if (file.equals(diagramFile)) {
						isOpened = true;
						// getEditor(false) returns null for an editor that has not been restored
						// yet; getEditor(true) restores it so that it can be activated.
						IWorkbenchPart editor = er.getEditor(false);
						if (editor == null ) {
							editor = er.getEditor(true);
						}
						window.getActivePage().activate(editor);
					}
				}
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
		
		// The job is scheduled only when no open editor showed the diagram file.
		if (!isOpened) {
			//create the diagram file and open the diagram
			CreateAndOpenDataPathDiagramJob job = new CreateAndOpenDataPathDiagramJob(project, null);
			job.schedule();
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// A text selection leaves the enabled state unchanged, so moving the caret in an editor
		// does not repeat the project and solution lookups.
		if (selection instanceof TextSelection){
			return;
		}
			
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null) {
			action.setEnabled(false);
			return;
		}

		IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(project);
		if (activeSolutionFile == null) {
			// if there is no active solution, disable the menu item
			action.setEnabled(false);
			return;
		}

		// syn is looked up next to the solution file, the same folder run reads its report from;
		// without it the entry stays disabled.
		IFolder synFolder = activeSolutionFile.getParent().getFolder(new Path("syn"));
		if (!synFolder.exists()) {
			// if there is no syn folder, disable the menu item
			action.setEnabled(false);
			return;
		}

		action.setEnabled(true);
	}
}
