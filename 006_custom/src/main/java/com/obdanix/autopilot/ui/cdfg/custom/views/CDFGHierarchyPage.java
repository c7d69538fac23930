/*
 * Builds an outline page showing a tree that nests the regions and basic blocks of the diagram
 * open in the given editor. The constructor reads the block objects from the diagram repository
 * and the region nodes from the file found for the editor. createControl then builds the tree
 * viewer, calls initializeAllTreeNodes to link each region to its sub-regions and blocks by id,
 * and passes the flat list of all nodes as input. The content provider finds the root only by
 * following those links, so linking must run before setInput. getSelection returns null and
 * listener calls are ignored, so the page offers no selection to others.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCDFGUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeBlockNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class CDFGHierarchyPage extends Page implements IContentOutlinePage {

	private DiagramEditor diagramEditor;

	List<CdfgBlock> cdfgBlocks;
	List<CdfgHierarchyTreeRegionNode> regionNodeList;
	List<CdfgHierarchyTreeBlockNode> blockNodeList;

	List<IRegionTreeObject> allTreeNodes;

	/**
	 * All data is read here, once per page; createControl reuses these lists and does not query
	 * the repository or the file again.
	 */
	public CDFGHierarchyPage(DiagramEditor diagramEditor) {
		this.diagramEditor = diagramEditor;
		AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository
				.getInstance(this.diagramEditor.getDiagramEditPart());
		// now get all the cdfg blocks info from the repository
		cdfgBlocks = diagramRepo.getAllBlockEObjects();
		// get region node list
		File currentADBFile = AutoPilotCDFGUtil
				.getCorrespondingADBFile(diagramEditor);
		regionNodeList = AutoPilotCDFGUtil.getRegionNodeList(currentADBFile,
				diagramEditor);
	}

	/**
	 * Get the hierarchy nodes for basic blocs..
	 * 
	 * @param cdfgBlocks
	 */
	private List<CdfgHierarchyTreeBlockNode> getHierarchyTreeBlockNodes(
			List<CdfgBlock> cdfgBlocks) {
		// Makes one wrapper per block, in the order of cdfgBlocks; an empty list gives an empty
		// result.
		ArrayList<CdfgHierarchyTreeBlockNode> blockNodeList = new ArrayList<CdfgHierarchyTreeBlockNode>();
		Iterator<CdfgBlock> iterator = cdfgBlocks.iterator();
		while (iterator.hasNext()) {
			CdfgHierarchyTreeBlockNode treeBlockNode = new CdfgHierarchyTreeBlockNode();
			CdfgBlock currentClock = iterator.next();
			treeBlockNode.setBlockNode(currentClock);
			blockNodeList.add(treeBlockNode);
		}
		return blockNodeList;
	}

	/**
	 * To initialize the tree node, including both region and block nodes
	 */
	private void initializeAllTreeNodes() {
		// Block wrappers are rebuilt on each call, but the region nodes from the constructor are
		// linked in place.
		allTreeNodes = new ArrayList<IRegionTreeObject>();
		blockNodeList = getHierarchyTreeBlockNodes(cdfgBlocks);
		// A shallow copy holding the same node objects, so a match links the real region node that
		// also appears in regionNodeList.
		ArrayList<CdfgHierarchyTreeRegionNode> copyRegionList = new ArrayList<CdfgHierarchyTreeRegionNode>();
		copyRegionList.addAll(regionNodeList);
		// link each region to its sub regions and basic blocks
		Iterator<CdfgHierarchyTreeRegionNode> regionIterator = regionNodeList
				.iterator();
		while (regionIterator.hasNext()) {
			CdfgHierarchyTreeRegionNode currentRegionNode = regionIterator
					.next();

			Iterator<String> subRegionIterator = currentRegionNode
					.getSub_regions().iterator();
			Iterator<String> subBlockIterator = currentRegionNode
					.getBasic_blocks().iterator();
			// the regions which are contained by the current region
			while (subRegionIterator.hasNext()) {
				String subRegionId = subRegionIterator.next();
				Iterator<CdfgHierarchyTreeRegionNode> copyRegionIterator = copyRegionList
						.iterator();
				while (copyRegionIterator.hasNext()) {
					CdfgHierarchyTreeRegionNode copyRegionNode = copyRegionIterator
							.next();
					// Only the stored id is trimmed: a stored " 3" matches a listed "3", but a
					// stored "3" does not match a listed " 3". Every matching node is linked. A
					// node listed under two regions keeps the last parent set.
					if (copyRegionNode.getId().trim().equals(subRegionId)) {
						currentRegionNode.addChild(copyRegionNode);
						copyRegionNode.setParent(currentRegionNode);
					}
				}
			}
			// the basic blocks which are contained by the current region
			while (subBlockIterator.hasNext()) {
				String subRegionId = subBlockIterator.next();
				Iterator<CdfgHierarchyTreeBlockNode> blockListIterator = blockNodeList
						.iterator();
				while (blockListIterator.hasNext()) {
					CdfgHierarchyTreeBlockNode basicBlockNode = blockListIterator
							.next();
					// The int block id becomes a decimal string (7 becomes "7") so it can be
					// compared with the string ids the region lists.
					String blockId = new Integer(basicBlockNode.getBlockNode()
							.getId()).toString();

					if (blockId.trim().equals(subRegionId)) {
						currentRegionNode.addChild(basicBlockNode);
						basicBlockNode.setParent(currentRegionNode);
					}
				}
			}
		}
		// Blocks come first, then regions. The list holds every node, not only roots; the content
		// provider picks the root out of it.
		allTreeNodes.addAll(blockNodeList);
		allTreeNodes.addAll(regionNodeList);
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	}

	@Override
	public ISelection getSelection() {
		return null;
	}

	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
	}

	@Override
	public void setSelection(ISelection selection) {
	}

	private Composite panel;

	@Override
	public void createControl(Composite parent) {
		// getControl returns this panel, so it is null until createControl has run.
		panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 2;
		panel.setLayout(layout);
		TreeViewer treeViewer = new TreeViewer(panel);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		treeViewer.getTree().setLayoutData(gridData);
		treeViewer.setContentProvider(new CDFGHierarchyViewContentProvider());
		treeViewer.setLabelProvider(new CDFGHierarchyViewLabelProvider());
		// Linking must come before setInput, because the viewer asks the nodes for their children
		// as soon as it gets input.
		this.initializeAllTreeNodes();
		treeViewer.setInput(allTreeNodes);
		// Expands every level, so the whole hierarchy is visible as soon as the page opens.
		treeViewer.expandAll();

	}

	@Override
	public Control getControl() {
		return panel;
	}

	@Override
	public void setFocus() {
	}

}
