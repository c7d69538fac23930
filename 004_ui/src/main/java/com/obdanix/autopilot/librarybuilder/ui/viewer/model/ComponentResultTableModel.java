/*
 * Holds one result-table row: a module type, an input count and string values for bit width, clock
 * periods and implementations, compared by value across all five fields.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer.model;

import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;

public class ComponentResultTableModel {

	private ModuleType moduleType;
	private int inputNum;
	private String bitWidth;
	private String clockPeriods;
	private String imples;

	public ModuleType getModuleType() {
		return moduleType;
	}

	public void setModuleType(ModuleType moduleType) {
		this.moduleType = moduleType;
	}

	public int getInputNum() {
		return inputNum;
	}

	public void setInputNum(int inputNum) {
		this.inputNum = inputNum;
	}

	public String getBitWidth() {
		return bitWidth;
	}

	public void setBitWidth(String bitWidth) {
		this.bitWidth = bitWidth;
	}

	public String getClockPeriods() {
		return clockPeriods;
	}

	public void setClockPeriods(String clockPeriods) {
		this.clockPeriods = clockPeriods;
	}

	public String getImples() {
		return imples;
	}

	public void setImples(String imples) {
		this.imples = imples;
	}

	
	/**
	 * Compares every field by value and calls equals on this object's own fields, so all of them
	 * must be set first.
	 */
	public boolean equals(Object obj) {
		ComponentResultTableModel model=(ComponentResultTableModel) obj;
		if(moduleType.equals(model.getModuleType())&&
				inputNum==model.getInputNum()&&bitWidth.equals(model.getBitWidth())&&
				clockPeriods.equals(model.getClockPeriods())&&imples.equals(model.getImples())){
			return true;
		}
		return false;
	}

	
	/**
	 * Folds the five fields with the 17 and 37 scheme, so rows equal under equals get the same
	 * hash; it also needs every object field set.
	 */
	public int hashCode() {
		int result=17;
		result=result*37+moduleType.hashCode();
		result=result*37+inputNum;
		result=result*37+bitWidth.hashCode();
		result=result*37+clockPeriods.hashCode();
		result=result*37+imples.hashCode();
		return result;
	}
	
	
}
