/*
 * Holds one simulation flow's settings as model features: command-line strings such as argv,
 * ldflags and mflags, several boolean switches, the simulator as a UIAutoSimTools value, and a
 * list of Rtl entries. solution stores an instance under coSimFlow. Every accessor reads or writes
 * its own key, and no setter updates another feature.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** Settings of a simulation flow (C simulation or cosimulation). */
public interface SimFlow extends ModelObject {
	default String getArgv() {
		return eGet("argv");
	}

	default void setArgv(String value) {
		eSet("argv", value);
	}

	default boolean isAskAgain() {
		return eGet("askAgain");
	}

	default void setAskAgain(boolean value) {
		eSet("askAgain", value);
	}

	default boolean isClean() {
		return eGet("clean");
	}

	default void setClean(boolean value) {
		eSet("clean", value);
	}

	default String getCsimMode() {
		return eGet("csimMode");
	}

	default void setCsimMode(String value) {
		eSet("csimMode", value);
	}

	/**
	 * lastCsimMode is a separate feature from csimMode, and nothing here copies one into the
	 * other.
	 */
	default String getLastCsimMode() {
		return eGet("lastCsimMode");
	}

	default void setLastCsimMode(String value) {
		eSet("lastCsimMode", value);
	}

	default String getDumpTrace() {
		return eGet("dumpTrace");
	}

	default void setDumpTrace(String value) {
		eSet("dumpTrace", value);
	}

	default String getLdflags() {
		return eGet("ldflags");
	}

	default void setLdflags(String value) {
		eSet("ldflags", value);
	}

	/**
	 * This is the one SimFlow feature that SolutionFilePackage gives a default value.
	 */
	default String getLibraryDirectory() {
		return eGet("libraryDirectory");
	}

	default void setLibraryDirectory(String value) {
		eSet("libraryDirectory", value);
	}

	default String getMflags() {
		return eGet("mflags");
	}

	default void setMflags(String value) {
		eSet("mflags", value);
	}

	default boolean isOptimizeCompile() {
		return eGet("optimizeCompile");
	}

	default void setOptimizeCompile(boolean value) {
		eSet("optimizeCompile", value);
	}

	default boolean isReduceDiskspace() {
		return eGet("reduceDiskspace");
	}

	default void setReduceDiskspace(boolean value) {
		eSet("reduceDiskspace", value);
	}

	default boolean isSetup() {
		return eGet("setup");
	}

	default void setSetup(boolean value) {
		eSet("setup", value);
	}

	/**
	 * Typed as UIAutoSimTools, whose literals are mixed case, unlike the lower-case literals of
	 * UIAutoImplTools.
	 */
	default UIAutoSimTools getToolName() {
		return eGet("toolName");
	}

	default void setToolName(UIAutoSimTools value) {
		eSet("toolName", value);
	}

	/**
	 * The Rtl list has no setter; entries are added to or removed from the returned EList.
	 */
	default EList<Rtl> getRtl() {
		return eGet("rtl");
	}
}
