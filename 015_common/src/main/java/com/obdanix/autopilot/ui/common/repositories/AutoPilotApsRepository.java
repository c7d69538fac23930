/*
 * Caches one repository per solution file and exposes the solution's settings as lazily created
 * EMF elements. getInstance creates or reuses the entry and calls load when its ModelFile reports
 * it stale; load falls back to an empty solution. Most getters follow one pattern: a missing
 * element is created with the factory F, attached to root and returned live. So even a read can
 * change the model, and the next save writes the new element. Platforms and the synthesis' custom
 * libraries together make up the library list. Cosimulation and export elements start with
 * defaults, and setters change only the model until save.
 */
package com.obdanix.autopilot.ui.common.repositories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

import com.obdanix.autopilot.ui.models.SolutionFile.AutoSynConf;
import com.obdanix.autopilot.ui.models.SolutionFile.ClockList;
import com.obdanix.autopilot.ui.models.SolutionFile.Config;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.ExportDesignFormatName;
import com.obdanix.autopilot.ui.models.SolutionFile.ExportRTLDesign;
import com.obdanix.autopilot.ui.models.SolutionFile.Format;
import com.obdanix.autopilot.ui.models.SolutionFile.ImplRTL;
import com.obdanix.autopilot.ui.models.SolutionFile.LibraryList;
import com.obdanix.autopilot.ui.models.SolutionFile.Rtl;
import com.obdanix.autopilot.ui.models.SolutionFile.RtlNames;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoSimTools;
import com.obdanix.autopilot.ui.models.SolutionFile.SolutionFileFactory;
import com.obdanix.autopilot.ui.models.SolutionFile.SolutionFilePackage;
import com.obdanix.autopilot.ui.models.SolutionFile.TargetInfo;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoImplISESettings;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoImplSynplifySettings;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoMGImpl;
import com.obdanix.autopilot.ui.models.SolutionFile.UICustomLibsInSearchPath;
import com.obdanix.autopilot.ui.models.SolutionFile.clock;
import com.obdanix.autopilot.ui.models.SolutionFile.library;
import com.obdanix.autopilot.ui.models.SolutionFile.solution;

/**
 * The solution file (<solution>/<solution>.aps): target, clocks, libraries and the settings of
 * each flow. One repository a file, read again when the file changed on disk; parts the file
 * lacks are created when first asked for.
 */
public class AutoPilotApsRepository {
	public static final String DEFAULT_CLOCK_NAME = "default";
	public static final String DEFAULT_CLOCK_PERIOD = "10";
	/** Platform vendors ("vendor/family/lib") by platform type; any other vendor is type 0. */
	static final List<String> VENDOR_OF_TYPE = Arrays.asList("", "altera", "asic");
	/**
	 * Keyed by IFile and never cleared, so each solution file once asked for keeps its repository.
	 */
	private static final Map<IFile, AutoPilotApsRepository> INSTANCES = new HashMap<IFile, AutoPilotApsRepository>();
	private static final SolutionFileFactory F = SolutionFileFactory.eINSTANCE;

	private final ModelFile modelFile;
	private solution root;

	private AutoPilotApsRepository(IFile apsFile) {
		modelFile = new ModelFile(apsFile, SolutionFilePackage.eINSTANCE);
	}

	/**
	 * The synchronization guards only the map and the reload; the repository's own methods are not
	 * synchronized.
	 */
	public static synchronized AutoPilotApsRepository getInstance(IFile apsFile) {
		AutoPilotApsRepository repo = INSTANCES.get(apsFile);
		if (repo == null) {
			repo = new AutoPilotApsRepository(apsFile);
			INSTANCES.put(apsFile, repo);
		}
		if (repo.modelFile.isStale())
			repo.load();
		return repo;
	}

	/** The repository of the solution folder's <folder name>.aps. */
	public static AutoPilotApsRepository getInstance(IFolder solutionFolder) {
		// The file is named after the folder, e.g. folder "solution1" gives
		// "solution1/solution1.aps".
		return getInstance(solutionFolder.getFile(solutionFolder.getName() + ".aps"));
	}

