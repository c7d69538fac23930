/*
 * Root of the outline tree, with a fixed title and the diagram icon. Its children are only the
 * diagram's visible top-level nodes, so modules hidden by the configurer's hideOtherModules are
 * left out when children are computed.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeDiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.graphics.Image;

public class DataPathTreeDiagramEditPart extends TreeDiagramEditPart {

	public DataPathTreeDiagramEditPart(Object model) {
		super(model);
	}

	protected String getText() {
		return "RTL Hierarchy";
	}

	protected List getModelChildren() {
		List result = new ArrayList();
		List<Node> modelChildren = ((Diagram) getModel()).getChildren();

		for (int i = 0; i < modelChildren.size(); i++) {
			Node node = modelChildren.get(i);

			if (node.isVisible()) {
				result.add(node);
			}
		}
		return result;
	}

	protected Image getImage() {
		return DataPathDiagramImages
				.getImage(DataPathDiagramImages.OUTLINE_DATAPATH_DIAGRAM_IMAGE);
	}

}
