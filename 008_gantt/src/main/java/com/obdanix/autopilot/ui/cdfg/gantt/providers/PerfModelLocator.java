/*
 * Maps a selection hint from another view to objects in the performance model tree. A LoopInfo is
 * matched by name against CFGRegion tags in a depth-first search. For a ResourceMap, each node id
 * is looked up in the CdfgModelTree that the PerfModelTree adapts. Any other hint, or a loop that
 * is not found, yields null.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.model.module.LoopInfo;
import com.obdanix.autopilot.model.module.ResourceMap;
import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ModelTreeAdapter;
import com.obdanix.autopilot.ui.cdfg.gantt.models.PerfModelTree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class PerfModelLocator implements IModelLocator {

	@Override
	public Object[] locate(Object hint, IModelTree<EObject> modelTree) {
		if(hint instanceof LoopInfo){
			LoopInfo li = (LoopInfo) hint;
			EObject root = modelTree.getTreeRoot();
			EObject m = findLoop(root, modelTree, li.getName());
			if(m != null){
				return new Object[] { m };
			}
		} else if (hint instanceof ResourceMap) {
			// we use one of the field of the ResourceMap
			ResourceMap rm = (ResourceMap) hint;

			// XXX the model tree should be more transparent
			PerfModelTree pmt = null;
			// Walks the adapter chain from the outermost tree inward and stops at the first
			// PerfModelTree.
			while (modelTree instanceof ModelTreeAdapter) {
				if (modelTree instanceof PerfModelTree) {
					pmt = (PerfModelTree) modelTree;
					break;
				}
				modelTree = ((ModelTreeAdapter) modelTree).getAdapted();
			}

			List<Integer> ids = rm.nodeIds;

			List<Object> obs = new ArrayList<Object>();
			CdfgModelTree cmt = (CdfgModelTree) pmt.getAdapted();
			for (Integer id : ids) {
				EObject eobj = cmt.getEObjectByID(id);
				// Ids without a matching object are logged and skipped, so the result can be
				// shorter than nodeIds or empty.
				if (eobj == null) {
					System.out.println("RML: cannot find eobj of id : " + id + " from "
					    + EObjectModelUtil.getText(modelTree.getTreeRoot()));
					continue;
				}
				obs.add(eobj);
			}

			return obs.toArray();
		}
		
		return null;
	}

	/**
	 * Searches in pre-order: a matching region is returned before its children are visited, and
	 * the first match in child order wins.
	 */
	private EObject findLoop(EObject root, IModelTree<EObject> modelTree, String li) {
		if(root instanceof CFGRegion){
			CFGRegion loop = (CFGRegion) root;
			if(loop.getMTag().equals(li)){
				return root;
			}
		}
		
		List<EObject> cs = modelTree.getChildren(root);
		if(cs == null)
			return null;
		
		for(EObject c: cs){
			EObject m = findLoop(c, modelTree, li);
			if(m != null)
				return m;
		}
		return null;
	}

}
