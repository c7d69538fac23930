/*
 * Wraps text for display by splitting it on "\n" and appending each line through the recursive
 * apFormatAppend. A line longer than 120 characters is cut at the first space at or after position
 * 120. Every appended piece ends with the newline constant.
 */
package com.obdanix.autopilot.ui.platform.util;

public class AutoPilotFormatUtil {

	/**
	 * Each piece ends with the platform line separator plus two tabs, so the following text is
	 * indented.
	 */
	public static final String newline = System.getProperty("line.separator")+"\t\t";
	private static final int  LINELENGTH = 120;

	public static void apStringAppend(StringBuffer sb, String value) {
		String[] lines = value.split("\n");
		for(int index = 0;index < lines.length; index++){
			apFormatAppend(sb, lines[index]);
		}
	}
	
	private static void apFormatAppend(StringBuffer sb, String value) {
		if(value==null){
			return;
		}
		int length = value.length();
		int  preFixLength = LINELENGTH;
		if(length > LINELENGTH){

			// extend the prefix until it ends with a space so words are not split
			String prefixValue = value.substring(0, preFixLength);
			// For example, a 130-character line whose first space from index 120 onward is at
			// index 124 gets a 125-character prefix ending in that space, and the remaining 5
			// characters are appended recursively.
			while(!prefixValue.endsWith(" ")&&preFixLength<value.length()){
				preFixLength++;
				prefixValue = value.substring(0, preFixLength);
			}

			String sufixValue = value.substring(preFixLength, length);
			sb.append(prefixValue);
			sb.append(newline);
			apFormatAppend(sb, sufixValue);
		}else{
			sb.append(value);
			sb.append(newline);
		}
	}
}
