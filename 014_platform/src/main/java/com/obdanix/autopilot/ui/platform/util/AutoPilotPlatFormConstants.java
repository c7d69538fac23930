/*
 * Holds shared identifiers as implicitly public static final fields: Eclipse menu, view and
 * perspective IDs, file extensions and folder names, include and library paths relative to the
 * install directory, CDT managed-build tool and option IDs, and a regular expression that splits
 * compiler option strings. The maps link each GNU C or C++ tool ID to the option ID for its
 * include paths, libraries, flags or symbols. Collections are filled by double-brace initializers
 * that run in textual order when the interface is first initialized, so each one may read
 * constants declared above it.
 */
package com.obdanix.autopilot.ui.platform.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * No methods are declared, so implementing this interface only makes every constant visible
 * unqualified.
 */
public interface AutoPilotPlatFormConstants {
	
	///////////////////////////////
	//   Menu ID		                        //
	///////////////////////////////
	String ID_VIEW_MENU                    = "view_menu";
	String ID_PROJECT_MENU                 = "project_menu";
	String ID_WINDOW_MENU                  = "window_menu";
	String ID_SOLUTION_MENU                = "solution_menu";
	String ID_PROCESSING_MENU              = "processing_menu";
	
	String ID_GANTT_VIEW_EDITOR            = "com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor";
	String ID_MODULE_HIERARCHY_VIEW        = "com.obdanix.autopilot.ui.platform.views.NorveDexModuleHierarchyView";
	String ID_SYNTHESIS_PERSPECTIVE        = "com.obdanix.autopilot.ui.platform.perspective";
	String ID_DEBUG_PERSPECTIVE            = "org.eclipse.debug.ui.DebugPerspective";
	String ID_ANALYSIS_PERSPECTIVE         = "com.obdanix.autopilot.ui.platform.DesignViewerPerspective";
	String ID_AUTOPILOT_PROJECT_EXPLORER   = "com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer";
	String ID_CDFG_RESOURCE_TREE_VIEW      = "com.obdanix.autopilot.ui.cdfg.custom.views.CDFGResourceTreeView";
	String ID_DIRECTIVE_VIEW               = "com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2";
	
	String SIMULATION_LABEL_NAME           = "Cosimulation";
	String CSIMULATION_LABEL_NAME          = "CSimulation";
	String SYNTHESIS_LABEL_NAME            = "C Synthesis";
	String STOP_SYNTHESIS                  = "Stop C Synthesis";
	String VIVADO_MENU_ID_WINDOW_SEPERATOR1 = "vivado_menu_window_seperator1";
	
	
	///////////////////////////////
	//     C File	
	///////////////////////////////
	String[] CRELATEDTYPES                   = new String[] {"c", "cpp", "cc"};
	/**
	 * Copied from CRELATEDTYPES once, at initialization; entries carry no dot and matching is
	 * case-sensitive, so "cpp" is found but ".cpp" and "CPP" are not.
	 */
	Set<String>  SOURCE_FILE_EXTENSIONS = new HashSet<String>(){{ addAll(Arrays.asList(CRELATEDTYPES));}};
	
	String CONFIG_DEBUG                  = "Debug";
	String CONFIG_CSIM                   = "csim";
	
	///////////////////////////////
	//     Autopilot File Extension	
	//////////////////////////////
	String AUTOPILOT_SOLUTION_FILE_EXTENSION = "aps";
	String AUTOPILOT_PROJECT_FILE_EXTENSION  = "app";
	String XML_EXTENSION                     = "xml";
	String DIRECTIVE_FIEL_EXTENSION          = "directive";
	
	
	///////////////////////////////
	//     AUTOPILOT File
	//////////////////////////////
	
	String AUTOPILOT_PROJECT_FILE        = "vivado_hls.app";
	
	///////////////////////////////
	//     FOLDER
	///////////////////////////////
	
