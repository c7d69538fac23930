/*
 * Text-valued hardware report for one node. It keeps the DSP48A, FF, LUT, BRAM and SLICE values, a
 * dataflow throughput, a pipeline II and a worst latency. It also keeps lists of per-loop II
 * entries, per-loop latency entries and RTL port entries. The five named values fall back to "N/A"
 * when unset, while the other three strings return null. The list getters hand out the live lists,
 * so callers add entries to them directly.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

import java.util.ArrayList;
import java.util.List;

public class HardwareInfoModel {
	private String DSP48A;
	private String FF;
	private String LUT;
	private String BRAM;
	private String SLICE;
	/**
	 * The lists start empty, so their getters never return null unless a setter passed null;
	 * rtlModels has no setter, so callers can only fill it through getRtlModels.
	 */
	private List<HardwareIIInformationModel> iiInfoModels = new ArrayList<HardwareIIInformationModel>();
	private List<HardwareLatencyInformationModel> latencyInfoModels = new ArrayList<HardwareLatencyInformationModel>();
	private List<HardwareRTLPortModel> rtlModels = new ArrayList<HardwareRTLPortModel>();
	/**
	 * These three values have no "N/A" fallback and read as null until they are set.
	 */
	private String dataflowThroughput;
	private String pipelineII;
	private String worseLatency;

	public List<HardwareRTLPortModel> getRtlModels() {
		return rtlModels;
	}

	public String getDataflowThroughput() {
		return dataflowThroughput;
	}

	public void setDataflowThroughput(String dataflowThroughput) {
		this.dataflowThroughput = dataflowThroughput;
	}

	public String getPipelineII() {
		return pipelineII;
	}

	public void setPipelineII(String pipelineII) {
		this.pipelineII = pipelineII;
	}

	public String getWorseLatency() {
		return worseLatency;
	}

	public void setWorseLatency(String worseLatency) {
		this.worseLatency = worseLatency;
	}

	public List<HardwareLatencyInformationModel> getLatencyInfoModels() {
		return latencyInfoModels;
	}

	public void setLatencyInfoModels(
			List<HardwareLatencyInformationModel> latencyInfoModels) {
		this.latencyInfoModels = latencyInfoModels;
	}

	public List<HardwareIIInformationModel> getIiInfoModels() {
		return iiInfoModels;
	}

	public void setIiInfoModels(List<HardwareIIInformationModel> iiInfoModels) {
		this.iiInfoModels = iiInfoModels;
	}

	/**
	 * Each resource getter swaps null for "N/A", so a value that was never set still displays as
	 * text.
	 */
	public String getDSP48A() {
		if (DSP48A == null) {
			return "N/A";
		}
		return DSP48A;
	}

	public void setDSP48A(String dSP48A) {
		DSP48A = dSP48A;
	}

	public String getFF() {
		if (FF == null) {
			return "N/A";
		}
		return FF;
	}

	public void setFF(String fF) {
		FF = fF;
	}

	public String getLUT() {
		if (LUT == null) {
			return "N/A";
		}
		return LUT;
	}

	public void setLUT(String lUT) {
		LUT = lUT;
	}

	public String getBRAM() {
		if (BRAM == null) {
			return "N/A";
		}
		return BRAM;
	}

	public void setBRAM(String bRAM) {
		BRAM = bRAM;
	}

	public String getSLICE() {
		if (SLICE == null) {
			return "N/A";
		}
		return SLICE;
	}

	public void setSLICE(String sLICE) {
		SLICE = sLICE;
	}

}