	private void load() {
		// When the ModelFile gives no object, an empty solution takes its place and becomes the
		// ModelFile's root, so a later save writes it.
		root = (solution) modelFile.load();
		if (root == null) {
			root = F.createsolution();
			modelFile.setRoot(root);
		}
	}

	/** Writes a new solution file with no settings. */
	public static void newDefaultInstance(IFile apsFile) {
		// getInstance may first load the existing file; whatever it held is then dropped by the
		// new root and overwritten by the save.
		AutoPilotApsRepository repo = getInstance(apsFile);
		repo.root = F.createsolution();
		// the config page adds its commands into the solution's config element
		repo.root.setConfig(F.createConfig());
		repo.modelFile.setRoot(repo.root);
		repo.save();
	}

	/** Gives a solution without clocks the default clock and saves it. */
	public static void initialDefaultClock(IFile apsFile) {
		AutoPilotApsRepository repo = getInstance(apsFile);
		// getClockListSize creates an empty clock list if needed. A save happens only when the
		// default clock was added, and existing clocks are left as they are.
		if (repo.getClockListSize() == 0) {
			repo.addClock(DEFAULT_CLOCK_NAME, DEFAULT_CLOCK_PERIOD);
			repo.save();
		}
	}

	public static void initialDefaultClock(IFolder solutionFolder) {
		initialDefaultClock(solutionFolder.getFile(solutionFolder.getName() + ".aps"));
	}

	/** Takes in what was written into the file by other means, then writes it as the model holds it. */
	public static void saveAndReloadRepoFromFile(AutoPilotApsRepository repo) {
		// load replaces root with what the ModelFile gives, dropping in-memory edits not yet
		// saved. When it gives nothing, the save writes an empty solution.
		repo.load();
		repo.save();
	}

	public void save() {
		modelFile.save();
	}

	public boolean isSolutionDirty() {
		return root.isSolutionDirty();
	}

	public void setSolutionDirty(boolean dirty) {
		root.setSolutionDirty(dirty);
	}

	public void setProjectName(String name) {
		root.setProjectName(name);
	}

	// target

	public TargetInfo getTargetInfo() {
		// Created empty on first read so setTargetInformation always has an element to write into.
		if (root.getTargetInfo() == null)
			root.setTargetInfo(F.createTargetInfo());
		return root.getTargetInfo();
	}

	/** "device:package:speed", "" when not set. */
	public String getTargetInformation() {
		return nonNull(getTargetInfo().getValue());
	}

	public void setTargetInformation(String value) {
		getTargetInfo().setValue(value);
	}

	public String getBoardInfo() {
		return nonNull(root.getBoardInfo());
	}

	public void setBoardInfo(String board) {
		root.setBoardInfo(board);
	}

	public boolean isBasedOnBoard() {
		return root.isBasedOnBoard();
	}

	public void setIsBasedOnBoard(boolean basedOnBoard) {
		root.setBasedOnBoard(basedOnBoard);
	}

	/** The RTL tool in lower case, "auto" when not set. */
	public String getDownStreamToolName() {
		// The default is only returned, never stored, so the file holds no tool until
		// setDownStreamToolName writes one.
		return root.getDownStreamToolName() == null ? "auto" : root.getDownStreamToolName();
	}

	public void setDownStreamToolName(String tool) {
		root.setDownStreamToolName(tool);
	}

	public String getAlteraSpeed() {
		return nonNull(root.getAlteraSpeed());
	}

	public void setAlteraSpeed(String speed) {
		root.setAlteraSpeed(speed);
	}

	// clocks

	public ClockList getClockList() {
		if (root.getClockList() == null)
			root.setClockList(F.createClockList());
		return root.getClockList();
	}

	public int getClockListSize() {
		// Creating the list on demand makes a solution without clocks report 0 rather than fail.
		return getClockList().getClock().size();
	}

