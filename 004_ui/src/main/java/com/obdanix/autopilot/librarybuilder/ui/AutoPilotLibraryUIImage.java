/*
 * Builds one static JFace ImageRegistry that maps string keys to image descriptors from this
 * plug-in's icons folder, and looks images up through it. getImageRegistry creates the registry on
 * first call through initializeImageRegistry, which makes an empty registry and then has
 * loadImages register every key. getImage and getImageDescriptor both go through getImageRegistry,
 * so callers never touch the field directly. Keys are the constants below plus the literals of
 * several ModuleType values, so a module type's literal can be used directly to fetch its icon.
 */
package com.obdanix.autopilot.librarybuilder.ui;

import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class AutoPilotLibraryUIImage{
	/**
	 * Keys registered in loadImages, to be passed to getImage or getImageDescriptor.
	 */
	public static final String COMPONENT_IMAGE = "component_image";
	public static final String LIBRARY_OBJ_IMAGE = "library_obj_image";
	public static final String WIZARD_VENDOR_IMAGE = "wizard_vendor_image";
	public static final String EDIT_WIZARD_IMAGE = "edit_wizard_image";
	public static final String IMPORT_WIZARD_IMAGE = "import_wizard_image";
	public static final String NEW_PROJECT_WIZARD = "new_project_wizard";
	public static final String PLATFORM_WIZARD_IMAGE = "platform_wizard_image";
	public static final String IMPLEMENT_IMAGE = "implement_image";
	public static final String RESULT_IMAGE = "result_image";
	/**
	 * The key string differs from the constant's name, so look it up through the constant or this
	 * exact string.
	 */
	public static final String MEMORY_WIZARD_IMPORT_PAGE_IMAGE = "platform_selection_image";
	public static final String RESULT_VIEWER_REMOVE_IMAGE = "result_viewer_remove";
	public static final String RESULT_VIEWER_EDIT_IMAGE = "result_viewer_edit";
	public static final String IMPORT_BUTTON_IMAGE = "import_button_image";	
	public static final String CONFIGURE_FILE_IMAGE = "configure_file_image";
	
	public static final String OUTLINE_CONFIGURE_INFO_IMAGE = "outline_configure_info_image";
	public static final String OUTLINE_CONFIGURE_CONTENT_IMAGE = "outline_configure_content_image";
	
	public static final String OUTLINE_CONFIGURE_PLATFORM_IMAGE = "outline_configure_platform_image";
	
	public static final String LIBRARY_BUILDER_PROJECT_IMAGE = "library_builder_project_image";
	
	public static final String PROBLEM_VIEW_ERROR_IMAGE = "problem_view_error_image";
	public static final String PROBLEM_VIEW_ROOT_IMAGE = "problem_view_root_image";     
	public static final String PROBLEM_VIEW_WARNING_IMAGE = "problem_view_warning_image";
	
	public static final String IPCORE_EDITOR_MODULE_NAME_IMAGE = "ipcore_editor_module_name_image";

	public static final String LIBRARY_IMPORT_IMAGE = "library_import_image";
	
	public static final String IPCORE_NEW_FILE_WIZARD_IMAGE = "ipcore_new_file_wizard_image";
	
	public static final String IPCORE_EDITOR_IMAGE = "ipcore_editor_image";
	
	public static final String MEMORY_EDITOR_IMAGE = "memory_editor_image";
	
	public static final String NEW_IPCORE_DIALOG_TITLE_IMAGE = "new_ipcore_dialog_title_image";
	
	public static final String NEW_LIBRARY_BUILDER_PROJECT_WIZARDPAGE_IMAGE = "new_library_builder_project_wizardpage_image";
	
	public static final String WIZARD_LIBRARY_NAME_IMAGE = "wizard_library_name_image";
	
	public static final String WIZARD_ASIC_PAGE_OUTPUT_LIB_NAME_IMAGE = "wizard_asic_page_output_lib_name_image";

	public static final String LIBRARY_TABLE_MODEL_IMAGE = "library_table_model_image";
	
	public static final String TCL_IMAGE = "tcl_image";
	
	/**
	 * FileLocator.find resolves the $nl$ segment to locale-specific folders before falling back to
	 * the plain icons path.
	 */
	private static final String ICONS_PATH = "$nl$/icons/"; //$NON-NLS-1$
	
	/**
	 * Null until getImageRegistry or initializeImageRegistry first runs, then shared by every
	 * caller.
	 */
	private static ImageRegistry imageRegistry;  
	
	
	/**
	 * The no-argument ImageRegistry constructor binds to the current thread's Display, so the
	 * first call should come from the UI thread.
	 */
	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			initializeImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * ImageRegistry.get returns null for a key that was never registered, and creates the Image
	 * from its descriptor on first request.
	 */
	public static Image getImage(String key) {
		return getImageRegistry().get(key);
	}

	/**
	 * Returns null for an unregistered key, without creating an Image.
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		return getImageRegistry().getDescriptor(key);
	}
	/**
	 * ImageRegistry.put rejects a key that is already in use, so the ModuleType literals must not
	 * equal any of the constant strings. Two keys here deliberately point at the same
	 * addlibrary_wiz.gif file, which put allows because only keys must be unique.
	 */
	private static final void loadImages() {
		registerImage(ModuleType.ADDER.getLiteral(), ICONS_PATH + "add_obj.gif");
		registerImage(ModuleType.MULTIPLIER.getLiteral(), ICONS_PATH + "rem_co(1).gif");
		registerImage(ModuleType.COMPARATOR.getLiteral(), ICONS_PATH + "html_tag_obj.gif");
		registerImage(ModuleType.DIVIDER.getLiteral(), ICONS_PATH + "comment_edit(1).gif");
		registerImage(ModuleType.MULTIPLEXER.getLiteral(), ICONS_PATH + "choice_sc_obj.gif");
		registerImage(ModuleType.SHIFTER.getLiteral(), ICONS_PATH + "shift_l_edit(1).gif");
		registerImage(ModuleType.FLIPFLOP.getLiteral(), ICONS_PATH + "runtoline_co(1).gif");
		registerImage(EDIT_WIZARD_IMAGE, ICONS_PATH + "newfile_wiz.gif");
		registerImage(IMPLEMENT_IMAGE, ICONS_PATH + "th_single(1).gif");
		registerImage(RESULT_IMAGE, ICONS_PATH + "common_tab.gif");
		registerImage(MEMORY_WIZARD_IMPORT_PAGE_IMAGE, ICONS_PATH + "refactor_wiz.gif");
		registerImage(IMPORT_WIZARD_IMAGE, ICONS_PATH + "import_wiz(2).gif");
		registerImage(RESULT_VIEWER_REMOVE_IMAGE, ICONS_PATH + "rem_co(3).gif");
		registerImage(RESULT_VIEWER_EDIT_IMAGE, ICONS_PATH + "doc_co(1).gif");
		registerImage(IMPORT_BUTTON_IMAGE, ICONS_PATH +"import_obj.gif");
		registerImage(CONFIGURE_FILE_IMAGE, ICONS_PATH + "configure_build_path(1).gif");
		registerImage(COMPONENT_IMAGE, ICONS_PATH + "members.gif");
		registerImage(LIBRARY_OBJ_IMAGE, ICONS_PATH + "library_obj.gif");
		registerImage(NEW_PROJECT_WIZARD, ICONS_PATH + "newftrprj_wiz(2).gif");
		registerImage(PLATFORM_WIZARD_IMAGE, ICONS_PATH + "ledbgprim.gif");
		registerImage(OUTLINE_CONFIGURE_INFO_IMAGE, ICONS_PATH + "info_obj.gif");
		registerImage(OUTLINE_CONFIGURE_CONTENT_IMAGE, ICONS_PATH + "build_var_obj.gif");
		registerImage(OUTLINE_CONFIGURE_PLATFORM_IMAGE, ICONS_PATH + "circuit16.gif");
		registerImage(LIBRARY_BUILDER_PROJECT_IMAGE, ICONS_PATH + "runtime_obj.gif");
		registerImage(PROBLEM_VIEW_ERROR_IMAGE, ICONS_PATH + "errorstate.gif");
		registerImage(PROBLEM_VIEW_WARNING_IMAGE, ICONS_PATH + "warning_obj.gif");
		registerImage(PROBLEM_VIEW_ROOT_IMAGE, ICONS_PATH + "hierarchicalLayout.gif");
		registerImage(IPCORE_EDITOR_MODULE_NAME_IMAGE, ICONS_PATH + "GenDomainAttributeTarget.gif");
		registerImage(WIZARD_VENDOR_IMAGE, ICONS_PATH + "vertical_view.gif");
		registerImage(LIBRARY_IMPORT_IMAGE, ICONS_PATH + "addlibrary_wiz.gif");
		registerImage(IPCORE_NEW_FILE_WIZARD_IMAGE, ICONS_PATH + "NewSemantic.gif");
		registerImage(IPCORE_EDITOR_IMAGE, ICONS_PATH + "GenFeatureValueSpec.gif");
		registerImage(NEW_IPCORE_DIALOG_TITLE_IMAGE, ICONS_PATH + "NewGMFMap.gif");
		registerImage(MEMORY_EDITOR_IMAGE, ICONS_PATH + "write_obj.gif");
		registerImage(NEW_LIBRARY_BUILDER_PROJECT_WIZARDPAGE_IMAGE, ICONS_PATH + "addlibrary_wiz.gif");
		registerImage(WIZARD_LIBRARY_NAME_IMAGE, ICONS_PATH + "topic.gif");
		registerImage(TCL_IMAGE, ICONS_PATH + "tcl.gif");
		registerImage(WIZARD_ASIC_PAGE_OUTPUT_LIB_NAME_IMAGE, ICONS_PATH + "icallout_obj.gif");
		registerImage(LIBRARY_TABLE_MODEL_IMAGE, ICONS_PATH + "native_lib_path_attrib.gif");
	}
	// Falls back to the missing-image descriptor when the plug-in bundle is not available
	private static final void registerImage(String name, String path) {
		// Starts as the missing-image descriptor so the registry still gets an entry for the key
		// when the bundle lookup fails.
		ImageDescriptor descriptor = ImageDescriptor
			.getMissingImageDescriptor();
		URL url = null;
		Bundle bundle = Platform
			.getBundle("com.obdanix.autopilot.librarybuilder.ui");
		if (bundle != null) {
			// If the bundle exists but the file does not, find returns null, and createFromURL
			// then yields the missing-image descriptor as well.
			url = FileLocator.find(bundle, new Path(path), null);
			descriptor = ImageDescriptor.createFromURL(url);
		}
		// Relies on imageRegistry already being assigned, which holds because this is reached only
		// from loadImages after initializeImageRegistry sets the field.
		imageRegistry.put(name, descriptor);
	}
	/**
	 * Each call builds a fresh registry and re-registers all images, replacing the one later
	 * returned by getImageRegistry.
	 */
	public static ImageRegistry initializeImageRegistry() {
		// Must be assigned before loadImages runs, because registerImage writes into this field.
		imageRegistry = new ImageRegistry();
		loadImages();
		return imageRegistry;
	}
		
	
}
