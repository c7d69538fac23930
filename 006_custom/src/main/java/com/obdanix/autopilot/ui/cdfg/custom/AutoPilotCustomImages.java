/*
 * Keeps one lazily built, shared JFace ImageRegistry that maps the string keys declared here to
 * icons under the bundle's icons folder. The first call to getImageRegistry, getImage or
 * getImageDescriptor runs initializeImageRegistry, which creates the registry and then has
 * loadImages call registerImage once per key. registerImage resolves each path inside the bundle
 * and stores only a descriptor, so no file is read until an image is first requested. The
 * no-argument ImageRegistry constructor needs an SWT Display on the calling thread, so the first
 * access must come from the UI thread.
 */
package com.obdanix.autopilot.ui.cdfg.custom;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * All images which will be used in AutoPilot.
 * 
 * 
 */
public class AutoPilotCustomImages {

	/**
	 * Each key is the string callers pass to getImage or getImageDescriptor. A key string that no
	 * loadImages call registers makes both getters return null.
	 */
	public static final String ZOOM_IN_IMAGE = "zoom_in_image";

	public static final String ZOOM_OUT_IMAGE = "zoom_out_image";

	public static final String ZOOM_FULL_IMAGE = "zoom_full_image";

	public static final String ZOOM_FIT_IMAGE = "zoom_fit_image";

	public static final String BLOCK_DETAIL_DIALOG_IMAGE = "block_detail_dialog_image";

	public static final String ERROR_IMAGE = "error_image";

	public static final String SHARING_INFORMATION_VIEW_NUMBER = "sharing_information_view_number";

	public static final String NODE_SHARING_DETAIL_DIALOG_IMAGE = "node_sharing_detail_dialog_image";

	public static final String FUNCTION_MODULE_IMAGE = "function_module_image";

	public static final String TOP_MODULE_CALLER_IMAGE = "top_module_caller_image";

	public static final String RPT_EDITOR_TITLE_IMAGE = "rpt_editor_title_image";

	public static final String AUTOPILOT_SAMPLE_IMAGE = "autopilot_sample_image";

	public static final String C_SOURCE_FILE_IMAGE = "c_source_file_image";

	public static final String CDFG_NODES_IMAGE = "cdfg_nodes_image";

	public static final String CDFG_BLOCK_IMAGE = "cdfg_block_image";

	public static final String CDFG_REGION_IMAGE = "cdfg_region_image";

	public static final String CDFG_BOUNDING_BOX_NODE_IMAGE = "cdfg_bounding_box_node_image";

	public static final String REGION_LOOP_DETAILS_DIALOG_IAMGE = "region_loop_details_dialog_image";

	public static final String TREE_RESOURCE_MODULE_IMAGE = "tree_resource_module_image";

	public static final String TREE_RESOURCE_MEMORY_IMAGE = "tree_resource_memory_image";

	public static final String TREE_RESOURCE_ARCHITECTURE_IMAGE = "tree_resource_architecture_image";

	public static final String TREE_RESOURCE_REGISTER_IMAGE = "tree_resource_register_image";

	public static final String TREE_RESOURCE_SUB_FUNCTION_IMAGE = "tree_resource_sub_function_image";

	public static final String TREE_RESOURCE_IOPORT_IMAGE = "tree_resource_ioport_image";

	public static final String TREE_RESOURCE_INPUT_PORT_IMAGE = "tree_resource_input_port_image";

	public static final String TREE_RESOURCE_OUTPUT_PORT_IMAGE = "tree_resource_out_port_image";

	public static final String TREE_RESOURCE_INPUT_OUTPUT_PORT_IMAGE = "tree_resource_input_output_port_image";

	public static final String TREE_RESOURCE_RESOUCE_IMAGE = "tree_resource_resource_image";

	public static final String TREE_RESOURCE_INSTANCE_IMAGE = "tree_resource_instance_image";

	public static final String TREE_RESOURCE_EXPRESSION_IMAGE = "tree_resource_expression_image";

	public static final String TREE_RESOURCE_FIFO_IMAGE = "tree_resource_fifo_image";

	public static final String TREE_RESOURCE_MULTIPLEXER_IMAGE = "tree_resource_multiplexer_image";

	public static final String TREE_RESOURCE_REGISTER_SECOND_IMAGE = "tree_resource_register_second_image";

	public static final String TREE_RESOURCE_MEMORY_SECOND_IMAGE = "tree_resource_memory_second_image";

	public static final String REGION_NODE_IMAGE = "region_node_image";

