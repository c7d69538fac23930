package org.eclipse.cdt.managedbuilder.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.ExtensionModel;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedBuildInfo;
import org.eclipse.core.resources.IProject;

/**
 * Stands in for CDT managed build's manager: the extension model (the GNU executable tool chains with their
 * Debug and Release configurations, tools and options) and the project configuration of a C configuration
 * description.
 */
public class ManagedBuildManager {
	public static final String BUILD_ARTEFACT_TYPE = "org.eclipse.cdt.build.core.buildArtefactType";
	private static final Random RANDOM = new Random();

	/**
	 * supportedPropsOnly is ignored in this stub; CDT's manager uses it to narrow which tool
	 * chains qualify.
	 */
	public static IToolChain[] getExtensionsToolChains(String propertyType, String propertyValue, boolean supportedPropsOnly) {
		Set<IToolChain> chains = new LinkedHashSet<>();
		for (Configuration cfg : configurations(propertyType, propertyValue))
			chains.add(cfg.getToolChain());
		return chains.toArray(new IToolChain[0]);
	}

	/** The configurations of the given kind whose tool chain is of the same family as the given one. */
	public static IConfiguration[] getExtensionConfigurations(IToolChain toolChain, String propertyType, String propertyValue) {
		List<IConfiguration> result = new ArrayList<>();
		for (Configuration cfg : configurations(propertyType, propertyValue))
			if (family(cfg.getToolChain()).equals(family(toolChain)))
				result.add(cfg);
		return result.toArray(new IConfiguration[0]);
	}

	private static String family(IToolChain tc) {
		return tc.getId().substring(0, tc.getId().lastIndexOf('.'));
	}

	private static List<Configuration> configurations(String propertyType, String propertyValue) {
		List<Configuration> result = new ArrayList<>();
		for (Configuration cfg : ExtensionModel.CONFIGURATIONS) {
			var p = cfg.getBuildProperties().getProperty(propertyType);
			if (p != null && p.getValue().getId().equals(propertyValue))
				result.add(cfg);
		}
		return result;
	}

	/** The extension configuration of that id, or else of that name. */
	public static Configuration getExtensionConfiguration(String id, String name) {
		for (Configuration cfg : ExtensionModel.CONFIGURATIONS)
			if (cfg.getId().equals(id))
				return cfg;
		for (Configuration cfg : ExtensionModel.CONFIGURATIONS)
			if (cfg.getName().equals(name))
				return cfg;
		return null;
	}

	public static IOption getExtensionOption(String id) {
		return ExtensionModel.OPTIONS.get(id);
	}

	public static IConfiguration getConfigurationForDescription(ICConfigurationDescription des) {
		return Configuration.forDescription(des);
	}

	public static ManagedBuildInfo createBuildInfo(IProject project) {
		return new ManagedBuildInfo(project);
	}

	public static String calculateChildId(String superId, String suffix) {
		return superId + "." + (suffix != null ? suffix : String.valueOf(getRandomNumber()));
	}

	public static int getRandomNumber() {
		return RANDOM.nextInt(Integer.MAX_VALUE);
	}
}
