/*
 * Groups basic blocks under an id and region name, with the anchor node given as an integer rather
 * than an object reference, a region type code and type name, interval, pipe depth and a
 * BlockBounds rectangle.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CdfgRegion extends EObject {
	int getAnchor_node();

	void setAnchor_node(int value);

	int getRegion_type();

	void setRegion_type(int value);

	int getInterval();

	void setInterval(int value);

	String getTypeName();

	void setTypeName(String value);

	EList getBasic_blocks();

	int getId();

	void setId(int value);

	int getPipe_depth();

	void setPipe_depth(int value);

	BlockBounds getBounds();

	void setBounds(BlockBounds value);

	String getRegionName();

	void setRegionName(String value);
}
