package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.settings.model.CSourceEntry;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.cdt.core.settings.model.ICSourceEntry;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.core.settings.model.extension.CFolderData;
import org.eclipse.cdt.core.settings.model.extension.impl.CDataFactory;
import org.eclipse.cdt.core.settings.model.extension.impl.CDefaultConfigurationData;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperties;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IPath;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Stands in for CDT managed build's configuration. Extension configurations (GNU executable Debug and Release) hold
 * the tool chain, tools and build properties; a project configuration derives from one, and what is set on it (tool
 * commands and options of the project and of single files, the artifact name) is kept in the project's settings
 * file .settings/org.eclipse.cdt.managedbuilder.core.prefs, one node per configuration id.
 */
public class Configuration implements IConfiguration {
	public static final String PLUGIN_ID = "org.eclipse.cdt.managedbuilder.core";
	private static final Map<String, Configuration> PROJECT_CONFIGS = new HashMap<>();

	private final String id;
	private final String name;
	private final Configuration extension;
	private final IToolChain toolChain;
	private final Map<String, String> properties;
	private final ResourceInfo rootInfo;
	private final List<ResourceInfo> fileInfos = new ArrayList<>();
	private final IProject project;

	Configuration(String id, String name, IToolChain toolChain, Map<String, String> properties, Tool... tools) {
		this.id = id;
		this.name = name;
		this.extension = null;
		this.toolChain = toolChain;
		this.properties = properties;
		this.rootInfo = new ResourceInfo("", tools);
		this.project = null;
	}

	/**
	 * The cloneChildren and temporary arguments are ignored, and nothing set on a project
	 * configuration passed as cloneConfig is copied; only its extension is used. CDT's constructor
	 * copies the clone's tool chain and settings.
	 */
	public Configuration(ManagedProject managedProject, Configuration cloneConfig, String id, boolean cloneChildren, boolean temporary) {
		this(managedProject.getOwner(), cloneConfig.extension != null ? cloneConfig.extension : cloneConfig, id);
		save("base", extension.id);
	}

	private Configuration(IProject project, Configuration extension, String id) {
		this.id = id;
		this.name = extension.name;
		this.extension = extension;
		String tcId = ManagedBuildManager.calculateChildId(extension.toolChain.getId(), null);
		this.toolChain = () -> tcId;
		this.properties = extension.properties;
		this.project = project;
		this.rootInfo = new ResourceInfo("", childTools(extension.rootInfo.tools, ""));
	}

	private Tool[] childTools(Tool[] parents, String rcPath) {
		Tool[] tools = new Tool[parents.length];
		for (int i = 0; i < tools.length; i++)
			tools[i] = parents[i].child(ManagedBuildManager.calculateChildId(parents[i].getId(), null), this, rcPath);
		return tools;
	}

	/** The project configuration of a configuration description, loaded from the project's settings when not yet known. */
	public static synchronized Configuration forDescription(ICConfigurationDescription des) {
		IProject project = des.getProjectDescription().getProject();
		String key = project.getName() + "/" + des.getId();
		Configuration cfg = PROJECT_CONFIGS.get(key);
		if (cfg == null) {
			Preferences node = node(project, des.getId());
			Configuration ext = ManagedBuildManager.getExtensionConfiguration(node.get("base", null), des.getName());
			if (ext == null)
				return null;
			cfg = new Configuration(project, ext, des.getId());
			cfg.load(node);
			PROJECT_CONFIGS.put(key, cfg);
		}
		return cfg;
	}

	private static Preferences node(IProject project, String configId) {
		return new ProjectScope(project).getNode(PLUGIN_ID).node(configId);
	}

	void save(String key, String value) {
		Preferences node = node(project, id);
		node.put(key.replace('/', '|'), value);
		try {
			node.flush();
		} catch (BackingStoreException e) {
			CCorePlugin.log(e);
		}
	}

	private void load(Preferences node) {
		try {
			for (String k : node.keys())
				if (k.startsWith("rc:"))
					addFileInfo(k.substring(3).replace('|', '/'));
			for (String k : node.keys()) {
				String[] parts = k.split(":", -1);
				if (parts.length != 4 || !(parts[0].equals("opt") || parts[0].equals("cmd")))
					continue;
				ResourceInfo info = info(parts[1].replace('|', '/'));
				for (Tool t : info == null ? new Tool[0] : info.tools)
					if (t.extensionTool().getId().equals(parts[2])) {
						if (parts[0].equals("cmd"))
							t.loadCommand(node.get(k, null));
						else
							t.loadOption(parts[3], node.get(k, ""));
					}
			}
		} catch (BackingStoreException e) {
			CCorePlugin.log(e);
		}
	}

