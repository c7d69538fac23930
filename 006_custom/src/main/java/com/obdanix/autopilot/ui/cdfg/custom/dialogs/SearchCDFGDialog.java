/*
 * Searches the nodes of the open CDFG diagram and lists the matches as a tree inside a dialog. The
 * user types a value, picks ID, Name or Opcode and presses Search. okPressed then makes two passes
 * over the repository's node edit parts: first the nodes that sit directly in blocks, then the
 * nodes in blocks inside regions. Each search builds a fresh input list of shared entry objects,
 * either block entries at the top level or region entries that hold block entries. The inner
 * content and label providers turn those entries into tree rows with images and text.
 */
package com.obdanix.autopilot.ui.cdfg.custom.dialogs;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SearchCDFGDialog extends Dialog {

	private Text searchText;
	private DiagramEditor diagramEditor;
	private Button caseButton;
	private Button idButton;
	private Button nameButton;
	private Button opcodeButton;
	private TreeViewer resultTreeViewer;
	private Font font;
	
	/**
	 * Holds the name-label figure of each node added to the results, one per match; figures from
	 * earlier searches stay in the list.
	 */
	private List<WrapLabel> nodeNameFigures = new ArrayList<WrapLabel>();

	public SearchCDFGDialog(Shell parentShell, DiagramEditor diagramEditor) {
		super(parentShell);
		this.diagramEditor = diagramEditor;
		// Created once for the dialog; close() disposes it, since an SWT font holds
		// operating-system resources.
		this.font = new Font(Display.getDefault(), "bold", 10, SWT.BOLD);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(composite, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		// Two columns: the label and both groups span a whole row, while the search field and the
		// case checkbox share one row.
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));

		Label searchLabel = new Label(container, SWT.NONE);
		searchLabel.setText("Search string (*=any string, ?=any character)");

		searchLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));

		searchText = new Text(container, SWT.BORDER);
		searchText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		caseButton = new Button(container, SWT.CHECK);
		caseButton.setText("Case sensitive");

		Group searchForGroup = new Group(container, SWT.NONE);
		searchForGroup.setText("Search For");
		searchForGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		// Six columns, so the three radio buttons fit on a single row.
		searchForGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(6));

		idButton = new Button(searchForGroup, SWT.RADIO);
		idButton.setText("ID");
		// ID is preselected, and SWT radio buttons that share a parent are exclusive, so only one
		// of the three match branches in okPressed can fire for a node.
		idButton.setSelection(true);
		
		nameButton = new Button(searchForGroup, SWT.RADIO);
		nameButton.setText("Name");

		opcodeButton = new Button(searchForGroup, SWT.RADIO);
		opcodeButton.setText("Opcode");

		Group resultGroup = new Group(container, SWT.NONE);
		resultGroup.setText("Result");
		resultGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
		resultGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		resultTreeViewer = new TreeViewer(resultGroup, SWT.BORDER);
		resultTreeViewer.getTree().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		
		resultTreeViewer.setContentProvider(new ResultTreeViewerContentProvider());
		resultTreeViewer.setLabelProvider(new ResultTreeViewerLabelProvider());

		// An empty list gives an empty tree until the first search replaces the input.
		resultTreeViewer.setInput(new ArrayList<Object>());

		return composite;
	}
	
	@Override
	public boolean close() {
		if(this.font != null)
			this.font.dispose();
		return super.close();
	}

	/**
	 * Keeps no listeners or state, so the listener methods are empty and each label depends only
	 * on the entry's type.
	 */
	private class ResultTreeViewerLabelProvider implements ILabelProvider {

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
			if(element instanceof NodeResultEntry)
				return AutoPilotCustomImages.getImage("cdfg_nodes_image");
			if(element instanceof BlockResultEntry)
				return AutoPilotCustomImages.getImage("cdfg_block_image");
			if(element instanceof RegionResultEntry)
				return AutoPilotCustomImages.getImage("cdfg_region_image");
			return null;
		}

		@Override
		public String getText(Object element) {
			// Node rows always show the opcode, even when the search was by ID or name.
			if(element instanceof NodeResultEntry)
				return ((NodeResultEntry) element).getNode().getOpcode();
			if(element instanceof BlockResultEntry)
				return  ((BlockResultEntry) element).getBlock().getName();
			if(element instanceof RegionResultEntry)
				return  ((RegionResultEntry) element).getRegion().getTypeName();
			return null;
		}
	}

	/**
	 * Reads the list built by okPressed; the nesting comes from the children lists kept by the
	 * block and region entries.
	 */
	private class ResultTreeViewerContentProvider implements ITreeContentProvider {

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@Override
		public Object[] getElements(Object inputElement) {
			if(inputElement instanceof List<?>)
				return ((List<?>)inputElement).toArray();
			return new Object[0];
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			if(parentElement instanceof BlockResultEntry){				
				BlockResultEntry blockEntry = (BlockResultEntry) parentElement;
				return blockEntry.getChildren().toArray();
			}else if(parentElement instanceof RegionResultEntry){				
				RegionResultEntry regionEntry = (RegionResultEntry) parentElement;
				return regionEntry.getChildren().toArray();
			}
				
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {

			// Entries keep no link to their parent; expandAll and the tree only need a top-down
			// walk.
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			// Entries are created only when a node is added under them, so a block or region entry
			// is never empty and true is accurate.
			if(element instanceof BlockResultEntry){				
				return true;
			}else if(element instanceof RegionResultEntry){				
				return true;
			}
			return false;
		}

	}

	/**
	 * Marker type that lets a single top-level list hold both region and block entries, and lets
	 * the lookup helpers scan that list.
	 */
	private interface ParentEntry {

	}

	private class RegionResultEntry implements ParentEntry {

		private CdfgRegion region;

		private List<BlockResultEntry> children = new ArrayList<BlockResultEntry>();

		public RegionResultEntry(CdfgRegion region) {
			this.region = region;
		}

		/**
		 * @return the children
		 */
		public List<BlockResultEntry> getChildren() {
			return children;
		}

		/**
		 * @return the region
		 */
		public CdfgRegion getRegion() {
			return region;
		}

	}

	private class BlockResultEntry implements ParentEntry {

		private CdfgBlock block;

		private List<NodeResultEntry> children = new ArrayList<NodeResultEntry>();

		public BlockResultEntry(CdfgBlock block) {
			this.block = block;
		}

		/**
		 * @return the children
		 */
		public List<NodeResultEntry> getChildren() {
			return children;
		}

		/**
		 * @return the block
		 */
		public CdfgBlock getBlock() {
			return block;
		}

	}

	private class NodeResultEntry {

		private CdfgNode node;

		public NodeResultEntry(CdfgNode node) {
			this.node = node;
		}

		/**
		 * @return the node
		 */
		public CdfgNode getNode() {
			return node;
		}
	}

	/**
	 * Runs the search instead of closing the dialog: the OK button is labelled Search, and
	 * super.okPressed() is not called, so the dialog stays open to show the results.
	 */
	@Override
	protected void okPressed() {
		List<ParentEntry> input = new ArrayList<ParentEntry>();

		// Matching is equality with this trimmed text, ignoring case unless "Case sensitive" is set.
		String text = searchText.getText().trim();
		
		AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository.getInstance(diagramEditor.getDiagramEditPart());
		List<CdfgNodeEditPart> cdfgNodeEditParts = diagramRepo.getAllNodeEditParts();
		
		for(CdfgNodeEditPart editPart : cdfgNodeEditParts){
			// A top-level node edit part sits two levels below its block edit part; the cast fails
			// if a node is placed any other way.
			CdfgBlockEditPart blockEditPart = (CdfgBlockEditPart) editPart.getParent().getParent();
			CdfgNode node = (CdfgNode) editPart.resolveSemanticElement();
			
			// IDs are compared as decimal strings, so the case checkbox has no effect here; an id
			// of 42 matches the input " 42 ".
			if(this.idButton.getSelection() && new StringBuilder(String.valueOf(node.getId())).toString().equals(text)){				
				addNewNodeForBlock(input, text, blockEditPart, editPart);
			}
			
			// The node's value is trimmed as well, so surrounding spaces on either side never
			// prevent a match.
			if(this.nameButton.getSelection() && matchesText(node.getName().trim(), text)){				
				addNewNodeForBlock(input, text, blockEditPart, editPart);
			}
			
			if(this.opcodeButton.getSelection() && matchesText(node.getOpcode().trim(), text)){				
				addNewNodeForBlock(input, text, blockEditPart, editPart);
			}
		}
		
		List<CdfgNode2EditPart> cdfgNode2EditParts = diagramRepo.getAllNode2EditParts();
		
		for(CdfgNode2EditPart editPart : cdfgNode2EditParts){
			// Nodes in regions sit two levels below their block, which sits two levels below its
			// region.
			CdfgBlock2EditPart block2EditPart = (CdfgBlock2EditPart) editPart.getParent().getParent();
			CdfgRegionEditPart regionEditPart = (CdfgRegionEditPart) block2EditPart.getParent().getParent();
			CdfgNode node = (CdfgNode) editPart.resolveSemanticElement();
			
			// Only this branch marks the match in the diagram itself, making its name label bold
			// and underlined.
			if(this.idButton.getSelection() && new StringBuilder(String.valueOf(node.getId())).toString().equals(text)){
				Font font = new Font(Display.getDefault(), "bold", 10, SWT.BOLD);
				editPart.getPrimaryShape().getFigureCdfgNodeNameFigure().setFont(font);
				editPart.getPrimaryShape().getFigureCdfgNodeNameFigure().setTextUnderline(true);
				addNewNodeForRegion(input, block2EditPart, regionEditPart, editPart);
			}
			
			
			if(this.nameButton.getSelection() && matchesText(node.getName().trim(), text)){				
				addNewNodeForRegion(input, block2EditPart, regionEditPart, editPart);
			}
			
			if(this.opcodeButton.getSelection() && matchesText(node.getOpcode().trim(), text)){				
				addNewNodeForRegion(input, block2EditPart, regionEditPart, editPart);
			}
		}
		// The new list replaces the previous results completely; expandAll shows every matched
		// node without clicking.
		resultTreeViewer.setInput(input);
		resultTreeViewer.expandAll();
	}

	private void addNewNodeForRegion(List<ParentEntry> input, CdfgBlock2EditPart block2EditPart, CdfgRegionEditPart regionEditPart, CdfgNode2EditPart editPart) {
		// Reuses the region entry whose semantic element equals this region, so every match in one
		// region ends up under a single row.
		RegionResultEntry rre = getRegionResultEntry(input, regionEditPart);
		if(rre == null){
			rre = new RegionResultEntry((CdfgRegion) regionEditPart.resolveSemanticElement());
			input.add(rre);
		}
		
		// The children are copied because a List<BlockResultEntry> cannot be passed as a
		// List<ParentEntry>. The copy is only used for the lookup, and a new block entry is added
		// to the real children list.
		List<ParentEntry> tempList = new ArrayList<ParentEntry>();
		tempList.addAll(rre.getChildren());
		
		BlockResultEntry bre = getBlockResultEntry(tempList, (CdfgBlock) block2EditPart.resolveSemanticElement());
		if(bre == null){
			bre = new BlockResultEntry((CdfgBlock) block2EditPart.resolveSemanticElement());
			rre.getChildren().add(bre);
		}		
		NodeResultEntry nre = new NodeResultEntry((CdfgNode) editPart.resolveSemanticElement());
		bre.getChildren().add(nre);
		nodeNameFigures.add(editPart.getPrimaryShape().getFigureCdfgNodeNameFigure());
	}

	/**
	 * Used for nodes outside regions: their block entry goes straight into the top-level list,
	 * created on the first match in that block.
	 */
	private void addNewNodeForBlock(List<ParentEntry> input, String text, CdfgBlockEditPart blockEditPart, CdfgNodeEditPart editPart) {
		BlockResultEntry bre = getBlockResultEntry(input, (CdfgBlock) blockEditPart.resolveSemanticElement());
		if(bre == null){
			bre = new BlockResultEntry((CdfgBlock) blockEditPart.resolveSemanticElement());
			input.add(bre);
		}
		NodeResultEntry nre = new NodeResultEntry((CdfgNode) editPart.resolveSemanticElement());
		bre.getChildren().add(nre);
		nodeNameFigures.add(editPart.getPrimaryShape().getFigureCdfgNodeNameFigure());
	}

	/**
	 * Linear scan that skips block entries and compares the stored region with the resolved
	 * element using equals; null means the region has no row yet.
	 */
	private RegionResultEntry getRegionResultEntry(List<ParentEntry> input, CdfgRegionEditPart regionEditPart) {
		for(ParentEntry entry : input){
			if(entry instanceof RegionResultEntry){
				RegionResultEntry rre = (RegionResultEntry) entry;
				if(rre.getRegion().equals(regionEditPart.resolveSemanticElement())){
					return rre;
				}
			}
		}
		return null;
	}

	/**
	 * Same scan for block entries. Passing a region's children, copied as a list, also makes it
	 * find blocks inside a region.
	 */
	private BlockResultEntry getBlockResultEntry(List<ParentEntry> input, CdfgBlock block) {
		for(ParentEntry entry : input){
			if(entry instanceof BlockResultEntry){
				BlockResultEntry bre = (BlockResultEntry) entry;
				if(bre.getBlock().equals(block)){
					return bre;
				}
			}
		}
		return null;
	}

	/**
	 * Compares a node value with the search text, honouring the case-sensitive checkbox.
	 */
	private boolean matchesText(String value, String text) {
		// With the box unchecked, "ADD" matches "add"; with it checked, only exact equality
		// counts.
		return caseButton.getSelection() ? value.equals(text) : value.equalsIgnoreCase(text);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// The Search button reuses OK_ID and is the default button, so pressing Enter in the field
		// runs okPressed.
		createButton(parent, IDialogConstants.OK_ID, "Search", true);

		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected Point getInitialSize() {
		// Fixed starting size of 500 by 500 pixels, whatever the content asks for.
		return new Point(500, 500);
	}
}
