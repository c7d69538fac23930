/*
 * Creates a C/C++ project from a five-page wizard: a main page, a source-file page, a test-bench
 * page, a path page and a platform page. performFinish builds the project inside a workspace
 * operation. It writes an empty XML project model to the .app file, links the chosen source and
 * test-bench files into the "source" and "testbench" folders, and then fills the model from the
 * linked resources and the pages' settings before saving it. After that it sets up launch
 * configurations and, when Finish was pressed on the platform page, creates a solution from that
 * page. setWizardDilaog must be called before the dialog first asks canFinish.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotFileMappingRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.CustomerLibPaths;
import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFileFactory;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.ProjectFile.files;
import com.obdanix.autopilot.ui.models.ProjectFile.includePaths;
import com.obdanix.autopilot.ui.models.ProjectFile.path;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.models.ProjectFile.solutions;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFolderOperation;
import com.obdanix.autopilot.ui.platform.common.AutoPilotSolutionOperation;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.library.GeneralPathModel;
import com.obdanix.autopilot.ui.platform.nature.AutopilotNature;
import com.obdanix.autopilot.ui.platform.util.AutoPilotLaunchUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTBICFlagUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.CCProjectNature;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.cdt.ui.wizards.CDTCommonProjectWizard;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

// AutoPilot(C++ BASED) project wizard class.
@SuppressWarnings("restriction")
public class AutoPilotNewCDTProjectWizard extends CDTCommonProjectWizard
		implements INewWizard {

	private IWorkbench workbench;
	private IWorkbenchWindow window;
	private SolutionPlatformWizardPage5 platformPage;
	private AddRemoveSynsourceWizardPage arPage;
	private AddRemoveTBandTclWizardPage arTbTclPage;
	private PathInformationWizardPage pathInforPage;
	/**
	 * Dialog hosting this wizard; canFinish reads its Next button directly, so it has to be set
	 * before that call.
	 */
	private AutoPilotWizardDialog wizardDilaog;
	
	
	public AutoPilotWizardDialog getWizardDilaog() {
		return wizardDilaog;
	}

	public void setWizardDilaog(AutoPilotWizardDialog wizardDilaog) {
		this.wizardDilaog = wizardDilaog;
	}

	/**
	 * Keeps the window used later to reveal the new project and to create its solution; workbench
	 * stays null unless setWorkbench is called.
	 */
	public AutoPilotNewCDTProjectWizard(IWorkbenchWindow window)
	{
		this.window = window;
	}
	
	
	/**
	 * Adds the Autopilot nature first, then the C and C++ natures. If any call throws
	 * CoreException, the natures after it are not added, and the project is still returned.
	 */
	protected IProject continueCreation(IProject prj) {
		try {
			AutopilotNature.addAutopilotNature(prj, new NullProgressMonitor());
			//Add C/C++ Nature to the Project
			CProjectNature.addCNature(prj, new NullProgressMonitor());
			CCProjectNature.addCCNature(prj, new NullProgressMonitor());
		}
		catch (CoreException e) {
		}
		return prj;
	}

	/**
	 * Page order fixes the Next order: main, source files, test bench, paths, platform. The three
	 * middle pages are given fMainPage cast to AutoPilotCDTMainWizardPage, so fMainPage must be
	 * created as that type before them. The platform page is added last, which canFinish depends
	 * on.
	 */
	public void addPages() {
		fMainPage = new  AutoPilotCDTMainWizardPage("testcdtmainpage", null);
		platformPage = new SolutionPlatformWizardPage5(true);
		platformPage.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("new_gcc_autopilot_proj_configure_wiz_image"));
		
		arPage = new AddRemoveSynsourceWizardPage((AutoPilotCDTMainWizardPage) fMainPage);
		
		fMainPage.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("new_c_proj_wiz_image"));
		setWindowTitle("New " + ObdaNixVersionControlUtil.productName + " Project");
		arTbTclPage = new AddRemoveTBandTclWizardPage((AutoPilotCDTMainWizardPage) fMainPage);
		arPage.setMessage("Add/remove C-based source files (design specification)");
		pathInforPage = new PathInformationWizardPage((AutoPilotCDTMainWizardPage) fMainPage);
		addPage(fMainPage);
		addPage(arPage);
		addPage(arTbTclPage);
		addPage(pathInforPage);
		
		addPage(platformPage);
	}

	//Set the natures to the Project
	public String[] getNatures() {
		// The same three natures that continueCreation adds, given by their IDs.
		String[] natures = new String[] { "com.obdanix.autopilot.ui.AutopilotNature",
				"org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature" };

		return natures;
	}
	
	//Finish is only enabled on the platform page, where the Next button is hidden.
	public boolean canFinish() {
		// The dialog is dereferenced without a null check, so setWizardDilaog must have been
		// called first.
		AutoPilotWizardDialog wizardDialog = getWizardDilaog();
		Button nextButton = wizardDialog.getNextButton();
		// The Next button is shown or hidden as a side effect every time the dialog re-evaluates
		// whether Finish is allowed.
		if (getContainer().getCurrentPage() == platformPage) {
			if(nextButton != null){
				nextButton.setVisible(false);
			}
			// Even on the last page, Finish stays disabled until the platform page reports a part
			// selection and shows no solution name error.
			return platformPage.isPartSelected() && platformPage.getErrorMessage() == null;
		} else {
			if(nextButton != null){
				nextButton.setVisible(true);
			}
			return false;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// create the base project
		IWorkspaceRunnable wr = new IWorkspaceRunnable() {
			// All steps run as one workspace operation, so resource change events are batched
			// until it ends.
			public void run(IProgressMonitor monitor) throws CoreException {
				AutoPilotCDTMainWizardPage page = (AutoPilotCDTMainWizardPage) fMainPage;
				// Fills the inherited newProject field from the main page's name and location; the
				// later steps and the null check after this runnable all read that field.
				newProject = AutoPilotPlatformUtil.createNewCProject(fMainPage
						.getProjectName(), fMainPage.getProjectLocation(),
						null);
				
				// The order matters: the .app file is written empty, the links are created next,
				// and initAppFileValue then walks the linked children of the source and testbench
				// folders to fill the model.
				createAutoPilotProjectFile(monitor);
				
				createFilesForSrcFolder(monitor);
				
				createFilesForTBFolder(monitor);
				
				initAppFileValue();
				AutoPilotPlatformUtil.updateCProjectSetting(newProject);
				
				AutoPilotPlatformUtil.postOpenProject(newProject);
				


				// Update the compiler on the new project.
				String cc = page.getCompiler();
				// The compiler command changes only for a C++ project whose chosen compiler is not
				// "gcc". For example, isCCPLUS true with "g++" sets g++, while "gcc" or a C
				// project leaves the default.
				if (page.isCCPLUS() && !"gcc".equals(cc)) {
					AutoPilotPlatformUtil.setCCompilerCommand(newProject, cc);
				}
				BasicNewProjectResourceWizard.updatePerspective(fConfigElement);
			}
		};
		try {
			// A CoreException from the first operation is printed and shown on the UI thread
			// through syncExec. Execution then falls through to the newProject null check.
			ResourcesPlugin.getWorkspace().run(wr, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(null, "Error", "Fail to create project.\n" + e.getMessage());
				}
			});
		}
		
		//configure the AutoPilot project does not succeeded.
		if(newProject == null)
		{
			return false;
		}
		
		// Launch setup runs as a second, separate workspace operation. If it fails, the error is
		// shown, but finish still returns true.
		wr = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				AutoPilotLaunchUtil.setupProjectLaunchConfig(newProject);
			}
		};

		try {
			ResourcesPlugin.getWorkspace().run(wr, new NullProgressMonitor());
		} catch (CoreException e) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(null, "Error", "Fail to setup launch configurations of " + newProject + ".\n" + e.getMessage());
				}
			});
		}
		
		// Finishing on the platform page creates a solution. Otherwise, selecting the project and
		// firing the notifications is queued on the UI thread through asyncExec.
		if (getContainer().getCurrentPage() == platformPage) {
			createNewSolution();
		}
		else{
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					AutoPilotPlatformUtil.selectAndReveal(newProject,
							window);
					AutoPilotPlatformUtil.fireSolutionChanged();
					//only update the real state when there is no open solution.
					AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(window.getActivePage());
				}
			});

		}
		
		return true;
	}

	/**
	 * Builds the solution in the new project from the platform page's name and settings.
	 */
	private void createNewSolution(){
		String solutionName = platformPage.getSolutionName();
		AutoPilotSolutionOperation so = new AutoPilotSolutionOperation(newProject, window, true);
		so.createNewSolution(solutionName, platformPage);
	}
	
	/**
	 * Fills the model and saves it: project type, top module, optional library and include paths,
	 * and then one file entry for each direct child file of "source", each test-bench file and
	 * each test-bench folder. Entry names are paths relative to the working directory. On Windows
	 * they are converted to Cygwin style or passed through convertBackSlash, and on other systems
	 * they are left unchanged.
	 */
	private void initAppFileValue(){
		String topModule = arPage.getTopModule();
		List<AddRemoveFileModel> fileModels = arPage.getFileList();
		// Fixed to "C/C++", so every later "sc" check in this method takes the "0" branch.
		String projectType = "C/C++";
		
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(newProject);
		project root = appRepo.getRoot();
		root.setProjectType(projectType);
		root.setTop(topModule);
		AutoPilotCDTMainWizardPage mainPage = (AutoPilotCDTMainWizardPage) fMainPage;
		// Library and include paths from the path page are added only when the matching main-page
		// option is on, and each is stored by its relative path.
		if(mainPage.isAddCustomLibPath())
		{
			List<GeneralPathModel> allCustomSearchPathValues = pathInforPage.getAllCustomSearchPathValues();
			for(GeneralPathModel model : allCustomSearchPathValues)
			{
				path p = ProjectFileFactory.eINSTANCE.createpath();
				p.setName(model.getRelativePath());
				root.getLibraryPaths().getPath().add(p);
			}
		}
		if(mainPage.isAddInclude())
		{
			List<GeneralPathModel> allIncludePathValues = pathInforPage.getAllIncludePathValues();
			for(GeneralPathModel model : allIncludePathValues)
			{
				path p = ProjectFileFactory.eINSTANCE.createpath();
				p.setName(model.getRelativePath());
				root.getIncludePaths().getPath().add(p);
			}
		}
		AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(newProject);
		List<IFile> srcFiles = AutoPilotResourceManagementUtil.getAllDirectChildren(AutoPilotResourceManagementUtil.getSrcFolder(newProject));
		boolean isCygwin = AutoPilotCygwinUtil.isCygwin();
		boolean isWindows = AutoPilotUtil.isWindows();
		for(IFile srcFile : srcFiles)
		{
			file efile = ProjectFileFactory.eINSTANCE.createfile();
			//get the origin location of the source file
			String symlinkPath = fmRepo.getSymlinkPath(srcFile, true);
			String relatviePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(new File(AutoPilotPlatformUtil.getWrokingDirectory(newProject, false)), symlinkPath);
			if(isWindows)
			{
				if(isCygwin)
				{
					relatviePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(relatviePath);
				}
				else
				{
					relatviePath = AutoPilotMinGWUtil.convertBackSlash(relatviePath);
				}
			}
			efile.setName(relatviePath);
			// Source entries get tb "false", while the test-bench file and folder entries below
			// get "1".
			efile.setTb("false");
			if(projectType.equals("C/C++"))
			{
				efile.setSc("0");
			}else{
				efile.setSc("1");
			}
			// Maps the entry back to the source page's model by absolute path to recover its
			// compiler flags, or "" if none matches.
			String cflag = getCFlagForSource(fileModels, efile);
			efile.setCflags(cflag);
			root.getFiles().getFile().add(efile);
		}
		
		// Test-bench files are listed from the testbench folder and matched against the test-bench
		// page's models.
		List<IFile> tbFiles = AutoPilotResourceManagementUtil.getAllDirectChildren(AutoPilotResourceManagementUtil.getTBFolder(newProject));
		List<AddRemoveFileModel> tbFileModels = arTbTclPage.getFileList();
		for(IFile tbFile : tbFiles)
		{
			file efile = ProjectFileFactory.eINSTANCE.createfile();
			//get the origin location of the test bench file
			String symlinkPath = fmRepo.getSymlinkPath(tbFile, false);
			String relatviePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(new File(AutoPilotPlatformUtil.getWrokingDirectory(newProject, true)), symlinkPath);
			if(isWindows)
			{
				if(isCygwin)
				{
					relatviePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(relatviePath);
				}
				else
				{
					relatviePath = AutoPilotMinGWUtil.convertBackSlash(relatviePath);
				}
			}
			efile.setName(relatviePath);
			efile.setTb("1");
			if(projectType.equals("C/C++"))
			{
				efile.setSc("0");
			}else{
				efile.setSc("1");
			}
			String cflag = getCFlagForTB(tbFileModels, efile);
			efile.setCflags(cflag);
			root.getFiles().getFile().add(efile);
		}
		
		// Folders directly under testbench are recorded as file entries too, with the same tb flag
		// and flag lookup as test-bench files.
		List<IFolder> tbFolders = AutoPilotResourceManagementUtil.getAllDirectChildrenFolder(AutoPilotResourceManagementUtil.getTBFolder(newProject));
		for(IFolder tbFolder : tbFolders)
		{
			file efile = ProjectFileFactory.eINSTANCE.createfile();
			//get the origin location of the test bench folder
			String symlinkPath = fmRepo.getSymlinkPath(tbFolder, false);
			String relatviePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(new File(AutoPilotPlatformUtil.getWrokingDirectory(newProject, true)), symlinkPath);
			if(isWindows)
			{
				if(isCygwin)
				{
					relatviePath = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(relatviePath);
				}
				else
				{
					relatviePath = AutoPilotMinGWUtil.convertBackSlash(relatviePath);
				}
			}
			efile.setName(relatviePath);
			efile.setTb("1");
			if(projectType.equals("C/C++"))
			{
				efile.setSc("0");
			}else{
				efile.setSc("1");
			}
			String cflag = getCFlagForTB(tbFileModels, efile);
			efile.setCflags(cflag);
			root.getFiles().getFile().add(efile);
		}
		
		// Nothing is written back until this save.
		appRepo.save();
	}
	
	/**
	 * Rebuilds the entry's absolute path (true for test bench) and turns a "/cygdrive" path back
	 * into Windows form. Under MinGW it also passes the model's origin path through
	 * convertBackSlash so the two strings compare in the same form. The first model whose path
	 * matches supplies its flag, rewritten by getRealCflagIInclude. If none matches, it returns
	 * "".
	 */
	private String getCFlagForTB(List<AddRemoveFileModel> fileModels,
			file efile) {
		// get all test bench files and their C flag information.
		for (AddRemoveFileModel model : fileModels) {
			String originFilePath = model.getOriginFile().getAbsolutePath();
			String fileName = AutoPilotPlatformUtil.getAbsolutePath(efile.getName(),
					true);
			if (fileName.startsWith("/cygdrive")) {
				fileName = AutoPilotCygwinUtil
						.linuxFilePathToWinFilePath(fileName);
			}
			if (AutoPilotUtil.isMinGW()) {
				originFilePath = AutoPilotMinGWUtil
						.convertBackSlash(originFilePath);
			}
			if (originFilePath.equals(fileName)) {
				return AutoPilotTBICFlagUtil.getRealCflagIInclude(model.getCflag());
			}
		}
		return "";
	}

	/**
	 * Same matching as getCFlagForTB, but with the source flag (false) for getAbsolutePath. The
	 * matched model's flag is returned unchanged.
	 */
	private String getCFlagForSource(List<AddRemoveFileModel> fileModels,
			file efile) {
		
		//get all source files and its C flag information.
		for(AddRemoveFileModel model : fileModels)
		{
			String originFilePath = model.getOriginFile().getAbsolutePath();
			String fileName = AutoPilotPlatformUtil.getAbsolutePath(efile.getName(), false);
			if(fileName.startsWith("/cygdrive"))
			{
				fileName = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(fileName);
			}
			if(AutoPilotUtil.isMinGW())
			{
				originFilePath = AutoPilotMinGWUtil.convertBackSlash(originFilePath);
			}
			if(originFilePath.equals(fileName))
			{
				return model.getCflag();
			}
		}
		return "";
	}

	/**
	 * Links each file chosen on the source page into "source" under the file's own name. Two
	 * models whose files share a name map to the same IFile.
	 */
	private void createFilesForSrcFolder(IProgressMonitor monitor) {
		List<AddRemoveFileModel> srcModels = arPage.getFileList();
		IFolder srcFolder = newProject.getFolder("source");
		
		for(AddRemoveFileModel arModel : srcModels){
			File originFile = arModel.getOriginFile();
			IFile newFile = srcFolder.getFile(originFile.getName());
			AutoPilotFileOperation fo = new AutoPilotFileOperation(newFile);
			fo.createLinkFile(originFile, true);
		}
	}
	
	/**
	 * Links chosen test-bench folders as linked folders and files as linked files under
	 * "testbench", passing false where the source links pass true.
	 */
	private void createFilesForTBFolder(IProgressMonitor monitor) {
		List<AddRemoveFileModel> tbModels = arTbTclPage.getFileList();
		IFolder tbFolder = newProject.getFolder("testbench");
		
		for(AddRemoveFileModel arModel : tbModels){
			File originFile = arModel.getOriginFile();
			if(arModel.isFolder())
			{
				IFolder newFolder = tbFolder.getFolder(originFile.getName());
				AutoPilotFolderOperation afo = new AutoPilotFolderOperation(newFolder);
				afo.createLinkFolder(originFile, false);
			}else{
				IFile newFile = tbFolder.getFile(originFile.getName());
				AutoPilotFileOperation fo = new AutoPilotFileOperation(newFile);
				fo.createLinkFile(originFile, false);
			}
		}
	}

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public void setWorkbench(IWorkbench workbench) {
		this.workbench = workbench;
	}
	
	/**
	 * Registers an XML factory for the "app" extension, builds a project model with the top module
	 * and empty include, library, solution and file containers, and saves it as UTF-8. Save and
	 * refresh failures are only printed and creation continues. A failure to set the build log
	 * location is shown in an error dialog.
	 */
	private void createAutoPilotProjectFile(IProgressMonitor monitor) {
		IFile projectFile = newProject.getFile("vivado_hls.app");
		
		ResourceSet rset = new ResourceSetImpl();
		
		// Without this mapping the resource set has no factory for the .app extension, so
		// createResource could not build an XML resource.
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("app", new XMLResourceFactoryImpl());

		URI modelFileURI = URI.createFileURI(projectFile.getRawLocation()
				.toString());

		Resource resource = rset.createResource(modelFileURI);
		
		project projectModel = ProjectFileFactory.eINSTANCE.createproject();
		projectModel.setTop(arPage.getTopModule());
		
		includePaths ip = ProjectFileFactory.eINSTANCE.createincludePaths();
		projectModel.setIncludePaths(ip);
		
		CustomerLibPaths libPaths = ProjectFileFactory.eINSTANCE.createCustomerLibPaths();
		projectModel.setLibraryPaths(libPaths);
		
		solutions solutions = ProjectFileFactory.eINSTANCE.createsolutions();
		projectModel.setSolutions(solutions);
		
		files files = ProjectFileFactory.eINSTANCE.createfiles();
		projectModel.setFiles(files);
		
		resource.getContents().add(projectModel);
		Map<String, String> map = new HashMap<String, String>();
		map.put("ENCODING", "UTF-8");
		try {
			resource.save(map);
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// The file was written through EMF directly to its file system location, so the
			// refresh makes the workspace see it.
			projectFile.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		try {
			AutoPilotPlatformUtil.setProjectBuildLogLocation(newProject);
		} catch (Exception e) {
			// Opens the error dialog on the UI thread through syncExec, because this method runs
			// inside the workspace operation.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog
							.openError(AutoPilotNewCDTProjectWizard.this.getShell(),
									"Error", "Cannot set build log path:\n\t"
											+ e.getMessage());
				}
			});
		}
	}

	//Page controls are created lazily by the wizard dialog.
	public void createPageControls(Composite pageContainer) {
	}
}
