package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

/**
 * Zoomable contents of a CFG page, so the zoom actions find it as the canvas contents.
 */
public class AutoPilotCfgFigure extends GuidelineZoomContainer {
}
