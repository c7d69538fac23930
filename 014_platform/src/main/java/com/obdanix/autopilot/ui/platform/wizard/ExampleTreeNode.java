/*
 * One directory in the example tree: name, absolute path, project flag, and parent and child
 * links.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import java.util.ArrayList;
import java.util.List;

class ExampleTreeNode {

	String name;
	String path;
	String description;
	boolean isProject;
	ExampleTreeNode parent;
	List<ExampleTreeNode> children = new ArrayList<ExampleTreeNode>();
	
	/**
	 * Root is 0, categories 1.
	 */
	int getLevel() {
		if(this.parent == null) {
			return 0;
		} else {
			return 1 + this.parent.getLevel();
		}
	}
}
