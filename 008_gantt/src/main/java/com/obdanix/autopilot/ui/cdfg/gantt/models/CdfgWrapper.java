/*
 * Wraps one tree element as a table model whose children are built lazily from the model tree.
 * Each direct child of the wrapped element is flattened: pipelines and nodes are kept, and any
 * other container is replaced by its descendants down to the nearest pipelines or nodes. Position
 * and width are computed on first request and cached. A node reports its label and latency plus
 * one, and a container reports the span of its wrapped children.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

@Deprecated
public class CdfgWrapper extends AbstractTableModel {
	// x is the origin location, and width is the value of width within the coordinate system
	private int x = -1, width = -1;
	private List<CdfgWrapper> children;
	private CdfgModelTree modelTree;
	
	public CdfgWrapper(EObject eobj, CdfgModelTree tree) {
		if (eobj == null) {
			throw new IllegalArgumentException("model is null");
		}
		if (tree == null) {
			throw new IllegalArgumentException("model tree is null");
		}
		this.modelTree = tree;
		setData(eobj);
		init();
	}
	
	@Override
	public EObject getData() {
		return (EObject) super.getData();
	}

	protected void init() {
		
	}
	
	/**
	 * Ranges come from the children's getX and getWidth, which compute their own values first, so
	 * the first call walks the whole subtree. For example, children at 2 width 3 and at 6 width 1
	 * give {2, 5}.
	 */
	private int[] calcWidth(ITableModel model) {
		EObject data = getData();
		if (data instanceof CdfgNode) {
			CdfgNode node = (CdfgNode )data;
			int x = node.getNodeLabel();
			int w = node.getNodeLatency() + 1;
			return new int[]{x, w};
		}
		List<? extends ITableModel> children =  model.getChildren();
		int max = -1, min = Integer.MAX_VALUE;
		for (ITableModel child : children) {
			int x = child.getX();
			int w = child.getWidth();
			int[] ran = new int[]{x, x + w};
			if (max < ran[1]) {
				max = ran[1];
			}
			if (min > ran[0])
				min = ran[0];
		}
		return new int[] {min, max - min};
	}
	
	/**
	 * Returns the element itself when it is a leaf, an empty list when the tree has no children
	 * for it, and otherwise all leaves under it in tree order.
	 */
	private List<EObject> expand (EObject eobj) {
		if (isLeaf(eobj)) {
			System.out.println("CW: leaf node " + EObjectModelUtil.getText(eobj));
			return Arrays.asList(eobj);
		}
		List<EObject> list = this.modelTree.getChildren(eobj);
		if (list == null)
			return Collections.emptyList();
		List<EObject> result = new ArrayList<>();
		for (EObject obj : list) {
			if (isLeaf(obj)) {
				result.add(obj);
			}else {
				result.addAll(expand(obj));
			}
		}
		return result;
	}
	
	private boolean isLeaf(EObject obj) {
		if (EObjectModelUtil.isPipline(obj) ||
				obj instanceof CdfgNode) {
			return true;
		}
		return false;
	}
	
	private List< ? extends EObject> getModelChildren(EObject eobj) {
		List<EObject> list = modelTree.getChildren(eobj);
		List<EObject> result = new ArrayList<>();
		for (EObject child: list) {
			result.addAll(expand(child));
		}
		return result;
	}
	
	@Override
	public int getWidth() {
		// Either getter fills both cached fields, so the other one then returns without
		// recomputing.
		if (width == -1) {
			int[] range = calcWidth(this);
			this.x = range[0];
			this.width = range[1];
		}
		return width;
	}
	
	@Override
	public int getX() {
		if (x == -1) {
			int[] range = calcWidth(this);
			this.x = range[0];
			this.width = range[1];
		}
		return x;
	}
	
	@Override
	public List<CdfgWrapper> getChildren() {
		// Built once; later changes to the model tree are not reflected.
		if(children == null) {
			List< ? extends EObject> list = getModelChildren(getData());
			if (list == null) {
				list = Collections.emptyList();
			}
			children = new ArrayList<>();
			for (EObject obj : list) {
				children.add(new CdfgWrapper(obj, this.modelTree));
			}
		}
		
		return children;
	}

	@Override
	public void setX(int x) {
		
	}

	@Override
	public void setWidth(int width) {
		
	}
	
	@Override
	public int getType() {
		return 0;
	}
	
	public String getText() {
		return EObjectModelUtil.getText(getData());
	}
	
	@Override
	public <T extends ITableModel> void addChild(T child) {
		
	}
	
	@Override
	public String toString() {
		return "[" + getData().getClass().getSimpleName() + "]";
	}
}
