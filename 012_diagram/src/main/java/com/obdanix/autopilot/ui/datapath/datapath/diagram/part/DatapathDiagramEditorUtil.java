/*
 * Static helpers for datapath diagram files: the save options shared by every save, opening a
 * workspace file in the editor, setting a file's charset, and picking a file name that is not yet
 * taken in a folder.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Opens, saves and names datapath diagram files.
 */
public class DatapathDiagramEditorUtil {

	/** Options of every save of a model or diagram resource: UTF-8, all objects kept. */
	public static Map getSaveOptions() {
		// Builds a new map on each call, so a caller may add options without affecting other
		// callers.
		Map saveOptions = new HashMap();
		saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		// With the memory buffer option the resource is first serialized to memory, and the file
		// is written only if the bytes differ.
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		return saveOptions;
	}

	/** Opens the workspace file of the diagram resource in the datapath diagram editor. */
	public static boolean openDiagram(Resource diagram) throws PartInitException {
		// The resource URI becomes a workspace path; if no file is found there, the method returns
		// false without opening anything.
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(diagram.getURI().toPlatformString(true)));
		return file instanceof IFile && PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.openEditor(new FileEditorInput((IFile) file), DatapathDiagramEditor.ID) != null;
	}

	public static void setCharset(IFile file) {
		if (file == null) {
			return;
		}
		try {
			file.setCharset("UTF-8", null); //$NON-NLS-1$
		} catch (CoreException e) {
			// A failure is logged and otherwise ignored.
			DatapathDiagramEditorPlugin.getInstance().logError("Unable to set charset for file " + file.getFullPath(), e); //$NON-NLS-1$
		}
	}

	/** fileName.extension in the container, numbered fileName1.extension, ... while such a file exists. */
	public static String getUniqueFileName(IPath containerFullPath, String fileName, String extension) {
		IPath filePath = containerFullPath.append(fileName + "." + extension); //$NON-NLS-1$
		// For example, when model.datapath and model1.datapath are taken, the loop stops at
		// model2.datapath; only that last segment is returned, not the full path.
		for (int i = 1; ResourcesPlugin.getWorkspace().getRoot().exists(filePath); i++) {
			filePath = containerFullPath.append(fileName + i + "." + extension); //$NON-NLS-1$
		}
		return filePath.lastSegment();
	}
}
