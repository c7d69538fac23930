/*
 * Holds one leaf entry of the problems tree: a message text, the project it came from, an int
 * kind, and a flag marking it as a repeat. It never has children, and its equals and hashCode let
 * list or set lookups find repeats.
 */
package com.obdanix.autopilot.librarybuilder.ui.views;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * One warning or error message of a run's log. Two entries are equal when they tell the same
 * message of the same kind for the same project, so repeats can be found.
 */
public class ProblemContentModel implements IProblemModel {

	private String name;

	private IProject project;

	private int type;

	private IFile logFile;

	private boolean duplicate;

	public ProblemContentModel(String name, IProject project) {
		this.name = name;
		this.project = project;
	}

	@Override
	public List<IProblemModel> getChildren() {
		// A leaf always returns an empty, unmodifiable list, so tree code can ask any
		// IProblemModel for children without a type check.
		return Collections.emptyList();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	public void setLogFile(IFile logFile) {
		this.logFile = logFile;
	}

	public boolean isDuplicate() {
		return duplicate;
	}

	public void setDuplicate(boolean duplicate) {
		this.duplicate = duplicate;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ProblemContentModel))
			return false;
		ProblemContentModel other = (ProblemContentModel) obj;
		// String.valueOf turns a null name into the text "null", so two null-named entries of the
		// same kind and project are equal; logFile and duplicate play no part.
		return type == other.type && String.valueOf(name).equals(String.valueOf(other.name))
				&& (project == null ? other.project == null : project.equals(other.project));
	}

	@Override
	public int hashCode() {
		// Leaving the project out of the hash still fits equals: equal entries share name and
		// type, so they hash alike.
		return String.valueOf(name).hashCode() + type;
	}
}
