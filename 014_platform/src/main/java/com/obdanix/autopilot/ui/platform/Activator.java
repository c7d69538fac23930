/*
 * Plug-in activator that keeps the shared instance, set in start and cleared in stop, and acts as
 * a central registry for the UI: listener lists, references to workbench actions, the running
 * external process with its handler, and remembered selection paths kept in the plug-in preference
 * store. On start it writes a default configuration file if none exists, schedules a system job
 * that turns off workspace auto-building, and preloads example projects on a background thread.
 * Each add method skips a listener that is already registered, and each list getter returns the
 * live list, so callers iterate it and fire events themselves. killRunningProcess acts only after
 * setRunningProcess has registered a non-null process.
 */
package com.obdanix.autopilot.ui.platform;

import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotRTLPackageWorkbenchAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSIMWorkbenchActionV2;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSynthesisAllSolutionsAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSynthesisSelectedSolutionAction;
import com.obdanix.autopilot.ui.platform.actions.AutoPilotSynthesisWorkbenchAction;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.listeners.ICurrentSolutionChangedListener;
import com.obdanix.autopilot.ui.platform.listeners.IOutputUpdatedListener;
import com.obdanix.autopilot.ui.platform.listeners.ISolutionSwitchListener;
import com.obdanix.autopilot.ui.platform.process.AutoPilotProcessHandler;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.obdanix.autopilot.ui.platform"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	/**
	 * Each listener list keeps registration order and holds a given listener at most once, because
	 * the add methods check contains first.
	 */
	private List<ICurrentSolutionChangedListener> solutionListeners = new ArrayList<ICurrentSolutionChangedListener>();
	private List<ISolutionSwitchListener> solutionSwitchListeners = new ArrayList<ISolutionSwitchListener>();

	private List<IOutputUpdatedListener> outputUpdatedListeners = new ArrayList<IOutputUpdatedListener>();
	
	private List<IAutoPilotProcessListener> processChangedListeners = new ArrayList<IAutoPilotProcessListener>();

	private AutoPilotSynthesisWorkbenchAction synAction;

	private AutoPilotRTLPackageWorkbenchAction packagingAction;

	private AutoPilotSIMWorkbenchActionV2 simAction;

	private AutoPilotSynthesisAllSolutionsAction synAllAction;

	private AutoPilotSynthesisSelectedSolutionAction synSelectAction;

	/**
	 * Set together with processHandler in setRunningProcess, so both are null or both are
	 * non-null.
	 */
	private Process runningProcess;
	
	/**
	 * This class never adds to this list; callers fill it through the getter.
	 */
	private List<IAction> allBasedOnProcessStateActions = new ArrayList<IAction>();
	
	private IPartListener saveAsListener;
	
	private AutoPilotProcessHandler processHandler;
	
	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned after super.start, so getDefault returns null until start has run and again
		// once stop has run.
		plugin = this;
		
		// The config file is written synchronously, before the auto-build job and the preload
		// thread are started.
		creatHlsIni();
		closeAutoBuild();
		
		// A plain thread lets start return without waiting for the example projects to preload.
		new Thread(){
			public void run() {
				AutoPilotPlatformUtil.preloadExampleProjects();
			}
		}.start();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null while the framework shuts the
		// plug-in down.
		plugin = null;
		super.stop(context);
	}
	
	/**
	 * close automatic build
	 */
	private void closeAutoBuild() {
		Job closeAutoBuildJob = new Job("close autobuilder") {

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// Turns off workspace auto-building in the resources plug-in preferences; running
				// this inside a job keeps start from doing the work itself.
				ResourcesPlugin.getPlugin().getPluginPreferences().setValue(ResourcesPlugin.PREF_AUTO_BUILDING, false);
				return Status.OK_STATUS;
			}
			
		};
		// A system job is hidden from the normal progress display, and schedule queues it to run
		// once.
		closeAutoBuildJob.setSystem(true);
		closeAutoBuildJob.schedule();
	}
	
	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	public void addProcessChangedListener(IAutoPilotProcessListener pcl){
		// contains uses equals, so a listener that equals one already present is not added again.
		if(processChangedListeners.contains(pcl) == false)
			processChangedListeners.add(pcl);
	}
	
	public void removeProcessChangedListener(IAutoPilotProcessListener pcl){
		// remove(Object) drops the first equal element, which is the only one given the duplicate
		// check on add.
		if(processChangedListeners.contains(pcl))
			processChangedListeners.remove(pcl);
	}
	
	public void addSolutionListener(ICurrentSolutionChangedListener scl){
		if(solutionListeners.contains(scl) == false)
			solutionListeners.add(scl);
	}
	
	public void removeSolutionListener(ICurrentSolutionChangedListener scl){
		if(solutionListeners.contains(scl))
			solutionListeners.remove(scl);
	}

	public List<ICurrentSolutionChangedListener> getSolutionListeners() {
		return solutionListeners;
	}
	
	public List<IOutputUpdatedListener> getOutputUpdatedListeners() {
		return outputUpdatedListeners;
	}

	public void addSolutionSwitchListener(ISolutionSwitchListener ssl){
		if(solutionSwitchListeners.contains(ssl) == false)
			solutionSwitchListeners.add(ssl);
	}
	
	public void addOutputUpdatedListener(IOutputUpdatedListener ssl){
		if(outputUpdatedListeners.contains(ssl) == false)
			outputUpdatedListeners.add(ssl);
	}	
	
	public void removeSolutionSwitchListener(ISolutionSwitchListener ssl){
		if(solutionSwitchListeners.contains(ssl))
			solutionSwitchListeners.remove(ssl);
	}
	
	public List<ISolutionSwitchListener> getSolutionSwitchListeners() {
		return solutionSwitchListeners;
	}
	
	private static final String USER_SELECTION_PATH_KEY = "user_selection_path_key";
	private static final String USER_FILE_SELECTION_PATH_KEY = "user_file_selection_path_key";
	private static final String USER_PROJECT_SELECTION_PATH_KEY = "user_project_selection_path_key";

	/**
	 * 获取最新打开的project路径，默认为第一个顶层目录
	 * @return
	 */
	public String getUserSelectionPath() {
		String value = getPreferenceStore().getString(USER_SELECTION_PATH_KEY);
		if(value != null){
			File file = new File(value);
			// On Windows the stored path is returned as an absolute path without checking that it
			// exists.
			if(AutoPilotUtil.isWindows()){
				return file.getAbsolutePath();
			}else{
				// Elsewhere, a stored file is replaced by its parent folder and the first
				// subfolder in listFiles order is returned; for example, a stored /home/u/ws/a.c
				// with children proj1 (a folder) and notes.txt gives /home/u/ws/proj1. A folder
				// with no subfolders is returned as is.
				if(file.exists()){
					if(file.isFile())
						file = file.getParentFile();
					if(file != null && file.isDirectory()){
						File[] children = file.listFiles();
						if(children != null){
							for (File f : children) {
								if(f.exists() && f.isDirectory())
									return f.getAbsolutePath();
							}
						}
						return file.getAbsolutePath();
					}
				}
			}
		}
		// Fallback when the stored path does not exist or is not a directory: the working
		// directory followed by a separator and a single space.
		return AutoPilotPlatformUtil.getPWD()+File.separator+" ";
	}
	
	/**
	 * 获取最近打开的文件或工程路径
	 * @param key
	 * @return
	 */
	private String getAbaPath(String key){
		// Same lookup as getUserSelectionPath except that it returns the stored folder, or the
		// parent of a stored file, without descending into a subfolder.
		String value = getPreferenceStore().getString(key);
		if(value != null){
			File file = new File(value);
			if(AutoPilotUtil.isWindows()){
				return file.getAbsolutePath();
			}else{
				if(file.exists()){
					if(file.isFile())
						file = file.getParentFile();
					if(file != null && file.isDirectory())
						return file.getAbsolutePath();
				}
			}				
		}
		return AutoPilotPlatformUtil.getPWD()+File.separator+" ";
	}
	
	public String getUserFileSelectionPath() {
		return getAbaPath(USER_FILE_SELECTION_PATH_KEY);
	}	
	
	public String getUserProjectSelectionPath() {
		return getAbaPath(USER_PROJECT_SELECTION_PATH_KEY);
	}

	/**
	 * A null value is ignored, so the preference keeps its previous value.
	 */
	public void setUserSelectionPath(String value) {
		if(value != null)
			getPreferenceStore().setValue(USER_SELECTION_PATH_KEY, value);
	}
	
	public void setUserFileSelectionPath(String value) {
		if(value != null)
			getPreferenceStore().setValue(USER_FILE_SELECTION_PATH_KEY, value);
	}	
	
	public void setUserProjectSelectionPath(String value) {
		if(value != null)
			getPreferenceStore().setValue(USER_PROJECT_SELECTION_PATH_KEY, value);
	}	

	public void clearUserSelectionPath() {
		// Unlike the setters, which skip null, this writes an empty string over the stored path.
		getPreferenceStore().setValue(USER_SELECTION_PATH_KEY, "");
	}

	public List<IAutoPilotProcessListener> getProcessChangedListeners() {
		return processChangedListeners;
	}

	public AutoPilotSynthesisWorkbenchAction getSynAction() {
		return synAction;
	}

	public void setSynAction(AutoPilotSynthesisWorkbenchAction synAction) {
		this.synAction = synAction;
	}

	public AutoPilotRTLPackageWorkbenchAction getRtlPackagingAction() {
		return packagingAction;
	}

	public void setRtlPackagingAction(AutoPilotRTLPackageWorkbenchAction mgAction) {
		this.packagingAction = mgAction;
	}

	public AutoPilotSIMWorkbenchActionV2 getSimAction() {
		return simAction;
	}

	public void setSimAction(AutoPilotSIMWorkbenchActionV2 simAction) {
		this.simAction = simAction;
	}

	public AutoPilotSynthesisAllSolutionsAction getSynAllAction() {
		return synAllAction;
	}

	public void setSynAllAction(AutoPilotSynthesisAllSolutionsAction synAllAction) {
		this.synAllAction = synAllAction;
	}

	public AutoPilotSynthesisSelectedSolutionAction getSynSelectAction() {
		return synSelectAction;
	}

	public void setSynSelectAction(
			AutoPilotSynthesisSelectedSolutionAction synSelectAction) {
		this.synSelectAction = synSelectAction;
	}

	public Process getRunningProcess() {
		return runningProcess;
	}

	/**
	 * A null process clears both references; otherwise a new handler is built from the process and
	 * tclPath, overwriting any earlier process and handler references.
	 */
	public void setRunningProcess(Process runningProcess, String tclPath) {
		if(runningProcess == null){
			this.runningProcess = null;
			processHandler = null;
		}else{
			this.runningProcess = runningProcess;
			processHandler = new AutoPilotProcessHandler(runningProcess, tclPath);
		}
	}

	public void killRunningProcess(){
		// Does nothing when no process is registered; stopping the process tree is left to the
		// handler.
		if(processHandler != null)
			processHandler.killProcessTree();
	}
	
	public List<IAction> getAllBasedOnProcessStateActions() {
		return allBasedOnProcessStateActions;
	}

	public IPartListener getSaveAsListener() {
		return saveAsListener;
	}

	public void setSaveAsListener(IPartListener saveAsListener) {
		this.saveAsListener = saveAsListener;
	}
	
	private void creatHlsIni()
	{
		// The file is written only when it does not exist yet, so an existing file is never
		// overwritten across restarts.
		File hlsini = new File(AutoPilotUtil.getConfigFile());
		BufferedWriter bw = null;
		
		if (!hlsini.exists())
		{
			try
			{
				hlsini.createNewFile();
				
				bw = new BufferedWriter(new FileWriter(hlsini));
				// Writes two lines: a flag set to true and the Location entry.
				bw.write("OPENDOC_NAV=true");
				bw.newLine();
				
				// No newline follows the Location entry, so the file ends on that line.
				bw.write("Location=" + getUserLocation());
				
			} catch (IOException e)
			{
				// An I/O failure is only printed, so start carries on without the file.
				e.printStackTrace();
			} finally
			{
				try
				{
					// bw stays null if createNewFile or opening the writer fails, hence the check
					// before closing.
					if (bw != null)
						bw.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	private String getUserLocation()
	{
		String path = "";
		if(AutoPilotUtil.isWindows())
		{
			// On Windows the location is the Cygwin default project location when Cygwin is
			// detected, otherwise the user profile location.
			path = AutoPilotCygwinUtil.isCygwin() ? AutoPilotCygwinUtil.getDefaultProjectLocation(): AutoPilotCygwinUtil.getUserProfileLocation();

			// The regex "\\\\" matches one backslash and the replacement "\\\\\\\\" emits two, so
			// every backslash is doubled: C:\Users\x becomes C:\\Users\\x in the written Location
			// value.
			path = new File(path).getAbsolutePath().replaceAll("\\\\", "\\\\\\\\");
		}
		else
		{
			// Outside Windows the working directory is used unchanged.
			path = AutoPilotPlatformUtil.getPWD();
		}
		
		return path;
	}
	
	/**
	 * Static, so it can be read and set without the plug-in instance; it starts false and stop
	 * does not reset it.
	 */
	private static boolean isCloseIntroPageAfterOpenProjectFromCommandLine = false;
	
	
	public static boolean isCloseIntroPageAfterOpenProjectFromCommandLine() {
		return isCloseIntroPageAfterOpenProjectFromCommandLine;
	}

	public static void setCloseIntroPageAfterOpenProjectFromCommandLine(
			boolean isCloseIntroPageAfterOpenProjectInCommandLine) {
		Activator.isCloseIntroPageAfterOpenProjectFromCommandLine = isCloseIntroPageAfterOpenProjectInCommandLine;
	}

}
