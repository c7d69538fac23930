package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.helpers;

/**
 * @generated
 */
public class DataPathDiagramEditHelper extends DatapathBaseEditHelper {
}
