/*
 * Supplies a tree of modules and loops: a ModuleInfo array yields its modules as roots, a module
 * yields its loop list, and a loop yields its nested loops. getParent walks back from a loop to
 * its enclosing loop or, for a top-level loop, to its module. hasChildren reuses getChildren.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.model.module.LoopInfo;
import com.obdanix.autopilot.model.module.ModuleInfo;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies modules and their (nested) loops to the
 * performance tree viewer.
 */
 
public class NorveDexPerformanceViewContentProvider implements ITreeContentProvider {

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object[] getElements(Object inputElement) {	
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {		
		// An array input is returned as-is as the root elements.
		if (parentElement instanceof ModuleInfo[]) {
			ModuleInfo[] arr = (ModuleInfo[])parentElement;			
			return arr;
		} else if (parentElement instanceof ModuleInfo) {
			ModuleInfo mi = (ModuleInfo)parentElement;
			List<LoopInfo> lps = mi.getLoopLatencyInfoList();
			// A module with no loop list is shown as a leaf.
			if (lps == null) {
				return new Object[0];
			} else {
				return lps.toArray();
			}
		} else if (parentElement instanceof LoopInfo) {
			LoopInfo loop = (LoopInfo)parentElement;		
			return loop.getChildrenList().toArray();
		} else {	
			return new Object[0];
		} 
	}

	public Object getParent(Object element) {
		if (element instanceof LoopInfo) {
			LoopInfo loop = (LoopInfo)element;
			LoopInfo par = loop.getParent();			
			if (par != null) {
				return par;
			} else { 
				// A top-level loop's parent is the module that contains it.
				return loop.getContainingModule();
			}
		}
		// Modules and any other elements report no parent.
		return null;
	}

	public boolean hasChildren(Object element) {
		Object[] cs = getChildren(element);
		if (cs == null || cs.length <= 0) {
			return false;
		}
		return true;
	}
}