	String IMPL_FOLDER_NAME                 = "impl";      // implementation folder
	String SIM_FOLDER_NAME                  = "sim";      // simulation folder
	String SYN_FOLDER_NAME                  = "syn";
	String SRC_FOLDER_NAME                  = "source";
	String TCL_FOLDER_NAME                  = "constraints";
	String TESTBENCH_FOLDER_NAME            = "testbench";
	String CSIM_FOLDER_NAME                 = "csim";           // csim foledr name
	String OUTPUT_DEBUG_FOLDER_NAME         = "Debug";          // debug folder name
	String OUTPUT_RELEASE_FOLDER_NAME       = "Release";        // release folder name
	
	///////////////////////////////
	//     HOME Settings
	///////////////////////////////
	String COMMON_TECHNOLOGY_GENERIC_SYSTEM_C         = "/common/technology/generic/SystemC";
	String COMMON_TECHNOLOGY_AUTOPILOT_ETC_OLD        = "/common/technology/autopilot/etc";
	String COMMON_TECHNOLOGY_AUTOPILOT_OLD            = "/common/technology/autopilot";
	String COMMON_TECHNOLOGY_AUTOPILOT_AP_SYSC_OLD    = "/common/technology/autopilot/ap_sysc";
	String COMMON_TECHNOLOGY_AUTOPILOT_ETC            = "/include/etc";
	String COMMON_TECHNOLOGY_AUTOPILOT                = "/include";
	String COMMON_TECHNOLOGY_AUTOPILOT_AP_SYSC        = "/include/ap_sysc";
	String COMMON_TECHNOLOGY_PLATFORM_SYSTEMC         = "/tools/systemc/include";            // system include
	String COMMON_TECHNOLOGY_PLATFORM_AUTOCC          = "/tools/auto_cc/include";            // autocc
	
	/**
	 * Same value as COMMON_TECHNOLOGY_GENERIC_SYSTEM_C; only this one is added to
	 * _old_include_paths.
	 */
	String COMMON_TECHNOLOGY_SYSTEMC                  = "/common/technology/generic/SystemC";
	String COMMON_TECHNOLOGY_SYSTEMC_AESLFP           = "/common/technology/generic/SystemC/AESL_FP_comp";
	String COMMON_TECHNOLOGY_SYSTEMC_AESL             = "/common/technology/generic/SystemC/AESL_comp";
	
	// library paths relative to the AUTOPILOT installed path
	String LIB_PATH_SYSTEMC                 = "/tools/systemc/lib";
	String LIB_PATH_FPO_6                   = "/tools/fpo_v6_1";
    String LIB_PATH_FPO_7                   = "/tools/fpo_v7_0";
    
	/**
	 * Only entry of _libs.
	 */
	String LIB_SYSTEMC_DEBUG               = "systemc_debug";
	String PATH_SYSTEMC                    = "/tools/systemc";
	
	///////////////////////////////
	//     Project description files
	///////////////////////////////
	String PROJECT_DESC_FILE         = ".project";
	String CPROJECT_DESC_FILE        = ".cproject";
	
	
	String DEBUG_UI_PLUGIN_ID                          = "org.eclipse.debug.ui";
	String LAUNCH_FILTER_TYPE_LIST_PREFERENCE          = "org.eclipse.debug.ui.PREF_FILTER_TYPE_LIST";
	String LAUNCH_FILTER_TYPES_PREFERENCE              = "org.eclipse.debug.ui.PREF_FILTER_LAUNCH_TYPES";
	String LAUNCH_TYPE_CDT                             = "org.eclipse.cdt.launch.applicationLaunchType";
	/**
	 * Arrays.asList gives a fixed-size list, so add or remove throws
	 * UnsupportedOperationException; the element repeats LAUNCH_TYPE_CDT as a literal, so editing
	 * one leaves the other unchanged.
	 */
	Collection<String> ALLOWED_LAUNCH_TYPES            = Arrays.asList(new String[]{"org.eclipse.cdt.launch.applicationLaunchType"});
	
	
	///////////////////////////////
	//      Binary parser
	///////////////////////////////
	String BINARY_PARSER_PE             = "org.eclipse.cdt.core.PE";
	
		
	///////////////////////////////
	//      Toolchain
	///////////////////////////////
	String TOOLCHAIN_GNU_EXE_DEBUG    = "cdt.managedbuild.toolchain.gnu.exe.debug";  
	
