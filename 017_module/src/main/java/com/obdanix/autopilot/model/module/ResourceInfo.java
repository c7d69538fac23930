/*
 * Holds the five resource counts of a module report as the text ModuleInfo read, each null when
 * its element was absent; values are stored and returned unparsed.
 */
package com.obdanix.autopilot.model.module;

/** The resources a module uses (the AreaEstimates/Resources of its report). */
public class ResourceInfo {

	private String bram_18k;
	private String dsp48e;
	private String ff;
	private String lut;
	@SuppressWarnings("unused")
	private String slice;

	public String getBram_18k() {
		return bram_18k;
	}

	public void setBram_18k(String bram_18k) {
		this.bram_18k = bram_18k;
	}

	public String getDsp48e() {
		return dsp48e;
	}

	public void setDsp48e(String dsp48e) {
		this.dsp48e = dsp48e;
	}

	public String getFf() {
		return ff;
	}

	public void setFf(String ff) {
		this.ff = ff;
	}

	public String getLut() {
		return lut;
	}

	public void setLut(String lut) {
		this.lut = lut;
	}

	public void setSlice(String slice) {
		this.slice = slice;
	}
}
