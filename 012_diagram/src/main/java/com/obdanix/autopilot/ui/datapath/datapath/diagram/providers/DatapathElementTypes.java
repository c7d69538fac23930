/*
 * Defines one element type constant per diagram element. Each constant is a private Type carrying
 * its string ID and the key of its outline image, and the image lookups read that key back through
 * DataPathDiagramImages.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.providers;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.custom.DataPathDiagramImages;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The element types of the datapath diagram, one for each visual ID of a semantic view.
 */
public class DatapathElementTypes {

	private static final class Type implements IElementType {
		private final String id;
		private final String imageKey;

		Type(String id, String imageKey) {
			this.id = id;
			this.imageKey = imageKey;
		}

		public String toString() {
			// The ID also serves as the string form, for example Module_1001.
			return id;
		}
	}

	/**
	 * Each ID ends with the visual ID of its view, as Module_1001 matches ModuleEditPart.VISUAL_ID
	 * 1001.
	 */
	public static final IElementType DataPathDiagram_79 = new Type("DataPathDiagram_79", DataPathDiagramImages.OUTLINE_DATAPATH_DIAGRAM_IMAGE); //$NON-NLS-1$

	public static final IElementType Module_1001 = new Type("Module_1001", DataPathDiagramImages.OUTLINE_MODULE_IMAGE); //$NON-NLS-1$

	public static final IElementType SubModule_2001 = new Type("SubModule_2001", DataPathDiagramImages.OUTLINE_FUNCTION_IMAGE); //$NON-NLS-1$

	public static final IElementType InputPort_2002 = new Type("InputPort_2002", DataPathDiagramImages.OUTLINE_INPUT_PORT_IMAGE); //$NON-NLS-1$

	public static final IElementType OutputPort_2003 = new Type("OutputPort_2003", DataPathDiagramImages.OUTLINE_OUTPUT_PORT_IMAGE); //$NON-NLS-1$

	public static final IElementType CallerModule_2004 = new Type("CallerModule_2004", DataPathDiagramImages.OUTLINE_CALLER_MODULE_IMAGE); //$NON-NLS-1$

	public static boolean isKnownElementType(IElementType elementType) {
		// Only the types defined here are Type instances, so this test separates them from any
		// other IElementType.
		return elementType instanceof Type;
	}

	public static Image getImage(IElementType elementType) {
		// The cast throws ClassCastException for a type not defined here, so check the type with
		// isKnownElementType first.
		return DataPathDiagramImages.getImage(((Type) elementType).imageKey);
	}

	public static ImageDescriptor getImageDescriptor(IElementType elementType) {
		// This uses the same image key and the same cast as getImage, but returns the descriptor
		// rather than the image.
		return DataPathDiagramImages.getImageDescriptor(((Type) elementType).imageKey);
	}
}
