/*
 * A command handler that, once the user confirms, removes every SourceFile entry from the current
 * model file and saves it. It then regenerates the current directive Tcl file from that model and
 * refreshes the undo/redo mediator. The model must be cleared and saved before the XML-to-Tcl
 * sync, so that the Tcl file is rewritten from the emptied model. Every path returns null. If
 * either file is missing, nothing happens and no message is shown.
 */
package com.obdanix.autopilot.ui.platform.handlers;

import PelneRex.PelneRexPackage;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;

import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.directive.controller.command.RedoUndoMediator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class DeleteDrective implements IHandler {

	public DeleteDrective() {
	}

	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	public void dispose() {
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		// ask the user to confirm the deletion
		boolean delete=MessageDialog.openConfirm(Display.getDefault()
				.getActiveShell(), "Warning",
				"All directives in the \"directives.tcl\" of the current active solution will be deleted, do you want to continue?");
		
		// Cancelling the confirmation leaves both files untouched.
		if(!delete){
			return null;
		}
		
		IFile direcFile = AutoPilotPlatformUtil.getCurrentPelneRex();
		
		IFile currentDirectiveTclFile = AutoPilotPlatformUtil.getCurrentDirectiveTclFile();
		
		// Both files are needed: one is cleared and the other is regenerated from it.
		if(direcFile==null||currentDirectiveTclFile==null){
			return null;
		}else{
			// This runs before the sync so the Tcl output reflects the emptied, saved model.
			clearAllDirectives(direcFile);
			AutoPilotDirectiveViewUtil.synchronizeDirectiveBetweenFromXmlToTcl(direcFile,currentDirectiveTclFile);
			// Refreshes the mediator after the model file changed outside it.
			RedoUndoMediator.refreshReceiver();
			return null;
		}
	}

	/**
	 * Loads the file with its own ResourceSet. The package is registered under its namespace URI,
	 * and the "directive" extension is mapped to the XML resource factory, so the file parses as
	 * XML of this model.
	 */
	private void clearAllDirectives(IFile direcFile) {
		String path = direcFile.getRawLocation().toOSString();
		URI modelFileURI = URI.createFileURI(path);
		ResourceSet rset = new ResourceSetImpl();
		PelneRexPackage modelpackage = PelneRexPackage.eINSTANCE;
		rset.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
				"directive", new XMLResourceFactoryImpl());
		Resource resource = TODOUtil.getEMFResource(rset, modelFileURI);

		// The resource must have at least one root object. The first one is taken as the
		// ProjectResources.
		ProjectResources projectResources = (ProjectResources) resource
				.getContents().get(0);
		if (projectResources != null) {
			EList<SourceFile> sourceFiles = projectResources.getSourceFile();
			if (sourceFiles != null) {
				// Clearing the SourceFile list is how all directives are dropped from the model.
				sourceFiles.clear();
			}
		}

		Map<String, String> map = new HashMap<String, String>();
		// Saved as UTF-8. A failed save is only printed, and execute still goes on to the Tcl
		// sync.
		map.put("ENCODING", "UTF-8");
		try {
			resource.save(map);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isHandled() {
		return true;
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {
	}

}
