/*
 * Maps string image ids to icon files inside the com.obdanix.autopilot.ui.platform bundle and
 * serves them from one JFace ImageRegistry held in a static field. The registry is built the first
 * time getImageRegistry, getImage or getImageDescriptor is called. That first call goes through
 * initializeImageRegistry, which creates an empty registry and then runs loadImages. loadImages
 * calls registerImage once per id, and each call resolves a relative path under $nl$/icons/ and
 * stores an ImageDescriptor under the id. The registry builds the actual Image from a descriptor
 * only when get asks for it. Calling initializeImageRegistry directly replaces the shared registry
 * with a new one.
 */
package com.obdanix.autopilot.ui.platform.util;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class AutoPilotPlatFormImages {
	/*
	 * Define image id, image's path is based on $nl$/icons/ .
	 */
	public static final String NEW_PROJ_IMAGE = "new_proj_image";

	/**
	 * The string value of each constant, not the field name, is the registry key, and some values
	 * are spelled differently from their names. A new id also needs a matching registerImage call
	 * in loadImages; until then getImage and getImageDescriptor return null for it.
	 */
	public static final String NEW_FILE_IMAGE = "new_file_image";

	public static final String OPEN_PROJ_IMAGE = "open_proj_image";

	public static final String CHANGE_CURRENT_SOLUTUON = "change_current_solution";

	public static final String OPEN_COLSED_SOLUTION_IMAGE = "open_colsed_solution_image";

	public static final String CURRENT_SOLUTION_MARK_IMAGE = "current_solution_mark_image";

	public static final String CONSOLE_VIEW_IMAGE = "console_view_image";

	public static final String OUTLINE_VIEW_IMAGE = "outline_view_image";

	public static final String DIRECTIVE_VIEW_IMAGE = "directive_view_image";

	public static final String FUNCTION_CALL_VIEW_IMAGE = "function_call_view_image";

	public static final String NODE_SHARING_VIEW_IMAGE = "node_sharing_view_image";

	public static final String BLOCK_GUIDELINE_VIEW_IMAGE = "block_guideline_view_image";

	public static final String DIALOG_ADDREMOVE_FILE_IMAGE = "dialog_addremove_file_image";

	public static final String ADDREMOVE_FILE_IMAGE = "addremove_file_image";

	public static final String OPEN_CDFG_IMAGE = "open_cdfg_image";

	public static final String OPEN_DATAPATH_IMAGE = "open_datapath_image";

	public static final String OPEN_REPORT_IMAGE = "open_report_image";

	public static final String PROJECT_OPTION_IMAGE = "project_option_image";

	public static final String BUILD_PROJECT_IMAGE = "build_project_image";

	public static final String CLEAN_PROJECT_IMAGE = "clean_project_image";

	public static final String RUN_PROJECT_IMAGE = "run_project_image";

	public static final String NEW_RUN_PROJECT_IMAGE = "new_run_project_image";

	public static final String DEBUG_PROJECT_IMAGE = "debug_project_image";

	public static final String C_BUILDER_ACTION_IMAGE = "c_builder_action_image";

	public static final String AUTOSYN_ACTION_IMAGE = "auto_syn_action_image";

	public static final String AUTOMG_ACTION_IMAGE = "auto_mg_action_image";

	public static final String AUTOIPPACKAGE_ACTION_IMG = "auto_ippackage_action_image";

	public static final String AUTOSIM_ACTION_IMAGE = "auto_sim_action_image";

	public static final String GLOBAL_SETTING_IMAGE = "global_setting_image";

	public static final String AUTOWORK_FOLDER_IMAGE = "autowork_folder_image";

	public static final String SOLUTION_IMAGE = "solution_image";

	public static final String MANPAGEVIEW_IMAGE = "manpageview_image";
	public static final String OBDANIX_SYNTHESIS_PERSPECTIVE_IMAGE = "obdanix_synthesis_perspective_image";
	public static final String BETAFEATURE_SWITCH_ICON = "betafeature_switch_icon_image";
	public static final String APDOCUMENT_IMAGE = "apdocument_image";
	public static final String VIVADOHLSTUTORIAL_IMAGE = "vivadohlstutorial_image";
	public static final String VIVADOHLSUSERGUIDE_IMAGE = "vivadohlsuserguide_image";
	public static final String VIVADOHLSRELEASENOTE_IMAGE = "vivadohlsreleasenote_image";
	public static final String GUIFEEDBACK_IMAGE = "guifeedback_image";

	public static final String TOP_MODULE_IMAGE = "top_module_image";

	public static final String SYNSOURCE_FOLDER_IMAGE = "synsource_folder_image";

	public static final String NEW_AUTOPILOT_PROJECT_WIZARD_IMAGE = "new_autopilot_project_wizard_image";

	public static final String TCL_FOLDER_IMAGE = "tcl_folder_image";

	public static final String TCL_IMAGE = "tcl_image";

	public static final String TB_FOLDER_IMAGE = "tb_folder_image";

	public static final String OTHER_FODER_IMAGE = "other_folder_image";

	public static final String CHECKED_IMAGE = "checked_image";

	public static final String UN_CHECK_IMAGE = "unchecked_image";

	public static final String FILE_OBJ_IMAGE = "file_object_image";

	public static final String DIALOG_NEW_SOLUTION_IMAGE = "dialog_new_solution_image";

	public static final String FOLDER_CLOSED = "folder_closed";

	public static final String SOLUTION_SETTING_IMAGE = "solution_setting_image";

	public static final String ADD_REMOVE_TCL_TESTBENCH_IMAGE = "add_remove_tcl_testbench_image";
	
	public static final String ACTIVE_SOLUTION_FOLDER_IMAGE = "active_solution_folder_image";
	
	public static final String INCLUDE_PATH_TABLE_RELATIVE_IMAGE = "include_path_table_relative_image";
	
	public static final String INCLUDE_PATH_TABLE_ABSOLUTE_IMAGE = "include_path_table_absolute_image";
	
	public static final String CUSTOM_LIBRARY_TABLE_IMAGE = "custom_library_table_image";
	public static final String CUSTOM_SEARCH_PATH_LIBRARY_TABLE_IMAGE = "custom_searche_path_library_image";

	public static final String ERROR_OBJ_IMAGE = "error_object_image";

	public static final String ERROR_OVR_IMAGE = "error_ovr_image";

	public static final String STOP_LAUNCH_IMAGE = "stop_launch_image";

	public static final String COMPARE_REPORTS_IMAGE = "compare_report_image";

	public static final String CONFIG_CORES_IMAGE = "config_cores_image";

	public static final String ERROR_LOG_ERROR_IMAGE = "error_log_error_image";

	public static final String ERROR_LOG_WARNING_IMAGE = "error_log_warning_image";

	public static final String ERROR_LOG_ROOT_IMAGE = "error_log_root_image";

	public static final String NEW_GCC_AUTOPILOT_PROJ_CONFIGURE_WIZ_IMAGE = "new_gcc_autopilot_proj_configure_wiz_image";

	public static final String AUTOSIM_DIALOG_IMAGE = "autosim_dialog_image";
	
	public static final String NEW_C_PROJ_WIZ_IMAGE = "new_c_proj_wiz_image";
	
	public static final String ADD_TB_FOLDER_IMAGE = "add_tb_folder_image";
	
	public static final String IMPLEMENTATION_EDITOR_TOOL_IMAGE = "implemetation_editor_tool_image";
	
	public static final String IMPLEMENTATION_EDITOR_DEVICE_IMAGE = "implemetation_editor_device_image";
	
	public static final String IMPLEMENTATION_EDITOR_REPORT_DATE_IMAGE = "implemetation_editor_report_date_image";
	
	public static final String IMPLEMENTATION_EDITOR_VERSION_IMAGE = "implementation_editor_version_image";

	public static final String REFRESH_FILE_IMAGE = "refresh_file_image";	
	
	public static final String SAVE_AS_ACTION_IMAGE = "save_as_action_image";
	
	public static final String CONSOLE_WRAP_TEXT_IMAGE = "console_wrap_text_image";
	
	public static final String COPY_IMAGE = "copy_image";
	
	public static final String POP_MEMU_ACTION_IMAGE = "pop_menu_action_image";
			
	public static final String ANALYSIS_PERSPECTIVE_IMAGE = "analysis_perspective_image";
	
	
	/**
	 * FileLocator.find expands the $nl$ segment into locale-specific folders of the bundle before
	 * it falls back to the plain icons/ folder. Because registerImage passes no override map, the
	 * default locale decides which folder is used.
	 */
	private static final String ICONS_PATH = "$nl$/icons/";

	/**
	 * Each of these subfolder prefixes goes between ICONS_PATH and the file name. For example,
	 * NEW_PROJ_IMAGE resolves to "$nl$/icons/file/newprj_wiz.gif", while ids registered without a
	 * prefix resolve to a file directly under icons/.
	 */
	private static final String FILE_PATH = "file/";

	private static final String VIEW_PATH = "view/";

	private static final String PROJECT_PATH = "project/";

	private static final String PROCESSING_PATH = "process/";
	
	/**
	 * ImageRegistry.
	 */
	private static ImageRegistry imageRegistry;

	/**
	 * Get the global ImageRegistry.
	 * If added images, then give the image id and image's path.
	 * 
	 * @return ImageRegistry.
	 */
	public static ImageRegistry getImageRegistry() {
		// The registry is built only on the first call, and every later call returns the same
		// instance.
		if (imageRegistry == null) {
			initializeImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * Get a image with the image id specified.
	 * 
	 * @param imageId
	 *            image id.
	 * @return image instance.
	 */
	public static Image getImage(String imageId) {
		// The registry creates the Image from its descriptor on the first get and keeps it for
		// later calls, so callers share that Image and must not dispose it. An id that was never
		// registered yields null.
		if (getImageRegistry() != null) {
			return getImageRegistry().get(imageId);
		}
		return null;
	}

	/**
	 * Get a image descriptor with the image id specified.
	 * 
	 * @param imageId
	 *            image id.
	 * @return image's ImageDescriptor.
	 */
	public static ImageDescriptor getImageDescriptor(String imageId) {
		// This returns the descriptor stored by registerImage without creating an Image. An id
		// that was never registered yields null.
		if (getImageRegistry() != null) {
			return getImageRegistry().getDescriptor(imageId);
		}
		return null;
	}

	/**
	 * Several ids share one file, for example checked.gif here, tutorials48.gif and
	 * build_exec.gif, but each id gets its own descriptor. Pointing one id at a new file therefore
	 * leaves the other ids unchanged.
	 */
	private static final void loadImages() {
		// load project view images
		registerImage(NEW_PROJ_IMAGE, ICONS_PATH + FILE_PATH + "newprj_wiz.gif");

		registerImage(NEW_FILE_IMAGE, ICONS_PATH + FILE_PATH + "newfile_wiz.gif");

		registerImage(OPEN_PROJ_IMAGE, ICONS_PATH + FILE_PATH + "project_obj.gif");

		registerImage(CHANGE_CURRENT_SOLUTUON, ICONS_PATH + FILE_PATH + "vertical_view.gif");

		// load view images
		registerImage(CONSOLE_VIEW_IMAGE, ICONS_PATH + VIEW_PATH + "console_view.gif");

		registerImage(OUTLINE_VIEW_IMAGE, ICONS_PATH + VIEW_PATH + "outline_co.gif");

		registerImage(DIRECTIVE_VIEW_IMAGE, ICONS_PATH + VIEW_PATH + "sample.gif");

		registerImage(FUNCTION_CALL_VIEW_IMAGE, ICONS_PATH + VIEW_PATH + "chierch_pers.gif");

		registerImage(NODE_SHARING_VIEW_IMAGE, ICONS_PATH + VIEW_PATH + "disassembly.gif");

		registerImage(BLOCK_GUIDELINE_VIEW_IMAGE, ICONS_PATH + VIEW_PATH + "overview_obj.gif");

		// load new project wizard image
		registerImage(DIALOG_ADDREMOVE_FILE_IMAGE, ICONS_PATH + PROJECT_PATH + "addsrcloc_wiz.gif");

		// load project image
		registerImage(ADDREMOVE_FILE_IMAGE, ICONS_PATH + PROJECT_PATH + "file_change.gif");

		// This path and many below it have no subfolder prefix, so the file must sit directly
		// under icons/.
		registerImage(OPEN_CDFG_IMAGE, ICONS_PATH + "matchwidth.gif");

		// Path takes the parentheses in file names such as "ch_callees(3).gif" literally, so the
		// file on disk must carry exactly that name.
		registerImage(OPEN_DATAPATH_IMAGE, ICONS_PATH + "ch_callees(3).gif");

		registerImage(OPEN_REPORT_IMAGE, ICONS_PATH + PROJECT_PATH + "resource_hist(2).gif");

		registerImage(PROJECT_OPTION_IMAGE, ICONS_PATH + "gear16.gif");

		// BUILD_PROJECT_IMAGE and CUSTOM_LIBRARY_TABLE_IMAGE load icons/build_exec.gif, whereas
		// C_BUILDER_ACTION_IMAGE loads icons/process/build_exec.gif, which is a different file.
		registerImage(BUILD_PROJECT_IMAGE, ICONS_PATH + "build_exec.gif");

		registerImage(CLEAN_PROJECT_IMAGE, ICONS_PATH + "clear.gif");

		registerImage(RUN_PROJECT_IMAGE, ICONS_PATH + "run_exc.gif");

		registerImage(NEW_RUN_PROJECT_IMAGE, ICONS_PATH + "start_application.gif");

		registerImage(DEBUG_PROJECT_IMAGE, ICONS_PATH + "debug_view.gif");

		// load autopilot menu images
		registerImage(AUTOSYN_ACTION_IMAGE, ICONS_PATH + "nav_go.gif");

		registerImage(AUTOMG_ACTION_IMAGE, ICONS_PATH + "logicbanner.gif");

		registerImage(AUTOIPPACKAGE_ACTION_IMG, ICONS_PATH + "package_obj.gif");

		// The AutoSim action reuses checked.gif, the same file that CHECKED_IMAGE loads further
		// down.
		registerImage(AUTOSIM_ACTION_IMAGE, ICONS_PATH + "checked.gif");

		registerImage(GLOBAL_SETTING_IMAGE, ICONS_PATH + PROCESSING_PATH + "configure.gif");

		registerImage(C_BUILDER_ACTION_IMAGE, ICONS_PATH + PROCESSING_PATH + "build_exec.gif");

		registerImage(CURRENT_SOLUTION_MARK_IMAGE, ICONS_PATH + "task_complete.gif");

		registerImage(AUTOWORK_FOLDER_IMAGE, ICONS_PATH + "output_folder_attrib.gif");

		registerImage(SOLUTION_IMAGE, ICONS_PATH + "AddVariableValueAction.gif");

		registerImage(MANPAGEVIEW_IMAGE, ICONS_PATH + "command_small.gif");

		registerImage(OBDANIX_SYNTHESIS_PERSPECTIVE_IMAGE, ICONS_PATH + "AutoPilotIDE16.gif");

		registerImage(BETAFEATURE_SWITCH_ICON, ICONS_PATH + "keylock.gif");

		registerImage(APDOCUMENT_IMAGE, ICONS_PATH + "bookmarks_view.gif");

		// Here and in the next two lines the path names a .png file, and further down
		// ACTIVE_SOLUTION_FOLDER_IMAGE names a .bmp file. The file extension is passed through
		// unchanged, so the file in the bundle must carry that exact extension.
		registerImage(VIVADOHLSTUTORIAL_IMAGE, ICONS_PATH + "tutorial.png");
		
		registerImage(VIVADOHLSUSERGUIDE_IMAGE, ICONS_PATH + "user_guide.png");
		
		registerImage(VIVADOHLSRELEASENOTE_IMAGE, ICONS_PATH + "release_note.png");
		
		registerImage(GUIFEEDBACK_IMAGE, ICONS_PATH + "touchPoint.gif");

		registerImage(TOP_MODULE_IMAGE, ICONS_PATH + "sample_decorator.gif");

		registerImage(NEW_AUTOPILOT_PROJECT_WIZARD_IMAGE, ICONS_PATH + "newautopilotprj_wiz.gif");

		registerImage(SYNSOURCE_FOLDER_IMAGE, ICONS_PATH + "e_show_categories.gif");

		registerImage(TCL_FOLDER_IMAGE, ICONS_PATH + "EOperation.gif");

		registerImage(TCL_IMAGE, ICONS_PATH + "tcl.gif");
		
		registerImage(TB_FOLDER_IMAGE, ICONS_PATH + "GenAnnotation.gif");

		registerImage(OTHER_FODER_IMAGE, ICONS_PATH + "activity_category.gif");

		registerImage(CHECKED_IMAGE, ICONS_PATH + "checked.gif");

		registerImage(UN_CHECK_IMAGE, ICONS_PATH + "unchecked.gif");

		registerImage(FILE_OBJ_IMAGE, ICONS_PATH + "file_obj.gif");

		registerImage(DIALOG_NEW_SOLUTION_IMAGE, ICONS_PATH + "tutorials48.gif");

		registerImage(OPEN_COLSED_SOLUTION_IMAGE, ICONS_PATH + "settings.gif");

		registerImage(FOLDER_CLOSED, ICONS_PATH + "folder_closed.gif");

		registerImage(SOLUTION_SETTING_IMAGE, ICONS_PATH + "threadgroup_obj.gif");

		// ADD_REMOVE_TCL_TESTBENCH_IMAGE points at the same tutorials48.gif file as
		// DIALOG_NEW_SOLUTION_IMAGE.
		registerImage(ADD_REMOVE_TCL_TESTBENCH_IMAGE, ICONS_PATH + "tutorials48.gif");
		
		registerImage(ACTIVE_SOLUTION_FOLDER_IMAGE, ICONS_PATH + "newnewnew.bmp");

		registerImage(INCLUDE_PATH_TABLE_RELATIVE_IMAGE, ICONS_PATH + "library_obj.gif");

		registerImage(INCLUDE_PATH_TABLE_ABSOLUTE_IMAGE, ICONS_PATH + "runtime_obj.gif");

		registerImage(CUSTOM_LIBRARY_TABLE_IMAGE, ICONS_PATH + "build_exec.gif");

		registerImage(CUSTOM_SEARCH_PATH_LIBRARY_TABLE_IMAGE, ICONS_PATH + "native_lib_path_attrib.gif");

		registerImage(ERROR_OBJ_IMAGE, ICONS_PATH + "error_obj.gif");

		registerImage(ERROR_OVR_IMAGE, ICONS_PATH + "error_ovr.gif");

		registerImage(STOP_LAUNCH_IMAGE, ICONS_PATH + "terminatedlaunch_obj.gif");

		registerImage(COMPARE_REPORTS_IMAGE, ICONS_PATH + "compare_view.gif");

		registerImage(CONFIG_CORES_IMAGE, ICONS_PATH + "configs.gif");

		registerImage(ERROR_LOG_ERROR_IMAGE, ICONS_PATH + "error_log.gif");

		registerImage(ERROR_LOG_WARNING_IMAGE, ICONS_PATH + "warn_tsk.gif");

		registerImage(ERROR_LOG_ROOT_IMAGE, ICONS_PATH + "hierarchicalLayout(4).gif");

		registerImage(NEW_GCC_AUTOPILOT_PROJ_CONFIGURE_WIZ_IMAGE, ICONS_PATH + "config_wiz.gif");

		registerImage(AUTOSIM_DIALOG_IMAGE, ICONS_PATH + "tu_swtapp48.gif");
		
		registerImage(NEW_C_PROJ_WIZ_IMAGE, ICONS_PATH + "newcprj_wiz.gif");
		
		registerImage(ADD_TB_FOLDER_IMAGE, ICONS_PATH + "filenav_nav.gif");
		
		registerImage(IMPLEMENTATION_EDITOR_TOOL_IMAGE, ICONS_PATH + "typedecl_ref_obj.gif");
		
		registerImage(IMPLEMENTATION_EDITOR_DEVICE_IMAGE, ICONS_PATH + "circuit16.gif");
		
		registerImage(IMPLEMENTATION_EDITOR_REPORT_DATE_IMAGE, ICONS_PATH + "date.gif");
		
		registerImage(IMPLEMENTATION_EDITOR_VERSION_IMAGE, ICONS_PATH + "versions_rep.gif");
		
		registerImage(COPY_IMAGE, ICONS_PATH + "copy_edit_co.gif");

		registerImage(SAVE_AS_ACTION_IMAGE, ICONS_PATH + "saveas_edit(1).gif");

		registerImage(REFRESH_FILE_IMAGE, ICONS_PATH + "refresh_nav(3).gif");
		
		registerImage(CONSOLE_WRAP_TEXT_IMAGE, ICONS_PATH + "incc_obj.gif");
		
		registerImage(POP_MEMU_ACTION_IMAGE, ICONS_PATH + "popup_menu.gif");
		
		registerImage(ANALYSIS_PERSPECTIVE_IMAGE, ICONS_PATH + "read_obj.gif");
	}

	/**
	 * Register the image.
	 * 
	 * @param key
	 *            image id.
	 * @param path
	 *            the relative to plugin location
	 */
	private static final void registerImage(String key, String path) {
		// The descriptor starts out as the missing-image placeholder. If the bundle cannot be
		// found, the id is still registered, and getImage returns the placeholder instead of null.
		ImageDescriptor image = ImageDescriptor.getMissingImageDescriptor();
		// The bundle is looked up by its symbolic name on every call, which means once per
		// registered id. Platform.getBundle returns null when no bundle by that name is installed.
		Bundle bundle = Platform.getBundle("com.obdanix.autopilot.ui.platform");
		URL location = null;
		if (bundle != null) {
			// FileLocator.find returns null when the file is not in the bundle. In that case the
			// descriptor is built from a null URL.
			location = FileLocator.find(bundle, new Path(path), null); //$NON-NLS-1$
			image = ImageDescriptor.createFromURL(location);
		}
		// This writes into the static field, so imageRegistry must already be assigned.
		// initializeImageRegistry guarantees this by creating the registry before it calls
		// loadImages.
		imageRegistry.put(key, image);
	}

	/**
	 * Initialize the image registry.
	 * 
	 * @return ImageRegistry.
	 */
	public static ImageRegistry initializeImageRegistry() {
		// The no-argument ImageRegistry constructor needs an SWT Display on the calling thread.
		// The assignment must come before loadImages, because every registerImage call writes into
		// this field.
		imageRegistry = new ImageRegistry();
		loadImages();
		return imageRegistry;
	}
}
