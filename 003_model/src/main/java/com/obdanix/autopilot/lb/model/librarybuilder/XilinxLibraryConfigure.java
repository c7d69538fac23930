/*
 * Tags an FPGA library configuration as the Xilinx kind, adding no features.
 */
package com.obdanix.autopilot.lb.model.librarybuilder;

public interface XilinxLibraryConfigure extends FPGALibraryConfigure {
} // XilinxLibraryConfigure
