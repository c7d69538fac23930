/*
 * Copies a selection made in the CDFG graphical viewer into the outline tree, keeping out elements
 * whose kind is excluded in the filter dialog's saved settings. Selecting the diagram root selects
 * the tree's root item. Otherwise each selected shape is matched to the tree edit part that shares
 * its notation model, found by walking the whole tree recursively. resetShowState and
 * updataShowState turn the saved type names into the isShow flags, and selectionChanged applies
 * them, including a parent check for blocks and nodes.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeDiagramEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class AutoPilotGraphicalViewerSelectionChangedListener implements ISelectionChangedListener {

	private TreeViewer treeViewer;
	
	/**
	 * Flags shared by selectionChanged and the two state methods; they are rebuilt from the saved
	 * settings on each event that gets that far, so their earlier values never carry over.
	 */
	private boolean isShowPort = true;
	private boolean isShowRegion = true;
	private boolean isShowNode = true;
	private boolean isShowConst = true;
	private boolean isShowBlock = true;
	
	public AutoPilotGraphicalViewerSelectionChangedListener(TreeViewer treeViewer){
		this.treeViewer = treeViewer;
	}
	
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (!(selection instanceof IStructuredSelection)){
			return;
		}
		IStructuredSelection iss = (IStructuredSelection) selection;
		@SuppressWarnings("rawtypes")
		Iterator iterator = iss.iterator();
		List<ShapeNodeEditPart> selectedEditParts = new ArrayList<ShapeNodeEditPart>();
		while(iterator.hasNext()){
			Object object = iterator.next();
			// Selecting the diagram itself ends processing at once, whatever else is selected: the
			// tree root gets selected, and no item is selected when the tree has no input.
			if (object instanceof DBCdfgEditPart){
				if (treeViewer == null)
					return;
				if (((List)treeViewer.getInput()) != null){
					// Expects the tree input to be a List whose first element is the
					// AutoPilotTreeDiagramEditPart root.
					AutoPilotTreeDiagramEditPart treeDiagram = (AutoPilotTreeDiagramEditPart)((List)treeViewer.getInput()).get(0);
					if (treeViewer.getSelection().equals(new StructuredSelection(treeDiagram)))
						return;
					treeViewer.setSelection(new StructuredSelection(treeDiagram),true);
				}
				return;
			}
			// Any selected object that is neither the diagram nor a shape node stops the whole
			// sync, and the tree keeps its current selection.
			if (!(object instanceof ShapeNodeEditPart))
				return;
			ShapeNodeEditPart editPart = (ShapeNodeEditPart)object;
			selectedEditParts.add(editPart);
		}
		
		List<AutoPilotTreeEditPart> treeEditParts = getTreeEditParts(selectedEditParts);
		List<AutoPilotTreeEditPart> selectedTreeEditParts = new ArrayList<AutoPilotTreeEditPart>();
		for (int i=0; i<selectedEditParts.size(); i++){
			// Entries stay in the diagram's selection order; a shape with no matching tree item
			// adds a null, which the filtering loop below skips.
			selectedTreeEditParts.add(findCorrespondTreeEditPart(treeEditParts, 
					selectedEditParts.get(i)));
		}
		
		// Returns early when the tree already shows exactly these items, so an identical selection
		// is not set again.
		if (treeViewer.getSelection() != null 
				&& treeViewer.getSelection().equals(new StructuredSelection(selectedTreeEditParts)))
			return;
		
		String[] filterDescriptors = CdfgDiagramEditorPlugin.getInstance().getDialogSettings()
		.getArray(AutoPilotFilterFiltersDialog.FILTER_DIALOG_SETTING_KEY);
		if(filterDescriptors==null) filterDescriptors = new String[]{};
		// The reset must come before the update: the update only clears flags, so without it a
		// kind excluded earlier would stay hidden after the user removed its filter.
		resetShowState(filterDescriptors);
		updataShowState(filterDescriptors);
		List<AutoPilotTreeEditPart> showTreeEditParts = new ArrayList<AutoPilotTreeEditPart>();
		for (int i=0; i<selectedTreeEditParts.size(); i++){
			AutoPilotTreeEditPart treeEditPart = selectedTreeEditParts.get(i);
			if (treeEditPart != null){
				Node node = (Node)(treeEditPart.getModel());
				EObject eobject = node.getElement();
				if (eobject instanceof CdfgPort && isShowPort){
					showTreeEditParts.add(treeEditPart);
				}
				if (eobject instanceof CdfgConst && isShowConst){
					showTreeEditParts.add(treeEditPart);
				}
				// A block is kept only when its tree parent is a region and regions are shown, so
				// hiding regions also hides the blocks inside them.
				if (eobject instanceof CdfgBlock && isShowBlock){
					EditPart editPart = treeEditPart.getParent();
					if (editPart instanceof AutoPilotTreeEditPart){
						Node regionNode = (Node)((AutoPilotTreeEditPart)editPart).getModel();
						if (regionNode.getElement() instanceof CdfgRegion && isShowRegion)
							showTreeEditParts.add(treeEditPart);
					}
				}
				// A node is kept when its parent is a shown region, or when its parent is a shown
				// block whose own parent is a shown region. For saved ["TYPE_REGION"] every node
				// in a region or a block is dropped, and ports and consts stay selectable.
				if (eobject instanceof CdfgNode && isShowNode){
					EditPart editPart = treeEditPart.getParent();
					if (editPart instanceof AutoPilotTreeEditPart){
						Node nodeNode = (Node)((AutoPilotTreeEditPart)editPart).getModel();
						EObject eObject = nodeNode.getElement();
						if (eObject instanceof CdfgRegion && isShowRegion)
							showTreeEditParts.add(treeEditPart);
						if (eObject instanceof CdfgBlock && isShowBlock){
							EditPart regionEditPart = editPart.getParent();
							if (regionEditPart instanceof AutoPilotTreeEditPart) {
								Node regionNode = (Node)((AutoPilotTreeEditPart) regionEditPart).getModel();
								if(regionNode.getElement() instanceof CdfgRegion && isShowRegion)	
								showTreeEditParts.add(treeEditPart);
							}
						}
					}
				}
				if (eobject instanceof CdfgRegion && isShowRegion){
					showTreeEditParts.add(treeEditPart);
				}
			}
		}
		// When every candidate was filtered out, the tree keeps its previous selection rather than
		// being cleared.
		if (!showTreeEditParts.isEmpty())
			treeViewer.setSelection(new StructuredSelection(showTreeEditParts),true);
	}


	private void resetShowState(String[] filterDescriptors) {
		isShowPort = true;
		isShowRegion = true;
		isShowNode = true;
		isShowConst = true;
		isShowBlock = true;
	}
	
	/**
	 * Clears the flag for each recognised type name; unknown names are ignored, and repeated names
	 * have no extra effect.
	 */
	private void updataShowState(String[] filterDescriptors){
		for (int i = 0; i < filterDescriptors.length; i++) {
			if(filterDescriptors[i].equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_PORT.name())) isShowPort = false;
			if(filterDescriptors[i].equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_BLOCK.name())) isShowBlock = false;
			if(filterDescriptors[i].equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_CONST.name())) isShowConst = false;
			if(filterDescriptors[i].equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_NODE.name())) isShowNode = false;
			if(filterDescriptors[i].equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_REGION.name())) isShowRegion = false;
		}
	}


	/**
	 * Returns the first tree edit part whose model equals the shape's model, or null when none
	 * matches.
	 */
	private AutoPilotTreeEditPart findCorrespondTreeEditPart(
			List<AutoPilotTreeEditPart> treeEditParts,
			ShapeNodeEditPart shapeNodeEditPart) {
		for (int i=0; i<treeEditParts.size(); i++){
			AutoPilotTreeEditPart treeEditPart = treeEditParts.get(i);
			Object treeObject = treeEditPart.getModel();
			if (treeObject.equals(shapeNodeEditPart.getModel()))
				return treeEditPart;
		}
		return null;
	}

	private List<AutoPilotTreeEditPart> getTreeEditParts(
			List<ShapeNodeEditPart> selectedEditParts) {
		List<AutoPilotTreeEditPart> result = new ArrayList<AutoPilotTreeEditPart>();
		if (treeViewer == null || treeViewer.getInput()==null){
			return result;
		}
		
		AutoPilotTreeDiagramEditPart treeDiagram = 
				(AutoPilotTreeDiagramEditPart)((List) treeViewer.getInput()).get(0);
		getAllTreeDiagramChildren(result,treeDiagram.getChildren());
		return result;
	}

	/**
	 * Adds every child at this level before descending, so the flat list holds all descendants;
	 * items with no children end that branch.
	 */
	private void getAllTreeDiagramChildren(List<AutoPilotTreeEditPart> result,
			List<AutoPilotTreeEditPart> children) {
		result.addAll(children);
		for (int i=0; i<children.size(); i++){
			if (children.get(i).getChildren().isEmpty()){
				continue;
			} else 
				getAllTreeDiagramChildren(result,children.get(i).getChildren());
		}
	}
}
