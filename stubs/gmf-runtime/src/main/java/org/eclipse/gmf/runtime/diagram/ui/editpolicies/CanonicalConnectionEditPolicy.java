// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Also keeps the diagram's edges in line with the semantic connections. */
public abstract class CanonicalConnectionEditPolicy extends CanonicalEditPolicy {
	protected abstract List getSemanticConnectionsList();

	protected abstract EObject getSourceElement(EObject relationship);

	protected abstract EObject getTargetElement(EObject relationship);

	protected boolean shouldIncludeConnection(Edge connector, Collection children) {
		return true;
	}

	protected void refreshSemantic() {
		List created = refreshSemanticChildren();
		created.addAll(refreshSemanticConnections());
		makeViewsImmutable(created);
	}

	/** Returns the edges created. */
	protected Collection refreshSemanticConnections() {
		Diagram diagram = host().getNotationView().getDiagram();
		List connections = getSemanticConnectionsList();
		Set present = new HashSet();
		for (Object o : new ArrayList(diagram.getEdges())) {
			Edge edge = (Edge) o;
			if (!shouldIncludeConnection(edge, host().getNotationView().getChildren()))
				continue;
			if (connections.contains(edge.getElement()))
				present.add(edge.getElement());
			else
				EcoreUtil.remove(edge);
		}
		List created = new ArrayList();
		for (Object o : connections) {
			EObject relationship = (EObject) o;
			if (present.contains(relationship))
				continue;
			View source = findView(diagram, getSourceElement(relationship));
			View target = findView(diagram, getTargetElement(relationship));
			if (source == null || target == null)
				continue;
			Edge edge = ViewService.getInstance().createEdge(new EObjectAdapter(relationship), diagram,
					getDefaultFactoryHint(), -1, null);
			if (edge != null) {
				edge.setSource(source);
				edge.setTarget(target);
				created.add(edge);
			}
		}
		return created;
	}

	private static View findView(Diagram diagram, EObject element) {
		for (Iterator it = diagram.eAllContents(); element != null && it.hasNext();) {
			Object o = it.next();
			if (o instanceof View && ((View) o).isSetElement() && ((View) o).getElement() == element)
				return (View) o;
		}
		return null;
	}
}
