package com.obdanix.autopilot.ui.platform.viewer;

import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;

/**
 * The parts of the part table: its input is the list of part models.
 */
public class NorveDexPartSelectionContentProvider extends AutoPilotCommonTableViewerContentProvider {
}