	public void addClock(String name, String period) {
		clock c = F.createclock();
		c.setName(name);
		c.setPeriod(period);
		getClockList().getClock().add(c);
	}

	public void deleteClock(String name) {
		// Removes every clock with that name, not just the first; name must not be null.
		getClockList().getClock().removeIf(c -> name.equals(c.getName()));
	}

	/** The period of the first clock, "" without clocks. */
	public String getClockPeriod() {
		// Both an empty clock list and a first clock with a null period give "".
		return getClockListSize() == 0 ? "" : nonNull(getClockList().getClock().get(0).getPeriod());
	}

	/** Sets the period of the first clock, the default clock when there is none. */
	public void setClockPeriod(String period) {
		// With no clocks, addClock already sets the period and the next line sets it again on that
		// clock; otherwise only the first clock changes and any others keep their periods.
		if (getClockListSize() == 0)
			addClock(DEFAULT_CLOCK_NAME, period);
		getClockList().getClock().get(0).setPeriod(period);
	}

	public String getClockUncertainty() {
		return nonNull(root.getClockUncertainty());
	}

	public void setClockUncertainty(String uncertainty) {
		root.setClockUncertainty(uncertainty);
	}

	// platforms and libraries

	/** The platforms ("vendor/family/lib"), a copy. */
	public List<String> getPlatforms() {
		// A copy, so callers can change the list without touching the model; setPlatFormName is
		// how new platforms are written.
		return new ArrayList<String>(root.getPlatform());
	}

	/** Sets the platforms and with them the library list. */
	public void setPlatFormName(List<String> platforms) {
		// The list is replaced, not appended to, and the library list is rebuilt at once so it
		// never lags the platforms.
		root.getPlatform().clear();
		root.getPlatform().addAll(platforms);
		updateLibraryList();
	}

	/** 1 or 2 when the first platform's vendor is the one of that type, 0 otherwise. */
	public int getPlatformType() {
		List<String> platforms = root.getPlatform();
		// Only the part before the first "/" counts, trimmed and lower-cased: " ASIC /fam/lib"
		// gives "asic" and type 2. An unknown vendor gives -1, which Math.max turns into 0, and an
		// empty platform list gives 0 directly.
		int type = platforms.isEmpty() ? 0 : VENDOR_OF_TYPE.indexOf(platforms.get(0).split("/")[0].trim().toLowerCase());
		return Math.max(type, 0);
	}

	public LibraryList getLibraryList() {
		if (root.getLibraryList() == null)
			root.setLibraryList(F.createLibraryList());
		return root.getLibraryList();
	}

	/** The library list becomes the platforms followed by the custom libraries. */
	public void updateLibraryList() {
		// getPlatforms returns a copy, so appending the custom libraries here leaves the platform
		// list unchanged. E.g. platforms [p1] and custom libraries "a b" give library values p1,
		// a, b in that order, duplicates kept.
		List<String> values = getPlatforms();
		values.addAll(getCustomInSearchPathLibs());
		// The list is cleared and refilled, so any library entries written into it by other means
		// are lost on the next update.
		getLibraryList().getLibrary().clear();
		for (String value : values) {
			library l = F.createlibrary();
			l.setValue(value);
			getLibraryList().getLibrary().add(l);
		}
	}

	public UICustomLibsInSearchPath getUICustomLibsInSearchPaths() {
		// Unlike the other getters this one creates nothing and returns null when the file has no
		// such element.
		return root.getUiCustomLibsInSearchPath();
	}

	/** The libraries found in a custom search path; they also become the synthesis' custom libraries. */
	public void setUICustomLibsInSearchPaths(String searchPath, List<String> libs) {
		// A new element replaces the old one, so the previous search path and libraries are
		// dropped rather than merged.
		UICustomLibsInSearchPath custom = F.createUICustomLibsInSearchPath();
		custom.setSearchPath(searchPath);
		custom.getCustomLib().addAll(libs);
		root.setUiCustomLibsInSearchPath(custom);
		// The libraries are also stored space-joined in the synthesis settings. That string, not
		// the element set above, is what getCustomInSearchPathLibs and so updateLibraryList read.
		getAutoSynConf().setCustomLibs(String.join(" ", libs));
		updateLibraryList();
	}

