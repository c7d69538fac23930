/*
 * Adds no features to FSMObject; it is the type FSMTransition uses for its condition.
 */
package com.obdanix.autopilot.ui.cdfg;

public interface FSMCondition extends FSMObject {
}
