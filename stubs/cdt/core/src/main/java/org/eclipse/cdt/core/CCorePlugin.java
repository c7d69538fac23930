package org.eclipse.cdt.core;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.cdt.core.build.ICBuildConfigurationManager;
import org.eclipse.cdt.core.build.ICBuildConfigurationManager2;
import org.eclipse.cdt.core.build.IToolChainManager;
import org.eclipse.cdt.core.cdtvariables.ICdtVariableManager;
import org.eclipse.cdt.core.cdtvariables.IUserVarSupplier;
import org.eclipse.cdt.core.dom.ast.tag.ITagService;
import org.eclipse.cdt.core.envvar.IEnvironmentVariableManager;
import org.eclipse.cdt.core.index.IIndexManager;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.parser.IScannerInfoProvider;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.cdt.core.resources.IPathEntryVariableManager;
import org.eclipse.cdt.core.settings.model.ICConfigExtensionReference;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.cdt.internal.core.CConfigBasedDescriptorManager;
import org.eclipse.cdt.internal.core.CContentTypes;
import org.eclipse.cdt.internal.core.CDTLogWriter;
import org.eclipse.cdt.internal.core.CdtVarPathEntryVariableManager;
import org.eclipse.cdt.internal.core.PositionTrackerManager;
import org.eclipse.cdt.internal.core.SystemBuildConsole;
import org.eclipse.cdt.internal.core.build.CBuildConfigurationManager;
import org.eclipse.cdt.internal.core.build.ToolChainManager;
import org.eclipse.cdt.internal.core.cdtvariables.CdtVariableManager;
import org.eclipse.cdt.internal.core.cdtvariables.UserVarSupplier;
import org.eclipse.cdt.internal.core.dom.ast.tag.TagService;
import org.eclipse.cdt.internal.core.envvar.EnvironmentVariableManager;
import org.eclipse.cdt.internal.core.language.settings.providers.LanguageSettingsScannerInfoProvider;
import org.eclipse.cdt.internal.core.model.CModelManager;
import org.eclipse.cdt.internal.core.pdom.PDOMManager;
import org.eclipse.cdt.internal.core.settings.model.CProjectDescriptionManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.Version;

/**
 * Stands in for CDT's CCorePlugin, whose served copy keeps only logging: the plug-in activator that starts the
 * served code model, project-description manager and indexer, and the entry points the served classes and the
 * project call on it. The served log/createStatus/getCDTFeatureVersion members are kept.
 */
public class CCorePlugin extends Plugin {
	public static final String PLUGIN_ID = "org.eclipse.cdt.core";
	public static final String BINARY_PARSER_UNIQ_ID = PLUGIN_ID + ".BinaryParser";
	public static final String PREF_USE_STRUCTURAL_PARSE_MODE = "useStructualParseMode";

	private static CCorePlugin fgCPlugin;
	private static final ResourceBundle fgResourceBundle = ResourceBundle.getBundle("org.eclipse.cdt.internal.core.CCorePluginResources");
	private static PDOMManager pdomManager;

	public CDTLogWriter cdtLog;
	private CdtVarPathEntryVariableManager pathEntryVariableManager;
	private final Map<IProject, IScannerInfoProvider> scannerInfoProviders = new ConcurrentHashMap<>();

	public CCorePlugin() {
		fgCPlugin = this;
	}

	public static CCorePlugin getDefault() {
		return fgCPlugin;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// the served jar lacks the DS components that offer these services
		context.registerService(IToolChainManager.class, new ToolChainManager(), null);
		context.registerService(new String[] { ICBuildConfigurationManager.class.getName(), ICBuildConfigurationManager2.class.getName() },
				new CBuildConfigurationManager(), null);
		cdtLog = new CDTLogWriter(new File(getStateLocation().append(".log").toOSString()));
		CModelManager.getDefault().startup();
		CProjectDescriptionManager.getInstance().startup().schedule();
		pathEntryVariableManager = new CdtVarPathEntryVariableManager();
		pathEntryVariableManager.startup();
		((PDOMManager) getIndexManager()).startup().schedule();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		try {
			if (pdomManager != null)
				pdomManager.shutdown();
			if (pathEntryVariableManager != null)
				pathEntryVariableManager.shutdown();
			CProjectDescriptionManager.getInstance().shutdown();
			CModelManager.getDefault().shutdown();
			if (cdtLog != null)
				cdtLog.shutdown();
		} finally {
			super.stop(context);
		}
	}

	public static synchronized IIndexManager getIndexManager() {
		if (pdomManager == null)
			pdomManager = new PDOMManager();
		return pdomManager;
	}

	public CoreModel getCoreModel() {
		return CoreModel.getDefault();
	}

	public ICProjectDescriptionManager getProjectDescriptionManager() {
		return CProjectDescriptionManager.getInstance();
	}

	public ICProjectDescription getProjectDescription(IProject project) {
		return getProjectDescriptionManager().getProjectDescription(project);
	}

	public ICProjectDescription getProjectDescription(IProject project, boolean write) {
		return getProjectDescriptionManager().getProjectDescription(project, write);
	}

	public void setProjectDescription(IProject project, ICProjectDescription des) throws CoreException {
		getProjectDescriptionManager().setProjectDescription(project, des);
	}

	public void setProjectDescription(IProject project, ICProjectDescription des, boolean force, IProgressMonitor monitor)
			throws CoreException {
		getProjectDescriptionManager().setProjectDescription(project, des, force, monitor);
	}

	public boolean isNewStyleProject(IProject project) {
		return CProjectDescriptionManager.getInstance().isNewStyleProject(project);
	}

	public ICDescriptorManager getCDescriptorManager() {
		return CConfigBasedDescriptorManager.getInstance();
	}

