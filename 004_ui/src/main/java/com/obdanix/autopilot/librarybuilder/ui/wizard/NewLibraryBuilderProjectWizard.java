/*
 * Wizard that creates a library builder workspace project from four pages: project name, platform
 * choice, FPGA settings and ASIC settings. performFinish first reads the platform radios and page
 * widgets on the UI thread into an ASICParameterModel (MAGMA, SYNOPSYS) or an FPGAParameterModel
 * (XILINX, ALTERA). It then runs a forked workspace runnable that creates and opens the project
 * with its nature, adds the .apc and libgen folders, links library files, writes run_lib.tcl,
 * copies processLibFile.tcl and asks LibraryBuilderRepository for the default configuration. The
 * resulting alb_config.xml is opened in an editor back on the UI thread. Finish is offered only
 * after a page sets isFinished and the ASIC or FPGA page is showing.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;
import com.obdanix.autopilot.librarybuilder.ui.LibraryBuilderRepository;
import com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature;
import com.obdanix.autopilot.librarybuilder.ui.util.TCLContentUtil;
import com.obdanix.autopilot.librarybuilder.ui.viewer.model.LibraryBuilderLibModel;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.osgi.framework.Bundle;

public class NewLibraryBuilderProjectWizard extends BasicNewProjectResourceWizard implements INewWizard, IExecutableExtension {

    private NewLibraryBuilderProjectWizardPage newProjectPage = new NewLibraryBuilderProjectWizardPage(
            "create library builder project");

    private PlatFormSelectionWizardPage platformPage = new PlatFormSelectionWizardPage("platform selection page");

    private FPGAProjectWizardPage fpgaPage = new FPGAProjectWizardPage("fpga wizard page");

    private ASICProjectWizardPage asicPage = new ASICProjectWizardPage("asic wizard page");

    private IWorkbench workbench;

    /**
     * Set from outside through setFinished; canFinish combines it with the page currently shown.
     */
    private boolean isFinished = false;

    /**
     * Built in performFinish only for MAGMA and SYNOPSYS; otherwise it stays null and is passed to
     * the repository as null.
     */
    private ASICParameterModel asicModel = null;

    /**
     * Built in performFinish only for XILINX and ALTERA; otherwise it stays null.
     */
    private FPGAParameterModel fpgaModel = null;

    public static final String ID = "com.obdanix.autopilot.librarybuilder.ui.wizard.NewLibraryBuilderProjectWizard";

    public NewLibraryBuilderProjectWizard() {
        super();
        // Needed so that getContainer().run in performFinish can show progress for the forked
        // runnable.
        this.setNeedsProgressMonitor(true);
        this.setWindowTitle("New " + ObdaNixVersionControlUtil.productName + " Library Builder Project");
    }

    /**
     * Left empty so no page builds its controls up front; the wizard dialog creates each page's
     * control when that page is first shown.
     */
    @Override
    public void createPageControls(Composite pageContainer) {
    }

    @Override
    public boolean performFinish() {
        final String projectName = this.newProjectPage.getProjectName();
        final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        final IProject project = root.getProject(projectName);

        final IProjectDescription description = root.getWorkspace().newProjectDescription(projectName);
        // A null location places the project in the default location under the workspace root.
        description.setLocation(null);

        // May be null when no platform radio is selected, in which case neither parameter model is
        // built.
        final PlatformType platformType = this.computeProjectType();

        if ((platformType == PlatformType.MAGMA) || (platformType == PlatformType.SYNOPSYS)) {
            // Widget values are copied into the models here because the runnable below runs on a
            // worker thread, where SWT widgets cannot be accessed.
            final boolean isAuto = this.asicPage.getAutoButton().getSelection();

            final List<File> libraryFiles = new ArrayList<File>();
            @SuppressWarnings("unchecked")
            final
            List<LibraryBuilderLibModel> input = (List<LibraryBuilderLibModel>) this.asicPage.getViewer().getInput();
            // Collects the library file of each viewer row, keeping the viewer's order.
            for (int i = 0; i < input.size(); i++) {
                libraryFiles.add(input.get(i).getLibFile());
            }
            this.asicModel = new ASICParameterModel(isAuto, this.asicPage.getNameText().getText(), this.asicPage.getLibText().getText(),
                    this.asicPage.getInternalLibNameText().getText(), libraryFiles);
        }

        if ((platformType == PlatformType.XILINX) || (platformType == PlatformType.ALTERA)) {
            this.fpgaModel = new FPGAParameterModel(this.fpgaPage.getNameText().getText(), this.fpgaPage.getFamilyText().getText(),
                    this.fpgaPage.getDeviceText().getText(), this.fpgaPage.getPackageText().getText(), this.fpgaPage.getSpeedText()
                            .getText());
        }

        final IRunnableWithProgress runnable = new IRunnableWithProgress() {

            @Override
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                // An existing project is neither recreated nor given the nature again, but the
                // folder and file steps below still run against it.
                if (!project.exists()) {
                    try {
                        project.create(description, monitor);
                        project.open(monitor);
                        NewLibraryBuilderProjectWizard.this.addNatureToProject(project, platformType);
                    } catch (final CoreException e) {
                        e.printStackTrace();
                    }

                }

                final IFolder apcFolder = project.getFolder(".apc");
                if (!apcFolder.exists()) {
                    try {
                        // force=true and local=true. A failure is only printed, and the later
                        // steps still run.
                        apcFolder.create(true, true, monitor);
                    } catch (final CoreException e) {
                        e.printStackTrace();
                    }
                }
                final IFolder workFolder = project.getFolder("libgen");
                if (!workFolder.exists()) {
                    try {
                        workFolder.create(true, true, monitor);
                    } catch (final CoreException e) {
                        e.printStackTrace();
                    }
                }

                if ((platformType == PlatformType.MAGMA) || (platformType == PlatformType.SYNOPSYS)) {
                    // Manual mode: each listed library file is linked into libgen under its own
                    // file name, so two files with the same name map to the same workspace file.
                    // ALLOW_MISSING_LOCAL lets the link be created even when the target is absent
                    // on disk.
                    if (!NewLibraryBuilderProjectWizard.this.asicModel.isAuto()) {
                        final List<File> libraryFiles = NewLibraryBuilderProjectWizard.this.asicModel.getLibraryFiles();
                        for (int i = 0; i < libraryFiles.size(); i++) {
                            final IFile newFile = workFolder.getFile(libraryFiles.get(i).getName());
                            final IPath path = new Path(libraryFiles.get(i).getAbsolutePath());
                            try {
                                newFile.createLink(path, IResource.ALLOW_MISSING_LOCAL, monitor);
                            } catch (final CoreException e) {
                                e.printStackTrace();
                            }
                        }

                        InputStream runLibTclInputStream = null;

                        // The MAGMA script also receives the output library name; SYNOPSYS uses
                        // only the file list.
                        if (platformType == PlatformType.MAGMA) {
                            runLibTclInputStream = TCLContentUtil.getMagmaRunLibTclInputStream(libraryFiles,
                                    NewLibraryBuilderProjectWizard.this.asicModel.getOutputLibName());
                        }
                        if (platformType == PlatformType.SYNOPSYS) {
                            runLibTclInputStream = TCLContentUtil.getSYNOPSYSRunLibTclInputStream(libraryFiles);
                        }

                        final IFile runLibTcl = workFolder.getFile("run_lib.tcl");
                        try {
                            runLibTcl.create(runLibTclInputStream, true, monitor);
                        } catch (final CoreException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Auto mode: the single path from the ASIC page's library field is linked
                        // only if it exists on disk; otherwise nothing is linked.
                        final File libFile = new File(NewLibraryBuilderProjectWizard.this.asicModel.getLibraryFilePath());
                        if ((libFile != null) && libFile.exists()) {
                            final IFile iFile = workFolder.getFile(libFile.getName());
                            final IPath path = new Path(libFile.getAbsolutePath());
                            try {
                                iFile.createLink(path, IResource.ALLOW_MISSING_LOCAL, monitor);
                            } catch (final CoreException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // processLibFile.tcl ships in this plugin's icons folder. It is found through the
                // bundle, copied into .apc and marked executable.
                final Bundle bundle = Platform.getBundle("com.obdanix.autopilot.librarybuilder.ui");

                final String filePathName = "/icons/processLibFile.tcl";
                URL url = null;

                if (bundle != null) {
                    url = FileLocator.find(bundle, new Path(filePathName), null);
                }

                InputStream input = null;
                try {
                    input = url.openStream();
                } catch (final IOException e) {
                    e.printStackTrace();
                }

                final IFile congifFile = apcFolder.getFile("processLibFile.tcl");
                try {
                    congifFile.create(input, true, monitor);

                    // A fresh ResourceAttributes object is applied, so the executable flag is the
                    // only one set on the new file.
                    final ResourceAttributes ra = new ResourceAttributes();
                    ra.setExecutable(true);
                    congifFile.setResourceAttributes(ra);
                } catch (final CoreException e1) {
                    e1.printStackTrace();
                }

                final LibraryBuilderRepository lbRepo = new LibraryBuilderRepository(project);
                // Receives both models, and for any platform at least one of them is null.
                lbRepo.createDefaultConfigureXMLFile(platformType, NewLibraryBuilderProjectWizard.this.asicModel,
                        NewLibraryBuilderProjectWizard.this.fpgaModel);

                try {
                    // Refreshes the whole project tree so the workspace matches the file system
                    // before alb_config.xml is looked up.
                    project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
                } catch (final CoreException e) {
                    e.printStackTrace();
                }

                final IFile conFile = project.getFile("alb_config.xml");

                // openFile works with workbench windows and editors, which must run on the UI
                // thread, so it is posted there from the worker thread.
                Display.getDefault().asyncExec(new Runnable() {

                    @Override
                    public void run() {
                        NewLibraryBuilderProjectWizard.this.openFile(conFile);
                    }
                });

            }
        };
        try {
            // fork=true runs the runnable on a separate thread, and cancelable=false disables the
            // Cancel button while it runs.
            getContainer().run(true, false, runnable);
        } catch (final InvocationTargetException e) {
            e.printStackTrace();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }

        // Inherited from BasicNewProjectResourceWizard. It uses the configuration element received
        // through IExecutableExtension to decide on a perspective switch.
        this.updatePerspective();

        // Always true, so the wizard closes even when steps above failed, since their exceptions
        // are only printed.
        return true;
    }

    /**
     * Returns the first selected radio in the order MAGMA, SYNOPSYS, ALTERA, XILINX, or null when
     * none is selected.
     */
    private PlatformType computeProjectType() {
        if (this.platformPage.getMagmaButton().getSelection()) {
            return PlatformType.MAGMA;
        }
        if (this.platformPage.getSYNOPSYSButton().getSelection()) {
            return PlatformType.SYNOPSYS;
        }
        if (this.platformPage.getAlteraButton().getSelection()) {
            return PlatformType.ALTERA;
        }
        if (this.platformPage.getXilinxButton().getSelection()) {
            return PlatformType.XILINX;
        }

        return null;
    }

    /**
     * Returns without doing anything when the active window has no active page. Otherwise a second
     * asyncExec first selects and reveals the file in the active part, if that part accepts
     * selections, and then opens the file in its editor with activation.
     */
    private void openFile(final IFile file) {
        final IWorkbenchWindow ww = this.workbench.getActiveWorkbenchWindow();
        final IWorkbenchPage page = ww.getActivePage();
        if (page == null) {
            return;
        }
        final IWorkbenchPart focusPart = page.getActivePart();

        ww.getShell().getDisplay().asyncExec(new Runnable() {

            @Override
            public void run() {
                if (focusPart instanceof ISetSelectionTarget) {
                    final ISelection selection = new StructuredSelection(file);
                    ((ISetSelectionTarget) focusPart).selectReveal(selection);
                }
                try {
                    IDE.openEditor(page, file, true);
                } catch (final PartInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends the library builder nature id to the existing ids; a project with no natures gets an
     * array of length 1 holding only this id. The description must be set first, because getNature
     * returns an instance only for a nature listed on the project. The platform type is then
     * stored on that instance.
     */
    private void addNatureToProject(final IProject project, final PlatformType platformType) throws CoreException {
        final IProjectDescription description = project.getDescription();
        final String[] natures = description.getNatureIds();
        final String[] newNatures = new String[natures.length + 1];
        System.arraycopy(natures, 0, newNatures, 0, natures.length);
        newNatures[natures.length] = "com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature";
        description.setNatureIds(newNatures);
        project.setDescription(description, null);

        final LibraryBuilderProjectNature lbpn = (LibraryBuilderProjectNature) project
                .getNature("com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature");
        lbpn.setPlatformType(platformType);
    }

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // Kept for openFile; the selection passed in is not used.
        this.workbench = workbench;
    }

    @Override
    public void addPages() {
        // The order here is the Next sequence: name, platform, FPGA, ASIC.
        this.addPage(this.newProjectPage);
        this.addPage(this.platformPage);

        this.addPage(this.fpgaPage);

        this.addPage(this.asicPage);
    }

    @Override
    public boolean canFinish() {

        // Both conditions must hold. For example, with isFinished true while the platform page is
        // showing, this returns false.
        if (this.isFinished && ((this.getContainer().getCurrentPage() == this.asicPage) || (this.getContainer().getCurrentPage() == this.fpgaPage))) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFinished() {
        return this.isFinished;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

}
