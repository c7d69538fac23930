/*
 * Joins a source CdfgObj to a sink CdfgObj, tagged with an EdgeType, an integer id and a name;
 * each endpoint has its own setter, so the two ends can be assigned separately.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

public interface CdfgEdge extends EObject {
	int getId();

	void setId(int value);

	EdgeType getEdge_type();

	void setEdge_type(EdgeType value);

	CdfgObj getSource_obj();

	void setSource_obj(CdfgObj value);

	CdfgObj getSink_obj();

	void setSink_obj(CdfgObj value);

	String getName();

	void setName(String value);
}
