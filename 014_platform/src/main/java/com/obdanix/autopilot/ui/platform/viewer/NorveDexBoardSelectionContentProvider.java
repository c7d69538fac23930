package com.obdanix.autopilot.ui.platform.viewer;

import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;

/**
 * The boards of the board table: its input is the list of board models.
 */
public class NorveDexBoardSelectionContentProvider extends AutoPilotCommonTableViewerContentProvider {
}
