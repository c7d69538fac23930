/*
 * Small project helpers: the top function read from the current project's repository, report file
 * handles named from a report folder and the top function, and a scan of a local folder for a
 * project file. The report methods only build handles; they never check that the file exists.
 */
package com.obdanix.autopilot.ui.common.utils;

import java.io.File;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;

/**
 * The project's top module, the names of the tool's reports, and the search for a project file.
 */
public class VivadoPlatformUtil {
	/** Down-stream tool name in lower case to its label in the RTL tool combo. */
	public static final Map<String, String> UPPER_CASES_MAP_FORRTLTOOL = ObdaNixVersionControlUtil.getToolReverseHashMap();

	/** The top function of the current project, "" without a project or project file. */
	public static String getTopModule() {
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		AutoPilotAppRepository appRepo = project == null ? null : AutoPilotAppRepository.getInstance(project);
		String top = appRepo == null ? null : appRepo.getTopModule();
		return top == null ? "" : top;
	}

	/** <solution>/syn/report/<top>_csynth.rpt */
	public static IFile getSynthesisReportFile(IFolder reportFolder, String topModule) {
		// Example: top "fir" gives fir_csynth.rpt inside the given folder, while an empty top
		// gives _csynth.rpt.
		return reportFolder.getFile(topModule + "_csynth.rpt");
	}

	/** <solution>/syn/report/<top>_csynth.xml */
	public static IFile getSynthesisReportXmlFile(IFolder reportFolder, String topModule) {
		return reportFolder.getFile(topModule + "_csynth.xml");
	}

	/** <solution>/sim/report/<top>_cosim.rpt */
	public static IFile getCosimulationReportFile(IFolder reportFolder, String topModule) {
		return reportFolder.getFile(topModule + "_cosim.rpt");
	}

	/** <solution>/impl/report/{verilog,vhdl}/<top>_export.rpt */
	public static IFile getImplementationReportFile(IFolder reportFolder, String topModule) {
		return reportFolder.getFile(topModule + "_export.rpt");
	}

	/** The project file (*.app) directly in the folder, null when it holds none. */
	public static File searchAppFile(File folder) {
		// listFiles returns null when the folder is missing or is not a directory, hence the
		// guard; the listing order is unspecified, so with several .app files any one of them may
		// be returned.
		File[] files = folder.listFiles();
		if (files != null)
			for (File f : files)
				if (f.isFile() && f.getName().endsWith(".app"))
					return f;
		return null;
	}
}