	///////////////////////////////
	//      GNU compiler & linker
	///////////////////////////////
	String TOOL_GNU_ASSEMBLER       = "cdt.managedbuild.tool.gnu.assembler";
	String TOOL_GNU_C_COMPILER      = "cdt.managedbuild.tool.gnu.c.compiler";
	String TOOL_GNU_CPP_COMPILER    = "cdt.managedbuild.tool.gnu.cpp.compiler";
	
	String TOOL_GNU_C_LINKER        = "cdt.managedbuild.tool.gnu.c.linker";
	String TOOL_GNU_CPP_LINKER      = "cdt.managedbuild.tool.gnu.cpp.linker";
	
	String OPTION_GNU_ASSEMBLER_INCLUDE_PATH  = "gnu.both.asm.option.include.paths";
	String OPTION_GNU_CPP_COMPILER_INCLUDE_PATH = "gnu.cpp.compiler.option.include.paths";
	String OPTION_GNU_C_COMPILER_INCLUDE_PATH   = "gnu.c.compiler.option.include.paths";
	
	String OPTION_GNU_C_LINKER_LIBRARY_PATH   = "gnu.c.link.option.paths";
	String OPTION_GNU_CPP_LINKER_LIBRARY_PATH = "gnu.cpp.link.option.paths";
	String OPTION_GNU_C_LINKER_LIBRARY        = "gnu.c.link.option.libs";
	String OPTION_GNU_C_LINKER_FLAGS          = "gnu.c.link.option.ldflags";
	String OPTION_GNU_CPP_LINKER_LIBRARY      = "gnu.cpp.link.option.libs";
	String OPTION_GNU_CPP_LINKER_FLAGS        = "gnu.cpp.link.option.flags";
	
	String OPTION_GNU_C_COMPILER_PREPROCESSOR_DEF_SYMBOLS = "gnu.c.compiler.option.preprocessor.def.symbols";
	String OPTION_GNU_CPP_COMPILER_PREPROCESSOR_DEF       = "gnu.cpp.compiler.option.preprocessor.def";
	
	String OPTION_GNU_C_COMPILER_OPTION_OTHER   = "gnu.c.compiler.option.misc.other";
	String OPTION_GNU_CPP_COMPILER_OPTION_OTHER = "gnu.cpp.compiler.option.other.other";
	
	
	///////////////////////////////
	//      Option Flag
	///////////////////////////////
	String OPFLAG_INCLUDE_PATH   = "-I";
	String OPFLAG_PREPROCESSOR_DEF = "-D";
	String OPFLAG_OTHER            = "?";
	
 	String FLAG_C         = "-c";
	String FLAG_MSG_FRMT  = "-fmessage-length=0";
	
	/**
	 * PROP_VAL and ARTIFACT_EXE are the values for PROPERTY and ARTIFACT, each being its key plus
	 * a suffix.
	 */
	String ARTIFACT = "org.eclipse.cdt.build.core.buildArtefactType";
	String PROPERTY = "org.eclipse.cdt.build.core.buildType";
	
	String PROP_VAL = "org.eclipse.cdt.build.core.buildType.debug";
	String ARTIFACT_EXE = "org.eclipse.cdt.build.core.buildArtefactType.exe";
	
	///////////////////////////////
	//       Configuration ID in 
	//      *.cproject file
	///////////////////////////////
	String BUILD_CONFIG_ID_PREFIX = "cdt.managedbuild.config.gnu.exe";
	String BUILD_CONFIG_DEBUG     = "Debug";
	String BUILD_CONFIG_RELEASE   = "Release";
	

	
	
	
	///////////////////////////////
	//      COMPILER ID
	///////////////////////////////
	String COMPILER_GCC = "gcc";
	String COMPILER_AUTOCC= "apcc";
	
	/**
	 * final fixes only the reference; an add or remove on these HashSets changes them for every
	 * user of the interface. This set holds "-I" and "-D" only, not OPFLAG_OTHER.
	 */
	Set<String> FILE_OPFLAGS  = new HashSet<String>(){{ add(OPFLAG_INCLUDE_PATH); add(OPFLAG_PREPROCESSOR_DEF);}};
	Set<String> SUPPORTED_COMPILERS = new HashSet<String>(){{ add(COMPILER_GCC); add(COMPILER_AUTOCC);}};
	
