package com.obdanix.autopilot.librarybuilder.ui.views;

import java.util.List;

public interface IProblemModel {

	/**
	 * Severity codes for problem entries. The label provider picks an icon for each code, and any
	 * other value gets no icon.
	 */
	public static final int TYPE_ERROR = 1;
	public static final int TYPE_WARNING = 2;
	public static final int TYPE_INFO = 3;
	
	/**
	 * Get type of this model.
	 * @return
	 */
	public int getType();
	
	/**
	 * Set type for this model.
	 * @param type
	 */
	public void setType(int type);
	
	/**
	 * Get name of model root.
	 * @return
	 */
	public String getName();
	
	/**
	 * Set name for this model.
	 * @param name
	 */
	public void setName(String name);
	
	/**
	 * Get children of this model. 
	 * @return
	 */
	public List<IProblemModel> getChildren();
}
