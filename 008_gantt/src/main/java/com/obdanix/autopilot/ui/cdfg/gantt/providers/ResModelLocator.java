/*
 * Maps a ResourceMap hint to the objects of a resource model tree that correspond to it. The
 * resource tree is reached by unwrapping ModelTreeAdapter layers. A direct name match wins;
 * otherwise each node id in the map is resolved through the underlying CdfgModelTree and replaced
 * by its parent in the resource tree.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.model.module.ResourceMap;
import com.obdanix.autopilot.ui.cdfg.gantt.models.CdfgModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ModelTreeAdapter;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ResModelTree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ResModelLocator implements IModelLocator {

	@Override
	public Object[] locate(Object hint, IModelTree<EObject> modelTree) {
		if (hint instanceof ResourceMap) {
			ResourceMap rm = (ResourceMap) hint;
			return locateResourceMap(modelTree, rm);
		}
		// Hints of any other kind yield null rather than an empty array.
		return null;
	}

	protected Object[] locateResourceMap(IModelTree<EObject> modelTree,
			ResourceMap rm) {
		// Only resource maps of type 4 are located; any other type returns null.
		if (rm.getType() != 4)
			return null;
		ResModelTree rmt = null;
		// Walks down the adapter chain until a ResModelTree turns up; the loop also ends at the
		// first tree that is not an adapter.
		while (modelTree instanceof ModelTreeAdapter) {
			if (modelTree instanceof ResModelTree) {
				rmt = (ResModelTree) modelTree;
				break;
			} else {
				modelTree = ((ModelTreeAdapter) modelTree).getAdapted();
			}
		}
		EObject tgt = rmt.findByName(rm.getName());
		if (tgt != null)
			return new Object[] { tgt };

		// Ids with no object, or whose object has no parent in the resource tree, are logged and
		// skipped, so the result can be shorter than nodeIds or even empty.
		List<Integer> ids = rm.nodeIds;
		List<Object> obs = new ArrayList<Object>();
		// The tree adapted by the resource tree is used as a CdfgModelTree to look up objects by
		// id.
		CdfgModelTree cmt = (CdfgModelTree) rmt.getAdapted();
		for (Integer id : ids) {
			EObject eobj = cmt.getEObjectByID(id);
			if (eobj == null) {
				System.out.println("RML: cannot find eobj of id : " + id
						+ " from " + EObjectModelUtil.getText(modelTree.getTreeRoot()));
				continue;
			}
			// The result holds the parent row, not the node itself. For example, ids 3 and 7 under
			// the same resource yield that resource twice.
			tgt = rmt.getParent(eobj);
			if (tgt == null) {
				System.out.println("RML: Parent of of id : " + id + " is null");
				continue;
			}
			obs.add(tgt);
		}
		return obs.toArray();
	}

}
