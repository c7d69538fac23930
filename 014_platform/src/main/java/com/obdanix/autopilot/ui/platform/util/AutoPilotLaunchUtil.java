/*
 * Creates, repairs and queries CDT application launch configurations for a project, with one
 * launch per managed build name (Debug and Release). setupProjectLaunchConfig first lets
 * setProjectConfigure claim each existing launch whose build id matches a known prefix and repair
 * it through checkLaunchConfig. It then creates a launch through createNewLaunchConfig for every
 * build name left unclaimed. Both paths store the launch under .settings, add the systemc source
 * lookup directory and point the program name and working directory at the RCP project. Other
 * helpers read or write program arguments and the build configuration id, set the sc_main stop
 * symbol when the project's testbench defines it, and open the launch edit dialog.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICContainer;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.ISourceRoot;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.DirectorySourceContainer;
import org.eclipse.debug.internal.core.LaunchConfiguration;
import org.eclipse.debug.internal.core.LaunchConfigurationWorkingCopy;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationEditDialog;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationManager;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchGroupExtension;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchGroup;

/**
 * Needed because the class uses internal debug classes such as LaunchConfiguration,
 * LaunchConfigurationWorkingCopy, DebugUIPlugin, LaunchConfigurationManager and
 * LaunchConfigurationEditDialog.
 */
@SuppressWarnings("restriction")
public class AutoPilotLaunchUtil implements AutoPilotPlatFormConstants
{
    /**
     * main function
     */
    public static String SC_MAIN = "sc_main";
    
    /**
     * Name of the folder that createLaunchFolderIfNecessary creates under the RCP project.
     */
    private static String Launch_Folder = "Launch";

    /**
     * This Map, mapping a proprietary configuration name (toolkit-dependent)
     * to the proprietary identifier for the builder
     */
    private static final Map<String, String> _build_configs = new HashMap<String, String>();
    static 
    {
        // Example: "Debug" maps to "cdt.managedbuild.config.gnu.exe.debug". Ids are matched to
        // these values by prefix, so a configuration id such as
        // "cdt.managedbuild.config.gnu.exe.debug.42" belongs to Debug.
        final String s = "cdt.managedbuild.config.gnu.exe.";
        _build_configs.put("Debug", s + "Debug".toLowerCase());
        _build_configs.put("Release", s + "Release".toLowerCase());
    }
    /**
     * Project-relative folder that holds every launch file created or repaired here.
     */
    public static final IPath SETTING_FOLDER_PATH = new Path(".settings");
    private static final String EMPTY_STRING = "";

    /**
     * Validates the project, then asks the launch configuration manager for the launches that
     * apply to it, with no type filter. A null result becomes an empty array, so callers can loop
     * over it directly.
     */
    private static ILaunchConfiguration[] getLaunchConfigs(IProject project)
    {
        assertProject(project);
        LaunchConfigurationManager mgr = DebugUIPlugin.getDefault().getLaunchConfigurationManager();
        ILaunchConfiguration[] configs = mgr.getApplicableLaunchConfigurations(null, project);
        if (configs == null) {
            return new ILaunchConfiguration[0];
        }
        return configs;
    }

    public static String getLaunchArguments(final ILaunchConfiguration config) throws CoreException
    {
        String arguments = config.getAttribute("org.eclipse.cdt.launch.PROGRAM_ARGUMENTS", (String) null);
        return arguments;
    }

    public static String getLaunchArgumentsForActiveBuildConfig(IProject project) throws CoreException
    {
        ILaunchConfiguration lcfg = getLaunchConfigForActiveBuildConfig(project);
        if (lcfg != null) {
            return getLaunchArguments(lcfg);
        }
        return null;
    }

    /**
     * Returns the first launch whose stored build id equals the active configuration's id exactly,
     * unlike the prefix matching used during setup; returns null when there is no launch or no
     * match.
     */
    public static ILaunchConfiguration getLaunchConfigForActiveBuildConfig(IProject project) throws CoreException
    {
        ILaunchConfiguration[] configs = getLaunchConfigs(project);
        if (configs.length == 0) {
            return null;
        }
        ICProjectDescription pd = CoreModel.getDefault().getProjectDescription(project);
        ICConfigurationDescription cfg = pd.getActiveConfiguration();
        for (ILaunchConfiguration lcfg : configs) {
            String bid = lcfg.getAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", (String) null);
            if (cfg.getId().equals(bid)) {
                return lcfg;
            }
        }
        return null;
    }
    
