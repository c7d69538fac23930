/*
 * Keeps a lazily created JFace ImageRegistry that maps the string keys declared here to GIF icons
 * under the icons folder of the plug-in bundle. The first call to getImage, getImageDescriptor or
 * getImageRegistry runs initializeImageRegistry, which creates the registry and then calls
 * loadImages. loadImages hands each key and path to registerImage. registerImage resolves each
 * file through the OSGi bundle with FileLocator, and when the bundle itself is not found the
 * registry receives the missing-image descriptor instead. The registry creates each Image from its
 * descriptor on the first get and owns it, so callers must not dispose returned images.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class AutoPilotDiagramImages {
    
    
    public static final String FUNCTION_OBJECT_IMAGE = "function_object_image";
    public static final String LOOP_OBJECT_IMAGE = "loop_object_image";
    public static final String COLLAPSE_IMAGE = "collapse_image";
    public static final String EXPAND_IMAGE = "expand_image";
    public static final String TREE_RESOURCE_INPUT_PORT_IMAGE = "tree_resource_input_port_image";
    public static final String TREE_RESOURCE_OUTPUT_PORT_IMAGE = "tree_resource_out_port_image";
    public static final String TREE_RESOURCE_INPUT_OUTPUT_PORT_IMAGE = "tree_resource_input_output_port_image";
    public static final String COLLAPSE_ALL_IMAGE = "collapse_all_image";
    public static final String EXPAND_ALL_IMAGE = "expand_all_image";
    public static final String PIPELINE_REGION_SHOW_DETAILS_IMAGE = "pipeline_region_show_details_image";
    public static final String REGION_LOOP_DETAILS_DIALOG_IAMGE = "region_loop_details_dialog_image";

    
    public static final String ZOOM_IN_IMAGE = "zoom_in_image";
    public static final String ZOOM_OUT_IMAGE = "zoom_out_image";
    public static final String ZOOM_FULL_IMAGE = "zoom_full_image";
    
    
    /**
     * The $nl$ segment is a FileLocator substitution resolved against the current locale, so a
     * path such as $nl$/icons/zoomplus.gif can find a language-specific copy before the plain one.
     */
    private static final String ICONS_PATH = "$nl$/icons/"; //$NON-NLS-1$
    private static ImageRegistry imageRegistry;
    
    public static ImageRegistry getImageRegistry() {
        if (imageRegistry == null) {
            initializeImageRegistry();
        }
        return imageRegistry;
    }
    
    public static Image getImage(String key) {
        ImageRegistry imagRegistry = getImageRegistry();
        if (imagRegistry != null) {
            return imagRegistry.get(key);
        }
        return null;
    }
    
    public static ImageDescriptor getImageDescriptor(String key) {
        if (getImageRegistry() != null) {
            return getImageRegistry().getDescriptor(key);
        }
        return null;
    }
    
    /**
     * ImageRegistry.put throws IllegalArgumentException for a key that is already registered, so
     * each key constant may appear only once here. A new icon needs a new constant and one line.
     */
    private static final void loadImages() {
        
        registerImage(ZOOM_IN_IMAGE, ICONS_PATH + "zoomplus.gif"); //$NON-NLS-1$
        registerImage(ZOOM_OUT_IMAGE, ICONS_PATH + "zoomminus.gif"); //$NON-NLS-1$
        registerImage(ZOOM_FULL_IMAGE, ICONS_PATH + "zoom100.gif"); //$NON-NLS-1$
        
        registerImage(REGION_LOOP_DETAILS_DIALOG_IAMGE, ICONS_PATH + "wn_updates48.gif"); //$NON-NLS-1$
        registerImage(FUNCTION_OBJECT_IMAGE, ICONS_PATH + "function_obj.gif"); //$NON-NLS-1$
        registerImage(LOOP_OBJECT_IMAGE, ICONS_PATH + "loop_obj.gif"); //$NON-NLS-1$
        registerImage(COLLAPSE_IMAGE, ICONS_PATH + "collapse3.gif"); //$NON-NLS-1$
        registerImage(EXPAND_IMAGE, ICONS_PATH + "expand.gif"); //$NON-NLS-1$
        registerImage(COLLAPSE_ALL_IMAGE, ICONS_PATH + "collapseall.gif"); //$NON-NLS-1$
        registerImage(EXPAND_ALL_IMAGE, ICONS_PATH + "expandall.gif"); //$NON-NLS-1$
        registerImage(TREE_RESOURCE_INPUT_PORT_IMAGE, ICONS_PATH + "input_port.gif"); //$NON-NLS-1$
        registerImage(TREE_RESOURCE_OUTPUT_PORT_IMAGE, ICONS_PATH + "output_port.gif"); //$NON-NLS-1$
        registerImage(TREE_RESOURCE_INPUT_OUTPUT_PORT_IMAGE, ICONS_PATH + "io_port.gif"); //$NON-NLS-1$
        registerImage(PIPELINE_REGION_SHOW_DETAILS_IMAGE, ICONS_PATH + "style_paragraph_center.gif"); //$NON-NLS-1$
    }
    
    /**
     * Starts from the missing-image descriptor and replaces it only when the bundle is found by
     * its symbolic name. Passing null as the override map makes FileLocator use the default values
     * for substitution variables such as $nl$.
     */
    private static final void registerImage(String key, String pathName) {
        ImageDescriptor descriptor = ImageDescriptor.getMissingImageDescriptor();
        Bundle bundle = Platform.getBundle("com.obdanix.autopilot.ui.cdfg.diagram");
        URL url = null;
        if (bundle != null) {
            url = FileLocator.find(bundle, new Path(pathName), null);
            descriptor = ImageDescriptor.createFromURL(url);
        }
        imageRegistry.put(key, descriptor);
    }
    
    /**
     * The no-argument ImageRegistry constructor needs an SWT Display on the current thread, so the
     * first lookup must happen on the UI thread. A second call discards the earlier registry and
     * builds a new one.
     */
    public static ImageRegistry initializeImageRegistry() {
        imageRegistry = new ImageRegistry();
        loadImages();
        return imageRegistry;
    }
}
