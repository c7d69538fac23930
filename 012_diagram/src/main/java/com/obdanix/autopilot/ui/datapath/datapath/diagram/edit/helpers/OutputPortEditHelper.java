package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.helpers;

/**
 * @generated
 */
public class OutputPortEditHelper extends DatapathBaseEditHelper {
}
