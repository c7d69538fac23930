// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.Service;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.IViewProvider;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/** Creates notation views through the registered view providers; null when none provides. */
public class ViewService extends Service {
	private static final ViewService INSTANCE = new ViewService();

	private ViewService() {
		super("org.eclipse.gmf.runtime.diagram.core.viewProviders");
	}

	public static ViewService getInstance() {
		return INSTANCE;
	}

	public static Diagram createDiagram(EObject context, String kind, PreferencesHint preferencesHint) {
		IAdaptable semantic = new EObjectAdapter(context);
		IViewProvider p = (IViewProvider) INSTANCE.getProvider(new CreateDiagramViewOperation(semantic, kind, preferencesHint));
		return p == null ? null : p.createDiagram(semantic, kind, preferencesHint);
	}

	public Node createNode(IAdaptable semantic, View container, String semanticHint, int index, PreferencesHint hint) {
		IViewProvider p = (IViewProvider) getProvider(new CreateViewOperation(Node.class, semantic, container, semanticHint, hint));
		return p == null ? null : p.createNode(semantic, container, semanticHint, index, true, hint);
	}

	public Edge createEdge(IAdaptable semantic, View container, String semanticHint, int index, PreferencesHint hint) {
		IViewProvider p = (IViewProvider) getProvider(new CreateViewOperation(Edge.class, semantic, container, semanticHint, hint));
		return p == null ? null : p.createEdge(semantic, container, semanticHint, index, true, hint);
	}
}