	public static final String BLOCK_NODE_IMAGE = "block_node_image";

	public static final String BACK_IMAGE = "back_image";

	public static final String PREV_IMAGE = "prev_image";

	public static final String NEXT_IMAGE = "next_image";

	public static final String FORWARD_IMAGE = "forward_image";

	public static final String MODULE_VIEWER_IMAGE = "module_viewer_image";

	// Path for the image directory
	private static final String ICONS_PATH = "$nl$/icons/";

	/**
	 * These two keys follow the same lookup rules as the others. loadImages registers them first.
	 */
	public static final String PART_SELECTION_PARTS = "parts";

	public static final String PART_SELECTION_BOARDS = "boards";

	/**
	 * Returns the image registry.
	 * 
	 * @return the shared image registry.
	 */
	public static ImageRegistry getImageRegistry() {
		// Lazy creation on first use. The check is unsynchronized, so it relies on callers all
		// running on the UI thread.
		if (imageRegistry == null) {
			initializeImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * Returns the image for the key.
	 * 
	 * @param key
	 *            the key of the image.
	 * @return the image for the specified image, or <code>null</code> if there
	 *         is no such image.
	 */
	public static Image getImage(String key) {
		// The local variable shadows the static field. It holds the same instance that
		// getImageRegistry returned.
		ImageRegistry imageRegistry = getImageRegistry();
		if (imageRegistry != null) {
			// ImageRegistry.get creates the SWT Image from its descriptor on first request and
			// caches it; an unknown key yields null.
			return imageRegistry.get(key);
		}
		return null;
	}

	/**
	 * Returns the image descriptor for the key.
	 * 
	 * @param key
	 *            the key of the image.
	 * @return the image for the specified image, or <code>null</code> if there
	 *         is no such image.
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		// Both calls return the same instance, because the first one assigns the static field if
		// it is still null.
		if (getImageRegistry() != null) {
			return getImageRegistry().getDescriptor(key);
		}
		return null;
	}

	/**
	 * Registers every key in a fixed order. It reads the static field through registerImage, so it
	 * must run only after initializeImageRegistry has assigned a new registry.
	 */
	private final static void loadImages() {
		registerImage(PART_SELECTION_PARTS, ICONS_PATH + "device.png");
		registerImage(PART_SELECTION_BOARDS, ICONS_PATH
				+ "HardwareTarget.png");
		registerImage(ZOOM_IN_IMAGE, ICONS_PATH + "zoomplus.gif");
		registerImage(ZOOM_OUT_IMAGE, ICONS_PATH + "zoomminus.gif");
		registerImage(ZOOM_FULL_IMAGE, ICONS_PATH + "zoom100.gif");
		registerImage(ZOOM_FIT_IMAGE, ICONS_PATH + "zoomtofit.gif");
		registerImage(BLOCK_DETAIL_DIALOG_IMAGE, ICONS_PATH
				+ "exp_product(2).gif");
		registerImage(SHARING_INFORMATION_VIEW_NUMBER, ICONS_PATH
				+ "tag-macro.gif");
		registerImage(NODE_SHARING_DETAIL_DIALOG_IMAGE, ICONS_PATH
				+ "import_brkpts_wizban.gif");
		registerImage(ERROR_IMAGE, ICONS_PATH + "error_obj.gif");
		registerImage(FUNCTION_MODULE_IMAGE, ICONS_PATH + "function_obj.gif");
		registerImage(TOP_MODULE_CALLER_IMAGE, ICONS_PATH + "ch_callers.gif");
		registerImage(RPT_EDITOR_TITLE_IMAGE, ICONS_PATH
				+ "resource_hist(2).gif");
		registerImage(AUTOPILOT_SAMPLE_IMAGE, ICONS_PATH + "sample.gif");
		registerImage(C_SOURCE_FILE_IMAGE, ICONS_PATH + "c_file_obj.gif");
		registerImage(CDFG_NODES_IMAGE, ICONS_PATH + "nodes.bmp");
		registerImage(CDFG_BLOCK_IMAGE, ICONS_PATH + "block.bmp");
		registerImage(CDFG_REGION_IMAGE, ICONS_PATH + "region.bmp");
		registerImage(CDFG_BOUNDING_BOX_NODE_IMAGE, ICONS_PATH
				+ "content_assist_cue.gif");
		registerImage(REGION_LOOP_DETAILS_DIALOG_IAMGE, ICONS_PATH
				+ "wn_updates48.gif");
		registerImage(TREE_RESOURCE_MODULE_IMAGE, ICONS_PATH
				+ "generic_element.gif");
		registerImage(TREE_RESOURCE_MEMORY_IMAGE, ICONS_PATH
				+ "memory_view.gif");
		registerImage(TREE_RESOURCE_ARCHITECTURE_IMAGE, ICONS_PATH
				+ "BehaviorExecutionSpecification.gif");
		registerImage(TREE_RESOURCE_REGISTER_IMAGE, ICONS_PATH
				+ "register_obj.gif");
		registerImage(TREE_RESOURCE_SUB_FUNCTION_IMAGE, ICONS_PATH
				+ "class_hi.gif");
		registerImage(TREE_RESOURCE_INPUT_PORT_IMAGE, ICONS_PATH
				+ "input_port.gif");
		registerImage(TREE_RESOURCE_OUTPUT_PORT_IMAGE, ICONS_PATH
				+ "output_port.gif");
		registerImage(TREE_RESOURCE_INPUT_OUTPUT_PORT_IMAGE, ICONS_PATH
				+ "io_port.gif");
		registerImage(TREE_RESOURCE_REGISTER_SECOND_IMAGE, ICONS_PATH
				+ "register.gif");
		registerImage(TREE_RESOURCE_MEMORY_SECOND_IMAGE, ICONS_PATH
				+ "circuit16.gif");
		registerImage(TREE_RESOURCE_EXPRESSION_IMAGE, ICONS_PATH
				+ "expression.png");
		registerImage(TREE_RESOURCE_FIFO_IMAGE, ICONS_PATH + "fifo.png");
		registerImage(TREE_RESOURCE_MULTIPLEXER_IMAGE, ICONS_PATH
				+ "multiplexer.png");
		registerImage(TREE_RESOURCE_RESOUCE_IMAGE, ICONS_PATH + "resource.gif");
		registerImage(TREE_RESOURCE_IOPORT_IMAGE, ICONS_PATH + "Activity.gif");
		registerImage(TREE_RESOURCE_INSTANCE_IMAGE, ICONS_PATH
				+ "CdfgConst.gif");
		registerImage(REGION_NODE_IMAGE, ICONS_PATH + "regionNode.gif");
		registerImage(BLOCK_NODE_IMAGE, ICONS_PATH + "blockNode.gif");
		registerImage(BLOCK_NODE_IMAGE, ICONS_PATH + "blockNode.gif");
		registerImage(BLOCK_NODE_IMAGE, ICONS_PATH + "blockNode.gif");
		registerImage(BLOCK_NODE_IMAGE, ICONS_PATH + "blockNode.gif");
		registerImage(BACK_IMAGE, ICONS_PATH + "e_back.gif");
		registerImage(PREV_IMAGE, ICONS_PATH + "event_prev.gif");
		registerImage(NEXT_IMAGE, ICONS_PATH + "event_next.gif");
		registerImage(FORWARD_IMAGE, ICONS_PATH + "e_forward.gif");
		registerImage(MODULE_VIEWER_IMAGE, ICONS_PATH + "module_viewer_image.png");
	}

	/**
	 * Maps one key to a descriptor for a path relative to the bundle root; a failed lookup still
	 * leaves the key mapped.
	 */
	private final static void registerImage(String key, String pathName) {
		// Starts with the missing-image placeholder, so the key is registered even when the bundle
		// cannot be found.
		ImageDescriptor descriptor = ImageDescriptor
				.getMissingImageDescriptor();
		URL url = null;
		// Looks the bundle up by its symbolic name; outside a running OSGi platform this yields
		// null and the placeholder is kept.
		Bundle bundle = Platform.getBundle("com.obdanix.autopilot.ui.cdfg.custom");//$NON-NLS-1$
		if (bundle != null) {
			// FileLocator.find expands the $nl$ segment of ICONS_PATH to locale-specific folders
			// before falling back to the plain path. It returns null when the file is absent, and
			// createFromURL then gives the missing-image descriptor.
			url = FileLocator.find(bundle, new Path(pathName), null);
			descriptor = ImageDescriptor.createFromURL(url);
		}
		// Only the descriptor is stored; the Image is built later on demand by ImageRegistry.get.
		imageRegistry.put(key, descriptor);
	}

	private static ImageRegistry imageRegistry;

	/**
	 * Public and not guarded, so every call replaces the shared registry with a fresh one and
	 * reloads every descriptor; later lookups then go to the new instance.
	 */
	public static ImageRegistry initializeImageRegistry() {
		imageRegistry = new ImageRegistry();
		loadImages();
		return imageRegistry;
	}
}