    /**
     * Overload that opens the editor in run mode.
     */
    public static int openLaunchConfiguration(final ILaunchConfiguration config)
    {
        return openLaunchConfiguration(config, ILaunchManager.RUN_MODE);
    }

    /**
     * Open the edit dialog for a launch configuration in the specified mode.
     * 
     * @param config
     *            launch configuration
     * @param mode
     *            launch mode
     * @return result code - OK (<code>0</code>) or CANCEL (<code>1</code>)
     */
    public static int openLaunchConfiguration(final ILaunchConfiguration config, String mode)
    {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        if (mode == null) {
            throw new IllegalArgumentException("mode is null");
        }
        // Stays empty when no launch group exists for this config and mode.
        String groupId = EMPTY_STRING;
        ILaunchGroup launchGroup = DebugUITools.getLaunchGroup(config, mode);
        if (launchGroup != null) {
            groupId = launchGroup.getIdentifier();
        }
        LaunchGroupExtension group = DebugUIPlugin.getDefault().getLaunchConfigurationManager().getLaunchGroup(groupId);
        // Without a group extension no dialog is shown, and 1 (the CANCEL code) is returned.
        if (group != null) {
            LaunchConfigurationEditDialog dialog = new LaunchConfigurationEditDialog(DebugUIPlugin.getShell(), config, group, true) {
                // The tabs exist only after super.create(), so the tab at index 1 is selected
                // afterwards.
                @Override
                public void create()
                {
                    super.create();
                    setActiveTab(1);
                }
            };            
            return dialog.open();
        }
        
        return 1;
    }

    /**
     * The CDT launch type with this id; every launch that createNewLaunchConfig makes is an
     * instance of it.
     */
    public static ILaunchConfigurationType getCLaunchConfigType()
    {
        return getLaunchManager().getLaunchConfigurationType("org.eclipse.cdt.launch.applicationLaunchType");
    }
    
    public static ILaunchManager getLaunchManager()
    {
        return DebugPlugin.getDefault().getLaunchManager();
    }
    
    public static void setupProjectLaunchConfig(IProject proj) throws CoreException
    {
        assertProject(proj);
        
        // .settings is created first, because every launch created or repaired here is moved into
        // it with setContainer.
        IFolder settingFolder = proj.getFolder(AutoPilotLaunchUtil.SETTING_FOLDER_PATH);
        if (!settingFolder.exists()) {
            settingFolder.create(true, false, null);
        }        
        
        ILaunchConfiguration[] configs = getLaunchConfigs(proj);
        if (configs == null) {
            configs = new ILaunchConfiguration[0];
        }
        
        // The static map is copied so that the removals made in setProjectConfigure do not affect
        // later calls.
        Map<String, String> all = new HashMap<String, String>();
        all.putAll(_build_configs);
        ILaunchConfigurationType configType = getCLaunchConfigType();

        // Afterwards all holds only the build names that no existing launch claimed. Example: if a
        // launch has the build id "cdt.managedbuild.config.gnu.exe.debug.7", Debug is removed and
        // only a Release launch is created below.
        setProjectConfigure(proj, configs, all);
        
        ICProjectDescription desc = CoreModel.getDefault().getProjectDescription(proj);
        ICConfigurationDescription[] cfgDescs = desc.getConfigurations();
        
        // For each remaining name, the first project configuration whose id starts with the prefix
        // is used. If none matches, a CoreException is thrown and launches for names not yet
        // reached are not created.
        for (String cfgName : all.keySet()) {
            ICConfigurationDescription projCfgDes = null;
            for (ICConfigurationDescription tmp : cfgDescs) {
                String bId = tmp.getId();                    
                if (bId.startsWith(all.get(cfgName))) {
                    projCfgDes = tmp;
                    break;
                }
            }
            if (projCfgDes == null) {
                throw new CoreException(new Status(IStatus.ERROR, "com.obdanix.autopilot.ui.platform", "Cannot find Configuration for builder " + all.get(cfgName)));
            }
            
            createNewLaunchConfig(proj, configType, projCfgDes.getId(), cfgName);
        }
    }

