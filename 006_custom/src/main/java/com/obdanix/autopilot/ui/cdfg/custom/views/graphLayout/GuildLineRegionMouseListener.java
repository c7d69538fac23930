/*
 * Scrolls a GMF diagram so that one shape node comes into view when the figure this listener is
 * attached to is pressed. The constructor stores the editor, the target edit part and the editor's
 * graphical viewer. It also looks up the diagram repository and builds a configurer, but
 * mousePressed uses only the viewer and the edit part.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;

public class GuildLineRegionMouseListener extends MouseListener.Stub {

	private DiagramEditor diagramEditor;
	private ShapeNodeEditPart shapeNodeEditPart;
	private AutoPilotDiagramRepository diagramRepository;
	private AutoPilotDiagramEditorConfigurer diagramEditorConfigurer;
	private IDiagramGraphicalViewer diagramGraphicalViewer;
	
	public GuildLineRegionMouseListener(DiagramEditor diagramEditor, ShapeNodeEditPart shapeNodeEditPart) {
		this.diagramEditor = diagramEditor;
		this.shapeNodeEditPart = shapeNodeEditPart;
		this.diagramRepository = AutoPilotDiagramRepository.getInstance(diagramEditor.getDiagramEditPart());
		this.diagramEditorConfigurer = new AutoPilotDiagramEditorConfigurer(this.diagramEditor);
		this.diagramGraphicalViewer = diagramEditor.getDiagramGraphicalViewer();
	}

	@Override
	public void mousePressed(MouseEvent me) {
		// reveal scrolls the viewer until the stored node is visible; the event's position and
		// button are not consulted.
		diagramGraphicalViewer.reveal(shapeNodeEditPart);
	}
	
	/**
	 * Double clicks leave the diagram unchanged.
	 */
	@Override
	public void mouseDoubleClicked(MouseEvent me) {
	}
	
	
}
