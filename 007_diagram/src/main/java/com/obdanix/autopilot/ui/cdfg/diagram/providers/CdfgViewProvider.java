/*
 * View provider for the "Cdfg" diagram kind. provides accepts diagram, edge and node requests only
 * when the registry and PARTS know the visual ID. createDiagram builds the whole diagram in one
 * pass: createChildViews walks the semantic children of each view, descending through the
 * compartments that createNode adds, and records each element's node in a map. The contained links
 * then become edges between the recorded nodes. Every node follows its PARTS row: a node with
 * bounds, one label view, and at most one compartment.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.providers;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramUpdater;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgLinkDescriptor;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgNodeDescriptor;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgVisualIDRegistry;
import com.obdanix.autopilot.ui.cdfg.diagram.view.factories.CdfgBlockName2ViewFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.view.factories.CdfgBlockNameViewFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.view.factories.CdfgConstNameViewFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.view.factories.CdfgNodeOpcode2ViewFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.view.factories.CdfgNodeOpcodeViewFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.view.factories.CdfgPortNameViewFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.view.factories.CdfgRegionTypeNameViewFactory;
import com.obdanix.autopilot.ui.cdfg.diagram.view.factories.CdfgScheduleTimeViewFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.IViewProvider;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the views of "Cdfg" diagrams. A new diagram gets at once a view of every element the
 * CDFG shows: ports, control steps, constants, blocks and regions with their labels and
 * compartments, the operations and blocks inside those, and the data, control and virtual edges.
 */
public class CdfgViewProvider implements IViewProvider {

	/** Per semantic node visual ID: its label visual ID and its compartment visual ID (0: none). */
	private static final int[][] PARTS = { { 2006, 5007, 0 }, { 2007, 5008, 0 }, { 2008, 5009, 7001 }, { 2009, 5012, 7002 }, { 2010, 5014, 0 },
			{ 3001, 5010, 0 }, { 3002, 5011, 7003 }, { 3003, 5013, 0 } };

	public boolean provides(IOperation operation) {
		if (!(operation instanceof CreateViewOperation)) {
			return false;
		}
		CreateViewOperation op = (CreateViewOperation) operation;
		// A missing semantic adapter leaves element null; diagram and edge requests are still
		// judged, but node requests are then declined.
		EObject element = op.getSemanticAdapter() == null ? null : op.getSemanticAdapter().getAdapter(EObject.class);
		if (op.getViewKind() == Diagram.class) {
			// A diagram needs the MODEL_ID kind as its hint and a root element that the registry
			// maps to the diagram's visual ID.
			return DBCdfgEditPart.MODEL_ID.equals(op.getSemanticHint()) && CdfgVisualIDRegistry.getDiagramVisualID(element) == DBCdfgEditPart.VISUAL_ID;
		}
		if (op.getViewKind() == Edge.class) {
			// Edges are accepted by visual ID alone, 4004 to 4006, taken from the hint or from the
			// element's class.
			return getLinkVisualID(element, op.getSemanticHint()) != -1;
		}
		// A node needs a visual ID the container may hold and a PARTS row; -1 from getNodeVisualID
		// matches no row.
		return op.getViewKind() == Node.class && element != null && parts(getNodeVisualID(op.getContainerView(), element, op.getSemanticHint())) != null;
	}

	/**
	 * Linear search of PARTS by its first column; null for any ID without a row, such as -1,
	 * labels or compartments.
	 */
	private static int[] parts(int visualID) {
		for (int[] p : PARTS) {
			if (p[0] == visualID) {
				return p;
			}
		}
		return null;
	}

	private static int getNodeVisualID(View containerView, EObject element, String semanticHint) {
		// A hint takes priority over the element: with a hint the registry parses it, and without
		// one it derives the ID from the container and the element. The result is kept only if the
		// container may hold that node kind; otherwise it is -1.
		int visualID = semanticHint == null ? CdfgVisualIDRegistry.getNodeVisualID(containerView, element) : CdfgVisualIDRegistry.getVisualID(semanticHint);
		return CdfgVisualIDRegistry.canCreateNode(containerView, visualID) ? visualID : -1;
	}

	private static int getLinkVisualID(EObject element, String semanticHint) {
		int visualID = semanticHint == null ? CdfgVisualIDRegistry.getLinkWithClassVisualID(element) : CdfgVisualIDRegistry.getVisualID(semanticHint);
		// The same choice of hint or element, limited to the three edge IDs; for example, a hint
		// for 4005 gives 4005, and a label's ID gives -1.
		return visualID >= 4004 && visualID <= 4006 ? visualID : -1;
	}

