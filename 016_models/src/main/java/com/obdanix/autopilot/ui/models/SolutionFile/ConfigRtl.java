/*
 * Holds the config_rtl options, one String feature for each option, keyed by the option name
 * exactly as written, underscores included. Flags such as "nopipe" and "reset_all" are also stored
 * as Strings rather than booleans, so the model keeps whatever text the caller gives and leaves
 * its meaning to the code that builds the command. Each getter and setter pair stands alone: no
 * option here reads, checks or changes another, and an option that was never set is simply
 * whatever the model holds for that key.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Options of config_rtl. */
public interface ConfigRtl extends ModelObject {
	default String getClock_gate() {
		return eGet("clock_gate");
	}

	default void setClock_gate(String value) {
		eSet("clock_gate", value);
	}

	default String getEncoding() {
		return eGet("encoding");
	}

	default void setEncoding(String value) {
		eSet("encoding", value);
	}

	default String getFast_mode() {
		return eGet("fast_mode");
	}

	default void setFast_mode(String value) {
		eSet("fast_mode", value);
	}

	default String getFsm_extract() {
		return eGet("fsm_extract");
	}

	default void setFsm_extract(String value) {
		eSet("fsm_extract", value);
	}

	default String getKeep_cascade() {
		return eGet("keep_cascade");
	}

	default void setKeep_cascade(String value) {
		eSet("keep_cascade", value);
	}

	default String getMfsm() {
		return eGet("mfsm");
	}

	default void setMfsm(String value) {
		eSet("mfsm", value);
	}

	default String getMg() {
		return eGet("mg");
	}

	default void setMg(String value) {
		eSet("mg", value);
	}

	/**
	 * mg_file is a separate feature from "mg", so setting one leaves the other as it was.
	 */
	default String getMg_file() {
		return eGet("mg_file");
	}

	default void setMg_file(String value) {
		eSet("mg_file", value);
	}

	default String getModel_name() {
		return eGet("model_name");
	}

	default void setModel_name(String value) {
		eSet("model_name", value);
	}

	default String getMux_decomp() {
		return eGet("mux_decomp");
	}

	default void setMux_decomp(String value) {
		eSet("mux_decomp", value);
	}

	default String getNoembed() {
		return eGet("noembed");
	}

	default void setNoembed(String value) {
		eSet("noembed", value);
	}

	default String getNopipe() {
		return eGet("nopipe");
	}

	default void setNopipe(String value) {
		eSet("nopipe", value);
	}

	default String getOp_isolate() {
		return eGet("op_isolate");
	}

	default void setOp_isolate(String value) {
		eSet("op_isolate", value);
	}

	default String getReport() {
		return eGet("report");
	}

	default void setReport(String value) {
		eSet("report", value);
	}

	default String getReset_all() {
		return eGet("reset_all");
	}

	default void setReset_all(String value) {
		eSet("reset_all", value);
	}

	/**
	 * reset_level and reset_sync, like reset_all, are separate String features, and nothing here
	 * ties them to the "reset" key of ConfigBind or ConfigInterface.
	 */
	default String getReset_level() {
		return eGet("reset_level");
	}

	default void setReset_level(String value) {
		eSet("reset_level", value);
	}

	default String getReset_sync() {
		return eGet("reset_sync");
	}

	default void setReset_sync(String value) {
		eSet("reset_sync", value);
	}

	default String getStgopt() {
		return eGet("stgopt");
	}

	default void setStgopt(String value) {
		eSet("stgopt", value);
	}

	/**
	 * The key "vendor" also appears on Format, but there it is a feature of a different model type
	 * with its own value.
	 */
	default String getVendor() {
		return eGet("vendor");
	}

	default void setVendor(String value) {
		eSet("vendor", value);
	}
}
