/*
 * Describes one region: an id, tag, type code, depth, MII, minimum and maximum trip count and
 * latency, and an MDfPipe reference beside a boolean flag, plus lists of basic blocks and nested
 * sub-regions.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CFGRegion extends EObject {
	int getMId();

	void setMId(int value);

	String getMTag();

	void setMTag(String value);

	int getMII();

	void setMII(int value);

	int getMDepth();

	void setMDepth(int value);

	int getMMinTripCount();

	void setMMinTripCount(int value);

	int getMMaxTripCount();

	void setMMaxTripCount(int value);

	int getMMinLatency();

	void setMMinLatency(int value);

	int getMMaxLatency();

	void setMMaxLatency(int value);

	/**
	 * Raw EList with a getter only, as with getSubRegions, so the element type is not fixed by the
	 * signature and readers must cast.
	 */
	EList getBasicBlocks();

	EList getSubRegions();

	boolean isMIsDfPipe();

	void setMIsDfPipe(boolean value);

	MDfPipe getMDfPipe();

	void setMDfPipe(MDfPipe value);

	int getMType();

	void setMType(int value);
}
