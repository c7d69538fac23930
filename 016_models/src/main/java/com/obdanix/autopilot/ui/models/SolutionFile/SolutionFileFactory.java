/*
 * Creates instances of each solution-file model type and supplies the concrete classes behind the
 * model interfaces. Each create method passes the interface's simple name to the inherited create,
 * and the method's declared return type fixes the type of create's generic result. The nested Impl
 * classes extend EMF's DynamicEObjectImpl and implement one interface each, so every accessor
 * comes from that interface's default methods. The factory and SolutionFilePackage each read the
 * other's singleton during construction, which is why this class reaches the package only through
 * a lambda.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the solution file model (the .aps file of a solution). */
public class SolutionFileFactory extends ModelFactory {

	/**
	 * The single factory instance, created when the class loads; the private constructor keeps any
	 * other code from creating a second one.
	 */
	public static final SolutionFileFactory eINSTANCE = new SolutionFileFactory();

	private SolutionFileFactory() {
		// The package's constructor reads SolutionFileFactory.eINSTANCE. If the package class
		// loads first, its own eINSTANCE is still null while this constructor runs, so the lambda
		// defers reading it until the package is actually needed.
		super(() -> SolutionFilePackage.eINSTANCE);
	}

	/**
	 * The string must equal the interface's simple name exactly, including the lower-case names
	 * "solution", "clock" and "library".
	 */
	public solution createsolution() {
		return create("solution");
	}

	public Config createConfig() {
		return create("Config");
	}

	public ConfigBind createConfigBind() {
		return create("ConfigBind");
	}

	public ConfigInterface createConfigInterface() {
		return create("ConfigInterface");
	}

	public ConfigRtl createConfigRtl() {
		return create("ConfigRtl");
	}

	public TargetInfo createTargetInfo() {
		return create("TargetInfo");
	}

	public ClockList createClockList() {
		return create("ClockList");
	}

	public clock createclock() {
		return create("clock");
	}

	public LibraryList createLibraryList() {
		return create("LibraryList");
	}

	public library createlibrary() {
		return create("library");
	}

	public UICustomLibsInSearchPath createUICustomLibsInSearchPath() {
		return create("UICustomLibsInSearchPath");
	}

	public SimFlow createSimFlow() {
		return create("SimFlow");
	}

	public Rtl createRtl() {
		return create("Rtl");
	}

	public ExportRTLDesign createExportRTLDesign() {
		return create("ExportRTLDesign");
	}

	public Format createFormat() {
		return create("Format");
	}

	public ImplRTL createImplRTL() {
		return create("ImplRTL");
	}

	public AutoSynConf createAutoSynConf() {
		return create("AutoSynConf");
	}

	public UIAutoMGImpl createUIAutoMGImpl() {
		return create("UIAutoMGImpl");
	}

	public UIAutoImplISESettings createUIAutoImplISESettings() {
		return create("UIAutoImplISESettings");
	}

	public UIAutoImplSynplifySettings createUIAutoImplSynplifySettings() {
		return create("UIAutoImplSynplifySettings");
	}

	/**
	 * The bodies are empty because DynamicEObjectImpl supplies the storage and the interface's
	 * defaults supply the accessors. Each model interface listed in SolutionFilePackage has both
	 * an Impl here and a create method above.
	 */
	public static class solutionImpl extends DynamicEObjectImpl implements solution {
	}

	public static class ConfigImpl extends DynamicEObjectImpl implements Config {
	}

	public static class ConfigBindImpl extends DynamicEObjectImpl implements ConfigBind {
	}

	public static class ConfigInterfaceImpl extends DynamicEObjectImpl implements ConfigInterface {
	}

	public static class ConfigRtlImpl extends DynamicEObjectImpl implements ConfigRtl {
	}

	public static class TargetInfoImpl extends DynamicEObjectImpl implements TargetInfo {
	}

	public static class ClockListImpl extends DynamicEObjectImpl implements ClockList {
	}

	public static class clockImpl extends DynamicEObjectImpl implements clock {
	}

	public static class LibraryListImpl extends DynamicEObjectImpl implements LibraryList {
	}

	public static class libraryImpl extends DynamicEObjectImpl implements library {
	}

	public static class UICustomLibsInSearchPathImpl extends DynamicEObjectImpl implements UICustomLibsInSearchPath {
	}

	public static class SimFlowImpl extends DynamicEObjectImpl implements SimFlow {
	}

	public static class RtlImpl extends DynamicEObjectImpl implements Rtl {
	}

	public static class ExportRTLDesignImpl extends DynamicEObjectImpl implements ExportRTLDesign {
	}

	public static class FormatImpl extends DynamicEObjectImpl implements Format {
	}

	public static class ImplRTLImpl extends DynamicEObjectImpl implements ImplRTL {
	}

	public static class AutoSynConfImpl extends DynamicEObjectImpl implements AutoSynConf {
	}

	public static class UIAutoMGImplImpl extends DynamicEObjectImpl implements UIAutoMGImpl {
	}

	public static class UIAutoImplISESettingsImpl extends DynamicEObjectImpl implements UIAutoImplISESettings {
	}

	public static class UIAutoImplSynplifySettingsImpl extends DynamicEObjectImpl implements UIAutoImplSynplifySettings {
	}
}
