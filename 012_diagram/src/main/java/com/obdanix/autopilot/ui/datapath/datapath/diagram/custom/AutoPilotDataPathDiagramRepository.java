/*
 * Takes a one-time snapshot of the edit part tree under the diagram edit part, including that
 * root, in depth-first pre-order. Only getChildren is walked, which in GEF excludes connection
 * edit parts. The list is built once in the constructor and is not refreshed afterwards.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;

public class AutoPilotDataPathDiagramRepository {

	private DiagramEditPart diagramEditPart;
	private List<EditPart> allEditPartsExcludeConnections;

	public AutoPilotDataPathDiagramRepository(DiagramEditPart diagramEditPart) {
		this.diagramEditPart = diagramEditPart;
		allEditPartsExcludeConnections = new ArrayList<EditPart>();

		computeAllEditPartsExcludConnections(this.diagramEditPart,
				allEditPartsExcludeConnections);
	}

	public List<EditPart> getAllEditPartsExcludConnections() {
		return allEditPartsExcludeConnections;
	}

	/**
	 * Adds each parent before recursing into its children in index order. For a root with children
	 * A and B, where A has child A1, the list becomes root, A, A1, B.
	 */
	private static void computeAllEditPartsExcludConnections(EditPart root,
			List<EditPart> editParts) {
		editParts.add(root);
		
		if (root.getChildren().isEmpty()) {
			return;
		}
		
		for (int i = 0; i < root.getChildren().size(); i++) {
			computeAllEditPartsExcludConnections((EditPart) root.getChildren()
					.get(i), editParts);
		}
	}

}
