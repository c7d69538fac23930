/*
 * An immutable navigator node that holds a group name and an icon path, and passes its parent to
 * the base item.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.navigator;

/**
 * A named navigator folder of datapath items, with the bundle path of its icon.
 */
public class DatapathNavigatorGroup extends DatapathAbstractNavigatorItem {

	private final String myGroupName;

	private final String myIcon;

	public DatapathNavigatorGroup(String groupName, String icon, Object parent) {
		super(parent);
		myGroupName = groupName;
		myIcon = icon;
	}

	public String getGroupName() {
		return myGroupName;
	}

	public String getIcon() {
		return myIcon;
	}
}
