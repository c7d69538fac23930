/*
 * Describes how an exported IP is identified in one format: the format itself as an
 * ExportDesignFormatName, and everything else as free Strings under keys named after the
 * identification fields. Entries sit in ExportRTLDesign's format list, and getName ties each entry
 * to its format.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Identification of an exported IP in one format. */
public interface Format extends ModelObject {
	/**
	 * Typed as ExportDesignFormatName, so the name is one of that enum's constants rather than
	 * free text, the same type that ExportRTLDesign.getFormatName returns.
	 */
	default ExportDesignFormatName getName() {
		return eGet("name");
	}

	default void setName(ExportDesignFormatName value) {
		eSet("name", value);
	}

	default String getDescription() {
		return eGet("description");
	}

	default void setDescription(String value) {
		eSet("description", value);
	}

	default String getDisplay_name() {
		return eGet("display_name");
	}

	default void setDisplay_name(String value) {
		eSet("display_name", value);
	}

	default String getLibrary() {
		return eGet("library");
	}

	default void setLibrary(String value) {
		eSet("library", value);
	}

	default String getTaxonomy() {
		return eGet("taxonomy");
	}

	default void setTaxonomy(String value) {
		eSet("taxonomy", value);
	}

	/**
	 * use_netlist is stored as a String like the other fields, not as a boolean.
	 */
	default String getUse_netlist() {
		return eGet("use_netlist");
	}

	default void setUse_netlist(String value) {
		eSet("use_netlist", value);
	}

	default String getVendor() {
		return eGet("vendor");
	}

	default void setVendor(String value) {
		eSet("vendor", value);
	}

	/**
	 * version is a plain String; no format or ordering of versions is checked here.
	 */
	default String getVersion() {
		return eGet("version");
	}

	default void setVersion(String value) {
		eSet("version", value);
	}
}
