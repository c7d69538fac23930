/*
 * Tags an ASIC library configuration as the Magma kind, adding no features.
 */
package com.obdanix.autopilot.lb.model.librarybuilder;

public interface MagmaLibraryConfigure extends ASICLibraryConfigure {
} // MagmaLibraryConfigure
