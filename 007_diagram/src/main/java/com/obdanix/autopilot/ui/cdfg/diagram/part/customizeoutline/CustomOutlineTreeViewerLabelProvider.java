/*
 * Supplies images and text for the outline tree. The image is picked from the model: the diagram
 * gets one icon, and notation nodes get an icon chosen by their semantic element's type. The text
 * is a fixed caption for the root diagram tree part, and any other part's own text. The listener
 * methods do nothing, and isLabelProperty reports no property as affecting labels.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeDiagramEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class CustomOutlineTreeViewerLabelProvider implements ILabelProvider {

    /**
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
     */
    public Image getImage(Object element) {
        // Every element must be a TreeEditPart; anything else throws ClassCastException.
        TreeEditPart treeEditPart=(TreeEditPart)element;
        Object object = treeEditPart.getModel();
        if (object instanceof Diagram) {
        	return CdfgDiagramEditorPlugin.getInstance().getBundledImage("/icons/matchwidth.gif");//$NON-NLS-1$
        }
        if (object instanceof Node) {
	        Node node = 
	        	(Node)object;
	        EObject eobject = node.getElement();
	        // Unlike the viewer filter, this chain tests const before block, so an element that is
	        // both would get the const icon here but the block flag there.
	        if (eobject instanceof CdfgPort){
	        	return CdfgDiagramEditorPlugin.getInstance().getBundledImage("/icons/outline/port.bmp");//$NON-NLS-1$
	        } else if (eobject instanceof CdfgConst){
	        	return CdfgDiagramEditorPlugin.getInstance().getBundledImage("/icons/outline/const.bmp");//$NON-NLS-1$
	        } else if (eobject instanceof CdfgBlock){
	        	return CdfgDiagramEditorPlugin.getInstance().getBundledImage("/icons/outline/block.bmp");//$NON-NLS-1$
	        } else if (eobject instanceof CdfgRegion){
	        	return CdfgDiagramEditorPlugin.getInstance().getBundledImage("/icons/outline/region.bmp");//$NON-NLS-1$
	        } else if (eobject instanceof CdfgNode){
	        	return CdfgDiagramEditorPlugin.getInstance().getBundledImage("/icons/outline/nodes.bmp");//$NON-NLS-1$
	        }
        } 
        // Models that are neither a Diagram nor a Node, and nodes with an unlisted element type,
        // get no image.
        return null;
    }

    /**
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
     */
    public String getText(Object element) {
    	TreeEditPart treeEditPart=(TreeEditPart)element;
        treeEditPart.getModel();
        if (element instanceof AutoPilotTreeDiagramEditPart) {
            return "Schedule Viewer";
        } else {
            // Assumes every non-root element is an AutoPilotTreeEditPart; any other TreeEditPart
            // would throw ClassCastException.
            return ((AutoPilotTreeEditPart)treeEditPart).getText();
        }
    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener) {
        // empty method
    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public void dispose() {
        // empty method
    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(Object, String)
     */
    public boolean isLabelProperty(Object element, String property) {
        // With false, no property change alone makes the viewer refresh an item's label.
        return false;
    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener) {
        // empty method
    }

}
