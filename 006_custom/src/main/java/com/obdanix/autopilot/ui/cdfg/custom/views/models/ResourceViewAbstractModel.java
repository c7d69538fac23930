/*
 * An entry with a name; by default it has no children.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.models;

import java.util.Collections;
import java.util.List;

/**
 * A named entry of the resource trees; the entry kinds that hold others list them as children.
 */
public class ResourceViewAbstractModel {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<?> getChildren() {
		// A leaf by default: an empty immutable list; entry kinds that hold others override this.
		return Collections.emptyList();
	}
}
