/*
 * Empty subclass; selecting a node of this type switches the editor's page.
 */
package com.obdanix.autopilot.librarybuilder.ui.outline;

public class OutlineRootModel extends OutlineAbstractModel {

}
