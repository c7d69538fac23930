/*
 * Lets a view expose the ZoomManager that controls its zoom level.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editor;

import org.eclipse.gef.editparts.ZoomManager;

public interface IZoomable {
	ZoomManager getZoomManager();
}
