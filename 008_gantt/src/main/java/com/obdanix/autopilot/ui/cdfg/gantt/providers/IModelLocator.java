package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;

import org.eclipse.emf.ecore.EObject;

/**
 * PerfModelLocator can return an empty array for a ResourceMap as well as null, so callers should
 * handle both.
 */
public interface IModelLocator {

	/**
	 * locate the selected objects from the model according to the hint object
	 * from other views(e.g. LoopInfo)
	 * 
	 * @param hint
	 *          the hint object
	 * @param viewTree
	 *          the current view model tree
	 * @return the objects to be selected, returns null if cannot locate any
	 *         object
	 */
	public Object[] locate(Object hint, IModelTree<EObject> viewTree);

}
