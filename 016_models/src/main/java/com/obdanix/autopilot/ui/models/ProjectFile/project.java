/*
 * Root model interface of the project file, made of string attributes, three boolean flags and
 * single containment references to the child elements, each accessor going through ModelObject by
 * feature name. csimFlow uses SimFlow from the solution file model, which is why that package must
 * exist before this one is built.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;

/** Root of a project file: top function, files, paths, solutions and the C simulation settings. */
public interface project extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getTop() {
		return eGet("top");
	}

	default void setTop(String value) {
		eSet("top", value);
	}

	default String getProjectType() {
		return eGet("projectType");
	}

	default void setProjectType(String value) {
		eSet("projectType", value);
	}

	default boolean isOnlyArchiveActiveSoluton() {
		// The feature name follows the method's spelling, so the XML attribute is
		// onlyArchiveActiveSoluton; renaming the method renames the attribute, and values stored
		// under the old name would no longer map to it.
		return eGet("onlyArchiveActiveSoluton");
	}

	default void setOnlyArchiveActiveSoluton(boolean value) {
		eSet("onlyArchiveActiveSoluton", value);
	}

	default boolean isEnableIndexer() {
		return eGet("enableIndexer");
	}

	default void setEnableIndexer(boolean value) {
		eSet("enableIndexer", value);
	}

	default boolean isParsingAllHeaderFiles() {
		return eGet("parsingAllHeaderFiles");
	}

	default void setParsingAllHeaderFiles(boolean value) {
		eSet("parsingAllHeaderFiles", value);
	}

	default files getFiles() {
		return eGet("files");
	}

	default void setFiles(files value) {
		// Setting a containment reference detaches the previous child from this project.
		eSet("files", value);
	}

	default includePaths getIncludePaths() {
		return eGet("includePaths");
	}

	default void setIncludePaths(includePaths value) {
		eSet("includePaths", value);
	}

	default CustomerLibPaths getLibraryPaths() {
		return eGet("libraryPaths");
	}

	default void setLibraryPaths(CustomerLibPaths value) {
		eSet("libraryPaths", value);
	}

	default solutions getSolutions() {
		return eGet("solutions");
	}

	default void setSolutions(solutions value) {
		eSet("solutions", value);
	}

	default simulation getSimulation() {
		return eGet("simulation");
	}

	default void setSimulation(simulation value) {
		eSet("simulation", value);
	}

	default SimFlow getCsimFlow() {
		return eGet("csimFlow");
	}

	default void setCsimFlow(SimFlow value) {
		eSet("csimFlow", value);
	}
}
