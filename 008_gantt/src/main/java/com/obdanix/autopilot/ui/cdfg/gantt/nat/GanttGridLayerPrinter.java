/*
 * A NatTable LayerPrinter over a grid layer and its config registry that adds nothing to the
 * library's printing.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import org.eclipse.nebula.widgets.nattable.config.IConfigRegistry;
import org.eclipse.nebula.widgets.nattable.grid.layer.GridLayer;
import org.eclipse.nebula.widgets.nattable.print.LayerPrinter;

/** Prints the whole gantt grid, frozen column and headers included, over as many pages as it needs. */
public class GanttGridLayerPrinter extends LayerPrinter {
	public GanttGridLayerPrinter(GridLayer gridLayer, IConfigRegistry configRegistry) {
		super(gridLayer, configRegistry);
	}
}
