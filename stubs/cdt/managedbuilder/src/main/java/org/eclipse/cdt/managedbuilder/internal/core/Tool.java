package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;

/**
 * Stands in for CDT managed build's tool. Extension tools (no configuration) hold the defaults; a project tool
 * derives from one, and its command and own options are saved with its configuration under its resource path.
 */
public class Tool implements ITool {
	private final String id;
	private final Tool superClass;
	private final Configuration config;
	private final String rcPath;
	private final List<Option> options = new ArrayList<>();
	private String command;

	Tool(String id, Tool superClass, String command, Configuration config, String rcPath) {
		this.id = id;
		this.superClass = superClass;
		this.command = command;
		this.config = config;
		this.rcPath = rcPath;
	}

	/** An extension root tool with its default options: ids ending in "s" hold lists (paths, libs, symbols). */
	static Tool root(String id, String command, String... optionIds) {
		Tool t = new Tool(id, null, command, null, null);
		for (String o : optionIds)
			t.options.add(new Option(o, null, t, o.matches(".*(paths|libs|symbols|def)") ? new ArrayList<String>() : ""));
		return t;
	}

	Tool child(String childId, Configuration cfg, String path) {
		return new Tool(childId, this, null, cfg, path);
	}

	boolean isExtensionElement() {
		return config == null;
	}

	/** The extension tool this project tool derives from. */
	Tool extensionTool() {
		return isExtensionElement() ? this : superClass.extensionTool();
	}

	boolean derivesFrom(String superId) {
		return id.equals(superId) || superClass != null && superClass.derivesFrom(superId);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public ITool getSuperClass() {
		return superClass;
	}

	@Override
	public IOption[] getOptions() {
		List<IOption> all = new ArrayList<>(options);
		if (superClass != null)
			for (IOption o : superClass.getOptions())
				if (options.stream().noneMatch(own -> own.derivesFrom(o.getId())))
					all.add(o);
		return all.toArray(new IOption[0]);
	}

	@Override
	public IOption getOptionBySuperClassId(String optionId) {
		for (IOption o : getOptions())
			if (((Option) o).derivesFrom(optionId))
				return o;
		return null;
	}

	@Override
	public IOption createOption(IOption superClassOption, String optionId, String name, boolean isExtensionElement) {
		// The name and isExtensionElement arguments are ignored. CDT's createOption gives the new
		// option that name.
		Option o = new Option(optionId, (Option) superClassOption, this, null);
		options.add(o);
		return o;
	}

	Option loadOption(String optionId, String encoded) {
		Option o = new Option(optionId, (Option) ManagedBuildManager.getExtensionOption(optionId.substring(0, optionId.lastIndexOf('.'))), this, null);
		o.load(encoded);
		options.add(o);
		return o;
	}

	@Override
	public String getToolCommand() {
		return command != null ? command : superClass.getToolCommand();
	}

	@Override
	public void setToolCommand(String cmd) {
		command = cmd;
		config.save(key("cmd", ""), cmd);
	}

	void loadCommand(String cmd) {
		command = cmd;
	}

	void save(Option o) {
		config.save(key("opt", o.getId()), o.encode());
	}

	private String key(String kind, String optionId) {
		return kind + ":" + rcPath + ":" + extensionTool().getId() + ":" + optionId;
	}
}
