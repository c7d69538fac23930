/*
 * Creates project file objects by EClass name through ModelFactory, which loads the matching
 * nested Impl class by reflection, so each Impl name must be its EClass name plus Impl. The Impl
 * classes add nothing: they are dynamic EMF objects whose typed accessors come from the
 * interfaces' default methods.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the project file model (the .app file of a project). */
public class ProjectFileFactory extends ModelFactory {

	public static final ProjectFileFactory eINSTANCE = new ProjectFileFactory();

	private ProjectFileFactory() {
		// The package is fetched lazily because ProjectFilePackage's constructor takes this
		// factory's eINSTANCE; reading the package eagerly here would leave one of the two seeing
		// the other's eINSTANCE still null.
		super(() -> ProjectFilePackage.eINSTANCE);
	}

	public project createproject() {
		return create("project");
	}

	public files createfiles() {
		return create("files");
	}

	public file createfile() {
		return create("file");
	}

	public includePaths createincludePaths() {
		return create("includePaths");
	}

	public CustomerLibPaths createCustomerLibPaths() {
		return create("CustomerLibPaths");
	}

	public path createpath() {
		return create("path");
	}

	public solutions createsolutions() {
		return create("solutions");
	}

	public solution createsolution() {
		return create("solution");
	}

	public simulation createsimulation() {
		return create("simulation");
	}

	public static class projectImpl extends DynamicEObjectImpl implements project {
	}

	public static class filesImpl extends DynamicEObjectImpl implements files {
	}

	public static class fileImpl extends DynamicEObjectImpl implements file {
	}

	public static class includePathsImpl extends DynamicEObjectImpl implements includePaths {
	}

	public static class CustomerLibPathsImpl extends DynamicEObjectImpl implements CustomerLibPaths {
	}

	public static class pathImpl extends DynamicEObjectImpl implements path {
	}

	public static class solutionsImpl extends DynamicEObjectImpl implements solutions {
	}

	public static class solutionImpl extends DynamicEObjectImpl implements solution {
	}

	public static class simulationImpl extends DynamicEObjectImpl implements simulation {
	}
}