	/** The synthesis' custom libraries, none once they were cleared. */
	public List<String> getCustomInSearchPathLibs() {
		String libs = getAutoSynConf().getCustomLibs();
		// e.g. "  a   b " trims to "a   b" and splits on runs of whitespace into [a, b]; null or
		// blank gives a new empty list.
		return libs == null || libs.trim().isEmpty() ? new ArrayList<String>()
				: new ArrayList<String>(Arrays.asList(libs.trim().split("\\s+")));
	}

	public AutoSynConf getAutoSynConf() {
		if (root.getAutoSynConf() == null)
			root.setAutoSynConf(F.createAutoSynConf());
		return root.getAutoSynConf();
	}

	public Config getConfig() {
		// Created on first read, matching newDefaultInstance, which always writes a config
		// element.
		if (root.getConfig() == null)
			root.setConfig(F.createConfig());
		return root.getConfig();
	}

	public void setConfig(Config config) {
		root.setConfig(config);
	}

	// cosimulation

	public SimFlow getCoSimFlow() {
		// The defaults exist only once this runs; a solution read from a file that has a
		// cosimulation element keeps its own values untouched.
		if (root.getCoSimFlow() == null) {
			// a new solution cosimulates the Verilog design with the automatic tool and no trace
			SimFlow flow = F.createSimFlow();
			flow.setDumpTrace("none");
			flow.setToolName(UIAutoSimTools.AUTO);
			// One Rtl per enum value so each language has an entry; Verilog is the only active
			// one.
			for (RtlNames name : RtlNames.values()) {
				Rtl rtl = F.createRtl();
				rtl.setName(name);
				rtl.setActive(name == RtlNames.VERILOG);
				flow.getRtl().add(rtl);
			}
			root.setCoSimFlow(flow);
		}
		return root.getCoSimFlow();
	}

	public String getSimulatinArgv() {
		return nonNull(getCoSimFlow().getArgv());
	}

	public void setSimulationArgv(String argv) {
		getCoSimFlow().setArgv(argv);
	}

	private Rtl getSimRTL(RtlNames name) {
		// Looked up by enum identity; the first entry with the name wins.
		for (Rtl rtl : getCoSimFlow().getRtl())
			if (rtl.getName() == name)
				return rtl;
		// A missing language is created with only its name set and appended, so the getters below
		// never return null.
		Rtl rtl = F.createRtl();
		rtl.setName(name);
		getCoSimFlow().getRtl().add(rtl);
		return rtl;
	}

	public Rtl getVHDLSimRTL() {
		return getSimRTL(RtlNames.VHDL);
	}

	public Rtl getVerilogSimRTL() {
		return getSimRTL(RtlNames.VERILOG);
	}

	public Rtl getSystemCSimRTL() {
		return getSimRTL(RtlNames.SYSTEMC);
	}

	public boolean isAutoSimAskAgain() {
		return getCoSimFlow().isAskAgain();
	}

	// export and implementation

	public ExportRTLDesign getExportRTLDesign() {
		if (root.getExportRTLDesign() == null) {
			ExportRTLDesign export = F.createExportRTLDesign();
			// A new export element starts with IP_CATALOG as its format name.
			export.setFormatName(ExportDesignFormatName.IP_CATALOG);
			root.setExportRTLDesign(export);
		}
		return root.getExportRTLDesign();
	}

