/*
 * Declares a small subset of CDT's tool interface.
 */
package org.eclipse.cdt.managedbuilder.core;

/** Stands in for CDT managed build's tool (compiler, linker) with its command and options. */
public interface ITool {
	String getId();

	ITool getSuperClass();

	IOption[] getOptions();

	IOption getOptionBySuperClassId(String id);

	IOption createOption(IOption superClass, String id, String name, boolean isExtensionElement);

	String getToolCommand();

	void setToolCommand(String command);
}
