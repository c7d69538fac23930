/*
 * Empty subclass; the outline page checks this type when looking for invalid entries.
 */
package com.obdanix.autopilot.librarybuilder.ui.outline;

public class OutlineModuleThirdModel extends OutlineAbstractModel {

}
