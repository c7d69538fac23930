/*
 * Holds a lazily created, process-wide JFace image registry for the outline icons, keyed by the
 * public constants. The first call to getImageRegistry, getImage or getImageDescriptor builds the
 * registry and registers one descriptor per key from gif files under the bundle's icons folder.
 * Later calls reuse the same registry.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class DataPathDiagramImages {

	public final static String OUTLINE_FUNCTION_IMAGE = "outline_function_image";//$NON-NLS-1$
	public final static String OUTLINE_MODULE_IMAGE = "outline_module_image";//$NON-NLS-1$
	public final static String OUTLINE_DATAPATH_DIAGRAM_IMAGE = "outline_datapath_diagram_image";//$NON-NLS-1$
	public final static String OUTLINE_INPUT_PORT_IMAGE = "outline_input_port_image";//$NON-NLS-1$
	public final static String OUTLINE_OUTPUT_PORT_IMAGE = "outline_output_port_image";//$NON-NLS-1$
	public final static String OUTLINE_CALLER_MODULE_IMAGE = "outline_caller_module_image";//$NON-NLS-1$
	
	/**
	 * FileLocator.find expands the $nl$ segment to locale-specific folders and falls back to the
	 * plain path.
	 */
	private static final String ICONS_PATH = "$nl$/icons/"; //$NON-NLS-1$
	/**
	 * Null until first use. Calling initializeImageRegistry directly replaces it with a freshly
	 * loaded registry.
	 */
	private static ImageRegistry imageRegistry = null;

	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = initializeImageRegistry();
		}
		return imageRegistry;
	}

	public static Image getImage(String key) {
		// The registry is created on demand here, and ImageRegistry.get builds the Image from its
		// descriptor the first time a key is requested.
		if (getImageRegistry() != null) {
			return getImageRegistry().get(key);
		} else {
			return null;
		}
	}

	public static ImageDescriptor getImageDescriptor(String key) {
		if (getImageRegistry() != null) {
			return getImageRegistry().getDescriptor(key);
		} else {
			return null;
		}
	}

	private final static void loadImages() {
		registerImage(OUTLINE_FUNCTION_IMAGE, ICONS_PATH + "SubModule.gif");
		registerImage(OUTLINE_MODULE_IMAGE, ICONS_PATH + "Module.gif");
		registerImage(OUTLINE_DATAPATH_DIAGRAM_IMAGE, ICONS_PATH + "DataPathDiagram.gif");
		registerImage(OUTLINE_INPUT_PORT_IMAGE,ICONS_PATH + "InputPort.gif");
		registerImage(OUTLINE_OUTPUT_PORT_IMAGE, ICONS_PATH + "OutputPort.gif");
		registerImage(OUTLINE_CALLER_MODULE_IMAGE, ICONS_PATH + "CallerModule.gif");
	}

	/**
	 * The missing-image descriptor is used only when the bundle is not installed; otherwise the
	 * descriptor comes from the URL FileLocator finds. imageRegistry must already exist, which
	 * initializeImageRegistry ensures by creating it before calling loadImages.
	 */
	private final static void registerImage(String key, String pathName) {
		ImageDescriptor descriptor = ImageDescriptor
				.getMissingImageDescriptor();
		Bundle bundle = Platform.getBundle("com.obdanix.autopilot.ui.datapath.diagram"); //$NON-NLS-1$
		URL url = null;
		if (bundle != null) {
			url = FileLocator.find(bundle, new Path(pathName), null);
			descriptor = ImageDescriptor.createFromURL(url);
		}
		imageRegistry.put(key, descriptor);
	}

	public static ImageRegistry initializeImageRegistry() {
		imageRegistry = new ImageRegistry();
		loadImages();
		return imageRegistry;
	}

}
