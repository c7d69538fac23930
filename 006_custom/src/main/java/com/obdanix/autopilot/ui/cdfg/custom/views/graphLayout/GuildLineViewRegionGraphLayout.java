/*
 * Adds nothing to its parent: a region graph is drawn by the same code, which tells regions from
 * blocks by each node's data.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;

/**
 * The guideline graph of a diagram's regions.
 */
public class GuildLineViewRegionGraphLayout extends GuildLineViewGraphLayout {

	public GuildLineViewRegionGraphLayout(DirectedGraph graph, DiagramEditor diagramEditor) {
		super(graph, diagramEditor);
	}
}
