/*
 * Describes one module node in the library viewer: a name, an input count, bit widths, clock
 * periods and an implementation list. Equality is by value, and the hash agrees with it. The text
 * form puts each part in braces. Clock periods compare within a tolerance, so the hash uses only
 * their count. Array fields start empty rather than null.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class LibraryBuilderViewerModuleModel implements ILibraryBuilderViewerModel{
	/**
	 * The constructor always overwrites this default.
	 */
	private String name="0";
	
	private int inputNumber;
	private Integer[] bitWidths=new Integer[0];
	private float[] clockPeriods=new float[0];
	private List<String> implementations=new ArrayList<String>();

	public LibraryBuilderViewerModuleModel(String name) {
		this.name=name;
	}
	/* (non-Javadoc)
	 * @see com.obdanix.autopilot.librarybuilder.ui.viewer.model.ILibraryBuilderViewerModel#getName()
	 */
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.obdanix.autopilot.librarybuilder.ui.viewer.model.ILibraryBuilderViewerModel#setName(java.lang.String)
	 */
	public void setName(String name) {
		this.name=name;
	}

	public int getInputNumber() {
		return inputNumber;
	}

	public void setInputNumber(int inputNumber) {
		this.inputNumber = inputNumber;
	}


	
	public float[] getClockPeriods() {
		return clockPeriods;
	}

	public void setClockPeriods(float[] clockPeriods) {
		this.clockPeriods = clockPeriods;
	}

	/**
	 * No setter exists, so entries are added through the returned list, which is this model's own
	 * field.
	 */
	public List<String> getImplementations() {
		return implementations;
	}

	
	public boolean equals(Object obj) {
		if(!(obj instanceof LibraryBuilderViewerModuleModel)){
			return false;
		}
		LibraryBuilderViewerModuleModel moduleModel=(LibraryBuilderViewerModuleModel) obj;
		
		if(moduleModel.getName().equals(getName())&&
				isEquals(moduleModel.getBitWidths(),getBitWidths())&&
				moduleModel.getInputNumber()==getInputNumber()&&
				moduleModel.getImplementations().equals(getImplementations())&&
				isEquals(moduleModel.getClockPeriods(),getClockPeriods())){
			return true;
		}
		// Reached only when some field differs; Object's identity check then decides the result.
		return super.equals(obj);
	}

	// clock periods are compared with a small tolerance
	private boolean isEquals(float[] clockPeriods, float[] clockPeriods2) {
		if(clockPeriods2.length!=clockPeriods.length){
			return false;
		}else{
			for (int i = 0; i < clockPeriods.length; i++) {
				// Example: 1.0 and 1.000005 differ by 0.000005, which is within 0.00001, so they
				// count as equal; 1.0 and 1.0001 do not.
				if(Math.abs(clockPeriods[i]-clockPeriods2[i])>0.00001f){
					return false;
				}
			}
		}
		
		return true;
	}

	private boolean isEquals(Integer[] bw, Integer[] bw2) {
		if(bw.length!=bw2.length){
			return false;
		}else{
			for (int i = 0; i < bw.length; i++) {
				// Objects.equals treats two null entries as equal and a null against a number as
				// unequal.
				if(!Objects.equals(bw[i],bw2[i])){
					return false;
				}
			}
		}
		return true;
	}

	
	public int hashCode() {
		int result=17;
		result=37*result+this.name.hashCode();
		result=37*result+this.inputNumber;
		result=37*result+Arrays.hashCode(bitWidths);
		// Only the array length is hashed, since tolerance-equal periods such as 1.0 and 1.000005
		// would hash differently if their values were used.
		result=37*result+this.clockPeriods.length;
		result=37*result+this.implementations.hashCode();
		
		return result;
	}

	
	/**
	 * Example: name add, input 2, bit widths 8 and 16, no clock periods and one implementation a
	 * give "{add} {2} {8 16} {} {a} ", with a trailing space.
	 */
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("{");
		result.append(name);
		result.append("} ");
		result.append("{");
		result.append(inputNumber+"");
		result.append("} ");
		result.append("{");
		result.append(getBitWidthsString(bitWidths));
		result.append("} ");
		result.append("{");
		result.append(getClockPeriodsString(clockPeriods));
		result.append("} ");
		result.append("{");
		result.append(getImplementsString(getImplementations()));
		result.append("} ");
		
		return result.toString();
	}

	private String getImplementsString(List<String> implementations) {
		if(implementations.isEmpty()){
			return "";
		}
		String result=new String();
		// Appends every entry but the last followed by a space, then the last alone, so entries
		// are single-space separated; the empty check above keeps size()-1 from indexing -1.
		for (int i = 0; i < implementations.size()-1; i++) {
			result+=implementations.get(i)+" ";
		}
		result+=implementations.get(implementations.size()-1);
		return result;
	}

	private String getClockPeriodsString(float[] clockPeriods) {
		if(clockPeriods.length==0){
			return "";
		}
		String result=new String();
		for (int i = 0; i < clockPeriods.length-1; i++) {
			result+=clockPeriods[i]+" ";
		}
		result+=clockPeriods[clockPeriods.length-1];
		return result;
	}

	private String getBitWidthsString(Integer[] bitWidths) {
		if(bitWidths.length==0){
			return "";
		}
		String result=new String();
		for (int i = 0; i < bitWidths.length-1; i++) {
			result+=bitWidths[i]+" ";
		}
		result+=bitWidths[bitWidths.length-1];
		return result;
	}
	
	public Integer[] getBitWidths() {
		return bitWidths;
	}

	public void setBitWidths(Integer[] bitWidths) {
		this.bitWidths = bitWidths;
	}
	
	
	
}
