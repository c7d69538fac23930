/*
 * Only getTools is declared; CDT's interface has many more members.
 */
package org.eclipse.cdt.managedbuilder.core;

/** Stands in for CDT managed build's settings of a folder or file: the tools that build it. */
public interface IResourceInfo {
	ITool[] getTools();
}