	/** The identification of the format, created empty when the file has none. */
	public Format getExportRTLFormat(ExportDesignFormatName name) {
		// The first stored format with that name is returned live, so changes to it land in the
		// model.
		for (Format f : getExportRTLDesign().getFormat())
			if (f.getName() == name)
				return f;
		// a new format starts with the packager's defaults, which the script writer blanks again
		Format f = F.createFormat();
		f.setName(name);
		// The packager defaults are copied in when the format is created; changing those fields
		// later does not reach formats that already exist.
		f.setDescription(ObdaNixVersionControlUtil.descriptionForPackager);
		f.setVendor(ObdaNixVersionControlUtil.vendorForPackager);
		f.setLibrary(ObdaNixVersionControlUtil.libraryForPackager);
		// PCORE gets its own version default; every other format uses the common one.
		f.setVersion(name == ExportDesignFormatName.PCORE ? ObdaNixVersionControlUtil.pcoreVersionForPackager
				: ObdaNixVersionControlUtil.versionForPackager);
		getExportRTLDesign().getFormat().add(f);
		return f;
	}

	public boolean getEvaluateRTLForIPPackager() {
		return getExportRTLDesign().isEvaluate();
	}

	public void setEvaluateRTLForIPPackage(boolean evaluate) {
		getExportRTLDesign().setEvaluate(evaluate);
	}

	public boolean isIPPackagerAskAgain() {
		return root.isIpPackagerAskAgain();
	}

	public void setIPPackagerAskAgain(boolean ask) {
		root.setIpPackagerAskAgain(ask);
	}

	private ImplRTL implRTL(boolean vhdl) {
		// One helper serves both languages: the flag picks which root feature is read and, when it
		// is null, which one receives the new element. ise and syn below work the same way.
		ImplRTL rtl = vhdl ? root.getImplVHDLRTL() : root.getImplVerilogRTL();
		if (rtl == null) {
			rtl = F.createImplRTL();
			if (vhdl)
				root.setImplVHDLRTL(rtl);
			else
				root.setImplVerilogRTL(rtl);
		}
		return rtl;
	}

	public ImplRTL getImplVHDLRTL() {
		return implRTL(true);
	}

	public ImplRTL getImplVerilogRTL() {
		return implRTL(false);
	}

	public boolean getSetupOnlyForImpl() {
		return root.isSetupOnlyForImpl();
	}

	public void setSetupOnlyForImpl(boolean setupOnly) {
		root.setSetupOnlyForImpl(setupOnly);
	}

	public boolean isAutoMGAskAgain() {
		return root.isAutoMGAskAgain();
	}

	public void setAutoMGAskAgain(boolean ask) {
		root.setAutoMGAskAgain(ask);
	}

	public boolean isAutoMGExport() {
		return root.isAutoMGExport();
	}

	public void setAutoMGExport(boolean export) {
		root.setAutoMGExport(export);
	}

	public boolean isAutoMGXilCoregen() {
		return root.isAutoMGXilCoregen();
	}

	public void setAutoMGXilCoregen(boolean coregen) {
		root.setAutoMGXilCoregen(coregen);
	}

	// design viewer

	public boolean isHideTrivialOp() {
		return root.isHideTrivialOp();
	}

	public void setHideTrivialOp(boolean hide) {
		root.setHideTrivialOp(hide);
	}

	public boolean isShowDetailDesignViewer() {
		return root.isShowDetailDesignViewer();
	}

	// implementation options

	private UIAutoMGImpl mg() {
		// Created on first use like the other option groups, so a plain read also adds the
		// element.
		if (root.getUiAutoMGImpl() == null)
			root.setUiAutoMGImpl(F.createUIAutoMGImpl());
		return root.getUiAutoMGImpl();
	}

	private UIAutoImplISESettings ise(boolean vhdl) {
		UIAutoImplISESettings s = vhdl ? root.getIseVhdlSettings() : root.getIseVerilogSettings();
		if (s == null) {
			s = F.createUIAutoImplISESettings();
			if (vhdl)
				root.setIseVhdlSettings(s);
			else
				root.setIseVerilogSettings(s);
		}
		return s;
	}

