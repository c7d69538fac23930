/*
 * Tags an ASIC library configuration as the Synopsys kind, adding no features.
 */
package com.obdanix.autopilot.lb.model.librarybuilder;

public interface SynopsysLibraryConfigure extends ASICLibraryConfigure {
} // SynopsysLibraryConfigure
