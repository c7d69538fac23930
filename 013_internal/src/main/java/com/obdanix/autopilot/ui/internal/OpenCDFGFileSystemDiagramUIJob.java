/*
 * Builds a CDFG diagram next to a chosen .adb file in the file system and opens it in the
 * workbench, running on the UI thread. runInUIThread creates a fresh numbered subfolder under the
 * project's .temp folder and derives the .cdfg and .cdfg_diagram paths from the .adb name. It asks
 * CdfgDiagramEditorUtil to create the diagram, then passes the result to openDiagram. openDiagram
 * links both generated files into that subfolder so they appear as workspace files, then opens the
 * diagram link in the CDFG diagram editor. The container and name fields are set by runInUIThread
 * and read by openDiagram, so openDiagram relies on being called after them.
 */
package com.obdanix.autopilot.ui.internal;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorUtil;
import com.obdanix.autopilot.ui.cdfg.diagram.part.Messages;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;

public class OpenCDFGFileSystemDiagramUIJob extends UIJob {

    private File adbFile;
    private String name;
    private IProject projet;
    private IFolder container;


	private IWorkbenchWindow window;

	public OpenCDFGFileSystemDiagramUIJob(File adbFile, IProject projet, IWorkbenchWindow window) {
        super("Create and Open diagram");
		this.adbFile = adbFile;
		this.projet = projet;
		this.window = window;
	}

	@Override
	public IStatus runInUIThread(IProgressMonitor monitor) {
		final URI diagramURI, cdfgURI;
		Resource diagram = null;
		// The .temp folder is created only when missing; a CoreException here is just printed, and
		// the run carries on.
		final IFolder rootFolder = projet.getFolder(".temp");
		if(rootFolder.exists()==false){
			try {
				rootFolder.create(true, true, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		String containerName = "t";
		container = rootFolder.getFolder(containerName);
		// Tries t, t1, t2 and so on, stopping at the first unused name. If t and t1 exist,
		// container becomes t2, so each run gets its own folder.
		for (int i = 1; container.exists(); i++)
			container = rootFolder.getFolder(containerName + i);

		try {
			container.create(true, true, monitor);
		} catch (CoreException e1) {
			e1.printStackTrace();
		}


		// Drops the last four characters, the extension, so loop.adb gives loop.
		name = adbFile.getName().substring(0,adbFile.getName().length()-4);
		// Without a parent directory no output paths can be built, so the job ends with OK status
		// and creates nothing.
		if(adbFile.getParentFile() == null)
			return Status.OK_STATUS;
		String cdfgDiagramFileName = adbFile.getParentFile().getAbsolutePath()+File.separator+name+
				".cdfg_diagram";
		String cdfgFileName = adbFile.getParentFile().getAbsolutePath()+File.separator+name+
				".cdfg";

		diagramURI = URI.createFileURI(cdfgDiagramFileName);
		cdfgURI = URI.createFileURI(cdfgFileName);

		diagram = CdfgDiagramEditorUtil.createDiagram(diagramURI, cdfgURI, new NullProgressMonitor(),adbFile,true);
        if(diagram != null) {
             try {
                openDiagram(diagram);
             } catch(PartInitException e) {
                 ErrorDialog.openError(new Shell(), Messages.CdfgCreationWizardOpenEditorError, null, e.getStatus());
             }
         }
		return Status.OK_STATUS;
	}

    /**
     * Opens the newly created diagram in editor
     */
    public boolean openDiagram(Resource diagram) throws PartInitException{
		String filePath = diagram.getURI().toFileString();
        if(filePath != null) { 
        	IFile cdfgFile = container.getFile(name+".cdfg");
			if(adbFile.getParentFile() == null)
				return false;
        	try {
				// ALLOW_MISSING_LOCAL lets the link be made even when the target file does not
				// exist on disk.
				cdfgFile.createLink(new Path(adbFile.getParentFile().getAbsolutePath()+File.separator+name+".cdfg"),IResource.ALLOW_MISSING_LOCAL,new NullProgressMonitor());
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
 
        	IFile diagramFile = container.getFile(new File(filePath).getName());
        	try {
				diagramFile.createLink(new Path(filePath),IResource.ALLOW_MISSING_LOCAL,new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
            IEditorInput input = new TempFileEditorInput(diagramFile);

			window.getActivePage().openEditor(input, "com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorID");
        }
		return false;
    }

	/**
	 * Editor input whose tooltip shows the .adb file's absolute path instead of the temporary
	 * link's location.
	 */
	private class TempFileEditorInput extends FileEditorInput {

		public TempFileEditorInput(IFile file) {
			super(file);
		}

		public String getToolTipText() {
			return adbFile.getAbsolutePath();
		}

	}
}
