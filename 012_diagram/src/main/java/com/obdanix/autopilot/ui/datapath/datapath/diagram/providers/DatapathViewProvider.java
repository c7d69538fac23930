/*
 * Answers the view service for this diagram and builds its notation views. provides decides, for
 * each CreateViewOperation, whether a diagram or node view belongs to this provider; createDiagram
 * and createNode then build that view. Both provides and createNode go through getNodeVisualID, so
 * they agree on which node IDs are handled. A created node gets a Bounds constraint and, depending
 * on its visual ID, its name label child and, for a module, its compartment child.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.providers;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.DataPathDiagramEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.view.factories.CallerModuleNameViewFactory;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.view.factories.InputPortNameViewFactory;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.view.factories.ModuleNameViewFactory;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.view.factories.OutputPortNameViewFactory;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.view.factories.SubModuleNameViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.IViewProvider;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the views of "Datapath" diagrams: the diagram, a Module node (79 holds 1001) with its name
 * label 4005 and compartment 5001, and the nodes 2001 to 2004 of the compartment with their labels.
 */
public class DatapathViewProvider implements IViewProvider {

	public boolean provides(IOperation operation) {
		if (!(operation instanceof CreateViewOperation)) {
			return false;
		}
		CreateViewOperation op = (CreateViewOperation) operation;
		// A missing semantic adapter leaves element null, which makes getNodeVisualID reject every
		// node.
		EObject element = op.getSemanticAdapter() == null ? null : op.getSemanticAdapter().getAdapter(EObject.class);
		if (op.getViewKind() == Diagram.class) {
			// A diagram view is provided only when the hint is this diagram's model ID and the
			// registry gives the element the diagram's own VISUAL_ID.
			return DataPathDiagramEditPart.MODEL_ID.equals(op.getSemanticHint()) && DatapathVisualIDRegistry.getDiagramVisualID(element) == DataPathDiagramEditPart.VISUAL_ID;
		}
		// Any other view kind, such as an Edge, is refused, as is a node whose ID resolves to -1.
		return op.getViewKind() == Node.class && getNodeVisualID(op.getContainerView(), element, op.getSemanticHint()) != -1;
	}

	private static int getNodeVisualID(View containerView, EObject element, String semanticHint) {
		// With no semantic hint, the registry derives the ID from the container and the element;
		// with a hint, the hint string is turned into the ID.
		int visualID = semanticHint == null ? DatapathVisualIDRegistry.getNodeVisualID(containerView, element) : DatapathVisualIDRegistry.getVisualID(semanticHint);
		// Only IDs from 1001 to 2004, with a non-null element and a container the registry allows
		// to hold that ID, are accepted; e.g. a label 4001 or the compartment 5001 gives -1, so
		// those views are made only as children in createNode.
		return element != null && visualID >= 1001 && visualID <= 2004 && DatapathVisualIDRegistry.canCreateNode(containerView, visualID) ? visualID : -1;
	}

	public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType(diagramKind);
		diagram.setElement(semanticAdapter.getAdapter(EObject.class));
		return diagram;
	}

	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted, PreferencesHint preferencesHint) {
		// Repeats the computation provides ran, so the ID here is the one that was accepted.
		int visualID = getNodeVisualID(containerView, semanticAdapter.getAdapter(EObject.class), semanticHint);
		Node node = (Node) new BasicNodeViewFactory().createView(semanticAdapter, containerView, DatapathVisualIDRegistry.getType(visualID), index, persisted, preferencesHint);
		// A fresh Bounds with default values becomes the node's layout constraint.
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createBounds());
		switch (visualID) {
		case 1001:
			// Children are appended (index -1) and persisted; the module's name label 4005 is
			// added before its compartment 5001, so the label is its first child.
			new ModuleNameViewFactory().createView(null, node, DatapathVisualIDRegistry.getType(4005), -1, true, preferencesHint);
			new BasicNodeViewFactory().createView(null, node, DatapathVisualIDRegistry.getType(5001), -1, true, preferencesHint);
			break;
		case 2001:
			// Each compartment node gets only its own name label; 4001 to 4004, together with 4005
			// above, are the label IDs that the parser provider serves.
			new SubModuleNameViewFactory().createView(null, node, DatapathVisualIDRegistry.getType(4001), -1, true, preferencesHint);
			break;
		case 2002:
			new InputPortNameViewFactory().createView(null, node, DatapathVisualIDRegistry.getType(4002), -1, true, preferencesHint);
			break;
		case 2003:
			new OutputPortNameViewFactory().createView(null, node, DatapathVisualIDRegistry.getType(4003), -1, true, preferencesHint);
			break;
		case 2004:
			new CallerModuleNameViewFactory().createView(null, node, DatapathVisualIDRegistry.getType(4004), -1, true, preferencesHint);
			break;
		}
		return node;
	}

	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted, PreferencesHint preferencesHint) {
		return null;
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}
}
