/*
 * Static helpers that create, open and configure the application's C/C++ workspace project in an
 * Eclipse workbench. They map the application file's source and testbench entries onto linked
 * workspace resources, and keep CDT build settings in step with the compiler flags stored per
 * file. Many project-level calls start from getRCPAutoPilotProject, which takes the first
 * workspace project as the current one. File names are resolved against two working directories:
 * the project's parent folder for sources and the hidden .apc folder for testbenches.
 * Build-setting edits go through visit, which runs CDTSettingVisitor callbacks over each
 * configuration and its root tools and saves the CDT description once if any callback reports a
 * change. postOpenProject chains the steps that build links, solution folders and directive files
 * before indexer exclusions and the active solution are set.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotFileMappingRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.CustomerLibPaths;
import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFileFactory;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.ProjectFile.path;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.models.ProjectFile.solution;
import com.obdanix.autopilot.ui.models.SolutionFile.LibraryList;
import com.obdanix.autopilot.ui.models.SolutionFile.library;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;
import com.obdanix.autopilot.ui.platform.exceptions.AutoPilotEMFLoadException;
import com.obdanix.autopilot.ui.platform.listeners.ICurrentSolutionChangedListener;
import com.obdanix.autopilot.ui.platform.listeners.IOutputUpdatedListener;
import com.obdanix.autopilot.ui.platform.listeners.ISolutionSwitchListener;
import com.obdanix.autopilot.ui.platform.nature.AutopilotNature;
import com.obdanix.autopilot.ui.platform.repository.RecentProjectRepository;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;
import com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotNewCDTProjectWizard;
import com.obdanix.autopilot.ui.platform.wizard.ExampleProjectSelectionWizardPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.core.CCProjectNature;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.cdt.core.dom.ast.IASTFileLocation;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTNamespaceDefinition;
import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICContainer;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.IParent;
import org.eclipse.cdt.core.model.ISourceRoot;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.cdt.core.settings.model.CMacroEntry;
import org.eclipse.cdt.core.settings.model.CSourceEntry;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICFolderDescription;
import org.eclipse.cdt.core.settings.model.ICLanguageSetting;
import org.eclipse.cdt.core.settings.model.ICLanguageSettingEntry;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.internal.core.CCoreInternals;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPASTLinkageSpecification;
import org.eclipse.cdt.internal.core.pdom.indexer.IndexerPreferences;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.core.OptionStringValue;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.internal.core.Option;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.intro.IIntroManager;
import org.eclipse.ui.intro.IIntroPart;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.osgi.service.prefs.Preferences;

@SuppressWarnings("restriction")
public class AutoPilotPlatformUtil implements AutoPilotPlatFormConstants {

	private static String[] noIndexFoldersInsolution = new String[]{"syn", "sim", ".autopilot"};
	
	/**
	 * When true, which is the default, app-file entries are kept relative to the working
	 * directories and the relative-path helpers compute "../"-style results. When false, those
	 * helpers return absolute paths, and updateAppFileList rewrites relative entries as absolute
	 * ones.
	 */
	public static boolean usingRelativePath = true;
	public static String directivesFileName = "directives.tcl";
	public static String directivesXMLFileName = ".xml.directive";
	public static String CLOCKUNCERTAINTYINFO = "Specify the amount of clock period reserved as synthesis margin in ns (default) or MHz. If not specified, it is up to the tool to decide appropriate margins.";
	public static String CLOCKPERIODINFO = "Specify the target clock period in ns (default) or MHz.";
	
	public static  final String newline = System.getProperty("line.separator");
	/**
	 * The synthesis log name is taken from ObdaNixVersionControlUtil.logFileName when this class
	 * is initialised, so it follows that value rather than a literal here.
	 */
	public static final String synthesisLog =  ObdaNixVersionControlUtil.logFileName;
	public static final String simulationLog = "vivado_hls.log";
	public static final String implemenatationLog = "vivado_hls.log";
	public static final String BUILD_LOG_NAME = "autobuild.log";
	
	/**
	 * Preference node for build console specific preferences
	 */
	public static final String BUILD_CONSOLE_PREFERENCE_NODE= "buildConsole"; //$NON-NLS-1$
	/**
	 * Boolean preference to keep build log in a file
	 */
	public static final String BUILD_CONSOLE_PREFERENCE_ENTRY_KEEP_LOG = "keepLog"; //$NON-NLS-1$
	/**
	 * String preference to specify where build log is kept
	 */
	public static final String BUILD_CONSOLE_PREFERENCE_ENTRY_LOG_LOCATION = "logLocation"; //$NON-NLS-1$
	
	public static final String ENCODING_PREF_KEY = "encoding";
	
	public static final String Shift_JIS = "Shift_JIS";
	
	/**
	 * Computed once during class initialisation from the AUTOPILOT_MACH environment variable, so
	 * getPlatformFolder returns the same string for the life of the JVM.
	 */
	public static final String PLATFORM_FOLDER = initPlatformFolder();
	
	/**
	 * Callback pair used by visit: each method returns true only when it changed a setting, and
	 * that result decides whether the CDT project description is written back. The defaults report
	 * no change, so subclasses override only the level (configuration or tool) they care about.
	 */
	public static class CDTSettingVisitor {
		boolean visit(IConfiguration config){
			return false;
		}
		
		boolean visit(ITool tool){
			return false;
		}
	}
	
	/**
	 * Wraps a single visitor in a list so that both overloads share one traversal and one save.
	 */
	static void visit(IProject project, CDTSettingVisitor visitor) throws CoreException{
		if(visitor == null) throw new IllegalArgumentException("visitor is null");
		
		List<CDTSettingVisitor> visitors = new ArrayList<CDTSettingVisitor>();
		visitors.add(visitor);
		
		visit(project, visitors);
	}
	
	/**
	 * For each CDT configuration of the project, calls every visitor on the managed-build
	 * configuration and then on each tool of the root folder. An empty visitor list returns before
	 * the description is even read, and a project with no CDT description is left untouched.
	 */
	static void visit(IProject project, List<CDTSettingVisitor> visitors) throws CoreException{
		if(project == null) throw new IllegalArgumentException("project is null");
		if(visitors == null) throw new IllegalArgumentException("visitors is null");
		if(visitors.isEmpty()) return;
		
		ICProjectDescription desc = CoreModel.getDefault().getProjectDescription(project);
		if(desc == null) return;
		
		ICConfigurationDescription [] configDescriptions = desc.getConfigurations();
		boolean changed = false;
		for(ICConfigurationDescription configDes : configDescriptions){
			IConfiguration config = ManagedBuildManager.getConfigurationForDescription(configDes);
			for(CDTSettingVisitor visitor : visitors){
				// The |= operator does not short-circuit, so every visitor runs on every
				// configuration and tool even after an earlier one has already reported a change.
				changed |= visitor.visit(config);
			}
			
			ITool [] tools = config.getRootFolderInfo().getTools();
			for(ITool tool : tools){
				for(CDTSettingVisitor visitor : visitors){
					changed |= visitor.visit(tool);
				}
			}
		}
		
		// The description is saved once after all configurations have been visited. Edits that
		// visitors made on the configuration objects only reach the project when at least one
		// visitor returned true.
		if(changed) CoreModel.getDefault().setProjectDescription(project, desc);
	}
	
	
	/**
	 * Walks workbench, active window, active page and perspective, and returns "" as soon as any
	 * of them is missing, so callers can compare the result without a null check.
	 */
	public static String getCurrentPerspectiveId()
	{
		String perspectiveID = "";
		
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null)
		{
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null)
			{
				IWorkbenchPage activePage = window.getActivePage();
				if (activePage != null)
				{
					IPerspectiveDescriptor currentPerspective = activePage.getPerspective();
					if (currentPerspective != null)
						perspectiveID = currentPerspective.getId();
				}
			}
		}
		
		return perspectiveID;
	}

	/**
	 * Returns null when there is no workbench or no active window, as well as when the window has
	 * no active page.
	 */
	public static IWorkbenchPage getCurrentWorkbenchPage() {
		IWorkbenchPage activePage = null;
		
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null)
		{
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null)
			{
				activePage = window.getActivePage();
			}
		}
		
		return activePage;
	}
	
	/**
	 * Scans the view references of the active page and returns the first one whose id equals
	 * viewId. It returns null when there is no active page or no such view.
	 */
	public static IViewReference getViewReference(String viewId)
	{
		IViewReference view = null;
		
		IWorkbenchPage currentPage = getCurrentWorkbenchPage();
		if (currentPage != null)
		{
			IViewReference[] refs = currentPage.getViewReferences();
			for (IViewReference viewRef : refs)
			{
				if (viewRef.getId().equals(viewId))
				{
					view = viewRef;
					break;
				}
			}
			
		}
		
		return view;
	}
	
	/**
	 * Returns the folder that holds the current project on disk. Source entries of the app file
	 * are resolved against this same folder (see getWrokingDirectory).
	 */
	public static File getProjectParentFile()
	{
		IProject currentPrj = getRCPAutoPilotProject();
		File prjLocation = currentPrj.getRawLocation().toFile();
		File prjParentFile = prjLocation.getParentFile();
		return prjParentFile;
	}
	
	/**
	 * Takes the first project in the workspace root's project array as the current one and returns
	 * null for an empty workspace. Most project-level helpers in this class rely on it.
	 */
	public static IProject getRCPAutoPilotProject()
	{
		IProject result = null;
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		if(projects.length != 0)
		{
			result  = projects[0];
		}
		return result;
	}

	/**
	 * Makes the file the active solution in the app repository and notifies both listener groups.
	 * It then, if the project explorer is open, collapses every solution folder in its tree and
	 * expands and selects the folder that holds the file. A null file returns at once, and a file
	 * whose parent is not a folder stops after the notifications.
	 */
	public static void setFileToCurrentSolution(IFile file) {
		
		// Empty check
		if (file == null)
		{
			return ;
		}
		
		// Active the solution file.
		AutoPilotSolutionUtil.setActiveSolutionInApp(file);
		// Both events fire before the tree is touched, so listeners see the new active solution
		// even when the explorer view is closed.
		fireSolutionChanged();
		fireSolutionSwitchChanged();
		if(!(file.getParent() instanceof IFolder)) {
			return;
		}
		
		IFolder solutionFolder = (IFolder)file.getParent();
		AutoPilotProjectExplorer explorer = getAutoPilotProjectExplorer();
		if(explorer == null){
			return;
		}
		TreeViewer viewer = explorer.getTreeViewer();
		IProject project = file.getProject();
		// getAllSolutionFolder only looks one level below the project, so only top-level solution
		// folders are collapsed. The loop below matches them against the tree's direct children of
		// the project.
		List<IFolder> solutionFolders = getAllSolutionFolder(project);
		Map<IFolder, Object> folderElemMap = new HashMap<IFolder, Object>();
		// project is the input of tree
		ITreeContentProvider cp = (ITreeContentProvider) viewer.getContentProvider();
		IProject proj = solutionFolder.getProject();
		Object[] children = cp.getChildren(proj);
		if(children != null){
			for (Object obj : children){
				// Tree elements need not be IFolder themselves; they are adapted to IFolder, and
				// elements that do not adapt are ignored.
				if(!(obj instanceof IAdaptable)) {
					continue;
				}
				IAdaptable adapt = (IAdaptable) obj;
				IFolder folder = adapt.getAdapter(IFolder.class);
				if(folder == null) {
					continue;
				}
				if(solutionFolders.contains(folder)) {
					folderElemMap.put(folder, obj);
				}
			}
		}

		// Collapses each solution folder completely before expanding the chosen one to depth 2, so
		// only the active solution's folder stays open in the explorer.
		for(IFolder sf : solutionFolders){
			Object elem = folderElemMap.get(sf);
			viewer.collapseToLevel(elem, TreeViewer.ALL_LEVELS);
		}
		Object elem = folderElemMap.get(solutionFolder);
		viewer.expandToLevel(elem, 2);
		viewer.setSelection(new StructuredSelection(elem));
		
		
	}
	
	
	
	/**
	 * Looks the explorer up by its view id in the active page. It returns null when the view is
	 * not open or the part found is of another type.
	 */
	static AutoPilotProjectExplorer getAutoPilotProjectExplorer() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		if ( workbench != null )
		{
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null)
			{
				IWorkbenchPage page = window.getActivePage();
				if(page != null){
					IViewPart viewPart = page.findView("com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer");
					if(viewPart instanceof AutoPilotProjectExplorer){
						AutoPilotProjectExplorer explorer = (AutoPilotProjectExplorer) viewPart;
						return explorer;
					}
				}
			}
		}
		return null;
	}	
	
	/**
	 * Returns the text after the last dot of the file name: "archive.tar.gz" gives "gz", ".bashrc"
	 * gives "bashrc", and "Makefile" gives "".
	 */
	public static String getFileExtension(File file) {
		String name = file.getName();
		if (!name.contains(".")) return "";
		int i = name.lastIndexOf(".");
		return name.substring(i + 1);
	}
	
	/**
	 * Asks every view and editor on the window's active page that can act as an
	 * ISetSelectionTarget to select and reveal the resource. The part may implement the interface
	 * directly or provide it through getAdapter.
	 */
	public static void selectAndReveal(IResource resource, IWorkbenchWindow window) {
		// validate the input
		if (window == null || resource == null) {
			return;
		}
		IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			return;
		}

		// get all the view and editor parts
		List parts = new ArrayList();
		IViewReference[] viewReferences = page.getViewReferences();
		for(int i = 0; i < viewReferences.length; i++){
			// getPart(false) does not restore parts that have not been created yet, so only views
			// and editors that are already instantiated are asked.
			IWorkbenchPart part = viewReferences[i].getPart(false);
			if(part != null)parts.add(part);
		}
		IEditorReference[] editorReferences = page.getEditorReferences();
		for (int i = 0; i < editorReferences.length; i++) {
			if (editorReferences[i].getPart(false) != null) {
				parts.add(editorReferences[i].getPart(false));
			}
		}

		final ISelection selection = new StructuredSelection(resource);
		Iterator itr = parts.iterator();
		while (itr.hasNext()) {
			IWorkbenchPart part = (IWorkbenchPart) itr.next();

			// get the part's ISetSelectionTarget implementation
			ISetSelectionTarget target = null;
			if (part instanceof ISetSelectionTarget) {
				target = (ISetSelectionTarget) part;
			} else {
				target = part.getAdapter(ISetSelectionTarget.class);
			}

			if (target != null) {
				// select and reveal resource
				final ISetSelectionTarget finalTarget = target;
				// Each selectReveal call is queued on the display thread with asyncExec, so this
				// method returns before any part has changed its selection.
				window.getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						finalTarget.selectReveal(selection);
					}
				});
			}
		}
	}
	
	public static void closeAllOpenedFiles() {
		IWorkbenchPage currentPage = getCurrentWorkbenchPage();
		if(currentPage != null){
			// Passing false closes the editors without saving their contents first.
			currentPage.closeAllEditors(false);
			
		}	
	}
	/**
	 * Calls currentSolutionChanged on each listener registered with the Activator inside
	 * SafeRunnable.run. The loop sits inside run, so a listener that throws stops the remaining
	 * listeners from being notified, and handleException only prints the stack trace.
	 */
	public static void fireSolutionChanged(){
		SafeRunnable.run(new ISafeRunnable() {
			
			public void handleException(Throwable exception) {
				exception.printStackTrace();
			}
			
			public void run() throws Exception {
				List<ICurrentSolutionChangedListener> listeners = Activator.getDefault().getSolutionListeners();
				for (ICurrentSolutionChangedListener  listener : listeners) {
					listener.currentSolutionChanged();
				}
			}
		});
	}
	
	/**
	 * Same pattern as fireSolutionChanged, for the output-updated listeners: one throwing listener
	 * ends the loop, and the error is printed.
	 */
	public static void fireOutputUpdated(){
		SafeRunnable.run(new ISafeRunnable() {
			
			public void handleException(Throwable exception) {
				exception.printStackTrace();
			}
			
			public void run() throws Exception {

				List<IOutputUpdatedListener> listeners = Activator.getDefault().getOutputUpdatedListeners();
				for (IOutputUpdatedListener listener : listeners) {
					listener.outputUpdated();
				}
			}
		});
	}
	
	/**
	 * Same pattern for the solution-switch listeners; fireSolutionChanged and this method are
	 * called back to back when a solution becomes active.
	 */
	public static void fireSolutionSwitchChanged(){
			SafeRunnable.run(new ISafeRunnable() {
				
				public void handleException(Throwable exception) {
					exception.printStackTrace();
				}
				
				public void run() throws Exception {
					List<ISolutionSwitchListener> listeners = Activator.getDefault().getSolutionSwitchListeners();
					for (ISolutionSwitchListener listener : listeners) {
						listener.solutionSwitched();
					}
				}
			});
	}
	
	public static List<IFile> getAllSolutionFiles(IProject project){
		return AutoPilotSolutionUtil.getAllSolutions(project);
		
	}
	/**
	 * Reads the active solution of the current (first) workspace project, and returns null when
	 * the workspace has no project.
	 */
	public static IFile getCurrentSolution() {
		
		IProject project = getRCPAutoPilotProject();
		if(project != null){
			return AutoPilotSolutionUtil.getActiveSolution(project);
		}
		return null;
	}
	
	/**
	 * Writes the bundled template/AutoPilotPelneRex.xml resource to the given name. A name without
	 * a leading "/" is a path inside container, and its missing parent folders are created. A name
	 * starting with "/" is treated as an absolute file-system path and written with java.io.
	 * CoreException from the workspace calls is printed, and the method then returns normally.
	 */
	public static void createPelneRex(String synPelneRexName, IContainer container, IProgressMonitor monitor ){
		
		try{
			IFolder srcFolder = null;
			if(!synPelneRexName.startsWith("/")){
			   String[] nameParts = synPelneRexName.trim().split("/");
			   String path= "";
			   // Creates each parent folder in turn. For "a/b/x.directive" the loop creates "a/"
			   // and then "a/b/", leaving path equal to "a/b/". For a bare "x.directive" the loop
			   // does not run and srcFolder stays null.
			   for(int i = 0; i< nameParts.length - 1; i++){
			    path+= nameParts[i] + "/";
				srcFolder = container.getFolder(new Path(path));
				if(!srcFolder.exists()){
					srcFolder.create(true, true, monitor);
				}
			   }
			   String pelneRexName = nameParts[nameParts.length-1];
			   InputStream resourceStream = AutoPilotNewCDTProjectWizard.class.getResourceAsStream("template/AutoPilotPelneRex.xml");
			   // The file is placed under the accumulated folder path when one was built,
			   // otherwise directly in the container, and an existing file has its contents
			   // replaced.
			   if(srcFolder != null){
				   pelneRexName =path +  pelneRexName;
			   }
			   IFile file = container.getFile(new Path(pelneRexName));
			   if(file.exists()){
				   file.setContents(resourceStream, true, true, monitor);
			   }else{
				   file.create(resourceStream, true, monitor);
			   }
				if(resourceStream != null) {
					try {
						resourceStream.close();
					} catch (IOException e) {
					}
				}
			   return;
			}
			StringBuffer sb = new StringBuffer();
			String line = null;
			InputStream input = AutoPilotNewCDTProjectWizard.class.getResourceAsStream("template/AutoPilotPelneRex.xml");
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
			try{
				// readLine drops line terminators, so the copy written below is the template
				// joined into a single line.
				while((line = reader.readLine()) != null){
					sb.append(line);
				}
				// Takes everything before the last "/" as the directory and creates it with all
				// missing parents before the file is written.
				String directory = synPelneRexName.substring(0, synPelneRexName.lastIndexOf("/"));
				File directoryPath = new File(directory);
				if(!directoryPath.exists()) {
					directoryPath.mkdirs();
				}
				File pelneRex =  new File(synPelneRexName);
				if(!pelneRex.exists()){
					pelneRex.createNewFile();
				}
				// The FileOutputStream truncates any existing file, so an existing file is
				// overwritten with the template text.
				OutputStream fos =new FileOutputStream(synPelneRexName);
				PrintStream ps = new PrintStream(fos);
				ps.print(sb.toString());
				ps.close();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
					e.printStackTrace();
			}finally{
				if(reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		}catch(CoreException e){
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Drops the last four characters of the solution file name and adds ".directive" in the same
	 * folder, so "solution1.aps" maps to "solution1.directive".
	 */
	public static IFile getCorrespodingPelneRex(IFile solutionFile){
		return solutionFile.getParent().getFile(new Path(solutionFile.getName().substring(0, solutionFile.getName().length()- 4) + ".directive"));
	}
	
	/**
	 * Every solution folder uses the same fixed directive Tcl file name, directivesFileName.
	 */
	private static IFile getCorrespodingDirectiveTclFile(IFile solutionFile){
		return solutionFile.getParent().getFile(new Path(directivesFileName));
	}


	public static String getPlatformFolder() {
		return PLATFORM_FOLDER;
	}
	
	/**
	 * Reads AUTOPILOT_MACH and strips one trailing "/" and then one trailing "\": "/opt/mach/"
	 * becomes "/opt/mach". When the variable is unset the result is "".
	 */
	private static String initPlatformFolder(){
		String ap_platform = "";
		Map map = System.getenv();
		Object autopilotPlatformFolder = map.get("AUTOPILOT_MACH") ;
		if(autopilotPlatformFolder != null) {
			ap_platform = autopilotPlatformFolder.toString();
		}
		if(ap_platform.endsWith("/")){
			ap_platform = ap_platform.substring(0, ap_platform.lastIndexOf("/"));
		}
		if(ap_platform.endsWith("\\")) {
			ap_platform = ap_platform.substring(0,ap_platform.lastIndexOf("\\"));
		}
		return ap_platform;
	}

	/**
	 * getAutoSimCmd and getAutoMgCmd both return AutoPilotUtil.getAutoPilotCmd(), so they give the
	 * same command.
	 */
	public static String getAutoSimCmd() {
		return AutoPilotUtil.getAutoPilotCmd();
	}

	public static String getAutoMgCmd() {
		return AutoPilotUtil.getAutoPilotCmd();
	}
	
	public static IFile getCurrentPelneRex() {
		IFile activeSolutionFile = getCurrentSolution();
		if(activeSolutionFile == null) {
			return null;
		}
		return getCorrespodingPelneRex(activeSolutionFile);
	}
	
	public static  IFile getCurrentDirectiveTclFile(){
		IFile activeSolutionFile = getCurrentSolution();
		if(activeSolutionFile == null) {
			return null;
		}
		return getCorrespodingDirectiveTclFile(activeSolutionFile);
	}
	
	public static IFile getAppFile(IProject project){
		return AutoPilotAppRepository.getAppFile(project);
	}
	/**
	 * Decides whether a folder is a solution folder. A folder whose name starts with "." is
	 * rejected unless it sits directly under the project. When the project has no existing app
	 * file, a folder counts if it contains "<folder name>.aps". Otherwise that file must exist and
	 * the folder name must also be listed among the app repository's solutions.
	 */
	public static boolean isSolutionFolder(IFolder folder){
		if(folder.getName().startsWith(".") && !(folder.getParent() instanceof IProject)) {
			return false;
		}
		IFile appFile = getAppFile(folder.getProject());
		if(appFile == null || !appFile.exists() ){
			IFile solutionFile = folder.getFile(folder.getName() + ".aps");
			if (solutionFile.exists())
			{
				return true;
			}
		}else {
			AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(folder.getProject());
			List<solution> solutions = appRepo.getAllSolutions();
			IFile solutionFile = folder.getFile(folder.getName() + ".aps");
			if(solutionFile.exists() && isContaine(folder.getName(), solutions)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares the name exactly, including case, with each solution's getName value.
	 */
	private static boolean isContaine(String name, List<solution> solutions) {
		for (solution s : solutions) {
			if(name.equals(s.getName())) return true;
		}
		return false;
	}

	/**
	 * True only when an active solution file exists on disk and its parent is the given folder.
	 */
	public static boolean isActiveSolutionFolder(IFolder folder){
		IFile activeSolutionFile = getCurrentSolution();
		if(activeSolutionFile != null && activeSolutionFile.exists()){
			if(activeSolutionFile.getParent().equals(folder)) {
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Builds <root>/common/man/EN with forward slashes and converts it to a Windows path only when
	 * running on Windows under Cygwin.
	 */
	public static String getManPageDir()
	{
		String path = AutoPilotUtil.getAutoPilotRoot() + "/common/man/EN";
		
		if(AutoPilotUtil.isWindows())
		{
			if (AutoPilotCygwinUtil.isCygwin())
			{
				return AutoPilotCygwinUtil.linuxFilePathToWinFilePath(path);
			}
			else
			{
				return path;
			}
		}
		else
		{
			return path;
		}
	}
	
	/**
	 * Same rule as getManPageDir: the path is converted only on Windows under Cygwin.
	 */
	public static String getCoreListFile()
	{
		String path = AutoPilotUtil.getAutoPilotRoot() + "/common/config/CoreList.xml";
	
		if (AutoPilotUtil.isWindows())
		{
			if (AutoPilotCygwinUtil.isCygwin())
			{
				return AutoPilotCygwinUtil.linuxFilePathToWinFilePath(path);
			}
			else
			{
				return path;
			}
		}
		else
		{
			return path;
		}
	}
	

	public static String getDocPage()
	{
		// Unlike the two methods above, this converts whenever isCygwin() is true, without
		// checking isWindows first.
		String docPath = AutoPilotUtil.getAutoPilotRoot() + "/doc/index.html";
			
		if(AutoPilotCygwinUtil.isCygwin())
		{
				return AutoPilotCygwinUtil.linuxFilePathToWinFilePath(docPath);
		}
		else
		{
			return docPath;
		}
	}
	
	/**
	 * Both folders are derived once from AutoPilotUtil.getAutoPilotRoot() when the class is
	 * initialised.
	 */
	static private File _root_folder = new File(AutoPilotUtil.getAutoPilotRoot());
	static private File _doc_folder = new File(_root_folder, "doc");
	static private Map<String, String> _doc_path_map = new HashMap<String, String>();
	/**
	 * Resolves a name under the doc folder and caches the absolute path per name, so later calls
	 * with the same name return the cached string. A null name is rejected.
	 */
	public static String getDocPath(String name) {
		if(name == null) throw new IllegalArgumentException("document name is null");
		
		if(_doc_path_map.containsKey(name)) return _doc_path_map.get(name);
		
		File f = new File(_doc_folder, name);
		String path = f.getAbsolutePath();
		_doc_path_map.put(name, path);
		return path;
			
	}
	
	/**
	 * Under MinGW the JVM's user.dir property is used; otherwise the PWD environment variable is
	 * read. It returns "" when neither value is set.
	 */
	public static String getPWD()
	{
		Map map = System.getenv();
		Object pwd = null;
		if(AutoPilotUtil.isMinGW()){
			pwd = System.getProperty("user.dir");
		}else{
			pwd = map.get("PWD");
		}
		if(pwd != null) {
			return pwd.toString();
		}
		return "";
	}
	
	/**
	 * Writes the buffer to a file of that name in the current project's parent folder, replacing
	 * any earlier content. Nothing is written when there is no project or the folder is not
	 * writable, and I/O errors are only printed.
	 */
	public static void _dumpLogFile(String fileName, StringBuffer sb){
		IProject project = getRCPAutoPilotProject();
		if(project != null){
			File projectFile = new File(project.getRawLocation().toOSString());
			File parentOfProject = projectFile.getParentFile();
			if(parentOfProject != null ){
				String fullFilePath = parentOfProject.getAbsolutePath() + File.separator + fileName;
				try {
					if(parentOfProject.canWrite()) {
						OutputStream fos = new FileOutputStream(fullFilePath);
						PrintStream ps = new PrintStream(fos);
						ps.print(sb.toString());
						ps.close();
						fos.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the HOME environment variable, or "" when it is not set.
	 */
	public static String getHome() {
		Map map = System.getenv();
		Object home = map.get("HOME");
		if(home != null) {
			return home.toString();
		}
		return "";
	}
	
	/**
	 * Visits the project and its direct children only (DEPTH_ONE) and collects the folders that
	 * isSolutionFolder accepts. A CoreException is printed and whatever had been collected is
	 * returned.
	 */
	public static List<IFolder> getAllSolutionFolder(IProject project){
		final List<IFolder> result = new ArrayList<IFolder>();
		try {
			project.accept(new IResourceVisitor() {
				@Override
				public boolean visit(IResource resource) throws CoreException {
					if(resource instanceof IFolder){
						IFolder folder = (IFolder)resource;
						if(isSolutionFolder(folder)){
							result.add(folder);
						}
					}
					return true;
				}
			}, IResource.DEPTH_ONE, true);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Runs only on Windows. It switches the project's indexer to the CDT null indexer through
	 * IndexerPreferences and saves the core preferences for the project.
	 */
	public static void disableIndexer(IProject project) {
		if(!AutoPilotUtil.isWindows()) return;
		IPreferenceStore store = CUIPlugin.getDefault().getPreferenceStore();
		// scope is fixed at 1, so the condition below is true and the indexer property is written
		// on every call.
		int scope = 1;
		if (scope != 0 || project == null) {
			Properties props = new Properties();
			props.setProperty("indexerId", "org.eclipse.cdt.core.nullindexer");//$NON-NLS-1$
			IndexerPreferences.setProperties(project, scope, props);
		}
		if (project != null){
			IndexerPreferences.setScope(project, scope);
		}
		CCoreInternals.savePreferences(project, true);
	}
	
	/**
	 * Mirror of disableIndexer that selects the CDT fast indexer instead; it also does nothing
	 * outside Windows.
	 */
	public static void enableIndexer(IProject project) {
		if(!AutoPilotUtil.isWindows()) return;
		int scope = 1;
		if (scope != 0 || project == null) {
			Properties props = new Properties();
			props.setProperty("indexerId", "org.eclipse.cdt.core.fastIndexer");//$NON-NLS-1$
			IndexerPreferences.setProperties(project, scope, props);
		}
		if (project != null){
			IndexerPreferences.setScope(project, scope);
		}
		CCoreInternals.savePreferences(project, true);
	}

	/**
	 * Builds the exclusion pattern list for the first source entry of each CDT configuration. It
	 * contains solution folder names, duplicate source links, a legacy "test bench" folder if
	 * present, and the wildcard patterns "*.c*" and "*.C*". For solution1 and a file linked under
	 * both testbench and source, the list is "solution1", "source/a.c", "*.c*" and "*.C*".
	 * UnsupportedOperationException, NullPointerException and CoreException are all swallowed.
	 */
	public static void addExclusionFolderForIndexer(IProject proj){
		try{
			List<IFolder>solutionFolders = getAllSolutionFolder(proj);
			List<IFile> dupFiles = getExcludedSourceFiles(proj);
			List<IPath> exclusions = new ArrayList<IPath>();
			if(solutionFolders != null){
				for(IFolder folder : solutionFolders){
					exclusions.add(new Path(folder.getName()));
				}
			}
			for(IFile file : dupFiles){
				exclusions.add(file.getProjectRelativePath());
			}
			// The folder name contains a space, so it is a different folder from the "testbench"
			// link used elsewhere in this class.
			IFolder oldTestBenchFolder = getRCPAutoPilotProject().getFolder("test bench");
			if(oldTestBenchFolder.exists())
				exclusions.add(oldTestBenchFolder.getProjectRelativePath());
			exclusions.add(new Path("*.c*"));
			exclusions.add(new Path("*.C*"));
			IPath[] exclusionPatterns = exclusions.toArray(new IPath[exclusions.size()]);

			// The comparison uses sets of portable strings, so a reordering of the same patterns
			// does not count as a change.
			Set<String> newPaths = new HashSet<String>();
			for(IPath p : exclusionPatterns){
				newPaths.add(p.toPortableString());
			}
			ICProjectDescription projDesc = CoreModel.getDefault().getProjectDescription(proj);
			ICConfigurationDescription [] cfgDescs =  projDesc.getConfigurations();
			boolean changed = false;
			for(ICConfigurationDescription cfgDes : cfgDescs){
				CConfigurationData data = cfgDes.getConfigurationData();
				ICSourceEntry [] srcEntries = data.getSourceEntries();
				if(srcEntries == null) continue;

				// Only the first source entry is checked and replaced, and other entries keep
				// their own exclusions.
				ICSourceEntry entry = srcEntries[0];
				IPath [] oldPtns = entry.getExclusionPatterns();
				Set<String> oldPaths = new HashSet<String>();
				for(IPath p : oldPtns){
					oldPaths.add(p.toPortableString());
				}
				boolean diff = !newPaths.equals(oldPaths);
				if(diff){
					// The replacement entry has an empty path, which is the project root, and
					// carries the full new pattern list, dropping the old patterns.
					srcEntries[0] = new CSourceEntry("", exclusionPatterns, 16);
					data.setSourceEntries(srcEntries);
				}
				changed |= diff;
			}
			// The description is saved only when at least one configuration's patterns differed.
			if(changed){
				CoreModel.getDefault().setProjectDescription(proj, projDesc);
			}else{
				return;
			}
		}catch(UnsupportedOperationException e){
		}catch(NullPointerException e){
		}catch(CoreException e){}

	}


	/**
	 * Returns one workspace file per distinct on-disk file found under the testbench and source
	 * folders.
	 */
	public static List<IFile> getSourceFiles(IProject proj){
		return _getSourceFiles(proj, false);
	}
	
	/**
	 * Returns the extra workspace links that point at a file already returned by getSourceFiles;
	 * these are the ones added as indexer exclusions.
	 */
	private static List<IFile> getExcludedSourceFiles(IProject proj){
		return _getSourceFiles(proj, true);
	}
	
	private static List<IFile> _getSourceFiles(IProject proj, boolean exclude){
		IFolder srcFolder = proj.getFolder("source");
		IFolder tbFolder = proj.getFolder("testbench");
		Map<String, List<IFile>> map = new HashMap<String, List<IFile>>();
		// Testbench is searched first, so for a file linked from both folders the testbench link
		// is first in its list and is the one kept.
		search(tbFolder, map);
		search(srcFolder, map);

		List<IFile> result = new ArrayList<IFile>();
		for(String path : map.keySet()){
			List<IFile> list = map.get(path);
			// Each list has at least one entry because search creates a list only when adding a
			// file. remove(0) therefore splits it into the kept link and the duplicates. The map
			// is a HashMap, so the result order does not follow folder order.
			IFile toKeep = list.remove(0);
			if(!exclude){
				result.add(toKeep);
			}else{
				result.addAll(list);
			}
		}
		return result;
	}
	
	
	/**
	 * Recurses through the folder and groups files by the file part of their location URL, so
	 * links that resolve to the same disk file share one list. A folder whose members cannot be
	 * read is treated as empty.
	 */
	private static void search(IFolder folder, Map<String, List<IFile>> count) {
		IResource [] children;
		try {
			children = folder.members();
		} catch (CoreException e) {
			children = new IResource[0];
		}
		for(IResource res : children){
			if(res instanceof IFile){
				IFile file = (IFile) res;
				try {
					String path = file.getLocationURI().toURL().getFile();
					List<IFile> files = count.get(path);
					if(files == null) {
						files = new ArrayList<IFile>();
						count.put(path, files);
					}
					files.add(file);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}else if(res instanceof IFolder){
				IFolder fd = (IFolder) res;
				search(fd, count);
			}
		}
	}
	
	/**
	 * Converts path to a form relative to referenceFile, using the rules of the current platform.
	 * On Windows a relative input is returned as is under Cygwin and with backslashes converted
	 * under MinGW. Linux input always goes through the Linux variant, which leaves relative paths
	 * unchanged.
	 */
	public static String getWorkingDirectoryRelativePath(File referenceFile, String path)
	{
		String result = path;
		if(AutoPilotUtil.isWindows()){
			if (AutoPilotCygwinUtil.isCygwin())
			{
				File targetFile = new File(path);
				if (!targetFile.isAbsolute()) result = path;
				else
					result =  getWorkingDirectoryRelativePathOnCygwin(referenceFile, targetFile);
			}else{
				File targetFile = new File(path);
				if(!targetFile.isAbsolute()) result = AutoPilotMinGWUtil.convertBackSlash(path);
				else
					result = getWorkingDirectoryRelativePathOnMinGW(referenceFile, targetFile);
			}
		}else{
			result = getWorkingDirectoryRelativePathOnLinux(referenceFile, path);
		}
		return result;	
	}
	
	/**
	 * Both paths are normalised to forward slashes and a trailing "/" is removed from the
	 * reference. Equal paths give "."; a path below the reference gives the remainder after the
	 * separator. Otherwise "../" is prepended and the parent of the reference is tried. For
	 * reference C:/a/b and path C:/a/c/x.c the first pass adds "../", the second finds c/x.c under
	 * C:/a, and the result is "../c/x.c".
	 */
	private static String getWorkingDirectoryRelativePathOnMinGW(File referenceFile, File currentFile){
		if(!usingRelativePath) return AutoPilotMinGWUtil.convertBackSlash(currentFile.getAbsolutePath().toString());
		String wdPath = referenceFile.getAbsolutePath().toString();
		String path = currentFile.getAbsolutePath().toString();
		wdPath = AutoPilotMinGWUtil.convertBackSlash(wdPath);
		if(wdPath.endsWith("/")){
			wdPath = wdPath.substring(0, wdPath.length() - 1);
		}
		path = AutoPilotMinGWUtil.convertBackSlash(path);
		String relativePath = "";
		if(AutoPilotMinGWUtil.isOnTheSameDrive(wdPath, path)){
			if(	wdPath.equals(path)){
				return ".";
			}else{
				String nextCharOfPath = "";
				// Checking the character after the prefix stops C:/a/bc from being treated as
				// inside C:/a/b.
				if(path.length() > wdPath.length()){
					nextCharOfPath = path.substring(wdPath.length());
				}
				if(path.startsWith(wdPath) && nextCharOfPath.startsWith("/")){
					if(wdPath.endsWith("/")){
						relativePath += path.substring(wdPath.length());
					}else{
						relativePath += path.substring(wdPath.length() + 1);
					}
				}else{ 
					relativePath += "../";
					relativePath += getWorkingDirectoryRelativePathOnMinGW(referenceFile.getParentFile(), currentFile);
				}
			}
		}else{
			// A relative path cannot cross drives, so a path on another drive is returned as an
			// absolute forward-slash path.
			relativePath = path;
		}
		return relativePath;
	}
	
	/**
	 * Works on Cygwin-style forms produced by convertFromWinIntoLinuxFormat and climbs with "../"
	 * the same way as the MinGW variant. The recursion ends when the reference runs out of
	 * parents: the null branch then returns the absolute path with colons removed and backslashes
	 * turned to slashes, so C:\a\b becomes C/a/b.
	 */
	private static String getWorkingDirectoryRelativePathOnCygwin(File referenceFile, File currentFile) {
		
		if(!usingRelativePath) return AutoPilotCygwinUtil.winFilePathToLinuxFilePath(currentFile.getAbsolutePath().toString());
		if(referenceFile == null){
			String tmpPath = currentFile.getAbsolutePath().toString();
			tmpPath = tmpPath.replace(":", "");
			tmpPath = tmpPath.replace("\\", "/");
			return tmpPath;
		}
		String wdPath = referenceFile.getAbsolutePath().toString();
		String path = currentFile.getAbsolutePath().toString();
		wdPath = AutoPilotCygwinUtil.convertFromWinIntoLinuxFormat(wdPath);
		path = AutoPilotCygwinUtil.convertFromWinIntoLinuxFormat(path);
		String relativePath = "";
		if(path.startsWith("/")) {
			if(wdPath.equals(path)) {
				return ".";
			}
			// A match needs the reference as a prefix followed by "/". The root reference "/" is
			// handled separately because the path after it has no extra separator to skip.
			if(path.startsWith(wdPath) && !wdPath.equals("/") && path.substring(wdPath.length(), wdPath.length() + 1).equals("/")){
				relativePath += path.substring(wdPath.length() + 1);
			}else if(path.startsWith(wdPath) && wdPath.equals("/")){
				relativePath += path.substring(wdPath.length());
			}else{
				relativePath += "../";
				relativePath += getWorkingDirectoryRelativePathOnCygwin(referenceFile.getParentFile(), currentFile);
			}
		}else{
			relativePath = path;
		}
		return relativePath;
	}

	/**
	 * An absolute path is compared with the reference and walked upward one "../" per level. The
	 * walk ends at "/" at the latest, since every absolute path starts with "/". A relative path
	 * is returned unchanged. For reference /home/u/proj and path /home/u/src/a.c the result is
	 * "../src/a.c".
	 */
	private static String getWorkingDirectoryRelativePathOnLinux(
			File referenceFile, String path) {
		if(!usingRelativePath) return path;
		String relativePath = "";
		//if the `path' is absolute, then we need to parse the path
		if(path.startsWith("/")){
			String wdPath = referenceFile.getAbsolutePath().toString();
			//if wdPath == path, then return "."
			if(wdPath.equals(path)) return ".";
			if(path.startsWith(wdPath) && !wdPath.equals("/") && path.substring(wdPath.length(), wdPath.length() + 1).equals("/")){
				relativePath += path.substring(wdPath.length() + 1);
			} else if(path.startsWith(wdPath) && wdPath.equals("/")){
				relativePath += path.substring(wdPath.length());
			}else{
				relativePath += "../";
				// The recursion goes back through the platform dispatcher, which on Linux lands in
				// this method again with the parent folder as the new reference.
				relativePath += getWorkingDirectoryRelativePath(referenceFile.getParentFile(), path);
			}
		}else{
			relativePath = path;
		}
		return relativePath;
	}

	/**
	 * Inverse of getWorkingDirectoryRelativePath: resolves path against the source working
	 * directory, or the testbench one when isTb is true, using the current platform's rules.
	 */
	public static String getAbsolutePath(String path, boolean isTb)
	{
		if(AutoPilotUtil.isWindows()){ 
			if (AutoPilotCygwinUtil.isCygwin())
			{
				return getAbsolutePathOnCygwin(path, isTb);
			}
			else
			{
				return getAbsoultePathOnMinGW(path, isTb);
			}
		}else{
			return getAbsolutePathOnLinux(path, isTb);
		}
	}
	
	/**
	 * An already absolute path is returned unchanged. "." gives the working directory; "./x" and
	 * plain names are appended to it. For a leading ".." the working directory is climbed once per
	 * "/"-separated segment before the last "..". With working directory C:\p\q\r, "../../x.c"
	 * climbs to C:\p and returns "C:/p/x.c". If the climb runs past the drive root the result
	 * stays "" before conversion.
	 */
	private static String getAbsoultePathOnMinGW(String path, boolean isTb)
	{
		File file = new File(path);
		if(file != null && file.isAbsolute()) return path;
		String absolutePath = "";
		// A path ending in ".." gets "/." appended so the name after the last "../" can be cut
		// out; ".." alone becomes "../." and resolves to the parent folder followed by "/.".
		if(path.endsWith("..")){
			path += "/.";
		}
		if(path.equals(".")) return  AutoPilotMinGWUtil.convertBackSlash(getWorkingDirectory(isTb));
		if(path.startsWith("./")){
			absolutePath = getWorkingDirectory(isTb) + File.separator + path.substring(2);
		} else if(path.startsWith("..")) {
			int index = path.lastIndexOf("..");
			String name = path.substring(index + 3);
			String prefix = path.substring(0, index + 2);
			String [] parts = prefix.trim().split("/");
			File wdFile = new File(getWorkingDirectory(isTb));
			File parentFile = new File(wdFile.getAbsolutePath());
			int i = 0;
			for(; i < parts.length; i++){
				if(parentFile == null) break;
				wdFile = new File(parentFile.getAbsolutePath());
				parentFile = parentFile.getParentFile();
			}
			if(parentFile != null){
				wdFile = parentFile;
				// A drive root such as C:\ already ends with a backslash, so no extra separator is
				// added before the name.
				if(wdFile.getAbsolutePath().endsWith("\\")){
					absolutePath = wdFile.getAbsolutePath() + name;
				}
				else{
					absolutePath = wdFile.getAbsolutePath() + File.separator + name;
				}
			}
		} else {
			absolutePath = getWorkingDirectory(isTb) + File.separator + path;
		}
		
		return AutoPilotMinGWUtil.convertBackSlash(absolutePath);
	
	}

	/**
	 * Cygwin variant: paths starting with "/" are already absolute, and "." returns the working
	 * directory unchanged. Unlike the MinGW and Linux variants, it does not rewrite a trailing
	 * "..".
	 */
	private static String getAbsolutePathOnCygwin(String path, boolean isTb){
		String absolutePath = "";
		if(path.equals(".")) return  getWorkingDirectory(isTb);
		if(path.startsWith("/")){
			absolutePath = path;
		}else if(path.startsWith("./")){
			absolutePath = getWorkingDirectory(isTb) + File.separator + path.substring(2);
		}else if(path.startsWith("..")) {
			int index = path.lastIndexOf("..");
			String name = path.substring(index + 3);
			// A name that leads to /cygdrive after the ".." segments is returned as an absolute
			// path from the root without climbing.
			if(("/" + name.trim()).startsWith("/cygdrive")){
				return "/" + name.trim();
			}
			String prefix = path.substring(0, index + 2);
			String[] parts = prefix.trim().split("/");
			File wdFile = new File(getWorkingDirectory(isTb));
			File parentFile = new File(wdFile.getAbsolutePath());
			for(int i = 0; i < parts.length; i++){
				// continue instead of break: once the climb reaches null the remaining segments
				// are skipped, and the null case below prefixes the name with "/cygdrive/".
				if(parentFile == null) continue;
				wdFile = new File(parentFile.getAbsolutePath());
				parentFile =  parentFile.getParentFile();
			}
			if(parentFile == null){
				return "/cygdrive/" + name;
			}
			wdFile = parentFile;
			if(wdFile.getAbsolutePath().equals("/")){
				absolutePath = wdFile.getAbsolutePath() + name;
				return absolutePath;
			}
			absolutePath = wdFile.getAbsolutePath() + File.separator + name;
			return absolutePath;
		}else {
			absolutePath = getWorkingDirectory(isTb) + File.separator + path;
		}
		
		return absolutePath;
	}
	
	/**
	 * Linux variant. For working directory /home/u/proj, "../src/a.c" climbs one level and returns
	 * "/home/u/src/a.c". "./x" and plain names are appended to the working directory, and paths
	 * starting with "/" are returned unchanged.
	 */
	private static String getAbsolutePathOnLinux(String path, boolean isTb)
	{
		String absolutePath = "";
		if(path.endsWith("..")){
			path += "/.";
		}
		if(path.equals(".")) return getWorkingDirectory(isTb);
		if(path.startsWith("/")){
			absolutePath = path;
		}else if(path.startsWith("./")){
			absolutePath = getWorkingDirectory(isTb) + File.separator + path.substring(2);
		}else if(path.startsWith("..")) {
			int index = path.lastIndexOf("..");
			String name = path.substring(index + 3);
			String prefix = path.substring(0, index + 2);
			String[] parts = prefix.trim().split("/");
			File wdFile = new File(getWorkingDirectory(isTb));
			// The climb stops at "/" instead of failing, so extra ".." segments beyond the root
			// resolve to "/" plus the name.
			for(int i = 0; i < parts.length; i++){
				File parentFile = wdFile.getParentFile();
				if(parentFile == null) break;
				wdFile = parentFile;
			}
			if(wdFile == null){
				return absolutePath;
			}
			if(wdFile.getAbsolutePath().equals("/")){
				absolutePath = wdFile.getAbsolutePath() + name;
				return absolutePath;
			}
			absolutePath = wdFile.getAbsolutePath() + File.separator + name;
		}else {
			absolutePath = getWorkingDirectory(isTb) + File.separator + path;
		}
		
		return absolutePath;
	}

	/**
	 * Working directory of the current (first) workspace project; see getWrokingDirectory.
	 */
	public static String getWorkingDirectory(boolean isTb) {
		IProject project = getRCPAutoPilotProject();
		return getWrokingDirectory(project, isTb);
	}
	
	/**
	 * For testbench entries this is the project's .apc folder; for source entries it is the folder
	 * that contains the project. When the project location has no parent, the source result is "".
	 */
	public static String getWrokingDirectory(IProject project, boolean isTb) {
		if(isTb) {
			IFolder testBenchFolder = project.getFolder(".apc");
			File file = new File(testBenchFolder.getRawLocation().toOSString());
			return file.getAbsolutePath();
		}
		String workDir = "";
		File projectLocation = new File(project.getRawLocation().toOSString());
		File parentFile = projectLocation.getParentFile();
		if(parentFile != null) {
			workDir = parentFile.getAbsolutePath();
		}
			return workDir;
	}

	/**
	 * Falls back to the offset of the node's first node location when the node has no file
	 * location.
	 */
	public static int getNodeOffset(IASTNode node) {
		if(node.getFileLocation() == null){
			return node.getNodeLocations()[0].getNodeOffset();
		}
		return node.getFileLocation().getNodeOffset();
	}

	/**
	 * Returns the node itself when it is a function definition, or the parent of a function
	 * declarator that belongs to a definition. Otherwise it climbs parents until a definition is
	 * found, and returns null when the translation unit is reached first.
	 */
	public static IASTFunctionDefinition getParentFunction(IASTNode node) {
		
		if(node instanceof IASTFunctionDefinition) return (IASTFunctionDefinition) node;
		
		if(node instanceof IASTFunctionDeclarator) {
			IASTFunctionDeclarator funcDeclarator = (IASTFunctionDeclarator) node;
			IASTNode parent = funcDeclarator.getParent();
			if(parent instanceof IASTFunctionDefinition) return (IASTFunctionDefinition) parent;
		}
			while(!(node instanceof IASTFunctionDefinition) && !(node instanceof IASTTranslationUnit)){
				node = node.getParent();
			}
			if(node instanceof IASTFunctionDefinition) return (IASTFunctionDefinition) node;
			return null;
	}

	public static int getStartingLineNumber(IASTNode node) {
		int lineNumber = -1;
		IASTFileLocation location = node.getFileLocation();
		if(location == null) return lineNumber;
		lineNumber = location.getStartingLineNumber();
		return lineNumber;
	}

	/**
	 * True when the node's top-level ancestor is a namespace named std, __gnu_cxx or sc_core, so
	 * declarations in those namespaces are treated as library code.
	 */
	public static boolean isLibrary(IASTNode node) {
		IASTNode top = findTopNode(node);
		if(top instanceof ICPPASTNamespaceDefinition){
			ICPPASTNamespaceDefinition nd = (ICPPASTNamespaceDefinition) top;
			if(nd.getName().toString().equals("std") || nd.getName().toString().equals("__gnu_cxx") || nd.getName().toString().equals("sc_core")) return true;
		}
		return false;
	}
	
	/**
	 * Climbs until the parent is the translation unit. Inside a top-level linkage specification it
	 * stops one level lower, at the direct child of that specification, so a function inside an
	 * extern block counts as top-level.
	 */
	public static IASTNode findTopNode(IASTNode node){
		while(!(node.getParent() instanceof IASTTranslationUnit)){
			// stop at a top-level linkage specification
			if(node.getParent() instanceof CPPASTLinkageSpecification && node.getParent().getParent() instanceof IASTTranslationUnit){
				break;
			}
			node = node.getParent();
		}
		return node;
	}

	
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		
		IWorkbenchWindow window = null;
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		return window;
	}

	/**
	 * Cache for getWorkbenchWindow, filled on first use or by setWorkbenchWindow.
	 */
	static IWorkbenchWindow window = null;
	/**
	 * Returns the cached window, or fetches the active window on the UI thread with syncExec so
	 * that the call works from other threads. If no window is active the cache stays null and the
	 * next call tries again.
	 */
	public static IWorkbenchWindow getWorkbenchWindow () {
		if(window != null) return window;
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			}
		});
		return window;
	}
	
	public static void setWorkbenchWindow(IWorkbenchWindow window) {
		AutoPilotPlatformUtil.window = window; 
	}

	/**
	 * Removes the current project from the workspace with delete(false, true), which keeps its
	 * contents on disk, and clears the remembered user selection path. A failed delete is only
	 * printed, and the path is still cleared.
	 */
	public static void deleteProject() {
		
		IProject aProject = getRCPAutoPilotProject();
		
		if(aProject != null)
		{
			try {
				aProject.delete(false, true, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
			Activator.getDefault().clearUserSelectionPath();
		}
	}

	/**
	 * Under Cygwin the input is first turned into a Windows path, then made relative to the source
	 * or testbench working directory.
	 */
	public static String getRelativePath(String path, boolean isTb) {
		String workingdir = getWorkingDirectory(isTb);
		if(AutoPilotCygwinUtil.isCygwin()){
			path = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(path);
		}
		return getWorkingDirectoryRelativePath(new File(workingdir), path);
	}
	
	/**
	 * Directive files store source locations relative to the source working directory. An absolute
	 * path is converted, and any other path is returned as given.
	 */
	public static String getCorrectPathFormatInDirective(String path){
		
		String srcFileLocation= "";
		
		File file = new File(path);
		if(file.isAbsolute()){			
			srcFileLocation = AutoPilotPlatformUtil.getRelativePath(path, false);
		}else{
			srcFileLocation = path;
		}
		
		return srcFileLocation;
		
	}

	/**
	 * The cast assumes the solution file's parent is a folder, and the result is the csynth Tcl
	 * file in that folder.
	 */
	public static IFile getTclFile(IFile solutionFile) {
		IFolder solutionFolder = (IFolder) solutionFile.getParent();
		return solutionFolder.getFile(VivadoHLSGUIFlowUtil.TclFileName.csynth.toString());
	}

	public static String getTopModule(AutoPilotAppRepository appRepo) {
		return appRepo.getTopModule();
	}

	public static Shell getWokbenchShell(){
		Shell shell = null;
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if(workbenchWindow != null){
			shell = workbenchWindow.getShell();
		}
		return shell;
	}
	

	/**
	 * Resolves each app-file entry to an absolute path and collects the entry itself if it is a
	 * directory, or else its existing parent folder, without duplicates and in first-seen order.
	 * Entries that resolve to "" and files whose parent folder is missing are skipped.
	 */
	public static ArrayList<String> getAllDesignFolders(IProject project1) {
		ArrayList<String> allDesignFolders = new ArrayList<String>();
	    AutoPilotAppRepository appRepo =AutoPilotAppRepository.getInstance(project1);
	    project root = appRepo.getRoot();
	    List<file> fileList = root.getFiles().getFile();
	    
	    AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project1);
    	// Side effect: both origin-file lists of the file mapping repository are cleared here, and
    	// this method does not refill them.
    	fmRepo.getSourceFiles().getOriginFiles().clear();
    	fmRepo.getTestbenchFiles().getOriginFiles().clear();
    	
    	for(file f : fileList){
    		String fullPath = "";
    		// An entry counts as testbench only when its tb attribute is "1" or "true".
    		if(f.getTb().equals("1") || f.getTb().equals("true")){
    			fullPath = AutoPilotPlatformUtil.getAbsolutePath(f.getName(), true); 
    		}else{
    			fullPath = AutoPilotPlatformUtil.getAbsolutePath(f.getName(), false); 
    		}
    		if(fullPath.equals("")) continue;
    		if(AutoPilotCygwinUtil.isCygwin()) {
    			fullPath = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(fullPath);
    		} 
    		File designFile = new File(fullPath);
    		//get the parent folder of designFile
    		if(designFile.isDirectory()){
    			if(!allDesignFolders.contains(designFile.getAbsolutePath()))
    				allDesignFolders.add(designFile.getAbsolutePath());
    		}else{
    			File parentFile = designFile.getParentFile();
    			if(parentFile == null || !parentFile.exists()) continue;
    			if(!allDesignFolders.contains(parentFile.getAbsolutePath()))
    				allDesignFolders.add(parentFile.getAbsolutePath());
    		}
    	}
		return allDesignFolders;
	}

	/**
	 * Links the given source file into the project's reference folder under its own file name, so
	 * workspace features can open it. An existing link of that name is reused. ALLOW_MISSING_LOCAL
	 * lets the link be created even when the target file is absent.
	 */
	public static IFile createReferenceFile(String errorSourceFile) {

		IProject currentProject = getRCPAutoPilotProject();
		
		String fileName = "";
		if (AutoPilotUtil.isWindows())
		{
			if(AutoPilotCygwinUtil.isCygwin()){
				// Under Cygwin the name is cut at the last backslash. Under MinGW backslashes are
				// first turned into slashes, so the cut is at the last "/".
				fileName = errorSourceFile.substring(errorSourceFile.lastIndexOf("\\")).trim();
			}else{
				errorSourceFile = AutoPilotMinGWUtil.convertBackSlash(errorSourceFile);
				fileName = errorSourceFile.substring(errorSourceFile.lastIndexOf("/")).trim();
			}
		}
		else		
			fileName = errorSourceFile.substring(errorSourceFile.lastIndexOf("/")).trim();;
			
		// Create the `reference' folder if it does not exist.
		IFolder referenceFolder = AutoPilotConsoleUtil.createReferenceFolder(currentProject);
		IFile referenceFile = referenceFolder.getFile(fileName);
		try {
			if(!referenceFile.exists()){
				referenceFile.createLink(new Path(errorSourceFile), IResource.ALLOW_MISSING_LOCAL, new NullProgressMonitor());
			}	
			
		} catch (CoreException e) {
			e.printStackTrace();
		} 
		IFile errFile = referenceFile;
		return errFile;
	}

	/**
	 * Applies the per-file compiler flags (symbols, include paths, other flags) read from the
	 * application file, together with the platform include and library paths, to the CDT tool
	 * settings of every configuration of the project.
	 * 
	 * @param project
	 * @throws CoreException
	 */
	public static void setupToolSetting(IProject project) throws CoreException {
		// Symbol and flag maps come from calcOptionMap: one entry per distinct source or testbench
		// file, each mapping "-D", "-I" and "?" (other flags) to their values.
		assertNotNull(project, "project is null");
		
		Map<IFile, Map<String, Collection<String>>> symbMap = calcOptionMap(project, FILE_OPFLAGS);
		Map<String, IFile> pathFileMap = new HashMap<String, IFile>();
		
		// The visitor below walks files by absolute disk path and looks each one up again in
		// symbMap through this map.
		for(IFile file : symbMap.keySet()){
			pathFileMap.put(file.getLocation().toFile().getAbsolutePath(), file);
		}
		
		CDTSettingVisitor visitor = new CDTSettingVisitor(){
			@Override
			boolean visit(IConfiguration config){
				boolean changed = false;
				for(String path : pathFileMap.keySet()){
					IFile f = pathFileMap.get(path);
					Map<String, Collection<String>> symbs = symbMap.get(f);
					if(symbs == null) {
						symbs = Collections.emptyMap();
					}

					IPath p = f.getProjectRelativePath();
					// When a file has no resource info of its own and no flags, it is skipped so
					// that no per-file settings are created needlessly. Otherwise a file-level
					// info with a randomly suffixed id is created.
					IResourceInfo resourceInfo = config.getResourceInfo(p, true);
					if(resourceInfo == null) {
						if(symbs.isEmpty()) continue;
						resourceInfo = config.createFileInfo(
								p, 
								config.getId() + '.' + ManagedBuildManager.getRandomNumber(), 
								f.getName());
					}

					Collection<String> macros = symbs.get("-D");
					if(macros == null){
						macros = Collections.emptySet();
					}

					// The "-I" and "?" collections are taken from symbMap itself, so the additions
					// below change the shared sets. These are LinkedHashSets, so visiting further
					// configurations adds no duplicates.
					Collection<String> includes = symbs.get("-I");
					if(includes == null) {
						includes = new LinkedHashSet<String>();
					}

					Collection<String> others = symbs.get("?");
					if(others == null) {
						others = new LinkedHashSet<String>();
					}
					// Every file gets "-c" and "-fmessage-length=0" added to its other flags,
					// which are then joined with single spaces into one option string.
					others.add("-c");
					others.add("-fmessage-length=0");

					StringBuilder buf = new StringBuilder();
					for(String flag : others){
						buf.append(flag).append(' ');
					}
					String other = buf.toString().trim();


					if(resourceInfo != null){
						ITool [] tools = resourceInfo.getTools();
						for(ITool tool : tools){
							// Tools with a symbol option receive exactly the file's -D values,
							// with keepOld false, so symbols no longer in the app file are
							// dropped.
							if(canHaveSysmbols(tool)){								
								changed |= setToolOption(tool, _tool_symbol_option_map, macros, false, null);
							}

							if(isCompiler(tool)){	
								// Compilers get the file's include paths plus the full set from
								// getIncludePaths, replacing the previous list, and the joined
								// other-flags string.
								Set<String> paths = AutoPilotPlatformUtil.getIncludePaths();
								includes.addAll(paths);
								changed |= setToolOption(tool, _tool_include_option_map, includes, false, null);

								changed |= setToolOption(tool, _tool_compiler_other_option_map, other, false);
							}

						}
					}
				}
				return changed;
			}

			@Override
			public boolean visit(ITool tool) {
				boolean changed = false;
				// At tool level, compilers receive the shared include paths, with old entries kept
				// except those matching _all_include_path. Linkers receive the platform library
				// paths with keepOld true.
				if(isCompiler(tool)){
					changed |= setIncludePath(tool);
				} else if(isLinker(tool)){
					List<String> libs = new ArrayList<String>();
					// The platform paths are passed in a new collection, which setLinkerFlags
					// extends in place. The library list starts empty and gets the _libs entries
					// only for a project marked as a SystemC project.
					changed |= setLinkerFlags(tool, AutoPilotPlatformUtil.getPlatformLibraryPaths(), 
							libs, null, 
							AutoPilotAppRepository.getInstance(project).isSystemCProject(), 
							true);
				}
				return changed;
			}
		};
		visit(project, visitor);
	}

	static void printPrj(IProject project) {
		ICProject prj = CoreModel.getDefault().create(project);
		print(prj, 0);
	}

	/**
	 * Debug dump of the C model to standard output: one line per element, indented with "*  " per
	 * level, down to level 4.
	 */
	private static void print(ICElement e, int level) {
		if(level > 4) return;
		for(int i = 0; i < level; i++){
			System.out.print("*  ");
		}
		System.out.println(e + " [" + e.getClass().getSimpleName() + "]");
		if(e instanceof IParent){
			IParent parent = (IParent) e;
			try {
				for(ICElement ce : parent.getChildren()){
					print(ce, level + 1);
				}
			} catch (CModelException e1) {
				e1.printStackTrace();
			}
		}
	}


	/**
	 * Looks in the first C source root for a container named "testbench" and searches it
	 * recursively for main or sc_main. Any exception, such as a project without source roots,
	 * yields false.
	 */
	public static boolean hasTestbenchMainFunc(IProject project) {
		assertNotNull(project, "Project is null");
		ICProject cproj = CoreModel.getDefault().create(project);
		try {
			ISourceRoot root = cproj.getSourceRoots()[0];
			ICContainer [] cons = root.getCContainers();
			for(ICContainer con : cons){
				if(con.getElementName().equals("testbench")){
					return canFindMainFunc(con);
				}
			}
		} catch (Exception e) {
		}
		return false;
	}


	private static boolean canFindMainFunc(ICContainer con) throws Exception {
		for(ITranslationUnit unit : con.getTranslationUnits()){
			// 74: function elements
			List<ICElement> funcs = unit.getChildrenOfType(74);
			for(ICElement func : funcs){
				String functionName = func.getElementName();
				// The name is lowercased before comparing, so "Main" and "SC_MAIN" also count.
				if(functionName != null && (functionName.toLowerCase().equals("main") || functionName.toLowerCase().equals("sc_main"))) return true;
			}
		}
		for(ICContainer child : con.getCContainers()){
			if(canFindMainFunc(child)) return true;
		}
		return false;
	}


	/**
	 * Removes the project's parent folder from the include-path option of every compiler tool in
	 * the current project.
	 */
	public static void removeProjectParentFromIncludePaths() {
		IProject project = getRCPAutoPilotProject();
		try {
			visit(project, new CDTSettingVisitor(){
				@Override
				public boolean visit(ITool tool) {
					// changed starts as true, so this visitor reports a change for every tool, and
					// visit writes the project description whenever there is at least one tool.
					boolean changed = true;
					if(isCompiler(tool)){								
						IOption op = getOrCreateOption(tool, _tool_include_option_map);
						if(op != null){
							List<String> existing = (List<String>) op.getValue();
							if(existing != null){
								String prjParentPath = getProjectParentPath();
								if(existing.contains(prjParentPath)){
									existing.remove(prjParentPath);
								}
							}
							// The remaining values are written back through a HashSet, so their
							// earlier order is not kept.
							Set<String> filteredSet= new HashSet<String>();
							filteredSet.addAll(existing);
							setOptionValue(op, filteredSet);
						}
					}
					return changed;
				}
			});
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the absolute path of the folder that contains the current project, with forward
	 * slashes on Windows so it can match include entries. It returns "" when there is no project
	 * or no parent folder.
	 */
	private static String getProjectParentPath() {
		String prjParentPath = "";
		IProject project = getRCPAutoPilotProject();
		if(project != null){
			File prjFile = new File(project.getRawLocation().toOSString());
			File prjParentFile = prjFile.getParentFile();
			if(prjParentFile != null){
				prjParentPath = prjParentFile.getAbsolutePath();
			}
		}
		if(AutoPilotUtil.isWindows()){
			prjParentPath = AutoPilotMinGWUtil.convertBackSlash(prjParentPath);
		}
		return prjParentPath;
	}
	
	/**
	 * Splits a raw linker flag string with parseLinkerFlag into library paths, libraries and the
	 * remaining text, and saves all three on every linker tool. A null string is treated as "",
	 * which yields empty path and library sets and an empty remaining flag.
	 */
	public static void saveLinkerFlags(IProject project, String ldflags) throws CoreException{
		if(ldflags == null) ldflags = "";	
		List<Collection<String>> entries = parseLinkerFlag(ldflags);
		saveLinkerFlags(project, entries.get(0), entries.get(1), entries.get(2).iterator().next());
	}
	
	/**
	 * Unlike the tool-level setup in setupToolSetting, this passes keepOld false, so the given
	 * paths, libraries and other flag replace what the linker options held.
	 */
	public static void saveLinkerFlags(
			final IProject project,
			final Collection<String> libPaths, 
			final Collection<String> libs, 
			final String otherLinkerFlag) throws CoreException
	{		
		CDTSettingVisitor visitor = new CDTSettingVisitor(){
			public boolean visit(ITool tool) {
				boolean changed = false;
				if(AutoPilotPlatformUtil.isLinker(tool)){								
					boolean isSystemC = AutoPilotAppRepository.getInstance(project).isSystemCProject();
					changed |= setLinkerFlags(tool, libPaths, libs, otherLinkerFlag, isSystemC, false);
				}
				return changed;
			}
		};
		visit(project, visitor);
	}
	
	/**
	 * Variant keyed by option id: the tool's root id selects the library-path, library and
	 * link-flag option ids, and their values are read from flagMap. Only the first value of the
	 * link-flag entry is used.
	 */
	private static boolean setLinkerFlags(
			ITool tool, 
			Map<String, List<String>> flagMap,
			boolean isSystemCProject,
			boolean keepOld){
		
		assertNotNull(flagMap, "flagMap is null");
		String key = getTooIdPrefix(tool);
		Collection<String> libPaths = flagMap.get(_tool_library_path_option_map.get(key));
		Collection<String> libs = flagMap.get(_tool_library_option_map.get(key));
		Collection<String> otherValues = flagMap.get(_tool_link_flag_option_map.get(key));
		String otherFlag = otherValues == null || otherValues.isEmpty() ? null : otherValues.iterator().next();
		return setLinkerFlags(tool, libPaths, libs, otherFlag, isSystemCProject, keepOld);		
	}
	
	/**
	 * Merges the platform library paths into libPaths, plus the _libs entries into libs for a
	 * SystemC project, then sets the three linker options. Both collections are changed in place,
	 * and the result is true if any option changed.
	 */
	private static boolean setLinkerFlags(
			ITool tool, 
			Collection<String> libPaths,
			Collection<String> libs,
			String otherLinkerFlag,
			boolean isSystemCProject,
			boolean keepOld)
	{
		assertNotNull(libPaths, "library paths is null");
		assertNotNull(libs, "libraries is null");

		libPaths.addAll(getPlatformLibraryPaths());
		if(isSystemCProject){
			libs.addAll(_libs);
		}
	
		boolean changed = false;
		// Library paths use _lib_paths as filter patterns, so with keepOld true old entries
		// containing one of those patterns are dropped before merging.
		changed |= setToolOption(tool, _tool_library_path_option_map, libPaths, keepOld, _lib_paths);
		changed |= setToolOption(tool, _tool_library_option_map, libs, keepOld, null);
		changed |= setToolOption(tool, _tool_link_flag_option_map, otherLinkerFlag, keepOld);
		return changed;
	}
	
	/**
	 * Single-string option update. It returns false when both values are null, when the new value
	 * is null and keepOld is set, or when the value is unchanged. A null new value without keepOld
	 * clears the option to "".
	 */
	private static boolean setToolOption(ITool tool, Map<String, String> toolOptionMap, String newValues, boolean keepOld){
		assertNotNull(tool, "tool is null");

		IOption op = getOrCreateOption(tool, toolOptionMap);
		String oldValue = null;
		if(op != null){
			oldValue = (String) op.getValue();
		}
		if(oldValue == null && newValues == null) return false;
		if(newValues == null){
			if(keepOld) return false;
			newValues = "";
		}
		if(newValues.equals(oldValue)) return false;
		setOptionValue(op, newValues);
		return true;
	}

	/**
	 * List option update. It compares the new values with the existing list as sets and writes
	 * only when they differ. With keepOld, old entries are appended after the new ones, except
	 * those containing any filter pattern. For old {"/a", "/plat/x"}, new {"/b"} and filter
	 * {"/plat"}, the result is {"/b", "/a"}.
	 */
	private static boolean setToolOption(ITool tool, Map<String, String> toolOptionMap, Collection<String> newValues, boolean keepOld, Collection<String> filterPatterns){
		assertNotNull(tool, "tool is null");
		assertNotNull(newValues, "new values is null");
		Set<String> all = new LinkedHashSet<String>();
		Set<String> old = new LinkedHashSet<String>();
		all.addAll(newValues);
		IOption op = getOrCreateOption(tool, toolOptionMap);
		List<String> existing = (List<String>) op.getValue();
		if(existing != null){
			old.addAll(existing);
		}
		if(old.equals(all)) return false;
		if(keepOld){
			Set<String> tmp = new HashSet<String>(old);
			if(filterPatterns != null){
				Iterator<String> itr = old.iterator();
				Set<String> toRemove = new HashSet<String>();
				outer: while(itr.hasNext()){
					String value = itr.next();
					// On Windows the old value is compared with forward slashes, so patterns
					// written with "/" also match entries stored with backslashes.
					if(AutoPilotUtil.isWindows()){
						value = AutoPilotMinGWUtil.convertBackSlash(value);
					}
					for(String ptn : filterPatterns){
						if(value.contains(ptn)){
							toRemove.add(value);
							continue outer;
						}
					}
				}			
				tmp.removeAll(toRemove);
			}
			all.addAll(tmp);
			// Checked again after merging because the merged set can equal the old one, in which
			// case no write is needed.
			if(old.equals(all)) return false;		
		}
		setOptionValue(op, all);
		return true;
	}
	
	/**
	 * Collects the values of -D tokens from the cflags of testbench entries. Tokens are split on
	 * whitespace, and any token containing "-D" has its first two characters removed.
	 */
	private static Collection<String> getAllSymbolsFromProject(IProject proj){
		List<file> fileList = getRepoFiles(proj);
		Set<String> all = new HashSet<String>();
		for(file fl : fileList){
			if(!isTestBenchFile(fl)) continue;
			String cflag = fl.getCflags();
			String[] parts = cflag.split("\\s+");
			for(String part : parts){
				if(part.contains("-D")){
					String partValue = part.substring(2).trim();
					all.add(partValue);
				}
			}
		}
		return all;
	}
	
	/**
	 * Returns the app file's file entries, or an empty list when the root has no files element.
	 */
	private static List<file> getRepoFiles(IProject proj) {
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(proj);
		project root = appRepo.getRoot();
		List<file> fileList = root.getFiles() == null ? new ArrayList<file>() : root.getFiles().getFile();
		return fileList;
	}
	

	/**
	 * Groups app-file entries by the canonical disk path they resolve to, in separate maps for
	 * testbench and source entries, and skips entries whose file does not exist. Each source file
	 * found in the workspace then gets an option map parsed from the matching entry's cflags. A
	 * testbench entry wins over a source entry for the same path, and files with no entry get an
	 * empty map.
	 */
	private static Map<IFile, Map<String, Collection<String>>> calcOptionMap(IProject proj, Set<String> optionTypes){

		List<file> repoFiles = getRepoFiles(proj);
		Map<String, Set<file>> pathSrcRepoFileMap = new HashMap<String, Set<file>>();
		Map<String, Set<file>> pathTbRepoFileMap = new HashMap<String, Set<file>>();
		for(file fl : repoFiles){
			boolean isTb = isTestBenchFile(fl);
			String wd = getWorkingDirectory(isTb);
			File wdFile = new File(wd);
			String path;
			Map<String, Set<file>> map;
			try {
				File file1 = new File(wdFile, fl.getName());
				if(!file1.exists()) continue;
				path = file1.getCanonicalFile().getAbsolutePath();
				map = isTb ? pathTbRepoFileMap : pathSrcRepoFileMap;
			} catch (IOException e) {
				e.printStackTrace();
				continue;
			}
			Set<file> files = map.get(path);
			if(files ==  null){
				files = new HashSet<file>();
				map.put(path, files);
			}
			files.add(fl);
		}
		
		Map<IFile, Map<String, Collection<String>>> result = new HashMap<IFile, Map<String,Collection<String>>>();
		List<IFile> srcFiles = getSourceFiles(proj);
		for(IFile file1 : srcFiles){
			Map<String, Collection<String>> ops = new HashMap<String, Collection<String>>();
			result.put(file1, ops);
			
			String path = file1.getLocation().toFile().getAbsolutePath();
			Set<file> files = pathTbRepoFileMap.get(path);
			if(files == null){
				files = pathSrcRepoFileMap.get(path);
			}
			if(files == null || files.isEmpty()) {
				continue;
			}
			// When several entries resolve to the same path, which one supplies the flags depends
			// on HashSet iteration order.
			file repoFile = files.iterator().next();
			String cflag = repoFile.getCflags();
			if(cflag == null) continue;
			Map<String, Collection<String>> speficOps = parseCFlag(cflag);
			ops.putAll(speficOps);
		}
		return result;
	}

	/**
	 * Splits a cflags string into option groups using PATTERN_ENTRY. Matches with group 1 are
	 * keyed by "-" plus group 2, with group 3 as the value; other matches go under "?" with group
	 * 6 as the value. A string with no match at all gives an empty map.
	 */
	public static Map<String, Collection<String>> parseCFlag(String cflag) {
		Map<String, Collection<String>> ops = new HashMap<String, Collection<String>>();
		Matcher matcher = PATTERN_ENTRY.matcher(cflag);
		if(!matcher.find()) return ops;
		int idx = 0;
		// find(idx) resets the matcher and searches from idx, so the loop starts again at 0 and
		// the first match found by the earlier find() is counted too. Each pass then resumes at
		// the end of the last match.
		while(matcher.find(idx)){
			idx = matcher.end();
			String known = matcher.group(1);
			String unknown =  matcher.group(6);
			String opType = known == null ? "?"  : new StringBuilder(String.valueOf('-')).append(matcher.group(2)).toString();
			String value = known == null ? unknown : matcher.group(3);
	
			Collection<String> set = ops.get(opType);
			if(set == null){
				set = new LinkedHashSet<String>();
				ops.put(opType, set);
			}
			set.add(value);
		}
			
		return ops;
	}
	
	/**
	 * Only "false" and "0" mark a source entry; any other tb value, not only "1" or "true", counts
	 * as testbench here.
	 */
	public static boolean isTestBenchFile(file fl) {
		if(fl.getTb().equals("false") || fl.getTb().equals("0"))
			return false;
		return true;	
	}
	
	/**
	 * Collects -I values from testbench entries' cflags. A relative value is resolved against the
	 * testbench working directory, the .apc folder, and an absolute value is kept as is.
	 */
	private static HashSet<String> getIncludePathForTB() {
		HashSet<String> tbIncludePath = new HashSet<String>();
		IProject proj = getRCPAutoPilotProject();
		List<file> fileList = getRepoFiles(proj);
		for(file currentFile : fileList){
			if(!isTestBenchFile(currentFile)) continue;
			String cflag = currentFile.getCflags();
			String[] parts = cflag.split("\\s+");
			for(String part : parts){
				if(part.contains("-I")){
					String partValue = part.substring(2).trim();
					File includeFile = new File(partValue);
					if(!includeFile.isAbsolute()){
						String absolutePath = getAbsolutePath(partValue, true);
						tbIncludePath.add(absolutePath);
					}else{
						tbIncludePath.add(partValue);

					}
				}
			}
		}
		return tbIncludePath;
	}


	/**
	 * Rewrites relative -I paths in a testbench cflags string so they become relative to the
	 * source working directory. On Linux, with the project at /w/prj, "-I../inc" resolves to
	 * /w/prj/inc against /w/prj/.apc and becomes "-Iprj/inc" relative to /w. Whitespace between
	 * tokens is collapsed to single spaces.
	 */
	public static String dealWithCflagForTb(String cflag) {
		String[] parts = cflag.split("\\s+");
		for(int i = 0; i < parts.length; i++){
			final String prefix = "-I";
			if(parts[i].contains(prefix)){
				String partValue = parts[i].substring(prefix.length()).trim();
				File file = new File(partValue);
				if(!file.isAbsolute()){
					String absolutePath = getAbsolutePath(partValue, true);
					String relativePathToProject = getRelativePath(absolutePath, false);
					parts[i] = prefix + relativePathToProject;
				}		
			}
		}
		StringBuilder result= new StringBuilder();
		for(String part : parts){
			result.append(part + " ");
		}
		return result.toString().trim();
	}

	// platform specific library paths
	public static Collection<String> getPlatformLibraryPaths() {
		// Each key in _lib_paths is turned into a path with
		// AutoPilotDirectiveViewUtil.getPlatformLibraryPath, and duplicates collapse in the set.
		Set<String> paths = new HashSet<String>();
		for(String key : _lib_paths){
			paths.add(AutoPilotDirectiveViewUtil.getPlatformLibraryPath(key));
		}
		return paths;
	}

	/**
	 * keepOld is true with _all_include_path as filter, so user include paths survive while stale
	 * entries matching those patterns are replaced by the current set.
	 */
	private static boolean setIncludePath(ITool tool) {
		Set<String> all = getIncludePaths();
		return setToolOption(tool, _tool_include_option_map, all, true, _all_include_path);
	}


	/**
	 * Union of four sources: tool include paths, platform include paths, testbench -I paths and
	 * the project's parent folder. The set is a HashSet, so its order is not fixed.
	 */
	private static Set<String> getIncludePaths() {
		//1. tool include paths
		Set<String> all = new HashSet<String>();
		for(String key : _include_paths){
			all.add(AutoPilotDirectiveViewUtil.getIncludePath(key));
		}
		
		//2. platform include paths
		for(String key : _platform_include_paths){
			all.add(AutoPilotDirectiveViewUtil.getPlatformIncludePath(key));
		}
		
		//3. get include for testbench
		HashSet<String> userSpecifiedIncludePaths = getIncludePathForTB();
		all.addAll(userSpecifiedIncludePaths);
		
		//4. project parent path
		String prjParentPath = getProjectParentPath();
		if(!prjParentPath.equals("")){
			all.add(prjParentPath);
		}
		return all;
	}
	
	/**
	 * Builds one OptionStringValue per entry in the set's iteration order and sets them through
	 * the internal Option class. A BuildException is only printed.
	 */
	private static void setOptionValue(IOption op, Set<String> all) {
		try {
			OptionStringValue[] vs = new OptionStringValue[all.size()];
			Iterator<String> itr = all.iterator();
			for(int i = 0; i < vs.length; i++){
				vs[i] = new OptionStringValue(itr.next(), false);
			}
			((Option)op).setValue(vs);
		} catch (BuildException e) {
			e.printStackTrace();
		}
	}
	
	private static void setOptionValue(IOption op, String newValue) {
		try {
			((Option) op).setValue(newValue);
		} catch (BuildException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Finds the tool's own option whose id starts with the base id that map gives for the tool's
	 * root id. Options inherited unchanged from the super tool are ignored, so the edit never
	 * lands on the shared parent definition. If none is found, a new option with a random id
	 * suffix is created from the extension option. A tool whose root id is not in map causes a
	 * RuntimeException.
	 */
	private static IOption getOrCreateOption(ITool tool, Map<String, String> map) {
		String key = getTooIdPrefix(tool);
		String baseOpId = map.get(key);
		if(baseOpId == null) throw new RuntimeException("cannot find option for " + key);
		IOption [] ops = tool.getOptions();
		ITool superTool = tool.getSuperClass();
		List<IOption> superOps = Arrays.asList(superTool == null ? new IOption[0] : superTool.getOptions());
		
		IOption theOp = null;
		for(IOption op : ops){
			if(op.getId().startsWith(baseOpId) && !superOps.contains(op)) {
				theOp = op;
				break;
			}
		}
		if(theOp != null) return theOp;
		
		IOption op = ManagedBuildManager.getExtensionOption(baseOpId);
		String id = baseOpId + '.' + ManagedBuildManager.getRandomNumber();
		IOption newOp = tool.createOption(op, id, null, op.isExtensionElement());
		
		return newOp;
	}
	
	
	/**
	 * Despite the name, this returns the id of the top ancestor in the tool's superclass chain;
	 * the option maps are keyed by that id.
	 */
	private static String getTooIdPrefix(ITool tool) {
		assertNotNull(tool,"tool is null");
		ITool root = tool;
		while(root.getSuperClass() != null){
			root = root.getSuperClass();
		}
		String rid = root.getId();
		return rid;
	}

	private static void assertNotNull(Object obj, String string) {
		if(obj == null) throw new IllegalArgumentException(string);
	}

	/**
	 * The three predicates classify a tool by whether its root id is a key of the symbol, include
	 * or library-path option map.
	 */
	private static boolean canHaveSysmbols(ITool tool) {
		return _tool_symbol_option_map.containsKey(getTooIdPrefix(tool));
	}

	private static boolean isCompiler(ITool tool) {
		return _tool_include_option_map.containsKey(getTooIdPrefix(tool));
	}
	
	private static boolean isLinker(ITool tool) {
		return _tool_library_path_option_map.containsKey(getTooIdPrefix(tool));
	}
	
	/**
	 * Adds the PE binary parser to each configuration that lacks it and saves the description only
	 * when one was added. The result says whether anything changed.
	 */
	public static boolean addWindowsPEBinaryParser(IProject proj) throws CoreException {
		assertNotNull(proj, "project is null");
		ICProjectDescription desc = CoreModel.getDefault().getProjectDescription(proj);
		boolean changed = false; 
		for(ICConfigurationDescription config : desc.getConfigurations()){
			if(addWindowsPEBinaryParser(config) && !changed){
				changed = true;
			}
		}
		if(changed){
			CoreModel.getDefault().setProjectDescription(proj, desc);
		}
		return changed;
	}

	/**
	 * The PE parser id is put first in the list and the existing ids keep their order after it.
	 * The result is true only when the id was added.
	 */
	public static boolean addWindowsPEBinaryParser(ICConfigurationDescription config) {
		assertNotNull(config, "configuration is null");
		boolean hasPE = false; 
		String [] binaryParserIds = config.getTargetPlatformSetting().getBinaryParserIds();
		for(String bp : binaryParserIds){
			if("org.eclipse.cdt.core.PE".equals(bp)) {
				hasPE = true;
				break;
			}
		}
		if(!hasPE){
			String [] newParserIds = new String[binaryParserIds.length + 1];
			newParserIds[0] = "org.eclipse.cdt.core.PE";
			System.arraycopy(binaryParserIds, 0, newParserIds, 1, binaryParserIds.length);

			config.getTargetPlatformSetting().setBinaryParserIds(newParserIds);
		}
		return !hasPE;
	}
	
	/**
	 * Only sets the project's keep-build-log preference to false and flushes it; no log location
	 * is written.
	 */
	public static void setProjectBuildLogLocation(IProject proj) throws Exception{
		assertNotNull(proj, "project is null");
		Preferences pref = CUIPlugin.getDefault().getConsoleManager().getBuildLogPreferences(proj);
		pref.putBoolean(BUILD_CONSOLE_PREFERENCE_ENTRY_KEEP_LOG, Boolean.FALSE);
		pref.flush();
	}
	
	/**
	 * Creates csim, csim/Debug and csim/Release inside the project folder on disk and links the
	 * project folders Debug and Release to the last two. It returns true when any folder was
	 * created. A failed mkdirs throws a CoreException through newCoreException.
	 */
	public static boolean setupCSimOutput(IProject project) throws CoreException {
		assertNotNull(project, "project is null");
		boolean changed = false;
		
		String filePath;
		try {
			// The disk path is the file part of the location URI converted to a URL.
			filePath = project.getLocationURI().toURL().getFile();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			newCoreException(e.getMessage());
			return changed;
		}
		File f = new File(filePath);
		File csim = new File(f, "csim");
		if(!csim.exists()){
			boolean ok = csim.mkdirs();
			if(!ok) newCoreException("Cannot mkdirs : " + csim);
			changed = true;
		}
		
		String [] outputs = {"Debug", "Release"};
		for(String output : outputs){
			File folder = new File(csim, output);
			// The workspace link is made only when the disk folder was created in this call, so
			// existing csim folders do not cause links to be added again.
			if(!folder.exists()){
				boolean ok = folder.mkdirs();
				if(!ok) newCoreException("Cannot mkdirs : " + folder);
				IFolder iFld = project.getFolder(output);
				if(!iFld.exists()){
					iFld.createLink(new Path(folder.getAbsolutePath()), IResource.ALLOW_MISSING_LOCAL, null);
				}
				changed = true;
			}
		}
		return changed;	
	}
	
	/**
	 * Both helpers always throw; callers use them as a throw statement that carries this plugin's
	 * id in an ERROR status.
	 */
	private static void newCoreException(String msg, Throwable e) throws CoreException {
		throw new CoreException(new Status(Status.ERROR, "com.obdanix.autopilot.ui.platform", msg, e));
	}
	

	private static void newCoreException(String msg) throws CoreException {
		throw new CoreException(new Status(Status.ERROR, "com.obdanix.autopilot.ui.platform", msg));
	}
	
	/**
	 * Expands the project node one level in the explorer and selects it. It does nothing for a
	 * null project or when the explorer view is not open.
	 */
	public static void expandProject(IProject project){
		if(project == null){
			return;
		}
		AutoPilotProjectExplorer explorer = getAutoPilotProjectExplorer();
		if(explorer == null){
			return;
		}
		TreeViewer viewer = explorer.getTreeViewer();
		viewer.expandToLevel(project, 1);
		viewer.setSelection(new StructuredSelection(project));

	}
	
	public static void showCannotBuildDialog(){
		MessageDialog.openInformation(null, "Cannot build design", "Cannot build design unless a test bench with function main() is defined");
	}

	/**
	 * Applies, in order, the per-file tool settings, the PE binary parser, the indexer exclusions,
	 * two empty macros AESL_TB and __llvm__ for all languages, and the default binary file name.
	 */
	public static void updateCProjectSetting(IProject proj) throws CoreException {
		setupToolSetting(proj);
		addWindowsPEBinaryParser(proj);
		addExclusionFolderForIndexer(proj);
		addMacroToAllLanguages(proj, "AESL_TB", "");
		addMacroToAllLanguages(proj, "__llvm__", "");
		ObdaNixPlatformCDTUtil.changeDefaultBinaryFileName(proj);
	}
	
	/**
	 * Creates, opens and configures a C/C++ workspace project named name at uri. With recreate
	 * set, an open project of that name is closed and removed from the workspace with its files
	 * kept, and its .project and .cproject files are deleted first. Any failure there is logged
	 * and the method returns null.
	 */
	public static IProject createNewCProject(String name, URI uri, boolean recreate, IProgressMonitor monitor){
		if(monitor == null) monitor = new NullProgressMonitor();
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IProject proj = root.getProject(name);
		
		if(recreate){
			try{
				if(proj.isOpen()){
					proj.close(monitor);
					proj.delete(false, true, monitor);
				}
				String path = uri.toURL().getFile();
				File file = new File(path);
				boolean ok = true;
				// File.delete returns false for a file that is not there, so if either description
				// file is missing this counts as a failure and the method returns null.
				ok &= new File(file, ".project").delete();
				ok &= new File(file, ".cproject").delete();
				if(!ok) throw new Exception("Fail to delete file");
			}catch(Exception e){
				Status err = new Status(Status.ERROR, "com.obdanix.autopilot.ui.platform", 
						"Cannot delete old project description files for project  " + proj.getName() + "\n" + e.getMessage(),
						e);
				Activator.getDefault().getLog().log(err);
				return null;
			}
		}
		
		IProjectDescription description = workspace.newProjectDescription(name);
		// Without a URI the project is created in the default workspace location.
		if(uri != null) {
			description.setLocationURI(uri);
		}
		try{
			//创建IProject的资源接口
			proj.create(description, new NullProgressMonitor());
			proj.open(IResource.BACKGROUND_REFRESH, new SubProgressMonitor(monitor, 1));		
			// Natures come before the CDT description, and the hidden .apc folders before the
			// links that point into them; the final refresh picks up files already on disk.
			setupNatures(proj);

			setupCProjectDescription(proj, new SubProgressMonitor(monitor, 1));
			createExploreFiles(proj);
			proj.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1));
		}catch(CoreException e){
			Status err = new Status(Status.ERROR, "com.obdanix.autopilot.ui.platform",e.getMessage(), e);
			Activator.getDefault().getLog().log(err);
			MessageDialog msgDialog = new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),"Open project error", null, e.getMessage(), MessageDialog.ERROR, new String[]{IDialogConstants.CLOSE_LABEL}, 0);
			msgDialog.open();
		}
		return proj;
	}
	
	public static IProject createNewCProject(String name, URI uri, IProgressMonitor monitor) throws CoreException {
		return createNewCProject(name, uri, false,  monitor);
	}
	
	/**
	 * Runs the steps needed after a project is opened: it links the testbench folder, prepares
	 * each listed solution, links and maps the app file's sources, and normalises their names. It
	 * then updates indexer exclusions, activates the solution, writes the flow Tcl scripts,
	 * records the project in the recent list, applies the indexer setting and the build-log
	 * preference, and notifies listeners. A failed solution or preference step is rethrown as a
	 * CoreException and stops the sequence.
	 */
	public static void postOpenProject(IProject proj) throws CoreException {
		File projectFile = proj.getLocation().toFile();
		IFile appIFile = getAppFile(proj);
		// appFile is non-null only when the app file exists, so the getAppFile(File) call below
		// returns it unchanged.
		File appFile = appIFile == null ? null : appIFile.exists() ? appIFile .getLocation().toFile() : null;
		if(appFile != null){
			appFile = getAppFile(appFile);
		}
		createSourceFolderLink(proj, true, new NullProgressMonitor());
		try {
			processSolution(proj, new NullProgressMonitor());
		} catch (AutoPilotEMFLoadException e) {
			e.printStackTrace();
			newCoreException("Fail to process solution :" + e.getMessage(), e);
		}
		// Needs the testbench and source links to exist already, because it creates file links
		// inside them.
		readSrcFilesFromAppFile(proj, new NullProgressMonitor());
		updateAppFileList(proj, projectFile);
		addExclusionFolderForIndexer(proj);
		activeSolution(proj);
		createGUIFlowTclFiles(proj);
		Activator.getDefault().clearUserSelectionPath();
		Activator.getDefault().setUserSelectionPath(projectFile.getAbsolutePath());
		RecentProjectRepository rpRepo = RecentProjectRepository.getInstance();
		if(proj.getLocation() != null && appFile != null){
			rpRepo.addProjectToRecent(appFile, proj);	
		}
		
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(proj);
		boolean enableIndexer = appRepo.isEnableIndexer();
		if(enableIndexer){
			enableIndexer(proj);
		}else{
			disableIndexer(proj);
		}
		try{
			setProjectBuildLogLocation(proj);
		}catch (Exception e) {
			e.printStackTrace();
			newCoreException(e.getMessage(), e);
		}
		
		// activeSolution queues its UI work with asyncExec, and it is called again here after the
		// indexer and preference changes.
		activeSolution(proj);
		fireSolutionChanged();
	}
	/**
	 * Writes the script Tcl file for each solution folder that the app repository lists by name.
	 */
	private static void createGUIFlowTclFiles(IProject project1) {
	    	List<IFolder> allSolutionFolders = AutoPilotSolutionUtil.getAllSolutionFolders(project1);
	    	List<IFolder> solutionFolders = new ArrayList<IFolder>();
	    	AutoPilotAppRepository appRepo =AutoPilotAppRepository.getInstance(project1);
	    	List<solution> solutionList = appRepo.getRoot().getSolutions().getSolution();
	    	for (IFolder f : allSolutionFolders) {
	    		if(isContainer(solutionList, f))
	    			solutionFolders.add(f);
	    	}
			for (IFolder sf : solutionFolders) {
				VivadoHLSGUIFlowUtil.instance().createScritpTclFile(sf, project1);
			}
	}
	
	/**
	 * Adds the AutoPilot nature followed by the CDT C and C++ natures.
	 */
	public static void setupNatures(IProject newProject) throws CoreException {
		AutopilotNature.addAutopilotNature(newProject, new NullProgressMonitor());
		CProjectNature.addCNature(newProject, new NullProgressMonitor());
	    CCProjectNature.addCCNature(newProject, new NullProgressMonitor());
	}
	

	/**
	 * Creates the managed build project description of the project, with one configuration
	 * for each executable configuration of the GNU debug tool chain.
	 * @param project
	 * @param monitor
	 * @return true
	 * @throws CoreException if the tool chain cannot be found
	 */
	public static boolean setupCProjectDescription(IProject project, IProgressMonitor monitor) throws CoreException {
		// Finds the GNU debug tool chain among executable tool chains; without it no configuration
		// can be created and a CoreException is thrown.
		IToolChain[] tcs = ManagedBuildManager.getExtensionsToolChains("org.eclipse.cdt.build.core.buildArtefactType", "org.eclipse.cdt.build.core.buildArtefactType.exe", false);
		IToolChain tc = null;
		for (IToolChain t : tcs) {
			if("cdt.managedbuild.toolchain.gnu.exe.debug".equals(t.getId())) {
				tc = t;
				break;
			}
		}
		
		if(tc == null) throw new CoreException(new Status(Status.ERROR, "com.obdanix.autopilot.ui.platform",
				"Cannot find toolchain :cdt.managedbuild.toolchain.gnu.exe.debug"));
		
		IConfiguration[] cfgs = ManagedBuildManager.getExtensionConfigurations(tc, "org.eclipse.cdt.build.core.buildArtefactType", "org.eclipse.cdt.build.core.buildArtefactType.exe");
		
		ICProjectDescriptionManager mngr = CoreModel.getDefault().getProjectDescriptionManager();
		ICProjectDescription des = mngr.createProjectDescription(project, false, false);
		ManagedBuildInfo info = ManagedBuildManager.createBuildInfo(project);
		monitor.worked(10);
		
		Configuration cf = (Configuration) cfgs[0];
		// The managed project takes its project type from the first extension configuration; each
		// configuration then gets its own Configuration built from its extension counterpart.
		ManagedProject mProj = new ManagedProject(project, cf.getProjectType());
		info.setManagedProject(mProj);
		monitor.worked(10);
		
		ICConfigurationDescription cfgDebug = null;
		ICConfigurationDescription cfgFirst = null;
		// Fifty progress units are split evenly across configurations, on top of the two steps of
		// 10 reported above.
		int work = 50 / cfgs.length;
		for(IConfiguration cfg : cfgs){
			cf = (Configuration)cfg;
			String id = ManagedBuildManager.calculateChildId(cfg.getId(), null);
			Configuration config = new Configuration(mProj, cf, id, false, true);
			CConfigurationData data = config.getConfigurationData();
			final ICConfigurationDescription cfgDes = des.createConfiguration("org.eclipse.cdt.managedbuilder.core.configurationDataProvider", data);
			config.setConfigurationDescription(cfgDes);
			
			config.exportArtifactInfo();
			// Managed build is switched on so the build creates the makefiles itself, and the
			// artifact name is set to the managed project's default name.
			IBuilder bld = config.getEditableBuilder();
			if(bld != null)
				bld.setManagedBuildOn(true);
			
			config.setArtifactName(mProj.getDefaultArtifactName());
			IBuildProperty b = config.getBuildProperties().getProperty("org.eclipse.cdt.build.core.buildType");
			if(cfgDebug == null && b != null && b.getValue() != null && "org.eclipse.cdt.build.core.buildType.debug".equals(b.getValue().getId())){
				cfgDebug = cfgDes;
			}
			if(cfgFirst == null){
				cfgFirst = cfgDes;
			}

			monitor.worked(work);
		}

		// Nothing reaches the project until this call stores the new description, and the method
		// then returns true.
		mngr.setProjectDescription(project, des);
		return true;
	}


	/**
	 * Normalises the names in the app file and saves it. In the default relative mode, absolute
	 * names become relative to the testbench or source working directory. In absolute mode,
	 * relative names are made absolute against projectPathFile, which is the project folder
	 * itself.
	 */
	private static void updateAppFileList(IProject project1, File projectPathFile) {
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project1);
		project root = appRepo.getRoot();
		List<file> fileList = root.getFiles().getFile();
		if(!AutoPilotPlatformUtil.usingRelativePath){
			for(file f : fileList){
				File container = projectPathFile;
				File file = new File(f.getName());
				if(!file.isAbsolute()){
					String fileName = f.getName().trim();
					//the fileName is absolute path on linux
					if(fileName.startsWith("/")) {
						continue;
					}
					// Climbs projectPathFile once per ".." segment: with project /w/prj,
					// "../../lib/a.c" becomes "/lib/a.c"; a climb past the root skips the entry.
					if(fileName.startsWith("..")) {
    					 int index = fileName.lastIndexOf("..");
    					 String name = fileName.substring(index + 3);
    					 String prefix = fileName.substring(0, index + 2);
    					 String[] parts = prefix.trim().split("/");
    					 for(int i = 0; i < parts.length; i++){
    						 if(parts[i].trim().equals("..")  && container != null){
    							 container = container.getParentFile();
    						 }
    					 }
    					 if(container == null){
    						 continue;
    					 }
    					 if(container.getAbsolutePath().equals("/")) {
    						 f.setName(container.getAbsolutePath().toString() + name);
    					 }else{
    						 f.setName(container.getAbsolutePath().toString() + File.separator + name);
    					 }
					}else if(fileName.startsWith("./")){
						fileName = fileName.substring(2);
						if(projectPathFile != null) {
						   f.setName(projectPathFile.getAbsolutePath().toString() + File.separator + fileName);
						}
					}else{
						if(projectPathFile != null) {
						  f.setName(projectPathFile.getAbsolutePath().toString() + File.separator + fileName);
						}
					}
				}
			}
		}else{
			for(file f : fileList){
				File file = new File(f.getName());
				if(!file.isAbsolute()) continue;
				if(f.getTb().equals("1") || f.getTb().equals("true")){
					f.setName(getWorkingDirectoryRelativePath(new File(getWrokingDirectory(project1, true)), file.getAbsolutePath()));
				}else{
					f.setName(getWorkingDirectoryRelativePath(new File(getWrokingDirectory(project1, false)), file.getAbsolutePath()));
				}
			}
		}
		
		
		appRepo.save();
	}

	/**
	 * Builds the hidden .apc folders first, since the source and testbench links point at their
	 * locations.
	 */
	private static void createExploreFiles(IProject project) throws CoreException {
		createHiddenConfigurationFolder(project, new NullProgressMonitor());
		createSourceFolderLink(project, false, new NullProgressMonitor());
		createSourceFolderLink(project, true, new NullProgressMonitor());
	}

	/**
	 * Rebuilds the source and testbench links and the file mapping from the app file's entries.
	 * Non-testbench entries are linked into source and the others into testbench. Directories are
	 * linked as folders for testbench entries only. Both repositories are saved at the end.
	 */
	public static void readSrcFilesFromAppFile(IProject project1,
			IProgressMonitor monitor) throws CoreException {
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project1);
		project root = appRepo.getRoot();
		List<file> fileList = root.getFiles().getFile();
		IFolder srcFolder = project1.getFolder("source");
		IFolder tbFolder = project1.getFolder("testbench");
		//each time, file mapping content should be updated for later use to update .fm file, such as renaming, deleting, adding
		AutoPilotFileMappingRepository fmRepo = AutoPilotFileMappingRepository.getInstance(project1);
		fmRepo.getSourceFiles().getOriginFiles().clear();
		fmRepo.getTestbenchFiles().getOriginFiles().clear();
    	for(file f : fileList){

    		String fullPath = "";
    		if(f.getTb().equals("1") || f.getTb().equals("true")){
    			fullPath = getAbsolutePath(f.getName(), true);
    		}else{
    			fullPath = getAbsolutePath(f.getName(), false);
    		}
    		if(fullPath.equals("")) continue;
    		if (AutoPilotCygwinUtil.isCygwin())
    		{
    			fullPath = AutoPilotCygwinUtil.linuxFilePathToWinFilePath(fullPath);
    		}
    		File file = new File(fullPath);
    		// Missing entries are handled here too, so a link is created even when the file cannot
    		// be found.
    		if(!file.exists() || file.isFile()){

				if (f.getTb().equals("false") || f.getTb().equals("0")){
					if(!file.exists()){
						// a missing file is linked from the project's parent folder
						File prjFolder = project1.getRawLocation().toFile();
						File prjParent = prjFolder.getParentFile();
						if(prjParent != null){
							file = new File(prjParent.getAbsolutePath() + File.separator + file.getName());
						}
						IFile iFile = createFileLink(srcFolder, new Path(file.getName()), new Path(file.getAbsolutePath()), monitor);
						fmRepo.addFileMapping(iFile, file, true);
						// The entry is renamed to the new location relative to the source working
						// directory. For entry "../old/a.c" with project parent /w, the link
						// targets /w/a.c and the name becomes "a.c".
						f.setName(getWorkingDirectoryRelativePath(new File(getWrokingDirectory(project1, false)), file.getAbsolutePath()));
					}else{
						IFile iFile = createFileLink(srcFolder, new Path(file.getName()), new Path(file.getAbsolutePath()), monitor);
						fmRepo.addFileMapping(iFile, file, true);
					}		
				}else{
					if(!file.exists()){
						// a missing file is linked from the project's parent folder
						File prjFolder = project1.getRawLocation().toFile();
						File prjParent = prjFolder.getParentFile();
						if(prjParent != null){
							file = new File(prjParent.getAbsolutePath() + File.separator + file.getName());
						}
						IFile iFile = createFileLink(tbFolder, new Path(file.getName()), new Path(file.getAbsolutePath()), monitor);
						fmRepo.addFileMapping(iFile, file, false);
						// Same fallback for a missing testbench file, with the new name relative
						// to the .apc folder.
						f.setName(getWorkingDirectoryRelativePath(new File(getWrokingDirectory(project1, true)), file.getAbsolutePath()));
					}else{		
						IFile iFile = createFileLink(tbFolder, new Path(file.getName()), new Path(file.getAbsolutePath()), monitor);
						fmRepo.addFileMapping(iFile, file, false);
					}
				}
			}	
    		// Runs independently of the block above, so a missing entry re-pointed to an existing
    		// folder can still get a folder link here.
    		if(file.isDirectory()){
    			if(!(f.getTb().equals("false") || f.getTb().equals("0"))){
    				IFolder ifolder = createFolderLink(tbFolder, new Path(file.getName()), new Path(file.getAbsolutePath()), monitor);
    				fmRepo.addFileMapping(ifolder, file, false);
    			}
    		}
    	}
    	fmRepo.save();
		appRepo.save();
	}

	/**
	 * Returns app if it exists. Otherwise it asks VivadoPlatformUtil.searchAppFile for an app file
	 * in the same folder and renames the found file to app's name. The File returned still holds
	 * the old path, because renameTo does not change the File object. It returns null when nothing
	 * is found.
	 */
	public static File getAppFile(File app) {
		if(app.exists()) return app;
		File appFile = null;
		File parentFile = app.getParentFile();
		if(parentFile != null){
			appFile = VivadoPlatformUtil.searchAppFile(parentFile);
		}
		if(appFile == null) return null;
		appFile.renameTo(app);
		return appFile;
	}


	/**
	 * Queued on the UI thread: when the app file lists solutions, the repository's active solution
	 * is made current and revealed in the explorer; otherwise the project node is expanded.
	 */
	public static void activeSolution(final IProject project1) {
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project1);
		
		project root = appRepo.getRoot();
		List<solution> solutionList = root.getSolutions().getSolution();
    	if(!solutionList.isEmpty()){
    		final IFile solutionFile = AutoPilotSolutionUtil.getActiveSolution(project1);
        	Display.getDefault().asyncExec(
        		new Runnable() {
        			@Override
        			public void run(){
        				AutoPilotPlatformUtil.setFileToCurrentSolution(solutionFile);
        			}
        		});
        }else{
    		Display.getDefault().asyncExec(
    			new Runnable() {
    				@Override
    				public void run() {
    					AutoPilotPlatformUtil.expandProject(project1);
    				}
    			});
    	}
    	
	}


	/**
	 * Returns the solution file named name + ".aps" from the project's solution files, or null.
	 * The list size is printed to standard error on each call.
	 */
	public static IFile findSolution(String name, IProject project) {
		List<IFile> allSolutionFiles = getAllSolutionFiles(project);
		System.err.println("size: " + allSolutionFiles.size());
		for(IFile file : allSolutionFiles){
			if(file.getName().equals(name + ".aps")){
				return file;
			}
		}
		return null;
	}


	/**
	 * Creates the hidden folder `.apc' with its `.src' and `.tb' subfolders.
	 * @param newProject
	 * @param monitor
	 */
	static void createHiddenConfigurationFolder(IProject newProject, IProgressMonitor monitor) {
		try {
			IFolder apcFolder = newProject.getFolder(new Path(".apc"));
        	if(!apcFolder.exists()){
        		apcFolder.create(true, true, monitor);
        	}
        	
			//when new project created, .src and .tb should be added
			
			IFolder dumbSrcFolder = apcFolder.getFolder(".src");
			// The two subfolders are created even when .apc already existed, so calling this again
			// restores missing parts.
			if(!dumbSrcFolder.exists()){
				dumbSrcFolder.create(true, true, new NullProgressMonitor());
			}
			
			IFolder dumbTBFolder = apcFolder.getFolder(".tb");
			if(!dumbTBFolder.exists()){
				dumbTBFolder.create(true, true, new NullProgressMonitor());
			}
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	private static IFolder createFolder(IContainer con, String name, IProgressMonitor monitor) throws CoreException{
        IFolder dumbTclFolder = con.getFolder(new Path(name));
		if(!dumbTclFolder.exists()){
			dumbTclFolder.create(true, true, monitor);
		}
		return dumbTclFolder;
	}
	
	/**
	 * Links the project's "source" or "testbench" folder to .apc/.src or .apc/.tb. File links for
	 * the design files are then placed inside these linked folders.
	 */
	private static IFolder createSourceFolderLink(IContainer con, boolean isTestbench, IProgressMonitor monitor) throws CoreException{
		String name = isTestbench ? "testbench" : "source";
		IFolder apcFolder = con.getFolder(new Path(".apc"));
		IFolder dumbFolder = apcFolder.getFolder(isTestbench ? ".tb" : ".src");
		return createFolderLink(con, new Path(name), dumbFolder.getLocation(), monitor);
	}
	
	private static IFolder createFolderLink(IContainer con,IPath from, IPath to, IProgressMonitor monitor) throws CoreException {
		return (IFolder) createResourceLink(con, from,  to,  false,  monitor);
	}
	
	public static IFile createFileLink(IContainer con, IPath from, IPath to, IProgressMonitor monitor) throws CoreException {
		return (IFile) createResourceLink(con, from, to, true, monitor);
	}

	/**
	 * An existing resource at that path is deleted first, so repeated calls replace the link and
	 * point it at the new target. ALLOW_MISSING_LOCAL permits links to targets that do not exist
	 * yet.
	 */
	private static IResource createResourceLink(IContainer con, IPath from, IPath to,  boolean isFile, IProgressMonitor monitor) throws CoreException {
		IResource res = isFile ? con.getFile(from) : con.getFolder(from);
		if(res.exists()){
			res.delete(true, monitor);
		}
		if(isFile){
			((IFile) res).createLink(to, IResource.ALLOW_MISSING_LOCAL, monitor);
		}else{
			((IFolder) res).createLink(to, IResource.ALLOW_MISSING_LOCAL, monitor);
		}
		return res;
	}

	/**
	 * For each solution folder the app repository lists, creates its hidden folders and links,
	 * sorts its library list and sets the default clock. A CoreException from the first step is
	 * printed and the folder is still processed.
	 */
	static void processSolution(IProject project1, IProgressMonitor monitor) throws AutoPilotEMFLoadException {
		
		List<IFolder> allSolutionFolders = AutoPilotSolutionUtil.getAllSolutionFolders(project1);
		List<IFolder> solutionFolders = new ArrayList<IFolder>();
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(project1);
		List<solution> solutionList = appRepo.getRoot().getSolutions().getSolution();
		for (IFolder f : allSolutionFolders) {
    		if(isContainer(solutionList, f))

    			solutionFolders.add(f);
    	}
		for(IFolder sf : solutionFolders){
			try {
				createHideFolderForSolution(sf, monitor, appRepo);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			updateSolutionLibraryList(sf);
			AutoPilotApsRepository.initialDefaultClock(sf);
		}
	}


	/**
	 * Matches the folder name exactly against the solution names.
	 */
	static boolean isContainer(List<solution> solutions, IFolder f) {
		
		for (solution s : solutions) {
			if(s.getName().equals(f.getName())) return true;
		}
		return false;
	}


	/**
	 * Splits the solution's library values into three groups. Fixed export-interface names are
	 * skipped. Values that isCustomLibrary accepts are handled as custom libraries when
	 * "<value>.lib" exists next to the source working directory. All other values are saved as the
	 * platform name list. The aps file is saved at the end, and the app file only when a library
	 * path was added.
	 */
	static void updateSolutionLibraryList(IFolder sf)  {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(sf);
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(sf.getProject());
		LibraryList libraryList = apsRepo.getLibraryList();
		List<String> uiLibraryList = new	ArrayList<String>();
		List<String> exportInterfaceList = new ArrayList<String>();
		if(libraryList != null){
			List<library> librarys = libraryList.getLibrary();
			for (library lib : librarys) {
				String value = lib.getValue();
				if(isExportInterface(value)){
					exportInterfaceList.add(value);
				}else if(isCustomLibrary(value, apsRepo)){
					File libFile = new File(getAbsolutePath(value, false) +".lib");
					if(libFile != null && libFile.exists()){
						CustomerLibPaths libPaths = appRepo.getRoot().getLibraryPaths();
						if(libPaths == null ){
							libPaths = ProjectFileFactory.eINSTANCE.createCustomerLibPaths();
							appRepo.getRoot().setLibraryPaths(libPaths);
						}
						
						path p = ProjectFileFactory.eINSTANCE.createpath();
						String parentPath = libFile.getParent();
						// The custom library's folder is stored relative to the source working
						// directory and added to the app's library paths only when no path of that
						// name exists yet.
						if(parentPath != null) p.setName(getRelativePath(parentPath, false));
						if(!contains(libPaths, p.getName())){
							libPaths.getPath().add(p);
							appRepo.save();
						}
						List<String> libs = new ArrayList<String>();
						libs.add(value);
						apsRepo.setUICustomLibsInSearchPaths(libFile.getParent(), libs);
					}
				}else{
					uiLibraryList.add(value);
				}
			}
		}
		
		apsRepo.setPlatFormName(uiLibraryList);
		apsRepo.save();
	}


	static boolean contains(CustomerLibPaths libPaths, String value) {
		List<path> ps = libPaths.getPath();
		for (path p : ps) {
			if(p.getName().equals(value)) return true; 
		}
		return false;
	}


	/**
	 * True when the value starts with none of the three fixed prefixes checked here; apsRepo does
	 * not affect the result.
	 */
	static boolean isCustomLibrary(String value, AutoPilotApsRepository apsRepo) {
		if(!(value.startsWith("xilinx") || value.startsWith("altera") || value.startsWith("asic"))) return true;
		return false;
	}


	/**
	 * Compares the trimmed value against three fixed export-interface names.
	 */
	private static boolean isExportInterface(String value) {
		if(value.trim().equals("xilinx/interface/plb46"))
			return true;
		else if(value.trim().equals("xilinx/interface/fsl"))
			return true;
		if(value.trim().equals("altera/sopc/sopc"))
			return true;
		return false;
	}


	/**
	 * Builds the solution's hidden .tcls folder, exposes it as a linked "constraints" folder, and
	 * links the script, the directive XML file and directives.tcl into it. It creates the
	 * directive files when missing and then copies the XML directives into the Tcl file.
	 */
	static void createHideFolderForSolution(IFolder solutionFolder, IProgressMonitor monitor, AutoPilotAppRepository appRepo) throws CoreException {
		IFolder dumbTclFolder = createFolder(solutionFolder, ".tcls", monitor);
		IFolder tclFolder = createFolderLink(solutionFolder, new Path("constraints"), dumbTclFolder.getLocation(), monitor);
		createFileLink(tclFolder, new Path(VivadoHLSGUIFlowUtil.TclFileName.script.toString()), solutionFolder.getLocation().append(VivadoHLSGUIFlowUtil.TclFileName.script.toString()), monitor);
		
		IFile defaultPelneRex = solutionFolder.getFile(solutionFolder.getName() + ".directive");
		if(!defaultPelneRex.exists()){
			// The name has no leading "/", so createPelneRex writes the template into the solution
			// folder itself.
			createPelneRex(solutionFolder.getName() + ".directive", solutionFolder, new NullProgressMonitor());
		}

		createFileLink(tclFolder, new Path(directivesXMLFileName), defaultPelneRex.getLocation(), monitor);	
		
		IFile defaultDirectiveTclFile = solutionFolder.getFile(directivesFileName);
		if(!defaultDirectiveTclFile.exists()){
			AutoPilotDirectiveViewUtil.createDirectiveTclFile(directivesFileName, solutionFolder, new NullProgressMonitor());
		}
		createFileLink(tclFolder, new Path(defaultDirectiveTclFile.getName()), defaultDirectiveTclFile.getLocation(), monitor);	
		// Runs last so that both directive files exist when their contents are synchronised.
		AutoPilotDirectiveViewUtil.synchronizeDirectiveBetweenFromXmlToTcl(defaultPelneRex, defaultDirectiveTclFile);
	}
	
	/**
	 * True when any configuration's tool chain id starts with the GNU executable debug id. A
	 * project whose description cannot be read, or has no configurations, gives false.
	 */
	public static boolean useGnuGccToolChain(IProject proj){
		ICProjectDescription projDesc;
		try{
			projDesc = CoreModel.getDefault().getProjectDescription(proj, true);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		ICConfigurationDescription [] cfgDescs =  projDesc.getConfigurations();
		if(cfgDescs == null || cfgDescs.length == 0) return false;

		//use the same tool chain, any config description is alright
		for(ICConfigurationDescription cfgDesc : cfgDescs){
			IConfiguration cfg = ManagedBuildManager.getConfigurationForDescription(cfgDesc);
			String toolchainID = cfg.getToolChain().getId();
			if(toolchainID.startsWith("cdt.managedbuild.toolchain.gnu.exe.debug")) return true;
		}
		return false;
	}

	 /**
	   * Returns the active build configuration of the project.
	   */
	  public static ICConfigurationDescription getActiveBuildConfig(IProject proj) {

	    // Closed, missing and null projects are rejected with IllegalArgumentException, and so is
	    // a project without a CDT description.
	    if (proj == null || !proj.exists() || !proj.isOpen())
	      throw new IllegalArgumentException("Bad project: " + proj);

	    ICProjectDescription pd =
	        CoreModel.getDefault().getProjectDescription(proj);

	    // Search C Project Description
	    if (pd == null){
	    	throw new IllegalArgumentException("Cannot find C Project Description for project: " + proj);
	    }
	    
	    return pd.getActiveConfiguration();
	  }

	/**
	 * Joins paths with "-L", libraries with "-l" and the other flags as they are, skipping empty
	 * strings, in that order. For paths ["\"/x\""], libs ["m"] and other ["-O2"] the result is
	 * "-L\"/x\" -lm -O2 " with a trailing space.
	 */
	public static String getLinkerFlags(ICConfigurationDescription cfgDes, boolean containsSystemC) 
	{	
		List<List<String>> flags = getLinkerFlagList(cfgDes, containsSystemC);
		StringBuilder buf = new StringBuilder();
		String[] prefixes = new String[]{"-L", "-l", ""};
		for(int i = 0; i < prefixes.length; i++){
			List<String> fs = flags.get(i);
			if(fs != null) {
				for(String f : fs){
					if(!"".equals(f)){
						buf.append(prefixes[i] + f).append(' ');
					}
				}
			}
		}
		return buf.toString();
	}
	

	/**
	 * Reads the linker's library, path and flag options from the first linker tool of the
	 * configuration. The result is ordered paths, libraries, other flags, and the other flags form
	 * a one-element list. An empty list is returned when no linker tool is found.
	 */
	public static List<List<String>> getLinkerFlagList(ICConfigurationDescription cfgDes, boolean containsSystemC) 
	{	
		assertNotNull(cfgDes, "config description is null");
		String[] opKeys = new String[]{
				"gnu.cpp.link.option.libs",
				"gnu.cpp.link.option.paths", 
				"gnu.cpp.link.option.flags"
		};
		
		IConfiguration cfg = ManagedBuildManager.getConfigurationForDescription(cfgDes);
		ITool [] linkerTools = cfg.getToolsBySuperClassId("cdt.managedbuild.tool.gnu.cpp.linker");
		// If no C++ linker tool is found, the option ids switch to their C linker forms and the
		// tools are looked up again by the C compiler super-class id.
		if(linkerTools == null) {
			linkerTools = cfg.getToolsBySuperClassId("cdt.managedbuild.tool.gnu.c.compiler");
			opKeys = new String[]{
					"gnu.c.link.option.libs",
					"gnu.c.link.option.paths", 
					"gnu.c.link.option.ldflags"
			};
		}
		if(linkerTools == null || linkerTools.length == 0) return Collections.emptyList();;
			
		ITool tool = linkerTools[0];
		IOption [] ops = new IOption[opKeys.length];
		for(int i = 0; i < ops.length; i++){
			ops[i] = tool.getOptionBySuperClassId(opKeys[i]);
		}
		List<String> libs = (List<String>) ops[0].getValue();
		List<String> libPaths = (List<String>) ops[1].getValue();
		List<String> otherFlags = Arrays.asList((String) ops[2].getValue());
		
		List<List<String>> result = new ArrayList<List<String>>();
		result.add(filterSystemCLibPath(libPaths, containsSystemC));
		result.add(filterSystemCLib(libs, containsSystemC));
		result.add(otherFlags);
		
		return result;
	}
	
	// actually used to del systemc lib path and lib 
	public static List<String> filterSystemCLib(List<String> libs, boolean containsSystemC) {
		if(libs == null) return null;
		List<String> newList = new ArrayList<String>();
		for(String lib : libs){
			// The systemc_debug library is dropped only when the caller excludes SystemC and the
			// current project is marked as a SystemC project.
			if(lib.equals("systemc_debug") && !containsSystemC && AutoPilotAppRepository.getInstance(getRCPAutoPilotProject()).isSystemCProject()) continue;
			newList.add(lib);
		}
		return newList;
	}

	public static List<String> filterSystemCLibPath(List<String> libPaths, boolean containsSystemC) {
		if(libPaths == null) return null;
		List<String> newList = new ArrayList<String>();
		for(String libPath : libPaths){
			// Paths ending in /tools/systemc/lib are dropped when SystemC is excluded. A remaining
			// path is wrapped in double quotes unless it starts or ends with one, so /a b/lib
			// becomes "/a b/lib" with quotes.
			if(libPath.endsWith("/tools/systemc/lib") && !containsSystemC) continue;
			//string with space need double quotes,
			if(!libPath.startsWith("\"") && !libPath.endsWith("\"")){
				libPath = '"' + libPath +  '"'; 
			}
			newList.add(libPath);
		}
		return newList;
	}

	/**
	 * Picks "debug" or "release" from the active configuration id, preferring "release" when both
	 * appear and defaulting to "debug". It returns the command of a C compiler tool whose id
	 * contains that word, or "gcc" if none is found. The visitor returns false, so nothing is
	 * saved.
	 */
	public static String getCCompilerCommand(IProject proj) throws CoreException {
		assertNotNull(proj, "project is null");
		ICConfigurationDescription activeCfg = getActiveBuildConfig(proj);
		String id = activeCfg.getId();
		final String[] cfgTypes = {"Debug".toLowerCase(), "Release".toLowerCase()};
		
		String tmp = null;
		for(String type : cfgTypes){
			if(id.indexOf(type) != -1){
				tmp = type;
			}
		}

		if(tmp == null) tmp = "Debug".toLowerCase();
		final String name = tmp;

		final String [] cmd = new String[1];
		CDTSettingVisitor visitor = new CDTSettingVisitor(){
			public boolean visit(ITool tool) {
				if(isCompiler(tool) 
						&& tool.getId().indexOf("cdt.managedbuild.tool.gnu.c.compiler")!= -1 && tool.getId().indexOf(name) != -1) {
					// The visit covers every configuration, so when several tools match, the last
					// one visited supplies the command.
					cmd[0] = tool.getToolCommand();
				}
				return false;
			}
		};
		visit(proj, visitor);
		if(cmd[0] == null)
			cmd[0] = "gcc";
		return cmd[0];
	}

	
	/**
	 * Sets the command on the C compiler tool of every configuration. The description is saved
	 * only when some tool had a different command. Commands outside SUPPORTED_COMPILERS are
	 * rejected before any change.
	 */
	public static void setCCompilerCommand(IProject proj, final String cmd) throws CoreException {
		if(proj == null) throw new IllegalArgumentException("project is null");
		if(!SUPPORTED_COMPILERS.contains(cmd)) throw new IllegalArgumentException("unsupported compiler: " + cmd);
		CDTSettingVisitor visitor = new CDTSettingVisitor(){
			public boolean visit(ITool tool) {
				if(isCompiler(tool) 
						&& tool.getId().indexOf("cdt.managedbuild.tool.gnu.c.compiler")!= -1) {
					String old = tool.getToolCommand();
					if(!cmd.equals(old)){
						tool.setToolCommand(cmd);
						return true;
					}
				}
				return false;
			}
		};
		visit(proj, visitor);
	}


	/**
	 * Asks the CDT index manager to reindex the project's C model element.
	 */
	public static void rebuildIndex(IProject project) {
		if(project == null) throw new IllegalArgumentException("project is null");
		CCorePlugin.getIndexManager().reindex(CoreModel.getDefault().create(project));
	}


	public static void main(String[] args) throws IOException {}


	/**
	 * Closes the intro part asynchronously on the UI thread, and does nothing when no intro is
	 * shown.
	 */
	public static void closeIntroPage() {
		final IIntroManager mgr = PlatformUI.getWorkbench().getIntroManager();
		final IIntroPart intro = mgr.getIntro();
		if(intro == null) return;
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				mgr.closeIntro(intro);
			}
		});
		
	}

	public static void openIntroPage() {
		final IIntroManager mgr = PlatformUI.getWorkbench().getIntroManager();
		try {
			// The false argument requests the full intro rather than standby mode. Any exception
			// is only printed.
			mgr.showIntro(getActiveWorkbenchWindow(), false);
		} catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * @return true there is no open project, or current project is closed. False if cancel the task.
	 */
	public static boolean closeCurrentProject() {
		IProject aProject = getRCPAutoPilotProject();
		if(aProject != null && aProject.isAccessible()){
			boolean isOk = MessageDialog.openConfirm(null, "Close Opened Project", "A project is still open. It will be closed before a new project can be opened.\nPlease click 'OK' to proceed and open a different project;\nClick 'Cancel' to keep the current project open.");
			if(!isOk) return false;
			// After the user agrees to close, a running process needs a second confirmation and is
			// killed before the project is closed. Cancelling either dialog returns false and
			// leaves the project open.
			Process runningProcess = Activator.getDefault().getRunningProcess();
			if( runningProcess != null){
				boolean confirm = MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Warning", "The process is running now, kill it and continue ?");
				if(!confirm) {
					return false;
				}else{
					Activator.getDefault().killRunningProcess();
				}
			}
			AutoPilotPlatformProjectUtil.closeProject(aProject);
			Activator.getDefault().clearUserSelectionPath();
		}
		return true;
	}

	/**
	 * Builds the path of the graphviz dot program under the tool root: Win_x86 on Windows, where
	 * the root is first converted to Cygwin form under Cygwin, and Linux_<architecture> elsewhere.
	 */
	public static String getDotCmd() {
		String autopilot = "dot";
		String ap_root = AutoPilotUtil.getAutoPilotRoot();
		if(AutoPilotUtil.isWindows()){
			if(AutoPilotCygwinUtil.isCygwin()){
				ap_root = AutoPilotCygwinUtil.winFilePathToLinuxFilePath(ap_root);
				autopilot = ap_root + "/Win_x86/tools/graphviz/bin/" + autopilot;
			}else{
				autopilot = ap_root + "/Win_x86/tools/graphviz/bin/" + autopilot;
			}
		}else{
			String arch = AutoPilotUtil.getArchitecture();
			autopilot = ap_root + "/Linux_" + arch + "/tools/graphviz/bin/" + autopilot;
		}
		return autopilot;
	}

	/**
	 * Opens the project folder that contains the app file, then on the UI thread closes the intro
	 * and fires a selection change so resource states are refreshed.
	 */
	public static void openProjectByAppFile(String appFile) {
		OpenProjectOperation opo = new OpenProjectOperation();
		opo.openAutoPilotProject(new File(appFile).getParentFile());
		Display.getDefault().asyncExec(new Runnable() {
        	@Override
        	public void run() {
        		closeIntroPage();
        		AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage());
        	}
        });
	}

	public static void preloadExampleProjects() {
		ExampleProjectSelectionWizardPage.loadExampleProjects();
	}


	
	/**
	 * Builds the handle for <module>.adb under .autopilot/db in the active solution's folder. It
	 * returns null without a project or active solution, and the file may not exist.
	 */
	public static IFile getAdbFileforActiveSolution(String moduleName) {
		IProject currentProject = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if(currentProject == null) return null;
		IFile activeSolutionFile =  AutoPilotSolutionUtil.getActiveSolution(currentProject);
		if(activeSolutionFile == null) return null;
		IFolder solutionFolder = (IFolder) activeSolutionFile.getParent();
		IFile moduleInfoFile  =  solutionFolder.getFolder(".autopilot").getFolder("db").getFile(moduleName + ".adb");
		return moduleInfoFile;
	}
	

	/**
	 * Opens the file in its default editor, or shows a warning when it is missing or the editor
	 * fails to open.
	 */
	public static void openGanttDiagram(IWorkbenchPage page, IFile adbFile) {
		if(adbFile != null && adbFile.exists()){
			try {
				IDE.openEditor(page, adbFile);
			} catch (PartInitException e) {
				e.printStackTrace();
				MessageDialog.openWarning(Display.getDefault().getActiveShell(), "Open Schedule View Error", "Cannot open schedule view, Reason:\n\t" + e.getMessage());
			}
		}else{
			MessageDialog.openWarning(Display.getDefault().getActiveShell(), "Cannot find diagram file", "Cannot find diagram file, please run synthesis first!");
		}
		
	}

	/**
	 * Group numbering in ENTRY_STR: 1 is a whole -L token and 2 its path, with 3 for a quoted and
	 * 4 for an unquoted form. 5 is a whole -l token and 6 its name, and 7 is any other flag.
	 */
	static String SEG = "[^\\s\"]+";
	static String LIB_STR = "\\-l(" + SEG + ")";
	static String LIB_PATH_STR = "\\-L((\"[^\"]+\")|(" + SEG + "))";
	/**
	 * Other flags start with one or two dashes and a letter other than l or L, and may take one
	 * following word that does not start with a dash, so "-o out" is matched as one flag.
	 */
	static String OTHER_FLAG = "--?[a-km-zA-KM-Z][^\\s]*(\\s+[^\\s-]+)?";	
	static String ENTRY_STR = "(" + LIB_PATH_STR + ")|(" + LIB_STR + ")|(" + OTHER_FLAG + ")";
	
	/**
	 * Matches a whole string made of zero or more entries separated by whitespace, including the
	 * empty string.
	 */
	public static final String LINKER_FLAG_STR = "((" + ENTRY_STR + ")(\\s+(" + ENTRY_STR+ "))*)?";
	public static final Pattern ENTRY_PTN =  Pattern.compile(ENTRY_STR);
	
	/**
	 * Splits a linker flag string into library paths, libraries and leftover text. For "-L/opt/lib
	 * -lm -O2" it gives paths {"/opt/lib"}, libraries {"m"}, and the input with "-L/opt/lib" and
	 * "-lm" removed, "  -O2". The third collection always holds exactly one string.
	 */
	public static List<Collection<String>> parseLinkerFlag(String linkerFlag){
		List<Collection<String>> result = new ArrayList<Collection<String>>();
		for(int i = 0; i < 3; i++){
			result.add(new LinkedHashSet<String>());
		}
		Matcher m = ENTRY_PTN.matcher(linkerFlag);
		StringBuilder otherFlags = new StringBuilder();
		int start = 0;
		
		List<String> libList=new ArrayList<String>();
		while(m.find(start)){
			String libPath = m.group(2);
			String lib = m.group(6);
			String all = m.group();
			if(libPath != null) {
				result.get(0).add(libPath);
				// The full matched token is kept as well, so it can be cut from the original text
				// below.
				libList.add(m.group(1));
			}
			else if(lib != null) {
				result.get(1).add(lib);
				libList.add(m.group(5));
			}
			else {
				otherFlags.append(all);
			}
			start = m.end();
		}
		for(String otherFlag:libList){
			// Every -L and -l token is removed with String.replace, so all occurrences of that
			// text are removed and the leftover keeps its original spacing.
			linkerFlag=linkerFlag.replace(otherFlag, "");
		}
		result.get(2).add(linkerFlag);
		return result;
	}
	
	/**
	 * Adds a macro entry to each language setting of the active configuration's root folder and
	 * saves the description. A failed save is only printed.
	 */
	public static void addMacroToAllLanguages(IProject project, String key, String value)
    {
		ICProjectDescription projectDescription = CoreModel.getDefault().getProjectDescription(project);
	    ICConfigurationDescription activeConfiguration = projectDescription.getActiveConfiguration();
	    ICFolderDescription folderDescription = activeConfiguration.getRootFolderDescription();
	    ICLanguageSetting[] languageSettings = folderDescription.getLanguageSettings();
	    for (int i = 0; i < languageSettings.length; ++i) 
	    {
	      List<ICLanguageSettingEntry> macros = languageSettings[i].getSettingEntriesList(4);
	      // The entry is appended to the current list without checking for an existing macro of
	      // the same name.
	      macros.add(new CMacroEntry(key, value, 4));
	      
	      languageSettings[i].setSettingEntries(4, macros);
	    }
	    
	    try {
			CoreModel.getDefault().setProjectDescription(project, projectDescription);
		} catch (CoreException e) {
			e.printStackTrace();
		}
    }
}
