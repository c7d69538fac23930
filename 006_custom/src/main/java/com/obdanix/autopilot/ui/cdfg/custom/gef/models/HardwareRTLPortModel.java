/*
 * Plain holder for one row of the RTL port table: name, object, type, scope, I/O protocol and
 * config, direction and bit width, all kept as strings. Only the name, direction and bits can be
 * read back through this class; the other values are only stored.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

/**
 * One RTL port row of the synthesis report's interface summary.
 */
public class HardwareRTLPortModel {
	private String name;
	private String object;
	private String type;
	private String scope;
	private String iOProtocol;
	private String iOConfig;
	private String dir;
	private String bits;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setiOProtocol(String iOProtocol) {
		this.iOProtocol = iOProtocol;
	}

	public void setiOConfig(String iOConfig) {
		this.iOConfig = iOConfig;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getBits() {
		return bits;
	}

	public void setBits(String bits) {
		this.bits = bits;
	}
}
