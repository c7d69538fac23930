/*
 * Creates an .ipcore file in the workspace from a generated library editor content file and opens
 * it in an editor. The first page picks the target container and file name; the second chooses
 * between an empty model and processing an existing library file. On finish the project's
 * .apc/libraryEditorContent.xml is deleted, then regenerated either by saving an empty
 * IPCoreOperations model through EMF or by running the external autopilot command on
 * processLibFile.tcl, and its contents are copied into the new file. Finish is offered only on the
 * second page, and outside create mode only once the finished flag is set.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryFactory;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;

public class NewIPCoreEditWizard extends Wizard implements
    INewWizard {
  
  private IStructuredSelection selection;

  private IWorkbench workbench;

  private WizardNewFileCreationPage fileCreationPage;
  
  private NewIPCoreWizardPage page;
  
  private IProject currentProject;
  
  /**
   * Set through setFinished; canFinish consults it only when the second page is not in create
   * mode.
   */
  private boolean isFinished = false;
  
  private boolean isCreate;

  /**
   * Constructor for NewIPCoreEditWizard.
   */
  public NewIPCoreEditWizard() {
    super();
    setNeedsProgressMonitor(true);
  }

  @Override
  public boolean performFinish() {
    // The project is taken from the first selected element when it is a workspace resource,
    // otherwise from the container chosen on the first page.
    if(selection.getFirstElement() instanceof IResource) {
      IResource resource = (IResource) selection.getFirstElement();
      currentProject = resource.getProject();
    }
    // The project is the first segment of the container path, e.g. /proj/models gives proj.
    if(currentProject == null) {
      currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(fileCreationPage.getContainerFullPath().segment(0));
    }
    IFolder apcFolder = currentProject.getFolder(".apc");
    IFile lbcontentFile = apcFolder.getFile("libraryEditorContent.xml");
    // Removing the old file first means a branch that fails to regenerate it makes the later copy
    // fail instead of reusing stale content.
    if(lbcontentFile.exists()) {
      try {
        lbcontentFile.delete(true , new NullProgressMonitor());
      } catch(CoreException e) {
        e.printStackTrace();
      }
    }
    isCreate = page.isCreate();
    if(isCreate == true) {
      ResourceSet rset = new ResourceSetImpl();
      // Maps the xml extension to an XML resource factory in this private resource set only, so
      // createResource yields an XML resource for the .xml URI.
      rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
      
      URI modelFileURI = URI.createFileURI(lbcontentFile.getLocation().toOSString());
      
      Resource resource = rset.createResource(modelFileURI);
      
      IPCoreOperations coreOperations = IPCoreFactoryFactory.eINSTANCE.createIPCoreOperations();
      
      resource.getContents().add(coreOperations);
      
      try {
        resource.save(Collections.EMPTY_MAP);
      } catch(IOException e) {
        e.printStackTrace();
      }
      try {
        // EMF wrote the file through the file system, so the workspace is refreshed to see it.
        lbcontentFile.refreshLocal(IResource.DEPTH_INFINITE , new NullProgressMonitor());
      } catch(CoreException e) {
        e.printStackTrace();
      }
    } else {
      IFile libTclFile = apcFolder.getFile("processLibFile.tcl");
      // The command name is resolved by the operating system; it receives the script's file-system
      // path and the library path from the second page, and runs inside the .apc folder.
      String[] cmd = new String[] {
          "autopilot" , libTclFile.getLocation().toOSString() , page.getLibFilePath()
      };
      ProcessBuilder processBuilder = new ProcessBuilder(cmd);
      processBuilder.directory(apcFolder.getLocation().toFile());
      // Merging stderr into stdout lets the single loop below drain all output, so the child
      // cannot stall on a full pipe before waitFor returns.
      processBuilder = processBuilder.redirectErrorStream(true);
      try {
        Process process = processBuilder.start();
        InputStream output = process.getInputStream();
        byte[] buffer = new byte[4096];
        while(output.read(buffer) != -1) {
        }
        output.close();
        process.waitFor();
        
      } catch(IOException e) {
        e.printStackTrace();
      } catch(InterruptedException e) {
        e.printStackTrace();
      } 
    }
    
    try {
      // Picks up files the external command wrote into .apc so the workspace can read them.
      apcFolder.refreshLocal(IResource.DEPTH_INFINITE , new NullProgressMonitor());
    } catch(CoreException e) {
      e.printStackTrace();
    }
    
    lbcontentFile = apcFolder.getFile("libraryEditorContent.xml");
    
    // Target is the chosen container path joined with the file name, e.g. /proj/models and
    // a.ipcore give /proj/models/a.ipcore.
    final IFile ipcoreFile = currentProject.getWorkspace().getRoot().getFile(new Path(fileCreationPage.getContainerFullPath().toOSString() + File.separator + fileCreationPage.getFileName()));
    try {
      ipcoreFile.create(lbcontentFile.getContents(), true , new NullProgressMonitor());
    } catch(CoreException e) {
      e.printStackTrace();
      // Returning false keeps the wizard open; this happens when the content file is missing or
      // the target cannot be created.
      return false;
    }
    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
    // Without an active window or page the file is still created, just not opened.
    if(window == null) return true;
    // From here on, page names this workbench page and hides the wizard page field.
    final IWorkbenchPage page = window.getActivePage();
    if(page == null)
        return true;
    // Queued on the UI thread, so revealing and opening the new file happens after finish
    // processing returns.
    window.getShell().getDisplay().asyncExec(new Runnable() {
      public void run() {
        if(page.getActivePart() instanceof ISetSelectionTarget) {
          ISelection selection = new StructuredSelection(ipcoreFile);
          ((ISetSelectionTarget) page.getActivePart()).selectReveal(selection);
        }
        try {
          IDE.openEditor(page, ipcoreFile , true);
        } catch(PartInitException e) {
        }
      }
    });
    return true;
  }

  @Override
  public void init(IWorkbench workbench,
      IStructuredSelection selection) {
    this.workbench = workbench;
    this.selection = selection;
  }
  
  @Override
  public void addPages() {
    super.addPages();
    fileCreationPage = new WizardNewFileCreationPage("New IP Core Editor File" , selection);
    fileCreationPage.setFileExtension("ipcore");
    fileCreationPage.setDescription("Create the ipcore editing file");
    fileCreationPage.setTitle("IPCore Editing");
    fileCreationPage.setImageDescriptor(AutoPilotLibraryUIImage.getImageDescriptor("ipcore_new_file_wizard_image"));
    
    page = new NewIPCoreWizardPage(selection);
    
    addPage(fileCreationPage);
    addPage(page);
    
    setWindowTitle("New IPCore Editing Wizard");
  }
  
  @Override
  public boolean canFinish() {
    // Finish is never offered from the file creation page, so the user always passes the second
    // page.
    if(getContainer().getCurrentPage() != page) {
      return false;
    }
    if(page.isCreate() == true) {
      return true;
    }
    if(isFinished == true) {
      return true;
    }
    return false;
  }

  /**
   * @return the isFinished
   */
  public boolean isFinished() {
    return isFinished;
  }

  /**
   * @param isFinished the isFinished to set
   */
  public void setFinished(boolean isFinished) {
    this.isFinished = isFinished;
  }
  
}