	public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType(diagramKind);
		diagram.setElement(semanticAdapter.getAdapter(EObject.class));
		// Maps each semantic element to its node, so links can find the views at both of their
		// ends.
		Map<EObject, View> views = new HashMap<EObject, View>();
		createChildViews(diagram, views, preferencesHint);
		// Links are asked of the finished diagram, after every node exists; a link with an end
		// that has no node gets no edge.
		for (Object o : CdfgDiagramUpdater.getContainedLinks(diagram)) {
			CdfgLinkDescriptor link = (CdfgLinkDescriptor) o;
			View source = views.get(link.getSource());
			View target = views.get(link.getDestination());
			if (source != null && target != null) {
				// The link's visual ID becomes the type hint; createEdge puts the edge into the
				// diagram, and its ends are set here.
				Edge edge = createEdge(new EObjectAdapter(link.getModelElement()), diagram, CdfgVisualIDRegistry.getType(link.getVisualID()), -1, true, preferencesHint);
				edge.setSource(source);
				edge.setTarget(target);
			}
		}
		return diagram;
	}

	/** Creates the views of the semantic children of a container, and of theirs, depth first. */
	private void createChildViews(View container, Map<EObject, View> views, PreferencesHint preferencesHint) {
		for (Object o : CdfgDiagramUpdater.getSemanticChildren(container)) {
			CdfgNodeDescriptor child = (CdfgNodeDescriptor) o;
			// Index -1 appends the node to the container, and true makes it persisted.
			Node node = createNode(new EObjectAdapter(child.getModelElement()), container, CdfgVisualIDRegistry.getType(child.getVisualID()), -1, true,
					preferencesHint);
			// Registered before descending, so every element's node is in the map before any link
			// is resolved.
			views.put(child.getModelElement(), node);
			// Each child view of the new node, its label and any compartment, is treated as a
			// container in turn; this is how nested elements reach their compartments.
			for (Object compartment : node.getChildren()) {
				createChildViews((View) compartment, views, preferencesHint);
			}
		}
	}

	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		// Relies on provides having accepted the request; for an unknown visual ID, parts is null
		// and the next line throws.
		int[] parts = parts(getNodeVisualID(containerView, semanticAdapter.getAdapter(EObject.class), semanticHint));
		// The node itself is a plain node view typed with the semantic visual ID.
		Node node = (Node) new BasicNodeViewFactory().createView(semanticAdapter, containerView, CdfgVisualIDRegistry.getType(parts[0]), index, persisted,
				preferencesHint);
		// Bounds with default values serve as its layout constraint.
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createBounds());
		// The label has no semantic adapter of its own, and its factory is chosen by the label's
		// visual ID; for example, row {2008, 5009, 7001} gives a CdfgBlockNameViewFactory label
		// and a 7001 compartment.
		labelFactory(parts[1]).createView(null, node, CdfgVisualIDRegistry.getType(parts[1]), -1, persisted, preferencesHint);
		// 0 in the third column means the node kind has no compartment, as for rows 2006 and 2007.
		if (parts[2] != 0) {
			new BasicNodeViewFactory().createView(null, node, CdfgVisualIDRegistry.getType(parts[2]), -1, persisted, preferencesHint);
		}
		return node;
	}

	private static BasicNodeViewFactory labelFactory(int visualID) {
		// Label visual ID to view factory; 5014 and any other value fall through to the time label
		// factory.
		switch (visualID) {
		case 5007:
			return new CdfgPortNameViewFactory();
		case 5008:
			return new CdfgConstNameViewFactory();
		case 5009:
			return new CdfgBlockNameViewFactory();
		case 5010:
			return new CdfgNodeOpcodeViewFactory();
		case 5011:
			return new CdfgBlockName2ViewFactory();
		case 5012:
			return new CdfgRegionTypeNameViewFactory();
		case 5013:
			return new CdfgNodeOpcode2ViewFactory();
		default:
			return new CdfgScheduleTimeViewFactory();
		}
	}

	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		EObject element = semanticAdapter.getAdapter(EObject.class);
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		// The type comes from getLinkVisualID; the caller sets the source and target.
		edge.setType(CdfgVisualIDRegistry.getType(getLinkVisualID(element, semanticHint)));
		edge.setElement(element);
		// Always added to the diagram's edges, whatever containerView is; index is not used.
		containerView.getDiagram().insertEdge(edge, persisted);
		return edge;
	}

	/**
	 * No listeners are kept, since provides answers from fixed tables.
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}
}
