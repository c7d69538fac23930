/*
 * Roots a solution file. It links the target, the clock and library lists, the config commands,
 * the custom library search path, the cosimulation flow, the export settings and the
 * implementation settings for each language, alongside a set of boolean flags for the user
 * interface. Each nested setting is a separate object attached through its setter and created by
 * SolutionFileFactory, while platform is a String list edited in place. Several settings come in
 * VHDL and Verilog pairs that share a type but sit under different keys. Every accessor reaches
 * its value by feature name through eGet and eSet.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** Root of a solution file: target, clocks, libraries, config commands and the settings of each flow. */
public interface solution extends ModelObject {
	default Config getConfig() {
		return eGet("config");
	}

	default void setConfig(Config value) {
		eSet("config", value);
	}

	default TargetInfo getTargetInfo() {
		return eGet("targetInfo");
	}

	default void setTargetInfo(TargetInfo value) {
		eSet("targetInfo", value);
	}

	default String getBoardInfo() {
		return eGet("boardInfo");
	}

	default void setBoardInfo(String value) {
		eSet("boardInfo", value);
	}

	/**
	 * basedOnBoard is a separate flag from boardInfo; the two are stored independently.
	 */
	default boolean isBasedOnBoard() {
		return eGet("basedOnBoard");
	}

	default void setBasedOnBoard(boolean value) {
		eSet("basedOnBoard", value);
	}

	/**
	 * downStreamToolName is a free String, not one of the UIAutoImplTools values.
	 */
	default String getDownStreamToolName() {
		return eGet("downStreamToolName");
	}

	default void setDownStreamToolName(String value) {
		eSet("downStreamToolName", value);
	}

	default String getAlteraSpeed() {
		return eGet("alteraSpeed");
	}

	default void setAlteraSpeed(String value) {
		eSet("alteraSpeed", value);
	}

	default String getProjectName() {
		return eGet("projectName");
	}

	default void setProjectName(String value) {
		eSet("projectName", value);
	}

	/**
	 * platform has no setter; strings are added to and removed from the returned EList.
	 */
	default EList<String> getPlatform() {
		return eGet("platform");
	}

	default ClockList getClockList() {
		return eGet("clockList");
	}

	default void setClockList(ClockList value) {
		eSet("clockList", value);
	}

	/**
	 * clockUncertainty is kept on the solution, not on a clock object, so it is a single String
	 * for each solution.
	 */
	default String getClockUncertainty() {
		return eGet("clockUncertainty");
	}

	default void setClockUncertainty(String value) {
		eSet("clockUncertainty", value);
	}

	default LibraryList getLibraryList() {
		return eGet("libraryList");
	}

	default void setLibraryList(LibraryList value) {
		eSet("libraryList", value);
	}

	default UICustomLibsInSearchPath getUiCustomLibsInSearchPath() {
		return eGet("uiCustomLibsInSearchPath");
	}

	default void setUiCustomLibsInSearchPath(UICustomLibsInSearchPath value) {
		eSet("uiCustomLibsInSearchPath", value);
	}

	/**
	 * Only the cosimulation flow is a SimFlow feature here; its Rtl list records which languages
	 * the cosimulation uses.
	 */
	default SimFlow getCoSimFlow() {
		return eGet("coSimFlow");
	}

	default void setCoSimFlow(SimFlow value) {
		eSet("coSimFlow", value);
	}

	default ExportRTLDesign getExportRTLDesign() {
		return eGet("exportRTLDesign");
	}

	default void setExportRTLDesign(ExportRTLDesign value) {
		eSet("exportRTLDesign", value);
	}

	/**
	 * The VHDL and Verilog implementations are two separate features, implVHDLRTL and
	 * implVerilogRTL, of the same type.
	 */
	default ImplRTL getImplVHDLRTL() {
		return eGet("implVHDLRTL");
	}

	default void setImplVHDLRTL(ImplRTL value) {
		eSet("implVHDLRTL", value);
	}

