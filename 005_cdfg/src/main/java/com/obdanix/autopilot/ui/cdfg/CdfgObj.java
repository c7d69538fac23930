/*
 * Base type for graph objects: identity (id, name, type), source location (line number, file name,
 * directory), several naming strings, inline stack entries and lists of data and control inputs
 * and outputs. CdfgValue, and through it CdfgNode, CdfgPort and CdfgConst, extend it, as does
 * CdfgBlock; list features have getters only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CdfgObj extends EObject {
	int getId();

	void setId(int value);

	String getName();

	void setName(String value);

	ObjectType getType();

	void setType(ObjectType value);

	int getLineNumber();

	void setLineNumber(int value);

	String getOriginalName();

	void setOriginalName(String value);

	String getFileName();

	void setFileName(String value);

	String getFileDirectory();

	void setFileDirectory(String value);

	String getRtlName();

	void setRtlName(String value);

	String getCoreName();

	void setCoreName(String value);

	EList getInlineStackInfo();

	String getContextFuncName();

	void setContextFuncName(String value);

	EList getDataInputObjs();

	EList getDataOutputObjs();

	EList getControlInputObjs();

	EList getControlOutputObjs();
}
