/*
 * Builds a new datapath model file and its diagram file in one workspace operation. createDiagram
 * makes a fresh editing domain, creates both resources from the given URIs, and runs a
 * transactional command. That command attaches the model, builds a Datapath view for it and saves
 * both resources. Afterwards createDiagram sets the charset of the backing workspace files and
 * returns the diagram resource.
 */
package com.obdanix.autopilot.ui.datapath.custom.util;

import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorPlugin;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorUtil;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.Messages;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Creates and stores the model and diagram resources of a datapath diagram.
 * 
 * @see DatapathDiagramEditorUtil
 */

public class AutoPilotDataPathUtil {

	@SuppressWarnings("unchecked")
	public static Resource createDiagram( 
			final DataPathDiagram model, URI diagramURI, URI domainModelURI,
			IProgressMonitor progressMonitor) {
		
	    // Each call gets its own domain, so both resources live in one resource set shared with no
	    // other call.
	    TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE
				.createEditingDomain();
		// Three work units are declared, and the command's sub-monitor uses one of them.
		progressMonitor.beginTask(Messages.DatapathDiagramEditorUtil_CreateDiagramProgressTask, 3); 

		final Resource diagramResource = editingDomain.getResourceSet()
				.createResource(diagramURI);
		final Resource domainModelResource = editingDomain.getResourceSet()
				.createResource(domainModelURI);
		// The diagram takes its name from the last URI segment, so a URI ending in /a/b.x gives
		// the name b.x.
		final String diagramName = diagramURI.lastSegment();

		AbstractTransactionalCommand command = new AbstractTransactionalCommand(
				editingDomain, Messages.DatapathDiagramEditorUtil_CreateDiagramCommandLabel, Collections.EMPTY_LIST) { 

			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				// The model is placed in its own resource before the view is built, so the saved
				// diagram can refer to it across files.
				attachModelToResource(model, domainModelResource);
				
				Diagram diagram = ViewService.createDiagram(model,
						"Datapath",
						DatapathDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				// If the view service returns no diagram, the diagram resource is saved empty and
				// the caller still gets it back.
				if (diagram != null) {
					diagramResource.getContents().add(diagram);
					diagram.setName(diagramName);
					diagram.setElement(model);
					
				}
				
		    	
				// A failed save is only logged; the command still returns an OK result, so the
				// outcome does not show the failure.
				try {
					domainModelResource.save(DatapathDiagramEditorUtil.getSaveOptions());
					diagramResource.save(DatapathDiagramEditorUtil.getSaveOptions());
				} catch (IOException e) {
					DatapathDiagramEditorPlugin.getInstance().logError("Unable to store model and diagram resources", e); //$NON-NLS-1$
				}
				return CommandResult.newOKCommandResult();
			}
		};
		try {
			// The operation history runs the command inside a write transaction on the domain. An
			// ExecutionException is logged, and the resource is returned anyway.
			OperationHistoryFactory.getOperationHistory().execute(command,
					new SubProgressMonitor(progressMonitor, 1), null);
		} catch (ExecutionException e) {
			DatapathDiagramEditorPlugin.getInstance().logError("Unable to create model and diagram", e); //$NON-NLS-1$
		}
		// Charsets are set after saving; WorkspaceSynchronizer maps each resource to its workspace
		// file.
		DatapathDiagramEditorUtil.setCharset(WorkspaceSynchronizer
				.getFile(domainModelResource));
		DatapathDiagramEditorUtil.setCharset(WorkspaceSynchronizer
				.getFile(diagramResource));
		return diagramResource;
	}

	private static void attachModelToResource(DataPathDiagram model,
			Resource resource) {
		// Adds the model as a root of the resource; EMF containment moves it out of any resource
		// that held it before.
		resource.getContents().add(model);
	}	
}