	public ICDescriptor getCProjectDescription(IProject project, boolean create) throws CoreException {
		return getCDescriptorManager().getDescriptor(project, create);
	}

	public IScannerInfoProvider getScannerInfoProvider(IProject project) {
		return scannerInfoProviders.computeIfAbsent(project, p -> new LanguageSettingsScannerInfoProvider());
	}

	public void resetCachedScannerInfoProvider(IProject project) {
		scannerInfoProviders.remove(project);
	}

	public static IContentType getContentType(IProject project, String filename) {
		return CContentTypes.getContentType(project, filename);
	}

	public IEnvironmentVariableManager getBuildEnvironmentManager() {
		return EnvironmentVariableManager.getDefault();
	}

	public ICdtVariableManager getCdtVariableManager() {
		return CdtVariableManager.getDefault();
	}

	public static IUserVarSupplier getUserVarSupplier() {
		return UserVarSupplier.getInstance();
	}

	public IPathEntryVariableManager getPathEntryVariableManager() {
		return pathEntryVariableManager;
	}

	public static IPositionTrackerManager getPositionTrackerManager() {
		return PositionTrackerManager.getInstance();
	}

	public static ITagService getTagService() {
		return new TagService();
	}

	/**
	 * Always a new SystemBuildConsole here; CDT's plug-in first looks up a console contributed
	 * through its build-console extension point.
	 */
	public IConsole getConsole() {
		return new SystemBuildConsole();
	}

	public static <T> T getService(Class<T> service) {
		BundleContext context = fgCPlugin.getBundle().getBundleContext();
		ServiceReference<T> ref = context.getServiceReference(service);
		return ref == null ? null : context.getService(ref);
	}

	public IBinaryParser getBinaryParser(String id) throws CoreException {
		IExtension ext = Platform.getExtensionRegistry().getExtension(BINARY_PARSER_UNIQ_ID, id);
		if (ext != null)
			for (IConfigurationElement ce : ext.getConfigurationElements())
				for (IConfigurationElement run : ce.getChildren("run"))
					return (IBinaryParser) run.createExecutableExtension("class");
		return null;
	}

	public IBinaryParser getDefaultBinaryParser() throws CoreException {
		return getBinaryParser(PLUGIN_ID + ".ELF");
	}

	public ICConfigExtensionReference[] getDefaultBinaryParserExtensions(IProject project) throws CoreException {
		ICProjectDescription des = getProjectDescription(project, false);
		ICConfigurationDescription cfg = des == null ? null : des.getDefaultSettingConfiguration();
		return cfg == null ? new ICConfigExtensionReference[0] : cfg.get(BINARY_PARSER_UNIQ_ID);
	}

	public static String getOption(String optionName) {
		return Platform.getPreferencesService().getString(PLUGIN_ID, optionName, null, null);
	}

	public static HashMap<String, String> getOptions() {
		HashMap<String, String> options = new HashMap<>();
		try {
			for (String key : DefaultScope.INSTANCE.getNode(PLUGIN_ID).keys())
				options.put(key, getOption(key));
			for (String key : InstanceScope.INSTANCE.getNode(PLUGIN_ID).keys())
				options.put(key, getOption(key));
		} catch (Exception e) {
			log(e);
		}
		return options;
	}

	public boolean useStructuralParseMode() {
		return Platform.getPreferencesService().getBoolean(PLUGIN_ID, PREF_USE_STRUCTURAL_PARSE_MODE, false, null);
	}

	public static boolean showSourceRootsAtTopOfProject() {
		return Platform.getPreferencesService().getBoolean(PLUGIN_ID, CCorePreferenceConstants.SHOW_SOURCE_ROOTS_AT_TOP_LEVEL_OF_PROJECT, true, null);
	}

	public static String getResourceString(String key) {
		try {
			return fgResourceBundle.getString(key);
		} catch (Exception e) {
			return "!" + key + "!";
		}
	}

	public static String getFormattedString(String key, String arg) {
		return MessageFormat.format(getResourceString(key), arg);
	}

	public static String getFormattedString(String key, String[] args) {
		return MessageFormat.format(getResourceString(key), (Object[]) args);
	}

	/**
	 * Always null in this stub; CDT's plug-in returns the version of the installed CDT feature.
	 */
	public static Version getCDTFeatureVersion() {
		return null;
	}

	public static IStatus createStatus(String msg) {
		return createStatus(msg, null);
	}

	public static IStatus createStatus(String msg, Throwable e) {
		return new Status(IStatus.ERROR, PLUGIN_ID, msg, e);
	}

	public static void log(String e) {
		log(createStatus(e));
	}

	public static void log(int severity, String msg) {
		log(new Status(severity, PLUGIN_ID, msg));
	}

	public static void logStackTrace(int severity, String msg) {
		log(new Status(severity, PLUGIN_ID, msg, new Exception()));
	}

	public static void log(String message, Throwable e) {
		Throwable nested = e instanceof org.eclipse.cdt.core.model.CModelException
				? ((org.eclipse.cdt.core.model.CModelException) e).getException() : null;
		log(createStatus(message, nested != null ? nested : e));
	}

	public static void log(Throwable e) {
		if (e instanceof CoreException && ((CoreException) e).getStatus().getException() != null)
			log(((CoreException) e).getStatus());
		else
			log(e.getMessage() == null ? "Error" : "Error: " + e.getMessage(), e);
	}

	public static void log(IStatus status) {
		// Drops the status when no started instance exists; CDT's log writes through the default
		// instance without this check.
		if (fgCPlugin != null && fgCPlugin.getBundle() != null)
			fgCPlugin.getLog().log(status);
	}
}
