/*
 * Builds and opens CDFG diagram files. createDiagram reads a design database into a DBCdfg,
 * creates a model and a diagram resource in one new editing domain, then fills and saves both
 * inside a single transactional command run through the operation history. Afterwards it marks the
 * workspace files as UTF-8, the same encoding getSaveOptions gives both saves. openDiagram picks a
 * workspace or a file-store editor input by the same platform-resource test that getFile uses.
 * getUniqueFileName helps callers name new files without reusing an existing name.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Makes the CDFG model and diagram files of a design database, opens, saves and names them.
 */
public class CdfgDiagramEditorUtil {

	/** Options of every save of a model or diagram resource: UTF-8. */
	public static Map getSaveOptions() {
		// A new map on each call, so a caller can add options to its copy without changing other
		// saves.
		Map saveOptions = new HashMap();
		saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		return saveOptions;
	}

	/**
	 * Reads the CDFG of the design database adbFile (leaving out trivial operations when
	 * hideTrivialOp is set), saves it as modelURI and its diagram as diagramURI, and returns the
	 * diagram resource; null when the database cannot be read (the reason is logged).
	 */
	public static Resource createDiagram(URI diagramURI, URI modelURI, IProgressMonitor progressMonitor, File adbFile, boolean hideTrivialOp) {
		// Two units of work; reading the database counts as the first, and done() ends the task
		// once the charsets are set.
		progressMonitor.beginTask(Messages.CdfgDiagramEditorUtil_CreateDiagramProgressTask, 2);
		final DBCdfg model;
		try {
			// Both IO failures and runtime failures of the reader are caught, so a bad database
			// yields null instead of an exception, and no resource is created.
			model = CdfgAdbReader.read(adbFile, hideTrivialOp);
		} catch (IOException | RuntimeException e) {
			CdfgDiagramEditorPlugin.getInstance().logError("Unable to read the design database " + adbFile, e); //$NON-NLS-1$
			return null;
		}
		progressMonitor.worked(1);
		// Both resources live in the resource set of this one new domain, and the command below
		// must write through it.
		TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		final Resource diagramResource = editingDomain.getResourceSet().createResource(diagramURI);
		final Resource modelResource = editingDomain.getResourceSet().createResource(modelURI);
		// lastSegment keeps the extension; for example, a URI ending in design.cdfg_diagram names
		// the diagram design.cdfg_diagram.
		final String diagramName = diagramURI.lastSegment();
		// Resource contents may only change inside a write transaction of the domain, hence the
		// command; the empty list names no affected files.
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(editingDomain, Messages.CdfgDiagramEditorUtil_CreateDiagramCommandLabel,
				Collections.EMPTY_LIST) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				// The model is added to its resource before the diagram is made, so the diagram's
				// element reference points into the model resource when both are saved.
				modelResource.getContents().add(model);
				// Asks the view service for a provider of the MODEL_ID diagram kind; on null,
				// nothing is added to the diagram resource.
				Diagram diagram = ViewService.createDiagram(model, DBCdfgEditPart.MODEL_ID, CdfgDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				if (diagram == null) {
					return CommandResult.newErrorCommandResult("No view provider for diagrams of kind " + DBCdfgEditPart.MODEL_ID); //$NON-NLS-1$
				}
				diagramResource.getContents().add(diagram);
				diagram.setName(diagramName);
				try {
					// The model is saved before the diagram; a failure of either save is only
					// logged, and the command still returns OK.
					modelResource.save(getSaveOptions());
					diagramResource.save(getSaveOptions());
				} catch (IOException e) {
					CdfgDiagramEditorPlugin.getInstance().logError("Unable to store model and diagram resources", e); //$NON-NLS-1$
				}
				return CommandResult.newOKCommandResult();
			}
		};
		try {
			// Runs the command synchronously through the shared operation history; an
			// ExecutionException is logged and the method continues.
			OperationHistoryFactory.getOperationHistory().execute(command, progressMonitor, null);
		} catch (ExecutionException e) {
			CdfgDiagramEditorPlugin.getInstance().logError("Unable to create model and diagram", e); //$NON-NLS-1$
		}
		// getFile gives null for URIs that are not platform resources, and setCharset ignores null
		// or absent files, so local files get no charset set.
		setCharset(getFile(modelResource.getURI()));
		setCharset(getFile(diagramResource.getURI()));
		progressMonitor.done();
		// The resource is returned whether or not the command succeeded, so its contents may be
		// empty.
		return diagramResource;
	}

	/**
	 * Workspace file of a platform:/resource URI, decoded to a workspace path; null for any other
	 * URI, such as a file URI.
	 */
	private static IFile getFile(URI uri) {
		return uri.isPlatformResource() ? ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true))) : null;
	}

	/** Opens the diagram resource (a workspace or a local file) in the CDFG diagram editor. */
	public static boolean openDiagram(Resource diagram) throws PartInitException {
		// Needs an active workbench window with an active page.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IFile file = getFile(diagram.getURI());
		if (file != null) {
			return page.openEditor(new FileEditorInput(file), CdfgDiagramEditor.ID) != null;
		}
		// Other URIs are taken as local file URIs: toFileString gives the path, and the editor
		// opens on a store of the local file system. The result tells whether an editor part was
		// returned.
		return page.openEditor(new FileStoreEditorInput(EFS.getLocalFileSystem().getStore(new Path(diagram.getURI().toFileString()))),
				CdfgDiagramEditor.ID) != null;
	}

	/**
	 * Sets the workspace charset to UTF-8, matching the save options; a null or missing file is
	 * left alone, and a CoreException is logged, not thrown.
	 */
	public static void setCharset(IFile file) {
		if (file == null || !file.exists()) {
			return;
		}
		try {
			file.setCharset("UTF-8", null); //$NON-NLS-1$
		} catch (CoreException e) {
			CdfgDiagramEditorPlugin.getInstance().logError("Unable to set charset for file " + file.getFullPath(), e); //$NON-NLS-1$
		}
	}

	/** fileName.extension in the container, numbered fileName1.extension, ... while such a file exists. */
	public static String getUniqueFileName(IPath containerFullPath, String fileName, String extension) {
		// Example: with diagram.cdfg_diagram and diagram1.cdfg_diagram present, the loop tries
		// diagram2.cdfg_diagram and returns it. Each test asks the workspace root, so only
		// workspace resources count.
		IPath filePath = containerFullPath.append(fileName + "." + extension); //$NON-NLS-1$
		for (int i = 1; ResourcesPlugin.getWorkspace().getRoot().exists(filePath); i++) {
			filePath = containerFullPath.append(fileName + i + "." + extension); //$NON-NLS-1$
		}
		// Only the file name is returned, not the full path.
		return filePath.lastSegment();
	}
}
