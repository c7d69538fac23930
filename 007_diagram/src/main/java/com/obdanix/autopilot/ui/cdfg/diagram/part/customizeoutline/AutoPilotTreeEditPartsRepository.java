/*
 * Maps outline tree edit parts to the diagram's shape node edit parts that share the same model
 * object. For each tree part it scans the repository's full list of shape node edit parts.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;

public class AutoPilotTreeEditPartsRepository {

	public static List<ShapeNodeEditPart> convertToShapeNodeEditParts(
			List<AutoPilotTreeEditPart> treeEditParts,
			DiagramEditPart diagramEditPart) {
		List<ShapeNodeEditPart> result = new ArrayList<ShapeNodeEditPart>();
		AutoPilotDiagramRepository diagramRepo = 
			AutoPilotDiagramRepository.getInstance(diagramEditPart);
		List<ShapeNodeEditPart> shapeNodeEditParts = 
			diagramRepo.getAllShapeNodeEditParts();
		// The result follows the input order; tree parts with no matching shape are skipped, and
		// the break keeps only the first match per tree part. The cost grows with the product of
		// the two list sizes.
		for (int i = 0; i < treeEditParts.size(); i++) {
			AutoPilotTreeEditPart treeEditPart = treeEditParts.get(i);
			Object object = treeEditPart.getModel();
			for (int j = 0; j < shapeNodeEditParts.size(); j++) {
				if (object.equals(shapeNodeEditParts.get(j).getModel())) {
					result.add(shapeNodeEditParts.get(j));
					break;
				}
			}
		}
		return result;
	}
}
