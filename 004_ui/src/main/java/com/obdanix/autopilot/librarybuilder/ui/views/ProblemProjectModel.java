/*
 * Root node of the problem tree for one project: holds the project, a display name and a mutable
 * list of child groups that the log parser fills in place.
 */
package com.obdanix.autopilot.librarybuilder.ui.views;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Problem project model.
 */
public class ProblemProjectModel implements IProblemModel{

	/**
	 * points to the project.
	 */
	private IProject project;
	
	/**
	 * children.
	 */
	private List<IProblemModel> children = new ArrayList<IProblemModel>();
	
	/**
	 * name
	 */
	private String name;
	
	/**
	 * Constructor.
	 * @param name
	 * @param project
	 */
	public ProblemProjectModel(String name , IProject project){
		this.name = name;
		this.project = project;
	}
	
	@Override
	public List<IProblemModel> getChildren() {
		// The live list is returned, so callers add children directly to it.
		return children;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getType() {
		// Always 0, which matches none of the TYPE constants, and setType ignores its argument.
		return 0;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setType(int type) {
		
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	
}
