package com.obdanix.autopilot.ui.cdfg.diagram.layout;

import org.eclipse.gmf.runtime.diagram.ui.layout.FreeFormLayoutEx;

/**
 * Places the figures of a CDFG compartment at their bounds.
 */
public class CDFGFreeFormLayoutEx extends FreeFormLayoutEx {
}
