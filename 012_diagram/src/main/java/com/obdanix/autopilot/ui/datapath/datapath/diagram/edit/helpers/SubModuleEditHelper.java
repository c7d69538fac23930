package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.helpers;

/**
 * @generated
 */
public class SubModuleEditHelper extends DatapathBaseEditHelper {
}
