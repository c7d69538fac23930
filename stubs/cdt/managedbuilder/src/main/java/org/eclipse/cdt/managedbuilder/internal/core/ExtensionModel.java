/*
 * Hard-codes four GNU tools and a Debug and a Release executable configuration built from them,
 * whereas CDT managed build reads its tools and configurations from the build-definition
 * extensions of the installed plug-ins.
 */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;

/**
 * Stands in for the GNU build definitions of CDT managed build: C and C++ compilers and linkers with the options
 * the project sets, and the executable Debug and Release configurations built from them.
 */
public class ExtensionModel {
	public static final Map<String, IOption> OPTIONS = new HashMap<>();
	public static final List<Configuration> CONFIGURATIONS = new ArrayList<>();

	static {
		Tool[] roots = {
				Tool.root("cdt.managedbuild.tool.gnu.c.compiler", "gcc", "gnu.c.compiler.option.include.paths",
						"gnu.c.compiler.option.preprocessor.def.symbols", "gnu.c.compiler.option.misc.other"),
				Tool.root("cdt.managedbuild.tool.gnu.cpp.compiler", "g++", "gnu.cpp.compiler.option.include.paths",
						"gnu.cpp.compiler.option.preprocessor.def", "gnu.cpp.compiler.option.other.other"),
				Tool.root("cdt.managedbuild.tool.gnu.c.linker", "gcc", "gnu.c.link.option.paths", "gnu.c.link.option.libs",
						"gnu.c.link.option.ldflags"),
				Tool.root("cdt.managedbuild.tool.gnu.cpp.linker", "g++", "gnu.cpp.link.option.paths", "gnu.cpp.link.option.libs",
						"gnu.cpp.link.option.flags") };
		for (Tool t : roots)
			for (IOption o : t.getOptions())
				OPTIONS.put(o.getId(), o);
		String buildType = "org.eclipse.cdt.build.core.buildType";
		for (String type : new String[] { "debug", "release" }) {
			Tool[] tools = new Tool[roots.length];
			for (int i = 0; i < roots.length; i++)
				tools[i] = roots[i].child(roots[i].getId() + ".exe." + type, null, null);
			String tc = "cdt.managedbuild.toolchain.gnu.exe." + type;
			CONFIGURATIONS.add(new Configuration("cdt.managedbuild.config.gnu.exe." + type,
					Character.toUpperCase(type.charAt(0)) + type.substring(1), (IToolChain) () -> tc,
					Map.of(ManagedBuildManager.BUILD_ARTEFACT_TYPE, ManagedBuildManager.BUILD_ARTEFACT_TYPE + ".exe",
							buildType, buildType + "." + type), tools));
		}
	}
}
