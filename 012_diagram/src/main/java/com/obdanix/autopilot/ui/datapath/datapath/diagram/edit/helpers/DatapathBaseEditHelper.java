package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.helpers;

/**
 * Base of the edit helpers of the datapath element types; elements are created by the create
 * commands of the semantic edit policies.
 */
public class DatapathBaseEditHelper {
}
