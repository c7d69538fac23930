/*
 * Builds a loop tree from a loop element of a module report. Each instance keeps its five figures
 * as trimmed text, or null when absent, and turns every other child element into a nested loop
 * that points back to it and to the same module. ModuleInfo creates the top-level loops and shares
 * its XML helpers with this class.
 */
package com.obdanix.autopilot.model.module;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/** Latency of a loop of a module, with its nested loops. */
public class LoopInfo {

	/**
	 * Child element names treated as figures; any other child, whatever its name, becomes a nested
	 * loop.
	 */
	private static final List<String> PROPERTIES = List.of("TripCount", "Latency", "PipelineII", "PipelineDepth", "Pipelined");

	private String name;
	private String latency;
	private String tripCount;
	private String pipelined;
	private String pipeLineII;
	private String pipeLineDepth;
	private LoopInfo parent;
	private ModuleInfo containingModule;
	private final List<LoopInfo> childrenList = new ArrayList<LoopInfo>();

	/** A loop element is named after the loop; its children are its figures and its nested loops. */
	LoopInfo(Element e, LoopInfo parent, ModuleInfo module) {
		this.name = e.getNodeName();
		this.parent = parent;
		this.containingModule = module;
		latency = ModuleInfo.text(e, "Latency");
		tripCount = ModuleInfo.text(e, "TripCount");
		pipelined = ModuleInfo.text(e, "Pipelined");
		pipeLineII = ModuleInfo.text(e, "PipelineII");
		pipeLineDepth = ModuleInfo.text(e, "PipelineDepth");
		for (Element c : ModuleInfo.children(e)) {
			// In the test, L1 holds TripCount, Latency, Pipelined and L1_1, so only L1_1 becomes a
			// child, with L1 as its parent and the same containing module.
			if (!PROPERTIES.contains(c.getNodeName())) childrenList.add(new LoopInfo(c, this, module));
		}
	}

	public String getName() {
		return name;
	}

	public String getLatency() {
		return latency;
	}

	public String getTripCount() {
		return tripCount;
	}

	public String getPipelined() {
		return pipelined;
	}

	public String getPipeLineII() {
		return pipeLineII;
	}

	public String getPipeLineDepth() {
		return pipeLineDepth;
	}

	public LoopInfo getParent() {
		return parent;
	}

	public ModuleInfo getContainingModule() {
		return containingModule;
	}

	public List<LoopInfo> getChildrenList() {
		return childrenList;
	}
}
