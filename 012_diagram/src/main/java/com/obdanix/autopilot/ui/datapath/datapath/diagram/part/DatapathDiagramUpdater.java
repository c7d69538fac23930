package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.InputPort;
import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.OutputPort;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class DatapathDiagramUpdater {

	/**
	 * @generated
	 */
	public static List getSemanticChildren(View view) {
		switch (DatapathVisualIDRegistry.getVisualID(view)) {
		case 79:
			return getDataPathDiagram_79SemanticChildren(view);
		case 5001:
			return getModuleModuleCompartment_5001SemanticChildren(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getModuleModuleCompartment_5001SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		Module modelElement = (Module) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getSubModules().iterator(); it
				.hasNext();) {
			SubModule childElement = (SubModule) it.next();
			int visualID = DatapathVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 2001) {
				result.add(new DatapathNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator it = modelElement.getInputs().iterator(); it.hasNext();) {
			InputPort childElement = (InputPort) it.next();
			int visualID = DatapathVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 2002) {
				result.add(new DatapathNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator it = modelElement.getOutputs().iterator(); it.hasNext();) {
			OutputPort childElement = (OutputPort) it.next();
			int visualID = DatapathVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 2003) {
				result.add(new DatapathNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator it = modelElement.getCaller().iterator(); it.hasNext();) {
			CallerModule childElement = (CallerModule) it.next();
			int visualID = DatapathVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 2004) {
				result.add(new DatapathNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getDataPathDiagram_79SemanticChildren(View view) {
		if (!view.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		DataPathDiagram modelElement = (DataPathDiagram) view.getElement();
		List result = new LinkedList();
		Module childElement;
		int visualID;
		for (Iterator it = modelElement.getModules().iterator(); it.hasNext();) {
			childElement = (Module) it.next();
			visualID = DatapathVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 1001) {
				result.add(new DatapathNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getContainedLinks(View view) {
		switch (DatapathVisualIDRegistry.getVisualID(view)) {
		case 79:
			return getDataPathDiagram_79ContainedLinks(view);
		case 1001:
			return getModule_1001ContainedLinks(view);
		case 2001:
			return getSubModule_2001ContainedLinks(view);
		case 2002:
			return getInputPort_2002ContainedLinks(view);
		case 2003:
			return getOutputPort_2003ContainedLinks(view);
		case 2004:
			return getCallerModule_2004ContainedLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getIncomingLinks(View view) {
		switch (DatapathVisualIDRegistry.getVisualID(view)) {
		case 1001:
			return getModule_1001IncomingLinks(view);
		case 2001:
			return getSubModule_2001IncomingLinks(view);
		case 2002:
			return getInputPort_2002IncomingLinks(view);
		case 2003:
			return getOutputPort_2003IncomingLinks(view);
		case 2004:
			return getCallerModule_2004IncomingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getOutgoingLinks(View view) {
		switch (DatapathVisualIDRegistry.getVisualID(view)) {
		case 1001:
			return getModule_1001OutgoingLinks(view);
		case 2001:
			return getSubModule_2001OutgoingLinks(view);
		case 2002:
			return getInputPort_2002OutgoingLinks(view);
		case 2003:
			return getOutputPort_2003OutgoingLinks(view);
		case 2004:
			return getCallerModule_2004OutgoingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getDataPathDiagram_79ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getModule_1001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getSubModule_2001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getInputPort_2002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getOutputPort_2003ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getCallerModule_2004ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getModule_1001IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getSubModule_2001IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getInputPort_2002IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getOutputPort_2003IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getCallerModule_2004IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getModule_1001OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getSubModule_2001OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getInputPort_2002OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getOutputPort_2003OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getCallerModule_2004OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}
}
