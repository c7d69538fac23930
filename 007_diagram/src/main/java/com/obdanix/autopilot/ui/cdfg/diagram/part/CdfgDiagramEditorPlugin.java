/*
 * Holds the running plug-in instance between start and stop, so getInstance is null outside that
 * span. Images are looked up in this bundle and cached in the plug-in's image registry, and errors
 * go to the plug-in log. A listener list lets parts react whenever block or region visibility
 * changes.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.diagram.IAutoPilotCDFGBlockRegionVisibleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the CDFG diagram plug-in: its preferences, images, log, and the listeners told
 * when blocks or regions are shown or hidden.
 */
public class CdfgDiagramEditorPlugin extends AbstractUIPlugin {

	public static final String ID = "com.obdanix.autopilot.ui.cdfg.diagram"; //$NON-NLS-1$

	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(ID);

	private static CdfgDiagramEditorPlugin instance;

	/**
	 * Copy-on-write, so a listener may add or remove listeners while fireBlockRegionVisibleEvent
	 * iterates over the list.
	 */
	private final List<IAutoPilotCDFGBlockRegionVisibleListener> blockRegionVisibleListeners = new CopyOnWriteArrayList<IAutoPilotCDFGBlockRegionVisibleListener>();

	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	public static CdfgDiagramEditorPlugin getInstance() {
		return instance;
	}

	/** The descriptor of an image file of this bundle, null when there is none. */
	public static ImageDescriptor getBundledImageDescriptor(String path) {
		return imageDescriptorFromPlugin(ID, path);
	}

	/** Like getBundledImageDescriptor, but the missing-image descriptor when the file is absent. */
	public static ImageDescriptor findImageDescriptor(String path) {
		ImageDescriptor d = getBundledImageDescriptor(path);
		return d == null ? ImageDescriptor.getMissingImageDescriptor() : d;
	}

	/** The image of a file of this bundle, kept in the image registry. */
	public Image getBundledImage(String path) {
		Image image = getImageRegistry().get(path);
		if (image == null) {
			// A missing file is cached as the missing-image descriptor, so later calls reuse that
			// image instead of looking again.
			getImageRegistry().put(path, findImageDescriptor(path));
			image = getImageRegistry().get(path);
		}
		return image;
	}

	public void logError(String error) {
		logError(error, null);
	}

	public void logError(String error, Throwable throwable) {
		// With a null message and a throwable, the throwable's message is logged; the status code
		// is always OK, under the error severity.
		getLog().log(new Status(IStatus.ERROR, ID, IStatus.OK, error == null && throwable != null ? throwable.getMessage() : error, throwable));
	}

	public void addBlockRegionVisibleListener(IAutoPilotCDFGBlockRegionVisibleListener listener) {
		// A listener already present is not added twice, so it is told only once per event.
		if (!blockRegionVisibleListeners.contains(listener)) {
			blockRegionVisibleListeners.add(listener);
		}
	}

	public void removeBlockRegionVisibleListener(IAutoPilotCDFGBlockRegionVisibleListener listener) {
		blockRegionVisibleListeners.remove(listener);
	}

	/** Tells every listener that a block or region was shown or hidden. */
	public void fireBlockRegionVisibleEvent() {
		for (IAutoPilotCDFGBlockRegionVisibleListener listener : blockRegionVisibleListeners) {
			listener.visibleChanged();
		}
	}
}
