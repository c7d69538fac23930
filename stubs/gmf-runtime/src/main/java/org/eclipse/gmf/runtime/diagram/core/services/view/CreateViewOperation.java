// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/** Asks for a view (of kind Node, Edge or Diagram) of a semantic element. */
public class CreateViewOperation implements IOperation {
	private final Class<? extends View> viewKind;
	private final IAdaptable semanticAdapter;
	private final View containerView;
	private final String semanticHint;
	private final PreferencesHint preferencesHint;

	public CreateViewOperation(Class<? extends View> viewKind, IAdaptable semanticAdapter, View containerView,
			String semanticHint, PreferencesHint preferencesHint) {
		this.viewKind = viewKind;
		this.semanticAdapter = semanticAdapter;
		this.containerView = containerView;
		this.semanticHint = semanticHint;
		this.preferencesHint = preferencesHint;
	}

	public Class<? extends View> getViewKind() {
		return viewKind;
	}

	public IAdaptable getSemanticAdapter() {
		return semanticAdapter;
	}

	public View getContainerView() {
		return containerView;
	}

	public String getSemanticHint() {
		return semanticHint;
	}

	public PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}
}
