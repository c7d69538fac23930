/*
 * Holds a laid-out graph: nodes keyed by id string and edges keyed by "source sink", plus the
 * width and height that DotGraph inherits from DotShape.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.dotlayout.models;

import java.util.HashMap;
import java.util.Map;

public class DotGraph extends DotShape {
	private Map<String, DotNode> nodes = new HashMap<String, DotNode>();
	private Map<String, DotEdge> edges = new HashMap<String, DotEdge>();
	
	public Map<String, DotNode> getNodes() {
		return nodes;
	}
	public void setNodes(Map<String, DotNode> nodes) {
		this.nodes = nodes;
	}
	public Map<String, DotEdge> getEdges() {
		return edges;
	}
	public void setEdges(Map<String, DotEdge> edges) {
		this.edges = edges;
	}
}