	private ResourceInfo info(String path) {
		if (path.isEmpty())
			return rootInfo;
		for (ResourceInfo info : fileInfos)
			if (info.path.equals(path))
				return info;
		return null;
	}

	/** A file gets the compiler of its language: the C compiler for .c files, the C++ compiler otherwise. */
	private ResourceInfo addFileInfo(String path) {
		String compiler = path.endsWith(".c") ? "cdt.managedbuild.tool.gnu.c.compiler" : "cdt.managedbuild.tool.gnu.cpp.compiler";
		List<Tool> tools = new ArrayList<>();
		for (Tool t : rootInfo.tools)
			if (t.derivesFrom(compiler))
				tools.add(t);
		ResourceInfo info = new ResourceInfo(path, childTools(tools.toArray(new Tool[0]), path));
		fileInfos.add(info);
		return info;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public IToolChain getToolChain() {
		return toolChain;
	}

	public IProjectType getProjectType() {
		return () -> properties.get(ManagedBuildManager.BUILD_ARTEFACT_TYPE);
	}

	public IBuildProperties getBuildProperties() {
		return propertyId -> {
			String value = properties.get(propertyId);
			return value == null ? null : (IBuildProperty) () -> () -> value;
		};
	}

	@Override
	public IResourceInfo getRootFolderInfo() {
		return rootInfo;
	}

	@Override
	public IResourceInfo getResourceInfo(IPath path, boolean exactPath) {
		ResourceInfo info = info(path.toString());
		return info != null || exactPath ? info : rootInfo;
	}

	@Override
	public IResourceInfo createFileInfo(IPath path, String fileInfoId, String fileName) {
		// The fileName argument is ignored, and the id is only saved. CDT's file info takes both
		// as its id and name.
		save("rc:" + path, fileInfoId);
		return addFileInfo(path.toString());
	}

	@Override
	public ITool[] getToolsBySuperClassId(String superId) {
		List<ITool> tools = new ArrayList<>();
		for (Tool t : rootInfo.tools)
			if (t.derivesFrom(superId))
				tools.add(t);
		return tools.toArray(new ITool[0]);
	}

	@Override
	public void setArtifactName(String artifactName) {
		save("artifact", artifactName);
	}

	public IBuilder getEditableBuilder() {
		return on -> save("managedBuildOn", String.valueOf(on));
	}

	/** Nothing is exported: no other project references this one's artifact. */
	public void exportArtifactInfo() {
	}

	/** The C project description's data of this configuration: a root folder with the C and C++ languages. */
	public CConfigurationData getConfigurationData() {
		// The data is built fresh on each call from fixed languages and one source entry. CDT's
		// configuration gives data backed by the configuration itself, so its tools and file
		// settings show through it.
		CDataFactory factory = new CDataFactory();
		CDefaultConfigurationData data = new CDefaultConfigurationData(id, name, factory);
		try {
			data.initEmptyData();
		} catch (org.eclipse.core.runtime.CoreException e) {
			CCorePlugin.log(e);
		}
		CFolderData root = data.getRootFolderData();
		int kinds = ICSettingEntry.INCLUDE_PATH | ICSettingEntry.INCLUDE_FILE | ICSettingEntry.MACRO | ICSettingEntry.MACRO_FILE;
		factory.link(root, factory.createLanguageData(data, root, null, null, "org.eclipse.cdt.core.gcc", kinds,
				new String[] { "org.eclipse.cdt.core.cSource", "org.eclipse.cdt.core.cHeader" }, false));
		factory.link(root, factory.createLanguageData(data, root, null, null, "org.eclipse.cdt.core.g++", kinds,
				new String[] { "org.eclipse.cdt.core.cxxSource", "org.eclipse.cdt.core.cxxHeader" }, false));
		data.setSourceEntries(new ICSourceEntry[] { new CSourceEntry("", null, ICSettingEntry.RESOLVED) });
		return data;
	}

	public void setConfigurationDescription(ICConfigurationDescription des) {
		// This only registers the configuration under the description's id. CDT's configuration
		// also keeps the description it is given.
		synchronized (Configuration.class) {
			PROJECT_CONFIGS.put(project.getName() + "/" + des.getId(), this);
		}
	}
}