	private UIAutoImplSynplifySettings syn(boolean vhdl) {
		UIAutoImplSynplifySettings s = vhdl ? root.getSynplifyVhdlSettings() : root.getSynplifyVerilogSettings();
		if (s == null) {
			s = F.createUIAutoImplSynplifySettings();
			if (vhdl)
				root.setSynplifyVhdlSettings(s);
			else
				root.setSynplifyVerilogSettings(s);
		}
		return s;
	}

	/**
	 * Each option getter and setter below goes through mg, ise or syn. So reading any option
	 * creates its settings group, and the true or false argument picks the VHDL or Verilog copy.
	 */
	public String getUIAutoMGImplAlteraRegisterDuplication() { return mg().getAltera_register_duplication(); }
	public void setUIAutoMGImplAlteraRegisterDuplication(String v) { mg().setAltera_register_duplication(v); }
	public String getUIAutoMGImplRegisterRetiming() { return mg().getRegister_retiming(); }
	public void setUIAutoMGImplRegisterRetiming(String v) { mg().setRegister_retiming(v); }
	public String getUIAutoMGImplSynthesisComboLogic() { return mg().getSynthesis_combo_logic(); }
	public void setUIAutoMGImplSynthesisComboLogic(String v) { mg().setSynthesis_combo_logic(v); }
	public String getUIAutoMGImplSynthesisEffort() { return mg().getSynthesis_effort(); }
	public void setUIAutoMGImplSynthesisEffort(String v) { mg().setSynthesis_effort(v); }
	public String getUIAutoMGImplVirtualPins() { return mg().getVirtual_pins(); }
	public void setUIAutoMGImplVirtualPins(String v) { mg().setVirtual_pins(v); }

	public String getUIAutoMGImplISEVHDLAddIoBuffer() { return ise(true).getAdd_io_buffers(); }
	public void setUIAutoMGImplISEVHDLAddIoBuffer(String v) { ise(true).setAdd_io_buffers(v); }
	public String getUIAutoMGImplISEVHDLOpEffort() { return ise(true).getOp_effort(); }
	public void setUIAutoMGImplISEVHDLOpEffort(String v) { ise(true).setOp_effort(v); }
	public String getUIAutoMGImplISEVHDLOpGoal() { return ise(true).getOp_goal(); }
	public void setUIAutoMGImplISEVHDLOpGoal(String v) { ise(true).setOp_goal(v); }
	public String getUIAutoMGImplISEVHDLParEffort() { return ise(true).getPar_effort(); }
	public void setUIAutoMGImplISEVHDLParEffort(String v) { ise(true).setPar_effort(v); }
	public String getUIAutoMGImplISEVHDLRegisterBalance() { return ise(true).getRegister_balancing(); }
	public void setUIAutoMGImplISEVHDLRegisterBalance(String v) { ise(true).setRegister_balancing(v); }
	public String getUIAutoMGImplISEVHDLRegisterDupli() { return ise(true).getRegister_duplication(); }
	public void setUIAutoMGImplISEVHDLRegisterDupli(String v) { ise(true).setRegister_duplication(v); }
	public String getUIAutoMGImplISEVerilogAddIoBuffer() { return ise(false).getAdd_io_buffers(); }
	public void setUIAutoMGImplISEVerilogAddIoBuffer(String v) { ise(false).setAdd_io_buffers(v); }
	public String getUIAutoMGImplISEVerilogOpEffort() { return ise(false).getOp_effort(); }
	public void setUIAutoMGImplISEVerilogOpEffort(String v) { ise(false).setOp_effort(v); }
	public String getUIAutoMGImplISEVerilogOpGoal() { return ise(false).getOp_goal(); }
	public void setUIAutoMGImplISEVerilogOpGoal(String v) { ise(false).setOp_goal(v); }
	public String getUIAutoMGImplISEVerilogParEffort() { return ise(false).getPar_effort(); }
	public void setUIAutoMGImplISEVerilogParEffort(String v) { ise(false).setPar_effort(v); }
	public String getUIAutoMGImplISEVerilogRegisterBalance() { return ise(false).getRegister_balancing(); }
	public void setUIAutoMGImplISEVerilogRegisterBalance(String v) { ise(false).setRegister_balancing(v); }
	public String getUIAutoMGImplISEVerilogRegisterDupli() { return ise(false).getRegister_duplication(); }
	public void setUIAutoMGImplISEVerilogRegisterDupli(String v) { ise(false).setRegister_duplication(v); }

