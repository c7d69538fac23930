/*
 * A plain holder for one board's attributes: name, display name, family, part, device, package,
 * speed grade and downstream tool. Each value is a String that stays null until it is set. The
 * setters store values without checking them, and no method here relates one field to another.
 */
package com.obdanix.autopilot.ui.platform.library;

public class XilinxBoardModel {

	private String name;
	
	private String display_name;
	
	private String family;
	
	private String part;
	
	private String device;
	
	private String x_package;
	
	private String speedGrade;
	
	private String downStreamTool;

	public String getDownStreamTool() {
		return downStreamTool;
	}

	public void setDownStreamTool(String downStreamTool) {
		this.downStreamTool = downStreamTool;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getX_package() {
		return x_package;
	}

	public void setX_package(String x_package) {
		this.x_package = x_package;
	}

	public String getSpeedGrade() {
		return speedGrade;
	}

	public void setSpeedGrade(String speedGrade) {
		this.speedGrade = speedGrade;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}
	
	
	
	
}
