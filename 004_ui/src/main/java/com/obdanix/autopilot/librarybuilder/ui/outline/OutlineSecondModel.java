/*
 * Empty subclass of OutlineAbstractModel that marks one outline node kind by type alone.
 */
package com.obdanix.autopilot.librarybuilder.ui.outline;

public class OutlineSecondModel extends OutlineAbstractModel {

}
