/*
 * Supplies icons and labels for example tree nodes: a project icon for an example folder (first
 * child is a project) or a childless project node, a folder icon otherwise, and friendly names for
 * the two top-level categories.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

class ExampleLabelProvider implements ILabelProvider {

	/**
	 * Images are fetched once when the class loads and are shared by every instance.
	 */
	static Image FOLDER = AutoPilotPlatFormImages.getImage("folder_closed");
	static Image PROJECT = AutoPilotPlatFormImages.getImage("open_proj_image");
	static Map<String, String> readabeNames = new HashMap<String, String>();
	static {
		readabeNames.put("coding", "Coding Style Examples");
		readabeNames.put("design", "Design Examples");
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

	@Override
	public Image getImage(Object element) {
		ExampleTreeNode etn = (ExampleTreeNode) element;
		if (etn.children.size() == 0) {
			if (etn.isProject) {
				return PROJECT;
			} else {
				return FOLDER;
			}
		}
		ExampleTreeNode fc = etn.children.get(0);
		if (fc.isProject) {
			return PROJECT;
		}
		return FOLDER;
	}

	@Override
	public String getText(Object element) {
		ExampleTreeNode etn = (ExampleTreeNode) element;
		return readableName(etn);
	}

	private String readableName(ExampleTreeNode etn) {
		String rn = etn.name;
		// Only level-1 nodes, the direct children of the scanned root, are renamed: 'design' there
		// shows as 'Design Examples', while a deeper 'design' folder keeps its name.
		if (etn.getLevel() != 1) {
			return rn;
		} else {
			if (readabeNames.containsKey(rn)) {
				return readabeNames.get(rn);
			}
		}
		return rn;
	}
}
