/*
 * Maps GMF notation views and EMF domain elements to the integer visual IDs that decide which
 * diagram element is created or accepted. A view's visual ID is its type string parsed as an
 * integer, except that a Diagram view of type "Datapath" maps to 79; getType turns an ID back into
 * such a string. getNodeVisualID and canCreateNode first resolve the container's model ID through
 * getModelID and reject anything other than "Datapath". They then look up a fixed table keyed by
 * the container's visual ID. Unknown or unparsable input yields -1 or false.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/** 
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented
 * by a domain model object.
 * 
 */
public class DatapathVisualIDRegistry {

	/**
	 * Built when the class initializes, so the editor plugin instance must already be available;
	 * the option itself is read again on every failed parse.
	 */
	private static final String DEBUG_KEY = com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorPlugin
			.getInstance().getBundle().getSymbolicName()
			+ "/debug/visualID"; //$NON-NLS-1$

	/**
	 * Diagram views are handled here because their type is a name, not a number: "Datapath" gives
	 * 79 and any other diagram type gives -1, while all other views fall through to parsing their
	 * type.
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			if ("Datapath" //$NON-NLS-1$
					.equals(view.getType())) {
				return 79;
			} else {
				return -1;
			}
		}
		return getVisualID(view.getType());
	}

	/**
	 * Climbs from the view through its containers until it reaches the diagram; the first view
	 * carrying a "Shortcut" annotation supplies its "modelID" detail, so a shortcut reports the
	 * model it came from. If none is found, the owning diagram's type is the model ID.
	 */
	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				return annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			view = (View) view.eContainer();
		}
		return diagram != null ? diagram.getType() : null;
	}

	/**
	 * For example, "2001" gives 2001, while "Datapath" or "abc" gives -1.
	 */
	public static int getVisualID(String type) {
		try {
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			// The parse failure is logged only when the visualID debug option is set to true in
			// any letter case; otherwise -1 is returned silently.
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(DEBUG_KEY))) {
				com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorPlugin
						.getInstance()
						.logError(
								"Unable to parse view type as a visualID number: " + type); //$NON-NLS-1$
			}
		}
		return -1;
	}

	/**
	 * Inverse of getVisualID(String): 1001 becomes "1001".
	 */
	public static String getType(int visualID) {
		return Integer.toString(visualID);
	}

	/**
	 * Any DataPathDiagram, including a subclass instance, gives 79; null and every other element
	 * give -1.
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (DatapathPackage.eINSTANCE.getDataPathDiagram().isSuperTypeOf(
				domainElement.eClass())
				&& isDiagram((DataPathDiagram) domainElement)) {
			return 79;
		}
		return -1;
	}

	/**
	 * Example: a Module under the "Datapath" diagram view (79) gives 1001, and an InputPort under
	 * a view of type "5001" gives 2002. The checks run in order and isSuperTypeOf also matches
	 * subclasses, so the first matching type wins. Any other container gives -1.
	 */
	public static int getNodeVisualID(View containerView, EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		String containerModelID = com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry
				.getModelID(containerView);
		if (!"Datapath".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		int containerVisualID;
		if ("Datapath".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 79;
			} else {
				return -1;
			}
		}
		switch (containerVisualID) {
		case 79:
			if (DatapathPackage.eINSTANCE.getModule().isSuperTypeOf(
					domainElement.eClass())) {
				return 1001;
			}
			break;
		case 5001:
			if (DatapathPackage.eINSTANCE.getSubModule().isSuperTypeOf(
					domainElement.eClass())) {
				return 2001;
			}
			if (DatapathPackage.eINSTANCE.getInputPort().isSuperTypeOf(
					domainElement.eClass())) {
				return 2002;
			}
			if (DatapathPackage.eINSTANCE.getOutputPort().isSuperTypeOf(
					domainElement.eClass())) {
				return 2003;
			}
			if (DatapathPackage.eINSTANCE.getCallerModule().isSuperTypeOf(
					domainElement.eClass())) {
				return 2004;
			}
			break;
		}
		return -1;
	}

	/**
	 * Uses the same model-ID gate as getNodeVisualID, then a containment table: 79 accepts 1001;
	 * 1001 accepts 4005 and 5001; 5001 accepts 2001 to 2004; and 2001, 2002, 2003 and 2004 each
	 * accept only 4001, 4002, 4003 and 4004 respectively.
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry
				.getModelID(containerView);
		if (!"Datapath".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("Datapath".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry
					.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 79;
			} else {
				return false;
			}
		}
		switch (containerVisualID) {
		case 79:
			if (1001 == nodeVisualID) {
				return true;
			}
			break;
		case 1001:
			if (4005 == nodeVisualID) {
				return true;
			}
			if (5001 == nodeVisualID) {
				return true;
			}
			break;
		case 2004:
			if (4004 == nodeVisualID) {
				return true;
			}
			break;
		case 2003:
			if (4003 == nodeVisualID) {
				return true;
			}
			break;
		case 2002:
			if (4002 == nodeVisualID) {
				return true;
			}
			break;
		case 2001:
			if (4001 == nodeVisualID) {
				return true;
			}
			break;
		case 5001:
			if (2001 == nodeVisualID) {
				return true;
			}
			if (2002 == nodeVisualID) {
				return true;
			}
			if (2003 == nodeVisualID) {
				return true;
			}
			if (2004 == nodeVisualID) {
				return true;
			}
			break;
		}
		return false;
	}

	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		return -1;
	}

	/**
	 * Accepts every DataPathDiagram element as a diagram.
	 */
	@SuppressWarnings("unused")
	private static boolean isDiagram(DataPathDiagram element) {
		return true;
	}

}
