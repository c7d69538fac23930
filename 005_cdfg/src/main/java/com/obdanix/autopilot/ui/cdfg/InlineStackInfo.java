/*
 * One source location record: file name and directory, an integer line number and a function name,
 * each with its own getter and setter.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

public interface InlineStackInfo extends EObject {
	String getFileName();

	void setFileName(String value);

	int getLinenumber();

	void setLinenumber(int value);

	String getFileDirectory();

	void setFileDirectory(String value);

	String getFunctionName();

	void setFunctionName(String value);
}
