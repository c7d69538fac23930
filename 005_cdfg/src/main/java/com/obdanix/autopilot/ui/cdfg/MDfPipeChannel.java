/*
 * Joins a source MDfPipePin to a sink MDfPipePin, typed by MDfPipeChannelType, named, and carrying
 * an ssdmobj id. Depth and bit width are stored as strings, not integers, so numeric use needs
 * parsing.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

public interface MDfPipeChannel extends EObject {
	String getDepth();

	void setDepth(String value);

	String getBitwidth();

	void setBitwidth(String value);

	MDfPipePin getSource();

	void setSource(MDfPipePin value);

	MDfPipePin getSink();

	void setSink(MDfPipePin value);

	MDfPipeChannelType getType();

	void setType(MDfPipeChannelType value);

	String getName();

	void setName(String value);

	String getSsdmobj_id();

	void setSsdmobj_id(String value);
}