	public String getUIAutoMGImplNewVHDLSynplifyPar() { return syn(true).getNew_synplify_par(); }
	public void setUIAutoMGImplNewVHDLSynplifyPar(String v) { syn(true).setNew_synplify_par(v); }
	public String getUIAutoMGImplSynplifyVHDLIOInsertion() { return syn(true).getSynplify_io_insertion(); }
	public void setUIAutoMGImplSynplifyVHDLIOInsertion(String v) { syn(true).setSynplify_io_insertion(v); }
	public String getUIAutoMGImplSynplifyVHDLInvocationCommand() { return syn(true).getInvocation_command(); }
	public void setUIAutoMGImplSynplifyVHDLInvocationCommand(String v) { syn(true).setInvocation_command(v); }
	public String getUIAutoMGImplSynplifyVHDLOpEffort() { return syn(true).getSynplify_op_effort(); }
	public void setUIAutoMGImplSynplifyVHDLOpEffort(String v) { syn(true).setSynplify_op_effort(v); }
	public String getUIAutoMGImplSynplifyVHDLPipelining() { return syn(true).getSynplify_pipelining(); }
	public void setUIAutoMGImplSynplifyVHDLPipelining(String v) { syn(true).setSynplify_pipelining(v); }
	public String getUIAutoMGImplSynplifyVHDLResourceSharing() { return syn(true).getSynplify_resource_sharing(); }
	public void setUIAutoMGImplSynplifyVHDLResourceSharing(String v) { syn(true).setSynplify_resource_sharing(v); }
	public String getUIAutoMGImplSynplifyVHDLRetiming() { return syn(true).getSynplify_retiming(); }
	public void setUIAutoMGImplSynplifyVHDLRetiming(String v) { syn(true).setSynplify_retiming(v); }
	public String getUIAutoMGImplNewVerilogSynplifyPar() { return syn(false).getNew_synplify_par(); }
	public void setUIAutoMGImplNewVerilogSynplifyPar(String v) { syn(false).setNew_synplify_par(v); }
	public String getUIAutoMGImplSynplifyVerilogIOInsertion() { return syn(false).getSynplify_io_insertion(); }
	public void setUIAutoMGImplSynplifyVerilogIOInsertion(String v) { syn(false).setSynplify_io_insertion(v); }
	public String getUIAutoMGImplSynplifyVerilogInvocationCommand() { return syn(false).getInvocation_command(); }
	public void setUIAutoMGImplSynplifyVerilogInvocationCommand(String v) { syn(false).setInvocation_command(v); }
	public String getUIAutoMGImplSynplifyVerilogOpEffort() { return syn(false).getSynplify_op_effort(); }
	public void setUIAutoMGImplSynplifyVerilogOpEffort(String v) { syn(false).setSynplify_op_effort(v); }
	public String getUIAutoMGImplSynplifyVerilogPipelining() { return syn(false).getSynplify_pipelining(); }
	public void setUIAutoMGImplSynplifyVerilogPipelining(String v) { syn(false).setSynplify_pipelining(v); }
	public String getUIAutoMGImplSynplifyVerilogResourceSharing() { return syn(false).getSynplify_resource_sharing(); }
	public void setUIAutoMGImplSynplifyVerilogResourceSharing(String v) { syn(false).setSynplify_resource_sharing(v); }
	public String getUIAutoMGImplSynplifyVerilogRetiming() { return syn(false).getSynplify_retiming(); }
	public void setUIAutoMGImplSynplifyVerilogRetiming(String v) { syn(false).setSynplify_retiming(v); }

	/**
	 * String getters return "" for an unset value, so the UI sees no null; a stored "" and an
	 * unset value look the same to callers.
	 */
	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
