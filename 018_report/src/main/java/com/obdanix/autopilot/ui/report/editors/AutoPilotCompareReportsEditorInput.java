/*
 * Carries the solution folders and top module from whoever opens the comparison to
 * AutoPilotCompareReportsEditor, which reads them once to build its columns. exists returning
 * false keeps it off the recently opened list, and the null persistable means it is not restored
 * in a new session.
 */
package com.obdanix.autopilot.ui.report.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** The solutions whose synthesis reports of the top module are compared side by side. */
public class AutoPilotCompareReportsEditorInput implements IEditorInput {

	private final List<IFolder> solutionFolders;

	private final String topModule;

	public AutoPilotCompareReportsEditorInput(List<IFolder> solutionFolders, String topModule) {
		// Copied so that later changes to the caller's list leave the columns as they were.
		this.solutionFolders = new ArrayList<IFolder>(solutionFolders);
		this.topModule = topModule;
	}

	public List<IFolder> getSolutionFolders() {
		return solutionFolders;
	}

	public String getTopModule() {
		return topModule;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.getMissingImageDescriptor();
	}

	@Override
	public String getName() {
		return "Compare Reports";
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		StringBuilder sb = new StringBuilder();
		for (IFolder f : solutionFolders) {
			// Folders solution1 and solution2 with top dut give "dut: solution1, solution2".
			sb.append(sb.length() == 0 ? "" : ", ").append(f.getName());
		}
		return topModule + ": " + sb;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}
}
