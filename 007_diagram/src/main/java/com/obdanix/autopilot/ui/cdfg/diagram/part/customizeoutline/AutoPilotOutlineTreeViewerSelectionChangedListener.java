/*
 * Copies a selection made in the outline tree into the CDFG graphical viewer. When the tree's root
 * item is the only thing selected, the diagram edit part is selected. Otherwise the selected tree
 * edit parts go to AutoPilotTreeEditPartsRepository, which supplies the matching shape nodes, and
 * these become the graphical selection, with the last one scrolled into view.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline;

import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeDiagramEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

public class AutoPilotOutlineTreeViewerSelectionChangedListener implements ISelectionChangedListener {

	private GraphicalViewer graphicalViewer;
	private DiagramEditPart diagramEditPart;
	
	public AutoPilotOutlineTreeViewerSelectionChangedListener(GraphicalViewer graphicalViewer, DiagramEditPart diagramEditPart){
		this.graphicalViewer = graphicalViewer;
		this.diagramEditPart = diagramEditPart;
	}
	
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (!(selection instanceof IStructuredSelection)){
			return;
		}
		IStructuredSelection iss = (IStructuredSelection) selection;
		List objects = new ArrayList();
		@SuppressWarnings("rawtypes")
		Iterator iterator = iss.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			objects.add(object);
		}
		// The root item maps to the whole diagram, which is selected by clearing the viewer and
		// appending diagramEditPart; a root item selected along with other items is ignored, since
		// it is not an AutoPilotTreeEditPart.
		if (objects.size()==1 && objects.get(0) instanceof AutoPilotTreeDiagramEditPart){
			graphicalViewer.deselectAll();
			graphicalViewer.appendSelection(diagramEditPart);
			return;
		}
		List<AutoPilotTreeEditPart> treeEditParts = new ArrayList<AutoPilotTreeEditPart>();
		for (int i=0; i<objects.size(); i++){
			if (objects.get(i) instanceof AutoPilotTreeEditPart)
				treeEditParts.add((AutoPilotTreeEditPart)objects.get(i));
		}
		List<ShapeNodeEditPart> shapeNodes = AutoPilotTreeEditPartsRepository.convertToShapeNodeEditParts(treeEditParts,diagramEditPart);
		// Returns early when the graphical viewer already holds exactly these shapes, so an
		// identical selection is not set again.
		if (graphicalViewer.getSelection().equals(new StructuredSelection(shapeNodes)))
			return;
		graphicalViewer.setSelection(new StructuredSelection(shapeNodes));
		// Only the last shape of the list is revealed; when the list is empty the selection is
		// cleared and nothing scrolls.
		if (!shapeNodes.isEmpty())
			graphicalViewer.reveal(shapeNodes.get(shapeNodes.size()-1));
	}

}
