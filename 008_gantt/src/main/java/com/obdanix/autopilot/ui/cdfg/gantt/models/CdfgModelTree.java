/*
 * Builds a parent/child tree over a CDFG database. The database object is the root, top-level
 * regions are its children, regions contain blocks and subregions, and blocks contain nodes.
 * Region and block ids are offset by different bases into one integer key space and resolved to
 * objects through a single map. After the tree is built, calcDimension walks it once to give every
 * element a start and width on a shared axis, which getDimension reads later.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class CdfgModelTree implements IModelTree<EObject>{
	/**
	 * Offsets added to region and block ids keep the two kinds apart in the shared id maps; node
	 * ids are stored without an offset.
	 */
	private static final int RGN_BASE = 100000000;
	private static final int BLK_BASE = 200000000;
	private DBCdfg context;
	private Map<EObject, EObject> parentMap = new HashMap<>();
	private Map<EObject, List<EObject>> childrenMap = new HashMap<>();
	
	private Map<Integer, List<Integer>> childrenMapByID;
	private Map<Integer, Integer> parentMapByID;
	private Map<Integer, EObject> objectMapByID;
	/**
	 * Maps each element to {start, width}.
	 */
	private Map<EObject, int[]> dimensionMap = new HashMap<>();
	
	public CdfgModelTree(DBCdfg context) {
		if (context == null) {
			throw new IllegalArgumentException("DB cdfg is null");
		}
		this.context = context;
		buildTree();
		
		calcDimension(getTreeRoot(), 0, dimensionMap);
	}
	
	public EObject getEObjectByID (int id) {
		return objectMapByID.get(id);
	}

	@Override
	public EObject getParent(EObject obj) {
		return parentMap.get(obj);
	}

	@Override
	public List<EObject> getChildren(EObject obj){
		return childrenMap.get(obj);
	}

	@Override
	public boolean hasChildren(EObject parent) {
		List<EObject> children = getChildren(parent);
		if (children != null && children.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public EObject getTreeRoot() {
		return context;
	}
	
	/**
	 * A node gives {label, latency + 1}. A container spans from its smallest child start to its
	 * largest child end; for example, children {3,2} and {7,1} give {3,5}. A container with an
	 * empty child list keeps the sentinel, so it ends with x = y = 0 and width 0.
	 */
	private void calcDimension(EObject root, int level, Map<EObject, int[]>dimension) {
		if (root instanceof CdfgNode) {
			CdfgNode node = (CdfgNode) root;
			int x = node.getNodeLabel();
			int w = node.getNodeLatency() + 1;
			dimension.put(node, new int[]{x, w});
			return;
		}
		List<EObject> children = getChildren(root);
		// Sentinel start that the first child's start replaces.
		int x = 0x3fffffff;
		int y = 0;
		for (EObject child : children) {
			calcDimension(child, level+1, dimension);
			int[] cdim = dimension.get(child);
			if (x > cdim[0]) {
				x = cdim[0];
			}
			if (y < cdim[0] + cdim[1]) {
				y = cdim[0] + cdim[1];
			}
		}
		if (x == 0x3fffffff)
			x = y;
		int w = y - x;
		dimension.put(root, new int[] {x, w});
	}
	
	private void buildTree() {
	    CFGRegionsRoot rgRoot = context.getCFGRegionsRoot();
		List<CFGRegion> rgs = rgRoot.getCfgRegions();
		Map<Integer, Integer> parentMapByID = new HashMap<>();
		Map<Integer, List<Integer>> childMapByID = new HashMap<>();
		Set<Integer> all = new HashSet<>();
		Set<Integer> children = new HashSet<>();
		// region
		Map<Integer, CFGRegion> rgMap = new HashMap<>();
		for (CFGRegion rg : rgs) {
			// offset it 
			int rgID = rg.getMId() + RGN_BASE;
			
			List<Integer> cids = new ArrayList<>();
			List<Integer> bs = rg.getBasicBlocks();
			List<Integer> rs = rg.getSubRegions();
			// offset it
			for (Integer bi : bs) {
				cids.add(bi + BLK_BASE);
			}
			// offset it
			for (Integer ri : rs) {
				cids.add(ri + RGN_BASE);
			}
			for (Integer id : cids) {
				parentMapByID.put(id, rgID);
			}
			childMapByID.put(rgID, cids);
			all.add(rgID);
			children.addAll(cids);
			rgMap.put(rgID, rg);
		}
		// Any region never listed as a child remains in the set; these are the top-level regions
		// attached to the root below.
		all.removeAll(children);
		this.childrenMapByID = childMapByID;
		this.parentMapByID = parentMapByID;
		
		// Blocks come from the database's own block list and from each region's block list, keyed
		// with the block offset.
		Map<Integer, CdfgBlock> blocks = getAllBlocks(context);
		
		Map<Integer, EObject> byID = new HashMap<>();
		byID.putAll(blocks);
		byID.putAll(rgMap);
		
		// Every referenced child and parent id must resolve to a loaded object, or construction
		// fails with a RuntimeException naming the missing id.
		for (Integer id : parentMapByID.keySet()) {
			int p = parentMapByID.get(id);
			EObject child = byID.get(id);
			EObject parent = byID.get(p);
			if (child == null) {
				throw new RuntimeException("Cannot find model of id " + id);
			}
			if (parent == null) {
				throw new RuntimeException("Cannot find model of id " + p);
			}
			
			parentMap.put(child, parent);
		}
		for (Integer id : childrenMapByID.keySet()) {
			EObject parent = byID.get(id);
			List<EObject> clist = new ArrayList<>();
			List<Integer> list = childrenMapByID.get(id);
			for (Integer cid : list) {
				EObject cobj = byID.get(cid);
				if (cobj == null) {
					throw new RuntimeException("cannot find model of id " + cid);
				}
				clist.add(cobj);
			}
			if (parent== null) {
				throw new RuntimeException("Cannot find model of id " + id);
			}
			childrenMap.put(parent, clist);
		}
		objectMapByID = byID;
		
		// find roots
		List<EObject> roots = new ArrayList<>();
		for (int id : all) {
			EObject obj = byID.get(id);
			roots.add(obj);
		}
		// The database object becomes the single root, so getTreeRoot returns the context and
		// calcDimension starts there.
		childrenMap.put(context, roots);
		for (EObject obj : roots) {
			parentMap.put(obj, context);
		}
		// Nodes are attached last, and their ids are added to the same id maps built for regions
		// and blocks.
		handleBlocks(blocks);
	}

	private void handleBlocks(Map<Integer, CdfgBlock> blocks) {
		for (int id : blocks.keySet()) {
			CdfgBlock block = blocks.get(id);
			List<EObject> nodes = getBlockNodes(block);
			List<Integer> cids = new ArrayList<>();
			for (EObject node : nodes) {
				// Node ids are used as stored, without an offset.
				int nid = ((CdfgNode)node).getId();
				//parent
				parentMap.put(node, block);
				
				objectMapByID.put(nid, node);
				parentMapByID.put(nid, id);
				
				cids.add(nid);
			}
			// children
			childrenMap.put(block, nodes);
			childrenMapByID.put(id, cids);
			
		}	
	}

	private Map<Integer, CdfgBlock> getAllBlocks(DBCdfg root) {
		Map<Integer, CdfgBlock> result = new HashMap<>();
		List<CdfgBlock> list = new ArrayList<>();
		List<CdfgBlock> bs = root.getBlocks();
		list.addAll(bs);
		List<CdfgRegion> rs = root.getRegions();
		for (CdfgRegion rg : rs) {
			list.addAll(rg.getBasic_blocks());
		}
		for (CdfgBlock b : list) {
			// A repeated key keeps the block seen later and only prints a notice.
			CdfgBlock old = result.put(b.getId() + BLK_BASE, b);
			if (old != null) {
				System.out.println("CMT: already has block of id " + (b.getId() + BLK_BASE));
			}
		}
		return result;
	}

	protected List<EObject> getBlockNodes(CdfgBlock block) {
		List<EObject> result = new ArrayList<>();
		EList<CdfgNode> nds = block.getNode_objs();
		for (CdfgNode n : nds) {
			result.add(n);
		}
		return result;
	}
	
	public void printTree() {
		System.out.println("--------------------------");
		printTree(getTreeRoot(), 0);
		System.out.println("--------------------------");
	}
	
	/**
	 * Indents two spaces per depth level and prints each element's type name and text before its
	 * children.
	 */
	protected void printTree(EObject obj, int level) {
		for (int i = 0; i < level; i++) {
			System.out.print("  ");
		}
		System.out.println(EObjectModelUtil.getEObjectTypeName(obj) + "[" +EObjectModelUtil.getText(obj)+ "]");
		List<EObject> list = getChildren(obj);
		if(list != null) {
			for (EObject child : list) {
				printTree(child, level + 1);
			}
		}
	}
	
	private void print(EObject obj, String message, int level) {
		for (int i = 0; i < level; i++) {
			System.out.print("  ");
		}
		System.out.println(EObjectModelUtil.getText(obj) + message);
	}
	
	/**
	 * Returns {start, width}, or null for an object not in the tree.
	 */
	public  int[] getDimension (EObject elem) {
		return this.dimensionMap.get(elem);
	}
}
