/*
 * Decorates linked workspace files whose target on disk is missing, adding an error overlay and a
 * " [Removed!]" suffix to their label.
 */
package com.obdanix.autopilot.ui.platform.decorators;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

public class AutoPilotFileDoesNotExistDecorator implements ILightweightLabelDecorator {

	@Override
	public void decorate(Object element, IDecoration decoration) {
		if (!(element instanceof IFile)) {
			return;
		}
		IFile file = ((IFile) element);
		// Only linked files are checked, since their raw location points at a file outside the
		// project that can be deleted on its own.
		if (!file.isLinked())
			return;
		IPath rawLocation = file.getRawLocation();
		if (rawLocation == null) {
			return;
		}
		File sourceFile = rawLocation.toFile();
		if (sourceFile != null && !sourceFile.exists()) {
			decoration.addOverlay(AutoPilotPlatFormImages.getImageDescriptor("error_ovr_image"));
			decoration.addSuffix(" [Removed!]");
		}

	}

	@Override
	public void addListener(ILabelProviderListener listener) {

	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// No property change is reported as affecting the label, so decoration is not refreshed on
		// property updates.
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {

	}

}
