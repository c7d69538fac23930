/*
 * Derives solution facts from two sources: the project file, reached through
 * AutoPilotAppRepository, and the folders and .aps files in the workspace. The active solution is
 * recomputed on every call from the status entries, and setActiveSolutionInApp is the only method
 * here that writes them. The folder checks build on isSolutionFolder, and the 7-series check reads
 * platform strings from a solution's .aps repository.
 */
package com.obdanix.autopilot.ui.common.platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.solution;

/**
 * The solutions of a project: a solution is a folder of the project holding "<folder>.aps" and
 * listed in the project file (014's AutoPilotPlatformUtil.isSolutionFolder holds the same rule);
 * the last one listed with status "active" is the active solution.
 */
public class AutoPilotSolutionUtil {
	/** The Tcl files the GUI writes into each solution (and links into its "constraints"). */
	static final List<String> DEFAULT_TCL_FILES = Arrays.asList("script.tcl", "directives.tcl");

	/** The active solution's file, null when the project has none. */
	public static IFile getActiveSolution(IProject project) {
		AutoPilotAppRepository appRepo = project == null ? null : AutoPilotAppRepository.getInstance(project);
		return appRepo == null ? null : getActiveSolution(appRepo);
	}

	public static IFile getActiveSolution(AutoPilotAppRepository appRepo) {
		String name = null;
		// Does not stop at a match: entries a (active), b, c (active) give c/c.aps.
		for (solution s : appRepo.getAllSolutions())
			if (AutoPilotAppRepository.ACTIVE.equals(s.getStatus()))
				name = s.getName();
		// Built from the name only; the file's existence is not checked.
		return name == null ? null : appRepo.getProject().getFolder(name).getFile(name + ".aps");
	}

	public static IFolder getActiveSolutionFolder(IProject project) {
		IFile active = getActiveSolution(project);
		// The file was made inside a folder, so its parent is that folder and the cast holds.
		return active == null ? null : (IFolder) active.getParent();
	}

	/** Makes the solution of the file the only active one in the project file and saves it. */
	public static void setActiveSolutionInApp(IFile solutionFile) {
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(solutionFile.getProject());
		String name = solutionFile.getParent().getName();
		// Every other status is cleared to null; if no entry has the name, no solution is active
		// after the save.
		for (solution s : appRepo.getAllSolutions())
			s.setStatus(name.equals(s.getName()) ? AutoPilotAppRepository.ACTIVE : null);
		appRepo.save();
	}

	public static boolean isActiveSolution(IFile solutionFile) {
		// The argument is the receiver of equals, so a missing active solution simply gives false.
		return solutionFile.equals(getActiveSolution(solutionFile.getProject()));
	}

	public static boolean isActiveSolutionFolder(IFolder folder) {
		return folder.equals(getActiveSolutionFolder(folder.getProject()));
	}

	public static boolean isBelongToActiveSolutionFolder(IFile file) {
		IFolder active = getActiveSolutionFolder(file.getProject());
		// Paths are compared by segment: a file anywhere under /p/sol1 counts, but /p/sol10/x does
		// not.
		return active != null && active.getFullPath().isPrefixOf(file.getFullPath());
	}

	/**
	 * The folder holds "<name>.aps"; when the project has a project file, it must also list the
	 * solution. A dot-named folder counts only directly under the project.
	 */
	public static boolean isSolutionFolder(IFolder folder) {
		// So p/.autopilot can still qualify, while p/sol1/.autopilot is rejected at once.
		if (folder.getName().startsWith(".") && !(folder.getParent() instanceof IProject))
			return false;
		// Folder sol1 needs the file sol1/sol1.aps.
		if (!folder.getFile(folder.getName() + ".aps").exists())
			return false;
		IFile appFile = AutoPilotAppRepository.getAppFile(folder.getProject());
		// Without a project file, the .aps file alone decides.
		if (appFile == null || !appFile.exists())
			return true;
		// Names must match the project file entries exactly, case included.
		for (solution s : AutoPilotAppRepository.getInstance(folder.getProject()).getAllSolutions())
			if (folder.getName().equals(s.getName()))
				return true;
		return false;
	}

	/** The solution folders directly under the project. */
	public static List<IFolder> getAllSolutionFolders(IProject project) {
		List<IFolder> result = new ArrayList<IFolder>();
		try {
			// members lists direct children only, so deeper folders are never found.
			for (IResource r : project.members())
				if (r instanceof IFolder && isSolutionFolder((IFolder) r))
					result.add((IFolder) r);
		} catch (CoreException e) {
			// A listing failure, such as a closed project, is printed, and whatever was collected
			// so far is returned.
			e.printStackTrace();
		}
		return result;
	}

	public static List<IFile> getAllSolutions(IProject project) {
		List<IFile> result = new ArrayList<IFile>();
		for (IFolder folder : getAllSolutionFolders(project))
			result.add(folder.getFile(folder.getName() + ".aps"));
		return result;
	}

	/** One of the generated Tcl files of a solution, in the solution folder or its constraints. */
	public static boolean isSolutionDefaultTCLFile(IFile file) {
		// Only exact, case-sensitive names count.
		if (!DEFAULT_TCL_FILES.contains(file.getName()))
			return false;
		IContainer parent = file.getParent();
		// One constraints level is skipped: sol1/script.tcl and sol1/constraints/script.tcl count,
		// but sol1/x/script.tcl does not.
		if (parent instanceof IFolder && parent.getName().equals("constraints"))
			parent = parent.getParent();
		// A file directly in the project has the project as parent, which is no IFolder.
		return parent instanceof IFolder && isSolutionFolder((IFolder) parent);
	}

	/** The solution targets the 7 series: the family of one of its platforms says so. */
	public static boolean is7SeriesSelected(AutoPilotApsRepository apsRepo) {
		for (String platform : apsRepo.getPlatforms()) {
			// The second slash-separated segment is the family: "xilinx/fam7a/fam7a" gives
			// "fam7a".
			String[] parts = platform.split("/");
			String family = parts.length > 1 ? parts[1].toLowerCase() : "";
			// Substring test on the lower-cased family, so only lower-case keywords can match.
			for (String keyword : ObdaNixVersionControlUtil.keywordsFor7Series)
				if (family.contains(keyword))
					return true;
		}
		return false;
	}

	/**
	 * A 7-series device that the older export formats do not support. No device of the install's
	 * part list is known to be such an exception, so none is.
	 */
	public static boolean isExceptionDeviceIn7series(AutoPilotApsRepository apsRepo) {
		return false;
	}

	/** The same question for the active solution of the current project. */
	public static boolean isExceptionDeviceIn7series() {
		IFile active = getActiveSolution(AutoPilotProjectUtil.getRCPAutoPilotProject());
		return active != null && isExceptionDeviceIn7series(AutoPilotApsRepository.getInstance(active));
	}
}
