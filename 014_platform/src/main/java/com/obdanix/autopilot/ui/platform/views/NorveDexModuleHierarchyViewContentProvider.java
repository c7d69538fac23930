package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.model.module.ResourceInfo;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies the module hierarchy, starting at the top module,
 * to the module hierarchy tree viewer.
 */
 
public class NorveDexModuleHierarchyViewContentProvider implements ITreeContentProvider {
	public void dispose() {
	}
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}	
	/**
	 * Builds the placeholder row. A ResourceInfo with blank fields is attached because the label
	 * provider reads getAreaEstimate() for columns 1–4.
	 */
	private ModuleInfo getEmptyModuleInfo() {
		ModuleInfo emptyMouduleInfo = new ModuleInfo();
		emptyMouduleInfo.setName("No database file found");
		ResourceInfo emptyResourceInfo = new ResourceInfo();
		emptyMouduleInfo.setAreaEstimate(emptyResourceInfo);
		emptyResourceInfo.setBram_18k("");
		emptyResourceInfo.setDsp48e("");
		emptyResourceInfo.setFf("");
		emptyResourceInfo.setLut("");
		emptyResourceInfo.setSlice("");
		emptyMouduleInfo.setAverageLatency("");
		emptyMouduleInfo.setBestLatency("");
		emptyMouduleInfo.setEstimatedClockPeriod("");
		emptyMouduleInfo.setWorstLatency("");
		return emptyMouduleInfo;
	}
	/**
	 * The input is the ModuleInfo[] set by the view. An empty array shows the placeholder row.
	 * Otherwise only the element named like the current top module is returned, and an empty tree
	 * results if none matches.
	 */
	public Object[] getElements(Object inputElement) {
		ModuleInfo[] array = (ModuleInfo[])inputElement;
		if(array.length == 0) {
			return new ModuleInfo[] {getEmptyModuleInfo()};
		}
		String topModule = VivadoPlatformUtil.getTopModule();
		ModuleInfo topModuleInfo = null;
		for (ModuleInfo moduleInfo : array) {
			if (moduleInfo != null && topModule != null && topModule.equals(moduleInfo.getName())) {
				topModuleInfo = moduleInfo;
				break;
			}
		}
		if (topModuleInfo == null) return new ModuleInfo[0];
		array = new ModuleInfo[] {topModuleInfo};
		return array;
	}
	
	/*
	 * Gets the children of the specified object
	 * @param parent the parent object
	 * @return Object[]
	 */
	public Object[] getChildren(Object parentElement) {
		// A null parent returns null, not an empty array.
		if (parentElement == null)
			return null;
		ModuleInfo currentModuleInfo = (ModuleInfo) parentElement;
		// Children are copied into a new array, so later list changes do not alter the returned
		// result.
		List<ModuleInfo> children = currentModuleInfo.getChildrenList();
		ModuleInfo[] childArray = new ModuleInfo[children.size()];
		children.toArray(childArray);

		return childArray;
	}
	/*
	 * Gets the parent of the specified object 
	 * @param the element
	 * @return Object
	 */
	public Object getParent(Object element) {
		ModuleInfo currentModuleInfo = (ModuleInfo) element;
		return currentModuleInfo.getParent();
	}
	/*
	 * Returns whether the specified element has sub items
	 * @param the element
	 * @return boolean true if has children false otherwise
	 * */
	public boolean hasChildren(Object element) {
		if (element == null)
			return false;
 
		ModuleInfo currentModuleInfo = (ModuleInfo) element;
		List<ModuleInfo> children = currentModuleInfo.getChildrenList();
		if(children.size()>0){
			return true;
		}
		return false;
	}
}
