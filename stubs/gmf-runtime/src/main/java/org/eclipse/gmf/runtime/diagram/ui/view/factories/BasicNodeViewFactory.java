// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/** Creates a node view of a semantic hint with its styles inside a container view. */
public class BasicNodeViewFactory {
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		// The node gets no layout constraint here, while GMF's factory gives new nodes bounds or a
		// location.
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().addAll(createStyles(node));
		node.setType(semanticHint);
		EObject element = semanticAdapter == null ? null : semanticAdapter.getAdapter(EObject.class);
		if (element != null)
			node.setElement(element);
		if (index < 0)
			containerView.insertChild(node, persisted);
		else
			containerView.insertChildAt(node, index);
		return node;
	}

	protected List createStyles(View view) {
		return new ArrayList();
	}
}
