package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

/**
 * The zoomable figure of the CDFG charts, dialogs and viewers: the schedule diagram's own.
 */
public class GuidelineZoomContainer extends com.obdanix.autopilot.ui.cdfg.diagram.collapse.GuidelineZoomContainer {
}
