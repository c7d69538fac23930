/*
 * Holds a named group node of the problems tree, with an int kind and a mutable list of child
 * entries.
 */
package com.obdanix.autopilot.librarybuilder.ui.views;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of problems under a project, such as Warnings or Errors.
 */
public class ProblemInfoModel implements IProblemModel {

	private String name;

	private int type;

	private List<IProblemModel> children = new ArrayList<IProblemModel>();

	public ProblemInfoModel(String name) {
		this.name = name;
	}

	@Override
	public List<IProblemModel> getChildren() {
		// Returns the live list, not a copy, so callers add entries to the group by adding to this
		// list.
		return children;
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
}
