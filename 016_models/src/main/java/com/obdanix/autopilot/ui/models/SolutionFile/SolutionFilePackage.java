/*
 * Defines the solution-file model as a singleton package. The constructor passes ModelPackage the
 * package name, the namespace URI, the factory singleton, and every model interface and enum of
 * this model. It then registers the file extension, sets one feature default and sets the XML
 * namespace prefix. The factory and this package read each other's eINSTANCE while they are built.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The solution file model (the .aps file of a solution). */
public class SolutionFilePackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/SolutionFile";

	/**
	 * Created when the class loads; its constructor reads SolutionFileFactory.eINSTANCE, and the
	 * factory reaches this field back only through a deferred lambda.
	 */
	public static final SolutionFilePackage eINSTANCE = new SolutionFilePackage();

	private SolutionFilePackage() {
		super("SolutionFile", eNS_URI, SolutionFileFactory.eINSTANCE, "",
				solution.class, Config.class, ConfigBind.class, ConfigInterface.class, ConfigRtl.class,
				TargetInfo.class, ClockList.class, clock.class, LibraryList.class, library.class,
				UICustomLibsInSearchPath.class, SimFlow.class, Rtl.class, ExportRTLDesign.class, Format.class,
				ImplRTL.class, AutoSynConf.class, UIAutoMGImpl.class, UIAutoImplISESettings.class,
				UIAutoImplSynplifySettings.class, RtlNames.class, UIAutoSimTools.class, UIAutoImplTools.class,
				UIRTLLanguages.class, ExportDesignFormatName.class);
		registerExtension("aps");
		// a flow without a library directory has an empty one, which the settings page shows
		setDefault("SimFlow", "libraryDirectory", "");
		// no prefix: the file starts with <solution xmlns="...">, whose <config> other code reads as plain XML
		setNsPrefix("");
	}
}
