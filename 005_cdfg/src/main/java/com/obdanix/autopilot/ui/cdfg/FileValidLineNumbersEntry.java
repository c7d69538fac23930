/*
 * Pairs a file name with the raw list returned by getValidLinenumbers, which has a getter only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FileValidLineNumbersEntry extends EObject {
	String getFileName();

	void setFileName(String value);

	EList getValidLinenumbers();
}
