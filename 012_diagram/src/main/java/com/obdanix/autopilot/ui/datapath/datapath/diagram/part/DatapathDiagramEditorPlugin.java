/*
 * The bundle activator keeps the running instance in a static field between start and stop. It
 * also caches bundle images in the plug-in image registry and writes errors to the plug-in log.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the datapath diagram plug-in: its preferences, images and log.
 */
public class DatapathDiagramEditorPlugin extends AbstractUIPlugin {

	public static final String ID = "com.obdanix.autopilot.ui.datapath.diagram"; //$NON-NLS-1$

	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(ID);

	private static DatapathDiagramEditorPlugin instance;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	public static DatapathDiagramEditorPlugin getInstance() {
		// Returns null before start and after stop, so callers such as the logging helpers need
		// the bundle to be running.
		return instance;
	}

	/** The image of a path in this bundle, kept in the image registry. */
	public Image getBundledImage(String path) {
		Image image = getImageRegistry().get(path);
		if (image == null) {
			ImageDescriptor d = imageDescriptorFromPlugin(ID, path);
			// When the file is missing, the missing-image descriptor is registered under the path,
			// so later calls find it in the registry instead of looking it up again.
			getImageRegistry().put(path, d == null ? ImageDescriptor.getMissingImageDescriptor() : d);
			image = getImageRegistry().get(path);
		}
		return image;
	}

	public void logError(String error) {
		logError(error, null);
	}

	public void logError(String error, Throwable throwable) {
		// When there is no message but there is a throwable, the throwable's own message is logged
		// in its place.
		getLog().log(new Status(IStatus.ERROR, ID, IStatus.OK, error == null && throwable != null ? throwable.getMessage() : error, throwable));
	}
}
