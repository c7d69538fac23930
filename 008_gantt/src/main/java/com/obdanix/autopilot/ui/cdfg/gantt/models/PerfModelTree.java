/*
 * Flattens a CdfgModelTree for the performance view, with each CdfgNode as a leaf. Under a
 * non-leaf parent, nested containers that are not pipelines are expanded recursively so their
 * nodes appear directly, while pipeline regions stay as single entries. Parent lookups skip
 * CdfgBlock and CFGRegion ancestors in the same way, and getRowChildren turns the flattened
 * children into one-element rows.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class PerfModelTree extends ModelTreeAdapter<EObject> {

	public PerfModelTree(CdfgModelTree adapted) {
		super(adapted);
	}

	@Override
	protected EObject adaptRoot(EObject treeRoot) {
		return treeRoot;
	}

	@Override
	protected List<EObject> adaptChildren(EObject parent, List<EObject> children) {
		// The raw list is used only to test for emptiness; expand rebuilds the result from the
		// wrapped tree.
		if (children == null || children.size() == 0) return Collections.emptyList();
		
		if (isLeaf(parent)) {
			return Collections.emptyList();
		}
		
		List<EObject> expanded = expand(parent);
		
		return expanded;
	}
	
	/**
	 * A block holding node A and a non-pipeline region with nodes B and C expands to A, B, C; if
	 * that region is a pipeline, the result is A followed by the region itself.
	 */
	protected List<EObject> expand(EObject eobj) {
		if (isLeaf(eobj)) {
			return Arrays.asList(eobj);
		}

		List<EObject> list = getAdapted().getChildren(eobj);
		if (list == null) return Collections.emptyList();
		
		List<EObject> result = new ArrayList<EObject>();
		
		for (EObject obj : list) {
			if (isLeaf(obj)) {
				result.add(obj);
				continue;
			}
			
			if (shouldExpand(obj)) {
				result.addAll(expand(obj));
			} else {
				result.add(obj);
			}
		}
		
		return result;
	}
	/**
	 * Each flattened child becomes its own single-element row.
	 */
	public List<List<EObject>> getRowChildren(EObject table) {
		List<EObject> ch = getChildren(table);
		
		List<List<EObject>> result = new ArrayList<List<EObject>>();
		for (EObject c : ch) {
			result.add(Arrays.asList(c));
		}
		return result;
			
	}
	
	protected boolean shouldExpand(EObject obj) {
		return !EObjectModelUtil.isPipline(obj);
	}
	
	protected boolean isLeaf(EObject obj) {
		return (obj instanceof CdfgNode);
	}

	/**
	 * Climbs past blocks and CFG regions until it reaches some other kind of object, or null.
	 */
	@Override
	protected EObject adaptParent(EObject child, EObject p) {
		if (p instanceof CdfgBlock) {
			CdfgBlock block = (CdfgBlock)p;
			
			return adaptParent(child, getAdapted().getParent(block));
		}
		if (p instanceof CFGRegion) {
			CFGRegion rg = (CFGRegion)p;
			if (isLeaf(rg)) {
				return rg;
			}
			
			return adaptParent(child, getAdapted().getParent(rg));
		}
		return p;
	}

}
