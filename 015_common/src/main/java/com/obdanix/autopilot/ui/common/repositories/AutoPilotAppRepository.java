/*
 * Gives each project one cached view of its project file as an EMF model. The cache is keyed by
 * the first *.app file among the project's top-level members. getInstance finds that file, creates
 * the repository once, and replaces root only when its ModelFile reports it stale. It also
 * substitutes an empty project and simulation element, so the accessors never meet a null root or
 * simulation. The getters and setters work only on the in-memory model, and save writes it through
 * the ModelFile.
 */
package com.obdanix.autopilot.ui.common.repositories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFileFactory;
import com.obdanix.autopilot.ui.models.ProjectFile.ProjectFilePackage;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.ProjectFile.project;
import com.obdanix.autopilot.ui.models.ProjectFile.solution;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.models.SolutionFile.SolutionFileFactory;

/**
 * The project file (*.app) of a project: its top function, files, solutions and C simulation
 * settings. One repository a project, read again when the file changed on disk.
 */
public class AutoPilotAppRepository {
	public static final String C_PROJECT = "C/C++";
	public static final String SYSTEMC_PROJECT = "SystemC";
	public static final String ACTIVE = "active";
	/**
	 * Entries are never removed, so every project file once asked for keeps its repository for the
	 * life of the class.
	 */
	private static final Map<IFile, AutoPilotAppRepository> INSTANCES = new HashMap<IFile, AutoPilotAppRepository>();

	private final ModelFile modelFile;
	private project root;

	private AutoPilotAppRepository(IFile appFile) {
		modelFile = new ModelFile(appFile, ProjectFilePackage.eINSTANCE);
	}

	/** The project file: the *.app file of the project folder, null when there is none. */
	public static IFile getAppFile(IProject project) {
		try {
			// members() lists only direct children, so a project file in a subfolder is not found;
			// with several *.app files the first in member order wins.
			for (IResource r : project.members())
				if (r instanceof IFile && "app".equals(r.getFileExtension()))
					return (IFile) r;
		} catch (CoreException e) {
			// a closed or missing project has no project file
		}
		return null;
	}

	/** The repository of the project's file, null when the project has no project file. */
	public static synchronized AutoPilotAppRepository getInstance(IProject project) {
		IFile appFile = getAppFile(project);
		if (appFile == null)
			return null;
		AutoPilotAppRepository repo = INSTANCES.get(appFile);
		if (repo == null) {
			repo = new AutoPilotAppRepository(appFile);
			INSTANCES.put(appFile, repo);
		}
		// Only a stale model is replaced, so edits made to root and not yet saved survive repeated
		// getInstance calls until isStale reports true and load overwrites them.
		if (repo.modelFile.isStale()) {
			repo.root = (project) repo.modelFile.load();
			if (repo.root == null) {
				// The empty project is handed to the ModelFile so that a later save writes this
				// very object.
				repo.root = ProjectFileFactory.eINSTANCE.createproject();
				repo.modelFile.setRoot(repo.root);
			}
			// the simulation settings are read from every project, also from one whose file has none yet
			if (repo.root.getSimulation() == null)
				repo.root.setSimulation(ProjectFileFactory.eINSTANCE.createsimulation());
		}
		return repo;
	}

	/** The project whose file this is. */
	public IProject getProject() {
		// file is read straight from the ModelFile, the same IFile that keys the cache.
		return modelFile.file.getProject();
	}

	public project getRoot() {
		return root;
	}

	public void save() {
		modelFile.save();
	}

	public String getProjectName() {
		return root.getName();
	}

	public void setProjectName(String name) {
		root.setName(name);
	}

	public String getTopModule() {
		return root.getTop();
	}

	public void setTopModule(String top) {
		root.setTop(top);
	}

	/** "C/C++" unless set otherwise. */
	public String getProjectType() {
		// A null type counts as C/C++, so isCProject is true for every type that is not exactly
		// "SystemC", unknown ones included.
		return root.getProjectType() == null ? C_PROJECT : root.getProjectType();
	}

	public boolean isSystemCProject() {
		return SYSTEMC_PROJECT.equals(getProjectType());
	}

	public boolean isCProject() {
		return !isSystemCProject();
	}

	public boolean isEnableIndexer() {
		return root.isEnableIndexer();
	}

	public void setEnableIndexer(boolean enable) {
		root.setEnableIndexer(enable);
	}

	public boolean isParsingAllHeaderFiles() {
		return root.isParsingAllHeaderFiles();
	}

	public void setParsingAllHeaderFiles(boolean parse) {
		root.setParsingAllHeaderFiles(parse);
	}

	/** The design files: tb flag missing, "0" or "false". */
	public ArrayList<file> getSynSourceFiles() {
		return getFiles(false);
	}

	/** The testbench files: any other tb flag. */
	public ArrayList<file> getTBFiles() {
		return getFiles(true);
	}

	private ArrayList<file> getFiles(boolean tb) {
		ArrayList<file> result = new ArrayList<file>();
		if (root.getFiles() != null)
			for (file f : root.getFiles().getFile())
				if (isTb(f) == tb)
					result.add(f);
		return result;
	}

	static boolean isTb(file f) {
		// e.g. " false " trims to "false" and is a design file, while "1", "true" or an empty
		// string count as testbench.
		String tb = f.getTb() == null ? "0" : f.getTb().trim();
		return !(tb.equals("0") || tb.equals("false"));
	}

	public List<solution> getAllSolutions() {
		if (root.getSolutions() == null)
			root.setSolutions(ProjectFileFactory.eINSTANCE.createsolutions());
		return root.getSolutions().getSolution();
	}

	/** Adds the solution; an active one becomes the only active solution. */
	public void addSolution(String name, boolean active) {
		// Clearing every status first keeps at most one solution active; names are not checked for
		// duplicates.
		if (active)
			for (solution s : getAllSolutions())
				s.setStatus(null);
		solution s = ProjectFileFactory.eINSTANCE.createsolution();
		s.setName(name);
		if (active)
			s.setStatus(ACTIVE);
		getAllSolutions().add(s);
	}

	public void removeSolution(String name) {
		// Removes every solution with that name; name must not be null because equals is called on
		// it.
		getAllSolutions().removeIf(s -> name.equals(s.getName()));
	}

	/** The C simulation settings, created empty when the file has none. */
	public SimFlow getCSimFlow() {
		if (root.getCsimFlow() == null)
			root.setCsimFlow(SolutionFileFactory.eINSTANCE.createSimFlow());
		return root.getCsimFlow();
	}
}