    private static void setProjectConfigure(IProject proj, ILaunchConfiguration[] configs, Map<String, String> all) throws CoreException
    {
        for (ILaunchConfiguration config : configs) {
            
            // The cast requires the internal implementation class, because checkLaunchConfig reads
            // its file and saves through the internal working copy.
            LaunchConfiguration c = (LaunchConfiguration) config;
            
            String buildConfigId = c.getAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR",
                    (String) null);
            
            // A launch with no build id is left untouched.
            if (buildConfigId == null) {
                continue;
            }
            String which = null;
            for (Iterator<String> itr = all.keySet().iterator(); itr.hasNext();) {
                String pfx = itr.next();
                // The matched name is removed below, so a second launch with the same prefix finds
                // no name and is skipped.
                if (buildConfigId.startsWith(all.get(pfx))) {
                    which = pfx;
                    break;
                }
            }            
            if (which == null) {
                continue;
            }
            
            all.remove(which);
            checkLaunchConfig(proj, c, which);
        }
    }
    
    //use to check file path, program name etc.
    private static void checkLaunchConfig(IProject proj, LaunchConfiguration c,
            final String cfgName) throws CoreException
    {
        boolean changed = false;
        LaunchConfigurationWorkingCopy wc = (LaunchConfigurationWorkingCopy) c.getWorkingCopy();
        
        IFile file = c.getFile();
        // The launch is moved into .settings when it has no workspace file or its file's parent is
        // not .settings.
        if (file == null || !file.getParent().getProjectRelativePath().equals(SETTING_FOLDER_PATH)) {
            wc.setContainer(proj.getFolder(SETTING_FOLDER_PATH));
            changed = true;
        }            
        
        // The code uses |= instead of || so that every check runs and edits the working copy even
        // after an earlier one reported a change.
        changed |= checkSourceLookupPath(wc, AutoPilotDirectiveViewUtil.getPlatformPath("/tools/systemc"));        
        changed |= changeDefaultLaunchBinaryFileName(wc, cfgName);
        
        // Saved only when some step reported a change; otherwise the working copy is discarded.
        if (changed) {
            wc.doSave();
        }
    }
    
    private static void createNewLaunchConfig(IProject proj,
            ILaunchConfigurationType configType, String buildCfgId,
            final String cfgName) throws CoreException
    {
        // The launch manager supplies an unused name based on project.name, for example
        // "fir.Debug". The null container is replaced by .settings before the save.
        ILaunchConfigurationWorkingCopy wc = configType.newInstance(null,
                DebugPlugin.getDefault().getLaunchManager()
                        .generateLaunchConfigurationName(
                                new StringBuilder(proj.getName()).append('.').append(cfgName)
                                        .toString()));
        wc.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR",
                proj.getName());
        wc.setAttribute(
                "org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR",
                buildCfgId);
        wc.setAttribute(
                "org.eclipse.cdt.launch.COREFILE_PATH",
                EMPTY_STRING);
        wc.setAttribute("org.eclipse.cdt.launch.use_terminal",
                true);
        // Example for project "fir" and build "Debug": "Debug/fir", or "Debug/fir.exe" when the OS
        // string starts with "win". changeDefaultLaunchBinaryFileName below overwrites this name
        // whenever the RCP project exists.
        String programName = new StringBuilder(cfgName).append('/')
                .append(proj.getName()).toString();
        if (Platform.getOS().toLowerCase().startsWith("win")) {
            programName = new StringBuilder(programName).append(".exe")
                    .toString();
        }
        wc.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME",
                programName);
        wc.setAttribute(
                "org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_AUTO_ATTR",
                false);
        
        //set working directory of launch to the project folder
        if (getLaunchFolder() != null) {
            changeWorkingDirectoryOfLaunch(wc);
        }
        
        wc.setAttribute("org.eclipse.cdt.launch.PROGRAM_ARGUMENTS",
                (String) null);
        
        wc.removeAttribute(ILaunchManager.ATTR_APPEND_ENVIRONMENT_VARIABLES);
        
        
        // The stop symbol is set only when the testbench defines sc_main; otherwise the debugger's
        // default stays in place.
        stopAtSC_MAINForSystemcPrj(wc, cfgName);       
        changeDefaultLaunchBinaryFileName(wc, cfgName);        
        wc.setContainer(proj.getFolder(AutoPilotLaunchUtil.SETTING_FOLDER_PATH));
        // The return value is not needed, because the new launch is saved in every case right
        // after.
        checkSourceLookupPath(wc, AutoPilotDirectiveViewUtil.getPlatformPath("/tools/systemc"));
        
        wc.doSave();
    }
    
    /**
     * The folder is created with force and local both true. A failure is only printed, and the
     * method returns normally.
     */
    private static void createLaunchFolderIfNecessary() 
    {
        IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();            
        if (project != null) {
            IFolder launchFolder = project.getFolder(Launch_Folder);

            if (!launchFolder.exists()) {
                try {
                    launchFolder.create(true, true, new NullProgressMonitor());
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }            
        }            
    }
    
    /**
     * The launch folder is the RCP project itself, or null when there is no such project.
     */
    public static IContainer getLaunchFolder()
    {
        IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
        return project;
    }
    
    /**
     * Sets the working directory to the OS path of the launch folder's raw location. Each caller
     * reaches it only after getLaunchFolder or the RCP project was checked to be non-null.
     */
    private static void changeWorkingDirectoryOfLaunch(ILaunchConfigurationWorkingCopy wc)
    {
        wc.setAttribute("org.eclipse.cdt.launch.WORKING_DIRECTORY", getLaunchFolder().getRawLocation().toOSString());
    }
    
    /**
     * Edits the working copy only; the caller is responsible for saving it.
     */
    private static void stopAtSC_MAINForSystemcPrj(ILaunchConfigurationWorkingCopy wc, final String cfgName)
    {
        IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();            
        if (project != null) {
            if (AutoPilotLaunchUtil.hasSystemcTestbenchMainFunc(project)) {
                wc.setAttribute("org.eclipse.cdt.launch.DEBUGGER_STOP_AT_MAIN_SYMBOL", SC_MAIN);               
            }
        }
    }
    
    /**
     * For each launch configuration of the RCP project the stop symbol is set and saved; a
     * CoreException stops the loop and is only printed.
     */
    public static void setStopAtSC_MAINorSystemcPrj()
    {
        IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();            
        if (project != null) {
            if (AutoPilotLaunchUtil.hasSystemcTestbenchMainFunc(project)) {
                ILaunchConfiguration[] configs = getLaunchConfigs(project);
                if (configs == null) {
                    configs = new ILaunchConfiguration[0];
                }
                
                try {
                    for (ILaunchConfiguration config : configs) {
                        ILaunchConfigurationWorkingCopy wc = config.getWorkingCopy();
                        wc.setAttribute("org.eclipse.cdt.launch.DEBUGGER_STOP_AT_MAIN_SYMBOL", SC_MAIN); 
                        wc.doSave();
                    }
                } catch (CoreException e) {
                    e.printStackTrace();
                }
                                                            
            }
        }
    }

    //this project includes a testbench folder with a source file that defines sc_main (the function name is compared case-insensitively). 
    public static boolean hasSystemcTestbenchMainFunc(IProject project)
    {
        ICProject cproj = CoreModel.getDefault().create(project);
        try {          
            // Only the first source root is searched. A project with no source roots throws here,
            // and the catch below turns that into false.
            ISourceRoot root = cproj.getSourceRoots()[0];        
            ICContainer cons[] = root.getCContainers();
            for (ICContainer con : cons) {
                // The name must match exactly, including case, and the first container named
                // testbench decides the result.
                if (con.getElementName().equals("testbench")) {                    
                    return canFindMainFunc(con);                 
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    private static boolean canFindMainFunc(ICContainer con) throws Exception
    {
        // Searches each translation unit in the container and returns true at the first function
        // whose lowercased name is sc_main; elements with a null name are skipped.
        ITranslationUnit [] units = con.getTranslationUnits();
        for (ITranslationUnit unit : units) {
            // 74: function elements of the translation unit
            List<ICElement> funcs = unit.getChildrenOfType(74);
            for (ICElement func : funcs) {
                String functionName = func.getElementName();                
                if (functionName != null && functionName.toLowerCase().equals("sc_main")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private static boolean changeDefaultLaunchBinaryFileName(ILaunchConfigurationWorkingCopy wc, 
            final String cfgName)
    {
        // Acts only when the RCP project exists, and then it also resets the working directory.
        // Only the Debug and Release names get a program name, for example "Release/a.out" off
        // Windows; other names keep theirs. It returns true in every case.
        IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();            
        if (project != null) {            
            changeWorkingDirectoryOfLaunch(wc);
            
            if ("Debug".equals(cfgName)) {
                String binaryName = EMPTY_STRING;
                if (AutoPilotUtil.isWindows()) {
                    binaryName = "Debug/a.exe";
                } else {
                    binaryName = "Debug/a.out";
                }
                wc.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", binaryName);
            } else if ("Release".equals(cfgName)) {
                String binaryName = EMPTY_STRING;
                if (AutoPilotUtil.isWindows()) {
                    binaryName = "Release/a.exe";
                } else {
                    binaryName = "Release/a.out";
                }
                wc.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", binaryName);                
            }
        }
        
        return true;
    }

    public static String getBuildConfigId(ILaunchConfiguration c) throws CoreException
    {
        // Returns an empty string rather than null when the attribute is not set.
        return c.getAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", "");
    }
    
    public static void setBuildConfigId(ILaunchConfiguration c, String value) throws CoreException
    {
        // The new id is written and saved at once.
        ILaunchConfigurationWorkingCopy wc = c.getWorkingCopy();
        wc.setAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_ID_ATTR", value);
        wc.doSave();
    }

    private static void assertProject(IProject proj) {
        // Rejects a project that is null, does not exist in the workspace, or is closed.
        if (proj == null || !proj.exists() || !proj.isOpen()) {
            throw new IllegalArgumentException("Bad project : " + proj);
        }
    }
    
    public static void saveInputArguments(IProject project, String inputArgs)
            throws CoreException
    {
        assertProject(project);
        // Example: "  -f in.dat  " is stored as "-f in.dat", and null is stored as an empty
        // string.
        if (inputArgs == null) {
            inputArgs = "";
        }        
        inputArgs = inputArgs.trim(); 
        
        ILaunchConfiguration[] configs = getLaunchConfigs(project);
        // Every applicable launch gets the same arguments, and each is saved on its own, so a
        // CoreException partway through leaves the earlier launches saved.
        for (ILaunchConfiguration cfg : configs) {
            ILaunchConfigurationWorkingCopy wc = cfg.getWorkingCopy();
            wc.setAttribute(
                    "org.eclipse.cdt.launch.PROGRAM_ARGUMENTS",
                    inputArgs);
            wc.doSave();
        }
        
    }
    
    @SuppressWarnings("deprecation")
    static boolean checkSourceLookupPath(ILaunchConfigurationWorkingCopy wc, String path) throws CoreException 
    {
        // Uses the launch's own source locator id, falling back to the default locator of the
        // launch type.
        String type = wc.getAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, (String) null);
        if (type == null) {
            type = wc.getType().getSourceLocatorId();
        }
        ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
        AbstractSourceLookupDirector director = (AbstractSourceLookupDirector) launchManager.newSourceLocator(type);
        File file = new File(path).getAbsoluteFile();
        
        // An existing memento restores the current containers; otherwise the director's defaults
        // are loaded.
        String old = wc.getAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_MEMENTO, (String) null);
        if (old == null) {
            director.initializeDefaults(wc);            
        } else {
            director.initializeFromMemento(old, wc);            
        }
        
        boolean found = false;
        boolean changed = false;
        ISourceContainer[] containers = director.getSourceContainers();
        List<ISourceContainer> list = new ArrayList<ISourceContainer>(Arrays.asList(containers));
        // The loop runs over the original array while entries are removed from the list copy.
        // Example: for the containers [C:\old\tools\systemc, /opt/x/tools/systemc] and the target
        // /opt/x/tools/systemc, the first is removed and the second is found, so the result is
        // true.
        for (ISourceContainer con : containers) {
            if (con instanceof DirectorySourceContainer) {
                DirectorySourceContainer dc = (DirectorySourceContainer) con;
                File dir = dc.getDirectory();
                if (file.equals(dir.getAbsoluteFile())) {
                    found = true;
                    break;
                }
                // Backslashes are turned into slashes so that Windows paths match the suffix; this
                // drops an outdated systemc directory that differs from the target.
                if (dir.getAbsolutePath().replaceAll("\\\\", "/").endsWith("/tools/systemc")) {                
                    changed = true;
                    list.remove(con);
                }
            }
        }        
        // Returns false only when the target directory is already present and no other systemc
        // entry was removed before it.
        if (found && !changed) {
            return false;
        }
        if (!found) {
            // Adds the target directory, with its subfolders searched too.
            DirectorySourceContainer newContainer = new DirectorySourceContainer(file, true);
            list.add(newContainer);      
        }
        
        // The memento and locator id are written back to the working copy; the caller saves it.
        director.setSourceContainers(list.toArray(new ISourceContainer[list.size()]));
        wc.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_MEMENTO, director.getMemento());
        wc.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, director.getId());
        
        return true;
    }

}
