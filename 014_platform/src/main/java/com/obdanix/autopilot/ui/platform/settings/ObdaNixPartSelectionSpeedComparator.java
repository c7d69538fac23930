/*
 * Orders strings by a single integer in descending order. A string that parses as an integer uses
 * its own value; any other string uses its second character read as a digit. Example: "3" against
 * "x2" computes 3 - 2 = 1 and returns -1, so "3" sorts first.
 */
package com.obdanix.autopilot.ui.platform.settings;

import java.util.Comparator;

public class ObdaNixPartSelectionSpeedComparator implements Comparator<String>{

	@Override
	public int compare(String s1, String s2) {
		int result = 0;
		if (isNumber(s1) && isNumber(s2)) {
			result = (Integer.parseInt(s1) - Integer.parseInt(s2));
		}
		if (isNumber(s1) && !isNumber(s2)) {
			result = (Integer.parseInt(s1) - Integer.parseInt(s2.substring(1, 2)));
		}
		if (!isNumber(s1) && isNumber(s2)) {
			result = (Integer.parseInt(s1.substring(1, 2)) - Integer.parseInt(s2));
		}
		if (!isNumber(s1) && !isNumber(s2)) {
			result = (Integer.parseInt(s1.substring(1, 2)) - Integer.parseInt(s2.substring(1, 2)));
		}
		// The difference is negated, so larger values come first.
		return -result;
	}

	/**
	 * True only when Integer.valueOf accepts the whole string; any exception from it means false.
	 */
	private boolean isNumber(String s) {
		try{
			Integer.valueOf(s);
		}catch(Exception e) {
			return false;
		}
		return true;
	}

}