	/**
	 * Only the C and C++ compiler IDs are keys, so get with TOOL_GNU_ASSEMBLER or a linker ID
	 * returns null.
	 */
	Map<String, String> _tool_include_option_map = new HashMap<String, String>(){{  put(TOOL_GNU_C_COMPILER, OPTION_GNU_C_COMPILER_INCLUDE_PATH);  
		                                                                                                                     put(TOOL_GNU_CPP_COMPILER, OPTION_GNU_CPP_COMPILER_INCLUDE_PATH);}};
	
	Map<String, String> _tool_compiler_other_option_map = new HashMap<String, String>(){{ put(TOOL_GNU_C_COMPILER, OPTION_GNU_C_COMPILER_OPTION_OTHER);
		                                                                                                                          put(TOOL_GNU_CPP_COMPILER, OPTION_GNU_CPP_COMPILER_OPTION_OTHER);}};
	
	/**
	 * This map and the two after it are keyed only by the C and C++ linker IDs; a compiler ID
	 * returns null.
	 */
	Map<String, String> _tool_library_path_option_map = new HashMap<String, String>(){{ put(TOOL_GNU_C_LINKER, OPTION_GNU_C_LINKER_LIBRARY_PATH);
		                                                                                                                           put(TOOL_GNU_CPP_LINKER, OPTION_GNU_CPP_LINKER_LIBRARY_PATH);}};
	
	Map<String, String> _tool_library_option_map = new HashMap<String, String>(){{ put(TOOL_GNU_C_LINKER, OPTION_GNU_C_LINKER_LIBRARY); 
		                                                                                                                   put(TOOL_GNU_CPP_LINKER, OPTION_GNU_CPP_LINKER_LIBRARY); }};
	
	Map<String, String> _tool_link_flag_option_map = new HashMap<String, String>(){{ put(TOOL_GNU_C_LINKER, OPTION_GNU_C_LINKER_FLAGS); 
		                                                                                                                   put(TOOL_GNU_CPP_LINKER, OPTION_GNU_CPP_LINKER_FLAGS); }};
	
	Map<String, String> _tool_symbol_option_map = new HashMap<String, String>(){{ put(TOOL_GNU_C_COMPILER, OPTION_GNU_C_COMPILER_PREPROCESSOR_DEF_SYMBOLS);
		                                                                                                                   put(TOOL_GNU_CPP_COMPILER, OPTION_GNU_CPP_COMPILER_PREPROCESSOR_DEF); }};
	
	///////////////////////////////////////////////////
	//    default Include path 
	///////////////////////////////////////////////////                  
	// this path is related with the AUTOPILOT installed path
	List<String> _platform_include_paths = new ArrayList<String>(){{ add(COMMON_TECHNOLOGY_PLATFORM_AUTOCC); add(COMMON_TECHNOLOGY_PLATFORM_SYSTEMC); }};
	
	/**
	 * Holds the ap_sysc path, then the etc path, then /include itself; that order carries into
	 * _all_include_path.
	 */
	List<String> _include_paths = new ArrayList<String>(){{ add(COMMON_TECHNOLOGY_AUTOPILOT_AP_SYSC); add(COMMON_TECHNOLOGY_AUTOPILOT_ETC); add(COMMON_TECHNOLOGY_AUTOPILOT); }} ;
	
	List<String> _old_include_paths = new ArrayList<String>(){{ add(COMMON_TECHNOLOGY_AUTOPILOT_AP_SYSC_OLD); add(COMMON_TECHNOLOGY_AUTOPILOT_ETC_OLD); add(COMMON_TECHNOLOGY_AUTOPILOT_OLD); add(COMMON_TECHNOLOGY_SYSTEMC); add(COMMON_TECHNOLOGY_SYSTEMC_AESLFP); add(COMMON_TECHNOLOGY_SYSTEMC_AESL);  add(COMMON_TECHNOLOGY_PLATFORM_AUTOCC);}};
	
