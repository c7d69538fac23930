/*
 * Root of one graph: a name, return bit width, a long time stamp, many raw lists (ports, edges,
 * constants, blocks, regions, schedule info, node group information, name maps and node and port
 * collections) and single FSM and CFGRegionsRoot references. The lists have getters only, so
 * callers cast elements they read from them.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DBCdfg extends EObject {
	String getName();

	void setName(String value);

	int getRet_bitwidth();

	void setRet_bitwidth(int value);

	EList getPorts();

	EList getEdges();

	EList getConsts();

	EList getBlocks();

	EList getRegions();

	EList getScheduleInfo();

	EList getNodeGroupInformations();

	EList getRegnodes();

	EList getRegphis();

	EList getFuNodeNameMap();

	EList getRegNodeNameMap();

	EList getRegPhiNameMap();

	EList getExpressionNodes();

	EList getModuleNodes();

	EList getIoNodes();

	EList getMemoryPorts();

	EList getIoPorts();

	FSM getFsm();

	void setFsm(FSM value);

	CFGRegionsRoot getCFGRegionsRoot();

	void setCFGRegionsRoot(CFGRegionsRoot value);

	long getTimeStamp();

	void setTimeStamp(long value);
}
