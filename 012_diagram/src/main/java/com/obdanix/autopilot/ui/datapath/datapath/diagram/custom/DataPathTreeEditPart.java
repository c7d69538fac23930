/*
 * Outline leaf node for a submodule, caller module or port notation node, showing the element's
 * name and an icon chosen by the element's type.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathPort;
import com.obdanix.autopilot.ui.datapath.datapath.IModule;
import com.obdanix.autopilot.ui.datapath.datapath.InputPort;
import com.obdanix.autopilot.ui.datapath.datapath.OutputPort;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.graphics.Image;

public class DataPathTreeEditPart extends TreeEditPart {

	public DataPathTreeEditPart(Object model) {
		super(model);
	}

	/**
	 * Modules are tested before ports, and an element of neither kind gets an empty label.
	 */
	protected String getText() {
		EObject element = ((Node) getModel()).getElement();
		if ((element instanceof IModule)) {
			return ((IModule) element).getName();
		} else if (element instanceof DataPathPort) {
			return ((DataPathPort) element).getName();
		}
		return "";
	}

	/**
	 * Any element outside the four tested types, including a plain IModule, falls back to the
	 * submodule icon.
	 */
	protected Image getImage() {
		EObject element = ((Node) getModel()).getElement();
		if ((element instanceof SubModule)) {
			return DataPathDiagramImages
					.getImage(DataPathDiagramImages.OUTLINE_FUNCTION_IMAGE);
		} else if (element instanceof InputPort) {
			return DataPathDiagramImages
					.getImage(DataPathDiagramImages.OUTLINE_INPUT_PORT_IMAGE);
		} else if (element instanceof OutputPort) {
			return DataPathDiagramImages
					.getImage(DataPathDiagramImages.OUTLINE_OUTPUT_PORT_IMAGE);
		} else if (element instanceof CallerModule) {
			return DataPathDiagramImages
					.getImage(DataPathDiagramImages.OUTLINE_CALLER_MODULE_IMAGE);
		}
		return DataPathDiagramImages
				.getImage(DataPathDiagramImages.OUTLINE_FUNCTION_IMAGE);
	}

}
