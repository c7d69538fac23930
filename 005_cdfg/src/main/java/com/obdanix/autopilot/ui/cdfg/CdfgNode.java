/*
 * A CdfgValue with an opcode string, integer label and latency, and lists of operand edges,
 * constant names and shared ids; getConstName is the only list typed as EList<String>.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;

public interface CdfgNode extends CdfgValue {
	String getOpcode();

	void setOpcode(String value);

	EList getOprand_edges();

	int getNodeLabel();

	void setNodeLabel(int value);

	int getNodeLatency();

	void setNodeLatency(int value);

	EList<String> getConstName();

	EList getSharedIds();
}
