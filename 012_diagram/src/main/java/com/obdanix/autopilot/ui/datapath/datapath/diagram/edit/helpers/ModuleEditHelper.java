package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.helpers;

/**
 * @generated
 */
public class ModuleEditHelper extends DatapathBaseEditHelper {
}