	/**
	 * Needs the three lists above to be initialized first, which textual order gives; it ends with
	 * 3 + 2 + 7 = 12 entries, with COMMON_TECHNOLOGY_PLATFORM_AUTOCC at indexes 4 and 11, since
	 * ArrayList keeps duplicates.
	 */
	List<String> _all_include_path  =  new ArrayList<String>(){{ addAll(_include_paths); addAll(_platform_include_paths); addAll(_old_include_paths);}};
	
	
	///////////////////////////////////////////////////
	//    default Link path 
	///////////////////////////////////////////////////                  
	// this path is related with the AUTOPILOT installed path
	List<String> _lib_paths  = new ArrayList<String>(){{ add(LIB_PATH_SYSTEMC); };};
	
	//libs
	List<String> _libs  = new ArrayList<String>(){{ add(LIB_SYSTEMC_DEBUG); }};
	
	///////////////////////////////
	//      Compiler option parsing
	///////////////////////////////
	
	String SEG = "[^\\s\"\\-][^\\s\"]*";
	String QUOTED = "\"[^\"]+\"";
	
	/**
	 * Inserted both into FLAG's character class and into UNKNOWN_ENTRY's exclusion, so each flag
	 * letter is either known or unknown. Case counts: "-d" is unknown.
	 */
	String OP_TYPE = "lLID";
	
	// group 1
	String FLAG = "\\B-(["+OP_TYPE+"])";
	
	// group 3
	String VALUE = "("+SEG+")|("+QUOTED+")";
	
	/**
	 * \B stops a '-' inside a word, as in "a-b", from starting a flag. "-DX=1" gives group 2 "D"
	 * and group 3 "X=1"; -I "my dir" gives group 3 with its quotes kept. In "-I -DX" the value may
	 * not start with '-', so "-I" alone does not match, and the next match is "-DX".
	 */
	String KNOWN_ENTRY = FLAG+"\\s*("+VALUE+")";
	
	/**
	 * Takes one or two dashes, a letter outside OP_TYPE, and an optional next token not starting
	 * with '-': "-o out" is one match, while "-O2 -Wall" gives two. "-1" matches nothing, because
	 * a letter is required.
	 */
	String UNKNOWN_ENTRY = "\\B--?[a-zA-Z&&[^" + OP_TYPE + "]][^\\s]*(\\s+[^\\s-]+)?";
	
	// must prefer known entries over unknown ones
	String ENTRY = "("+KNOWN_ENTRY+")|("+UNKNOWN_ENTRY+")";
	
	// the contents of groups 4 and 6 are mutually exclusive
	int REGEX_GRP_KNOWN    = 1;
	/**
	 * Groups are counted by opening parenthesis across ENTRY: 1 wraps KNOWN_ENTRY, 2 the flag
	 * letter, 3 the value, 4 and 5 its unquoted and quoted forms, 6 wraps UNKNOWN_ENTRY and 7 its
	 * optional argument. Editing any parenthesis above shifts these numbers.
	 */
	int REGEX_GRP_OP_TYPE  = 2;
	int REGEX_GRP_VALUE    = 3;
	/**
	 * Gives the whole unknown option, argument included, such as "-o out"; in a match only one of
	 * groups 1 and 6 is non-null.
	 */
	int REGEX_GRP_UNKNOWN  = 6;	
	
	/**
	 * ENTRY has no anchors, so each match covers one option and repeated Matcher.find calls walk a
	 * whole option string. A Pattern can be shared between threads, but each caller needs its own
	 * Matcher.
	 */
	Pattern PATTERN_ENTRY = Pattern.compile(ENTRY);
	
	/**
	 *  Document file name list
	 */
	String DOC_RELEASE_NOTES                    = "ug866-vivado-hls-rn.pdf";
	/**
	 * Bare file names with no directory part.
	 */
	String DOC_USER_GUIDE                       = "ug867-vivado-hls-ug.pdf";
	String DOC_TUTORIAL                         = "ug871-vivado-hls-intro.pdf";
	String DOC_EDK_TUTORIAL                     = "ug889-vivado-hls-edk.pdf";
}
