/*
 * Mutable holder for one outline filter choice: a display name, a description and a FILTER_TYPE,
 * each null until its setter is called.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline;

/**
 * One choice of the outline filter dialog: a kind of CDFG element, its name and description.
 */
public class AutoPilotFilterDescriptor {

	private String name;

	private String description;

	private AutoPilotFilterFiltersDialog.FILTER_TYPE type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public AutoPilotFilterFiltersDialog.FILTER_TYPE getType() {
		return type;
	}

	public void setType(AutoPilotFilterFiltersDialog.FILTER_TYPE type) {
		this.type = type;
	}
}
