/*
 * Builds and registers the project file EPackage and, outside Eclipse, ties the app extension to
 * the model resource factory.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelPackage;
import com.obdanix.autopilot.ui.models.SolutionFile.SolutionFilePackage;
import org.eclipse.emf.ecore.EPackage;

/** The project file model (the .app file of a project). */
public class ProjectFilePackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/ProjectFile";

	/**
	 * Passing SolutionFilePackage.eINSTANCE initializes that class first, so SimFlow is already in
	 * the shared classifier map when the type of csimFlow is looked up.
	 */
	public static final ProjectFilePackage eINSTANCE = new ProjectFilePackage(SolutionFilePackage.eINSTANCE);

	/** SolutionFilePackage is built first: its classes are used here. */
	private ProjectFilePackage(EPackage uses) {
		super("ProjectFile", eNS_URI, ProjectFileFactory.eINSTANCE, "",
				project.class, files.class, file.class, includePaths.class, CustomerLibPaths.class, path.class,
				solutions.class, solution.class, simulation.class);
		registerExtension("app");
		// no prefix: the file starts with <project xmlns="...">
		setNsPrefix("");
	}
}