	default ImplRTL getImplVerilogRTL() {
		return eGet("implVerilogRTL");
	}

	default void setImplVerilogRTL(ImplRTL value) {
		eSet("implVerilogRTL", value);
	}

	default boolean isSetupOnlyForImpl() {
		return eGet("setupOnlyForImpl");
	}

	default void setSetupOnlyForImpl(boolean value) {
		eSet("setupOnlyForImpl", value);
	}

	default AutoSynConf getAutoSynConf() {
		return eGet("autoSynConf");
	}

	default void setAutoSynConf(AutoSynConf value) {
		eSet("autoSynConf", value);
	}

	default UIAutoMGImpl getUiAutoMGImpl() {
		return eGet("uiAutoMGImpl");
	}

	default void setUiAutoMGImpl(UIAutoMGImpl value) {
		eSet("uiAutoMGImpl", value);
	}

	/**
	 * The two settings pairs below, typed UIAutoImplISESettings and UIAutoImplSynplifySettings,
	 * each keep one object for VHDL and one for Verilog under different keys.
	 */
	default UIAutoImplISESettings getIseVhdlSettings() {
		return eGet("iseVhdlSettings");
	}

	default void setIseVhdlSettings(UIAutoImplISESettings value) {
		eSet("iseVhdlSettings", value);
	}

	default UIAutoImplISESettings getIseVerilogSettings() {
		return eGet("iseVerilogSettings");
	}

	default void setIseVerilogSettings(UIAutoImplISESettings value) {
		eSet("iseVerilogSettings", value);
	}

	default UIAutoImplSynplifySettings getSynplifyVhdlSettings() {
		return eGet("synplifyVhdlSettings");
	}

	default void setSynplifyVhdlSettings(UIAutoImplSynplifySettings value) {
		eSet("synplifyVhdlSettings", value);
	}

	default UIAutoImplSynplifySettings getSynplifyVerilogSettings() {
		return eGet("synplifyVerilogSettings");
	}

	default void setSynplifyVerilogSettings(UIAutoImplSynplifySettings value) {
		eSet("synplifyVerilogSettings", value);
	}

	/**
	 * solutionDirty is a plain stored flag; nothing in this model sets it when other features
	 * change.
	 */
	default boolean isSolutionDirty() {
		return eGet("solutionDirty");
	}

	default void setSolutionDirty(boolean value) {
		eSet("solutionDirty", value);
	}

	/**
	 * The ask-again flags here are separate from SimFlow.isAskAgain and
	 * AutoSynConf.isStopAskAgain, and each is its own feature.
	 */
	default boolean isAutoSimAskAgain() {
		return eGet("autoSimAskAgain");
	}

	default void setAutoSimAskAgain(boolean value) {
		eSet("autoSimAskAgain", value);
	}

	default boolean isAutoMGAskAgain() {
		return eGet("autoMGAskAgain");
	}

	default void setAutoMGAskAgain(boolean value) {
		eSet("autoMGAskAgain", value);
	}

	default boolean isAutoMGExport() {
		return eGet("autoMGExport");
	}

	default void setAutoMGExport(boolean value) {
		eSet("autoMGExport", value);
	}

	default boolean isAutoMGXilCoregen() {
		return eGet("autoMGXilCoregen");
	}

	default void setAutoMGXilCoregen(boolean value) {
		eSet("autoMGXilCoregen", value);
	}

	default boolean isIpPackagerAskAgain() {
		return eGet("ipPackagerAskAgain");
	}

	default void setIpPackagerAskAgain(boolean value) {
		eSet("ipPackagerAskAgain", value);
	}

	default boolean isHideTrivialOp() {
		return eGet("hideTrivialOp");
	}

	default void setHideTrivialOp(boolean value) {
		eSet("hideTrivialOp", value);
	}

	default boolean isShowDetailDesignViewer() {
		return eGet("showDetailDesignViewer");
	}

	default void setShowDetailDesignViewer(boolean value) {
		eSet("showDetailDesignViewer", value);
	}
}
